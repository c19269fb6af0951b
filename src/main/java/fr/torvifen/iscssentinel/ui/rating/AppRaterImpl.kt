/*
 * Decides at launch whether to show the rating dialog, and records the outcome in shared
 * preferences. appLaunched checks three things in turn: a done flag, a decline count and the days
 * since a stored first-launch time. The dialog then calls back into declineInAppRating,
 * showRatingAppMailTo or launchInAppRatingProcess. Each decline resets the first-launch time, so
 * the wait starts again from the decline.
 */
package fr.torvifen.iscssentinel.ui.rating

import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import fr.torvifen.domain.repository.SharedPreferencesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppRaterImpl(private val activity: FragmentActivity) : AppRater, KoinComponent {

    companion object {
        const val DECLINE_APP_RATING_MAX_COUNT = 2
        /**
         * Not const: a forced launch sets it to 2, and since it lives in the companion the lower
         * value holds for later calls in the same process.
         */
        private var DAYS_UNTIL_PROMPT = 20
    }

    private lateinit var reviewManager: ReviewManager
    private val sharedPreferencesRepository: SharedPreferencesRepository by inject()

    override fun appLaunched(forceShowAppRating: Boolean) {
        if (forceShowAppRating) {
            DAYS_UNTIL_PROMPT = 2
            showRateDialog()
            // show() only commits a fragment transaction, so this reset lands before the dialog's
            // view reads the count, and its Later button stays visible.
            sharedPreferencesRepository.setAppRateDeclineCount(0)
        } else {
            sharedPreferencesRepository.isAppVersionUnchanged(activity)
            if (sharedPreferencesRepository.getAppRateDone().not()) {
                // With a max of 2, counts 0 to 2 still prompt; the next decline makes 3 and
                // prompting stops.
                if (sharedPreferencesRepository.getAppRateDeclineCount() <= DECLINE_APP_RATING_MAX_COUNT) {
                    val dateMillis: Long = sharedPreferencesRepository.getAppRateTimeFirstLaunch()
                    // Example: first launch at T with 20 days prompts once now ≥ T + 20 ×
                    // 86,400,000 ms.
                    if (System.currentTimeMillis() >= dateMillis + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
                        showRateDialog()
                    }
                }
            }
        }
    }

    override fun declineInAppRating() {
        sharedPreferencesRepository.resetAppRateTimeFirstLaunch()
        sharedPreferencesRepository.increaseAppRateDeclineCount()
    }

    override fun showRatingAppMailTo() {
        declineInAppRating()
        RatingAppMailToDialogFragment().show(activity.supportFragmentManager, "rating_app_mail_to_dialog_fragment")
    }

    override fun launchInAppRatingProcess() {
        // Kept in the field because displayInAppRating runs later from the listener and reads it;
        // that lateinit is unset until this line runs.
        reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                displayInAppRating(reviewInfo)
            } else {
                // A failed request counts as a decline, so the prompt comes back after another
                // wait.
                declineInAppRating()
            }
        }
    }

    private fun showRateDialog() {
        RatingAppDialogFragment(this).show(activity.supportFragmentManager, "app_rating_dialog")
    }

    private fun displayInAppRating(reviewInfo: ReviewInfo) {
        val flow: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
        flow.addOnSuccessListener {
            // Setting done makes appLaunched skip every later non-forced prompt.
            sharedPreferencesRepository.setAppRateDone(true)
        }
        flow.addOnFailureListener {
            declineInAppRating()
        }
    }
}
