package fr.torvifen.data.networking.ithink.model

/**
 * Every field defaults to null, so readers must handle any of them missing.
 */
class IThinkPushNotice {
    // Notice id
    val id: String? = null

    val url: String? = null

    // Notice title
    val title: String? = null

    // Notice description
    val text: String? = null

    // Notice type
    val type: String? = null
}
