/*
 * Shows a bottom sheet of trigger types and, on a tap, passes the matching enum value to the
 * callback and closes. onCreate inflates the layout and wires the device, time and place buttons
 * through addClickListener, which resolves the clicked view id with fromButtonId.
 */
package fr.torvifen.iscssentinel.ui.scene.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.scene.model.enums.ModeDialogEvent

internal class SelectTriggerModeBSD(
    context: Context,
    private val onClickListener: (mode: ModeDialogEvent) -> Unit
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trigger_mode)

        val deviceButton = findViewById<MaterialButton>(R.id.device_bt)
        val timeButton = findViewById<MaterialButton>(R.id.time_bt)
        val placeButton = findViewById<MaterialButton>(R.id.place_bt)

        addClickListener(deviceButton)
        addClickListener(timeButton)
        addClickListener(placeButton)
    }

    private fun addClickListener(button: MaterialButton?) {
        // findViewById can return null, so a missing button is skipped. An id that fromButtonId
        // does not know leaves the sheet open without calling back.
        button?.setOnClickListener {
            fromButtonId(button.id)?.let { dialogEvent ->
                onClickListener(dialogEvent)
                dismiss()
            }
        }
    }

    private fun fromButtonId(buttonId: Int): ModeDialogEvent? =
        when (buttonId) {
            R.id.device_bt -> ModeDialogEvent.DEVICE
            R.id.time_bt -> ModeDialogEvent.TIME
            R.id.place_bt -> ModeDialogEvent.PLACE

            else -> null
        }
}
