/*
 * Shows a static settings screen with Tuya alarm installation hints. onCreate inflates the layout
 * and sets up the toolbar as the action bar with an up arrow and a title. onOptionsItemSelected
 * closes the screen when that arrow is tapped.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.hintinstallation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaAlarmHintInstallationSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity

class TuyaAlarmHintInstallationSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityTuyaAlarmHintInstallationSettingsBinding

    companion object {
        /**
         * Builds an explicit intent with no extras, since onCreate reads nothing from it.
         */
        fun getIntent(context: Context): Intent = Intent(
            context,
            TuyaAlarmHintInstallationSettingsActivity::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaAlarmHintInstallationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is found by id in the inflated layout, so the layout needs a Toolbar with id
        // toolbar for the up arrow to appear.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow ends this activity, and returning true marks the tap as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
