/*
 * Shows and edits two settings of one socket device: the relay's default state and the light mode.
 * The DeviceInfo extra written by getIntent is read in onCreate and passed to the ViewModel, which
 * exposes one function object per setting as LiveData. Each emission rebinds its section. An
 * unavailable function is hidden; otherwise the section shows the current value and opens a
 * single-choice dialog whose pick is written back through setValue.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.stat

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSocketStatSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.model.SocketFunction

class TuyaSocketStatSettingsActivity : BaseActivity() {

	/**
	 * Resolved lazily on first access, so it must not be touched before deviceInfo is assigned in
	 * onCreate, or the lateinit read throws.
	 */
	private val viewModel: TuyaSocketStatSettingsActivityViewModel by viewModel { parametersOf(deviceInfo) }
	private lateinit var deviceInfo: DeviceInfo
	private lateinit var binding: ActivityTuyaSocketStatSettingsBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityTuyaSocketStatSettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setSupportActionBar(findViewById(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(true)

		// Both branches throw if the extra is missing, so the activity must be started with the
		// intent from getIntent.
		deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)!!
		} else {
			@Suppress("DEPRECATION")
			(intent.getParcelableExtra(DEVICE_INFO_KEY)!!)
		}

		// Observing only after deviceInfo is set keeps the lazy ViewModel creation valid; each new
		// emission reruns the init method and replaces the click listener.
		viewModel.relay.observe(this) { initRelay(it) }
		viewModel.light.observe(this) { initLight(it) }
	}

	private fun initRelay(socketFunction: SocketFunction.Relay) {
		if (socketFunction.available) {
			binding.relayContainer.visible()

			binding.relay.setSectionValue(getString(socketFunction.getCurrentValue().stringRes))

			// Labels follow the enum's entries order, so dialog index i maps back to entries[i]
			// and the preselected row is the current value's ordinal.
			val availableValues: Array<CharSequence> =
				Array(SocketFunction.RelayStatus.entries.size) { i ->
					getString(SocketFunction.RelayStatus.entries[i].stringRes)
				}

			binding.relay.setOnClickListener {
				AlertDialog.Builder(this)
					.setTitle(getString(R.string.socket_settings_default_state_name))
					.setSingleChoiceItems(
						availableValues,
						socketFunction.getCurrentValue().ordinal
					) { dialog, i ->
						socketFunction.setValue(SocketFunction.RelayStatus.entries[i])
						// Dismissing after 500 ms lets the newly checked row stay visible briefly
						// before the dialog closes.
						Handler(Looper.getMainLooper()).postDelayed({
							dialog.dismiss()
						}, 500)
					}
					.create()
					.show()
			}
		} else {
			// Hiding the whole container keeps an unavailable function from being shown or tapped.
			binding.relayContainer.gone()
		}
	}

	private fun initLight(socketFunction: SocketFunction.Light) {
		if (socketFunction.available) {
			binding.lightContainer.visible()

			binding.light.setSectionValue(getString(socketFunction.getCurrentValue().stringRes))

			// Same index-to-entry mapping as the relay dialog, over LightMode.
			val availableValues: Array<CharSequence> =
				Array(SocketFunction.LightMode.entries.size) { i ->
					getString(SocketFunction.LightMode.entries[i].stringRes)
				}

			binding.light.setOnClickListener {
				AlertDialog.Builder(this)
					.setTitle(getString(R.string.socket_settings_light_mode_name))
					.setSingleChoiceItems(
						availableValues,
						socketFunction.getCurrentValue().ordinal
					) { dialog, i ->
						socketFunction.setValue(SocketFunction.LightMode.entries[i])
						Handler(Looper.getMainLooper()).postDelayed({
							dialog.dismiss()
						}, 500)
					}
					.create()
					.show()
			}
		} else {
			binding.lightContainer.gone()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar's up arrow closes this screen rather than navigating to a parent.
			android.R.id.home -> {
				finish()
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object {
		private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"
		/**
		 * Builds the launch intent carrying the DeviceInfo extra that onCreate requires.
		 */
		fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
			return Intent(context, TuyaSocketStatSettingsActivity::class.java).apply {
				putExtra(DEVICE_INFO_KEY, deviceInfo)
			}
		}
	}
}
