/*
 * Lets fastjson parse JSON into a Map<String, Any> by keeping the generic type.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model

import com.alibaba.fastjson.TypeReference

class DpMapTypeReference: TypeReference<Map<String, Any>>()
