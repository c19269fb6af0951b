package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fr.torvifen.iscssentinel.databinding.BottomSheetEditAccessoryBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings.ISelectedMode

/**
 * The mode given here is the zone attribution currently applied to the accessory. Only that option
 * is drawn in bold.
 */
class EditAccessoryBottomSheetFragment (var mode : SensorZoneAttribution = SensorZoneAttribution.NORMAL_ZONE) : BottomSheetDialogFragment(), Loading {

    private var _binding: BottomSheetEditAccessoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var mCallback: ISelectedMode

    /**
     * Called when the Fragment 'EditAccessoryBottomSheetFragment' is attached to the context.
     *
     * @param context The context of the Fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ISelectedMode. If it does not, the cast failure is
        // swallowed and mCallback stays unset, so the first tap on an option throws.
        try {
            mCallback = activity as ISelectedMode
        } catch (e: ClassCastException) {
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode.name)
    }

    /**
     * Creates the view for the bottom sheet dialog fragment associated with the EditAccessoryBottomSheetFragment.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param container The parent ViewGroup (if applicable) that the view should be attached to.
     * @param savedInstanceState The saved instance state, if available.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetEditAccessoryBinding.inflate(inflater, container, false)
        savedInstanceState?.getString("mode")?.let { mode = SensorZoneAttribution.valueOf(it) }
        // Only the current mode's name and description get a bold style. The other options keep
        // the typeface from the layout.
        when (mode) {
            SensorZoneAttribution.NORMAL_ZONE -> {
                binding.defaultModeName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.defaultModeDescription.typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
            }
            SensorZoneAttribution.STAY_ZONE -> {
                binding.stayModeName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.stayModeDescription.typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
            }
            SensorZoneAttribution.DELAY_ZONE -> {
                binding.delayModeName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.delayModeDescription.typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
            }
            SensorZoneAttribution.H24_ZONE -> {
                binding.h24ModeName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.h24ModeDescription.typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
            }
        }
        return binding.root
    }


    /**
     * Initializes the View objects of the Fragment 'EditAccessoryBottomSheetFragment' after the view has been created.
     *
     * @param view The view of the Fragment.
     * @param savedInstanceState The saved instance state, if available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option reports its zone first and then closes the sheet. A tap on the already
        // current mode is still reported.
        binding.defaultModeContainer.setOnClickListener {
            mCallback.onSelectedMode(SensorZoneAttribution.NORMAL_ZONE)
            dismiss()
        }
        binding.stayModeContainer.setOnClickListener {
            mCallback.onSelectedMode(SensorZoneAttribution.STAY_ZONE)
            dismiss()
        }
        binding.h24ModeContainer.setOnClickListener {
            mCallback.onSelectedMode(SensorZoneAttribution.H24_ZONE)
            dismiss()
        }
        binding.delayModeContainer.setOnClickListener {
            mCallback.onSelectedMode(SensorZoneAttribution.DELAY_ZONE)
            dismiss()
        }
    }
}
