package fr.torvifen.data.common.utils

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Validates that the string is a valid http(s) url and
 * ends with a slash ("/") required by retrofit
 */
internal fun validateRetrofitBaseUrl(url: String): Boolean =
    try {
        with(url.toHttpUrl()) {
            (scheme == "http" || scheme == "https") && url.endsWith("/")
        }
    } catch (e: IllegalArgumentException) {
        false
    }

/**
 * Convert URI to a retrofit base URL.
 * In case of invalid URL, fallbacks
 * to the default base URL.
 */
internal fun retrofitBaseUrl(url: String): String =
    if (validateRetrofitBaseUrl(url)) {
        url
    } else {
        "https://camera.example/api/"
    }
