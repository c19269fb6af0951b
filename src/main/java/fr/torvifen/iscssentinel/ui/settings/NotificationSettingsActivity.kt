/*
 * Shows four notification switches bound both ways to NotificationSettingsViewModel: observers
 * copy the view model's state into the switches, and the switches' listeners send user changes
 * back. The syncingSwitches flag keeps these two directions apart, so that a switch updated from
 * LiveData does not report that change back as if the user made it. Errors are shown in a
 * snackbar, and loading state goes to the shared loading handling.
 */
package fr.torvifen.iscssentinel.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityNotificationSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading

import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityNotificationSettingsBinding
    private val viewModel: NotificationSettingsViewModel by viewModel()
    /**
     * True only while an observer is setting a switch; each checked-change listener ignores events
     * raised while it is set.
     */
    private var syncingSwitches = false

    /**
     * Setting isChecked fires the switch's checked-change listener within this call when the state
     * changes, so the flag is raised before and lowered after to mute that callback.
     */
    private fun CompoundButton.setCheckedQuietly(checked: Boolean) {
        syncingSwitches = true
        isChecked = checked
        syncingSwitches = false
    }


    override fun setLoading(supportFragmentManager: FragmentManager, isLoading: Boolean) {
        super.setLoading(supportFragmentManager, isLoading)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // -----------------------------------------------------
        // LiveData observing
        // -----------------------------------------------------

        // Handle error
        viewModel.onError.observe(this, { error ->
            snackbar(error, binding.contextView)
        })


        // Handle loading
        viewModel.isLoading.observe(this, { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        })


        // The first-level container is visible only while the master switch is enabled.
        viewModel.masterSwitchEnable.observe(this) { enabled ->
            binding.masterSwitch.setCheckedQuietly(enabled)

            if (enabled)
                binding.firstLevelContainer.visible()
            else
                binding.firstLevelContainer.invisible()
        }


        viewModel.alarmSwitchEnable.observe(this) { enabled ->
            binding.alarmSwitch.setCheckedQuietly(enabled)
        }


        viewModel.familySwitchEnable.observe(this) { enabled ->
            binding.familySwitch.setCheckedQuietly(enabled)
        }


        viewModel.notifySwitchEnable.observe(this) { enabled ->
            binding.notifySwitch.setCheckedQuietly(enabled)
        }


        // -----------------------------------------------------
        // Listeners
        // -----------------------------------------------------

        binding.masterSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!syncingSwitches) viewModel.setMasterSwitch(isChecked)
        }


        // Like the master switch listener, each listener forwards a change only when the user made
        // it, not when an observer synced it.
        binding.alarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!syncingSwitches) viewModel.setAlarmSwitch(isChecked)
        }


        binding.familySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!syncingSwitches) viewModel.setFamilySwitch(isChecked)
        }


        binding.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!syncingSwitches) viewModel.setNotifySwitch(isChecked)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this screen, and returning true marks the item as
        // handled.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
