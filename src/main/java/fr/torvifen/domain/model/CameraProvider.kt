/*
 * Lists the camera providers that the domain model distinguishes.
 */
package fr.torvifen.domain.model

/**
 * Camera provider.
 */
enum class CameraProvider {
    TUYA,
    ITHINK
}
