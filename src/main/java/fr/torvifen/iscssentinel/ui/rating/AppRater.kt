/*
 * Declares the steps for prompting, declining and completing an app rating.
 */
package fr.torvifen.iscssentinel.ui.rating

interface AppRater {
    fun appLaunched(forceShowAppRating: Boolean = false)

    fun declineInAppRating()

    fun showRatingAppMailTo()

    fun launchInAppRatingProcess()
}
