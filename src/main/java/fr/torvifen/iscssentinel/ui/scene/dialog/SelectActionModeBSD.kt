/*
 * Shows a bottom sheet of action types for a scenario, passes the tapped choice to the caller's
 * callback and then closes. onCreate inflates the layout and wires each button through
 * addClickListener, which maps the clicked view id to an enum value with fromButtonId. If the
 * scenario already has a notification trigger, the notification choice is hidden instead of wired.
 */
package fr.torvifen.iscssentinel.ui.scene.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.scene.model.enums.ModeActionDialogEvent

internal class SelectActionModeBSD(
    context: Context,
    private val scenarioHaveNotificationTrigger: Boolean,
    private val onClickListener: (mode: ModeActionDialogEvent) -> Unit
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_mode)

        val deviceButton = findViewById<MaterialButton>(R.id.device_bt)
        val delayButton = findViewById<MaterialButton>(R.id.delay_bt)
        val notificationButton = findViewById<MaterialButton>(R.id.notif_bt)

        addClickListener(deviceButton)
        addClickListener(delayButton)
        // When true, the notification button is hidden and gets no listener, so only device and
        // delay can be picked.
        scenarioHaveNotificationTrigger.let {
            if (it) {
                notificationButton?.visibility = View.GONE
            } else {
                addClickListener(notificationButton)
            }
        }
    }

    private fun addClickListener(button: MaterialButton?) {
        button?.setOnClickListener {
            // An id that fromButtonId does not know gives null, so the tap is ignored and the
            // sheet stays open.
            fromButtonId(button.id)?.let { dialogEvent ->
                onClickListener(dialogEvent)
                dismiss()
            }
        }
    }

    private fun fromButtonId(buttonId: Int): ModeActionDialogEvent? =
        when (buttonId) {
            R.id.device_bt -> ModeActionDialogEvent.DEVICE
            R.id.notif_bt -> ModeActionDialogEvent.NOTIFICATION
            R.id.delay_bt -> ModeActionDialogEvent.DELAY

            else -> null
        }
}
