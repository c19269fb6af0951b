/*
 * Lets the user choose the camera's recording duration (fifteen, twenty or thirty) with a radio
 * group, and sends the choice to the device through TuyaCameraRecordDurationViewModel. The
 * DeviceInfo comes in as a parcelable intent extra set by getIntent. onCreate must read it before
 * the view model is first used, because the Koin factory passes it as the constructor parameter.
 * The observer preselects a button only while none is checked. The change listener forwards every
 * later check to onDurationChanged.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.recordduration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaCameraRecordDurationSettingsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TuyaCameraRecordDurationActivity : BaseActivity(), Loading {

    /*
     * Views
     */
    private lateinit var binding: ActivityTuyaCameraRecordDurationSettingsBinding

    /*
     * ViewModel
     */
    private val viewModel: TuyaCameraRecordDurationViewModel by viewModel {
        // Evaluated lazily on first access to viewModel; deviceInfo is lateinit, so touching
        // viewModel before onCreate assigns it throws UninitializedPropertyAccessException.
        parametersOf(deviceInfo)
    }

    private lateinit var deviceInfo: DeviceInfo

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        fun getIntent(
            context: Context,
            deviceInfo: DeviceInfo
        ) =
            Intent(context, TuyaCameraRecordDurationActivity::class.java).apply {
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
    }

    /**
     * Explicitly selects the Loading interface's implementation of setLoading.
     */
    override fun setLoading(manager: FragmentManager, loading: Boolean) {
        super<Loading>.setLoading(manager, loading)
    }

    /**
     * Needed for the untyped getParcelableExtra used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the class-checked overload; older versions use the untyped one, and
        // the result is then cast.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                DEVICE_INFO_KEY,
                DeviceInfo::class.java
            )
        } else {
            // The !! throws if the extra is missing, and the cast fails if it holds another type,
            // so this activity must be started through getIntent.
            intent.getParcelableExtra<Parcelable>(DEVICE_INFO_KEY)
        }!! as DeviceInfo

        // Create the ui
        binding = ActivityTuyaCameraRecordDurationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup action bar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Update duration and check radio selection when nothing is checked yet
        viewModel.recordDuration.observe(this@TuyaCameraRecordDurationActivity) {
            // RadioGroup reports -1 when nothing is checked, so later emissions never override a
            // choice already on screen.
            if (binding.radioGroup.checkedRadioButtonId == -1) {
                // check() also fires the listener set below, so the first preselection sends the
                // same mode straight back through onDurationChanged.
                binding.radioGroup.check(
                    when (it.currentValue) {
                        CameraFunction.RecordDurationMode.FIFTEEN -> R.id.fifteen_bt
                        CameraFunction.RecordDurationMode.TWENTY -> R.id.twenty_bt
                        CameraFunction.RecordDurationMode.THIRTY -> R.id.thirty_bt
                    }
                )
            }
        }

        // Fires on every selection change, including programmatic ones from check().
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.onDurationChanged(
                when (checkedId) {
                    R.id.fifteen_bt -> CameraFunction.RecordDurationMode.FIFTEEN
                    R.id.twenty_bt -> CameraFunction.RecordDurationMode.TWENTY
                    R.id.thirty_bt -> CameraFunction.RecordDurationMode.THIRTY
                    else -> CameraFunction.RecordDurationMode.FIFTEEN
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}
