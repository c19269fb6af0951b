/*
 * Bottom sheet that lets the user pick which kind of accessory to add and reports the choice to
 * the host activity through ISelectedTypeAccessory, dismissing itself after each pick. The two
 * detector buttons both report Sensor and differ only in the SensorType passed.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fr.torvifen.iscssentinel.databinding.BottomSheetAddAccessoryBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.ISelectedTypeAccessory

class AddAccessoryBottomSheetFragment : BottomSheetDialogFragment(), Loading {

    private var _binding: BottomSheetAddAccessoryBinding? = null

    private lateinit var mCallback: ISelectedTypeAccessory

    /**
     * Non-null view of _binding; throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ISelectedTypeAccessory: a failed cast is swallowed and
        // leaves mCallback unset, so a later button click throws
        // UninitializedPropertyAccessException.
        try {
            mCallback = activity as ISelectedTypeAccessory
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddAccessoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btTag.setOnClickListener {
            mCallback.onSelectedTypeAccessory(RfidTag::class)
            dismiss()
        }
        binding.btRemote.setOnClickListener {
            mCallback.onSelectedTypeAccessory(RemoteController::class)
            dismiss()
        }
        binding.btOpeningDetector.setOnClickListener {
            mCallback.onSelectedTypeAccessory(Sensor::class, SensorType.DOOR_WINDOW_SENSOR)
            dismiss()
        }
        binding.btMotionDetector.setOnClickListener {
            mCallback.onSelectedTypeAccessory(Sensor::class, SensorType.PIR_MOTION_DETECTOR)
            dismiss()
        }
    }
}
