/*
 * Shows a bottom sheet of "add" actions and reports the one the user picks. onCreate inflates the
 * layout, attaches the same handler to each of the five buttons through addClickListener, then
 * sets which buttons show. A click turns the button's id into an AddDialogEvent with fromButtonId,
 * hands it to onCLickListener and closes the sheet.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adddialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import fr.torvifen.iscssentinel.BuildConfig
import fr.torvifen.iscssentinel.R

class AddBottomSheetDialog(
    context: Context,
    private val isGuestHome: Boolean,
    private val hasDevice: Boolean,
    private val onCLickListener: (AddDialogEvent) -> Unit
) : BottomSheetDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add)
        val newHomeButton = findViewById<MaterialButton>(R.id.new_home_bt)
        val newDeviceButton = findViewById<MaterialButton>(R.id.new_device_bt)
        val newGroupButton = findViewById<MaterialButton>(R.id.new_group_bt)
        val newScenarioButton = findViewById<MaterialButton>(R.id.new_scenario_bt)
        val newGuestButton = findViewById<MaterialButton>(R.id.new_guest_bt)
        addClickListener(newHomeButton)
        addClickListener(newDeviceButton)
        addClickListener(newGroupButton)
        addClickListener(newScenarioButton)
        addClickListener(newGuestButton)
        // In a guest home none of these four buttons shows; otherwise guest, device and scenario
        // show, and group also needs the build flag.
        newGuestButton?.visibility = if (isGuestHome) View.GONE else View.VISIBLE
        newDeviceButton?.visibility = if (isGuestHome) View.GONE else View.VISIBLE
        newGroupButton?.visibility =
            if (BuildConfig.FEATURE_GROUP_ENABLE && !isGuestHome) View.VISIBLE else View.GONE
        newScenarioButton?.visibility = if (!isGuestHome) View.VISIBLE else View.GONE
    }

    private fun addClickListener(button: MaterialButton?) {
        // A button absent from the layout comes back null here and simply gets no listener.
        button?.setOnClickListener {
            val clickedButton = fromButtonId(button.id)
            // An unmapped id leaves the sheet open with no callback; a mapped one runs the
            // callback first, then dismisses.
            if (clickedButton != null) {
                onCLickListener(clickedButton)
                dismiss()
            }
        }
    }

    /**
     * Returns null for any id other than the five listed buttons.
     */
    private fun fromButtonId(buttonId: Int): AddDialogEvent? {
        return when (buttonId) {
            R.id.new_home_bt -> AddDialogEvent.NEW_HOME
            R.id.new_device_bt -> AddDialogEvent.NEW_DEVICE
            R.id.new_group_bt -> AddDialogEvent.NEW_GROUP
            R.id.new_scenario_bt -> AddDialogEvent.NEW_SCENARIO
            R.id.new_guest_bt -> AddDialogEvent.NEW_GUEST
            else -> null
        }
    }
}
