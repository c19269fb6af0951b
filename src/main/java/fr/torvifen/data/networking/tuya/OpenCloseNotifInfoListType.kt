/*
 * Carries the full generic list type so fastjson can build typed OpenCloseNotifInfo elements.
 */
package fr.torvifen.data.networking.tuya

import com.alibaba.fastjson.TypeReference
import fr.torvifen.domain.model.OpenCloseNotifInfo

internal class OpenCloseNotifInfoListType : TypeReference<List<OpenCloseNotifInfo>>()
