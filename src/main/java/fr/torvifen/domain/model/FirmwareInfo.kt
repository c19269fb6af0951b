/*
 * Flags an update whenever the two version strings differ at all, not by version order.
 */
package fr.torvifen.domain.model

data class FirmwareInfo(
    val name: String,
    val latestVersion: String,
    val deviceVersion: String
) {
    val needUpdate get() = deviceVersion != latestVersion
}
