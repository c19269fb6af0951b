/*
 * Holds the status text parsed from the call status response.
 */
package com.calverex.smart.call.module.bean

data class SessionStatus(val status: String? = null)
