package fr.torvifen.iscssentinel.ui.rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fr.torvifen.domain.repository.SharedPreferencesRepository
import fr.torvifen.iscssentinel.databinding.DialogRatingAppBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks whether the user likes the app and passes the answer to the given AppRater. The AppRater
 * cannot be saved, so a copy the system re-creates (rotation, restore) has none and closes itself.
 */
class RatingAppDialogFragment(
    private val appRater: AppRater? = null
) : DialogFragment() {

    private var _binding: DialogRatingAppBinding? = null
    /**
     * Valid only once onCreateView has run; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private val dialogViewModel: RatingAppDialogViewModel by viewModel { parametersOf(appRater) }
    private val sharedPreferencesRepository: SharedPreferencesRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismiss() does not call onCancel, so no decline is counted and the view model is never built.
        if (appRater == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogRatingAppBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ratingBadBt.setOnClickListener {
            dialogViewModel.showRatingAppMailTo()
            dismiss()
        }

        binding.ratingGoodBt.setOnClickListener {
            dialogViewModel.launchInAppRating()
            dismiss()
        }

        binding.laterBt.setOnClickListener {
            dialogViewModel.declineInAppRating()
            dismiss()
        }

        // At the last allowed prompt the Later button is hidden. Cancelling the dialog still
        // counts as a decline.
        if (sharedPreferencesRepository.getAppRateDeclineCount() == AppRaterImpl.DECLINE_APP_RATING_MAX_COUNT) {
            binding.laterBt.visibility = View.GONE
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside touch counts as a decline, the same as Later. dismiss() from
        // the buttons does not call this, so no decline is counted twice.
        dialogViewModel.declineInAppRating()
    }
}
