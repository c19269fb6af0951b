/*
 * Forwards each rating-dialog button to the AppRater passed in when the view model is built.
 */
package fr.torvifen.iscssentinel.ui.rating

import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class RatingAppDialogViewModel(
    private val appRater: AppRater
) : BaseViewModel() {

    fun launchInAppRating() {
        appRater.launchInAppRatingProcess()
    }

    fun declineInAppRating() {
        appRater.declineInAppRating()
    }

    fun showRatingAppMailTo() {
        appRater.showRatingAppMailTo()
    }
}
