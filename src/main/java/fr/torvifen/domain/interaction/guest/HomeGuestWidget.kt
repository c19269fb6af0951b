/*
 * Sealed common type for the home and guest widget data classes.
 */
package fr.torvifen.domain.interaction.guest

sealed class HomeGuestWidget
