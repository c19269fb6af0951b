package fr.torvifen.data.common.utils

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Validates that the string is a valid http(s) url and
 * ends with a slash ("/") required by retrofit
 */
internal fun String.validateRetrofitBaseUrl(): Boolean =
    try {
        with(toHttpUrl()) {
            (scheme == "http" || scheme == "https") && this@validateRetrofitBaseUrl.endsWith("/")
        }
    } catch (e: IllegalArgumentException) {
        false
    }

/**
 * Convert URI to a retrofit base URL.
 * In case of invalid URL, fallbacks
 * to the default base URL.
 */
internal fun String.retrofitBaseUrl(): String =
    if (validateRetrofitBaseUrl()) {
        this
    } else {
        "https://camera.example/api/"
    }
