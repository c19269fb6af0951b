/*
 * Runs a setup screen that walks an alarm device's RFID tags, remote controls and sensors in that
 * order, and lets the user open each one to pair or configure it. Each accessory kind has a
 * LiveData whose currentValue starts with a two-character code: "00" goes to onGetNumberAccessory,
 * "01" to onGetInfoAccessory, and "02" passes two digits to checkIfNeedUpdate. Finishing the RFID
 * step requests remotes, and finishing the remote step requests sensors, so the getNumberRfid call
 * in onResume starts the whole chain. Results from the pairing and settings screens come back
 * through one launcher and update the view model's list.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityPairingInitAccessoryBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing.TuyaAlarmAccessoryPairingActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings.TuyaAlarmAccessorySettingActivity
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import fr.torvifen.iscssentinel.ui.pairing.accessory.util.AlarmInitAccessoryAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InitAccessoryActivity : BaseActivity(), Loading {

    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO"
        private const val ACCESSORY = "ACCESSORY"
        fun getIntent(context: Context, deviceInfo: DeviceInfo) =
            Intent(context, InitAccessoryActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, which matches the
                // getParcelableExtra read in onCreate.
                putExtra(DEVICE_INFO_KEY, deviceInfo as Parcelable)
            }
    }

    /**
     * deviceInfo is only read when the view model is first used, so that first use must come after
     * deviceInfo is assigned in onCreate.
     */
    private val viewModel: InitAccessoryViewModel by viewModel {
        parametersOf(deviceInfo.deviceId)
    }

    private lateinit var deviceInfo: DeviceInfo
    private lateinit var binding: ActivityPairingInitAccessoryBinding
    /**
     * Registered as a field initializer because registerForActivityResult has to run before the
     * activity is started.
     */
    private val addAccessoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply that has no data or no "ACCESSORY" extra throws here.
                val data = result.data!!
                val accessory = data.getSerializable(ACCESSORY, Accessory::class.java)!!
                viewModel.updateCheckedAccessory(accessory)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPairingInitAccessoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // API 33 and later use the typed overload; older versions use the untyped one. The !!
        // throws if the activity was started without the extra that getIntent adds.
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java)
        } else {
            intent.getParcelableExtra(DEVICE_INFO_KEY)
        }!!

        viewModel.accessoriesRfid.observe(this) {
            val value = it.currentValue
            // take(2) on a shorter string returns the whole string, which matches no branch, so
            // such values are ignored.
            when (value.take(2)) {
                "00" -> {
                    // The job is joined before initFinish is read so that the count from this
                    // value has already been applied.
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetNumberAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG
                        )
                        retJob.join()
                        // When the first counter is 0 after counting, remotes are requested at
                        // once; any other value leaves the next step to the "01" branch.
                        if (viewModel.initFinish.first == 0) {
                            viewModel.getNumberRemote()
                        }
                    }
                }
                "01" -> {
                    // A -1 counter means info values are dropped and the chain does not move on to
                    // remotes from this branch.
                    if (viewModel.initFinish.first == -1) {
                        return@observe
                    }
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetInfoAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG
                        )
                        retJob.join()
                        // Every info value that is handled requests the remote count again.
                        viewModel.getNumberRemote()
                    }
                }
                "02" -> {
                    // slice(2..3) takes the third and fourth characters, so "0207" gives 7.
                    // Non-digit characters make toInt throw, and a value shorter than four
                    // characters makes slice throw.
                    viewModel.checkIfNeedUpdate(
                        value.slice(2..3).toInt(),
                        TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG
                    )
                }
                "03" -> {
                    // no action
                }
                "04" -> {
                    // no action
                }
            }
        }

        // Same protocol as the RFID observer, but it uses initFinish.second and moves on to
        // sensors.
        viewModel.accessoriesRemote.observe(this) {
            val value = it.currentValue
            when (value.take(2)) {
                "00" -> {
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetNumberAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE
                        )
                        retJob.join()
                        if (viewModel.initFinish.second == 0) {
                            viewModel.getNumberSensor()
                        }
                    }
                }
                "01" -> {
                    if (viewModel.initFinish.second == -1) {
                        return@observe
                    }
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetInfoAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE
                        )
                        retJob.join()
                        viewModel.getNumberSensor()
                    }
                }
                "02" -> {
                    viewModel.checkIfNeedUpdate(
                        value.slice(2..3).toInt(),
                        TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE
                    )
                }
                "03" -> {
                    // no action
                }
            }
        }

        // Sensors are the last step, so neither the count branch nor the info branch requests
        // anything after its job.
        viewModel.accessoriesSensor.observe(this) {
            val value = it.currentValue
            when (value.take(2)) {
                "00" -> {
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetNumberAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR
                        )
                        retJob.join()
                    }
                }
                "01" -> {
                    if (viewModel.initFinish.third == -1) {
                        return@observe
                    }
                    viewModel.viewModelScope.launch {
                        val retJob = viewModel.onGetInfoAccessory(
                            value,
                            TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR
                        )
                        retJob.join()
                    }
                }
                "02" -> {
                    val index = value.slice(2..3).toInt()
                    viewModel.checkIfNeedUpdate(
                        index,
                        TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR
                    )
                }
                "03" -> {
                    // no action
                }
            }
        }

        // A change in any of the three accessory lists rebuilds the combined list through
        // updateRecyclerView.
        viewModel.accessoriesRfidTagList.observe(this) {
            viewModel.updateRecyclerView()
        }

        viewModel.accessoriesSensorList.observe(this) {
            viewModel.updateRecyclerView()
        }

        viewModel.accessoriesRemoteList.observe(this) {
            viewModel.updateRecyclerView()
        }

        // The adapter is null when listAccessory has no value yet, and the list stays empty until
        // the observer below runs.
        val adapter = viewModel.listAccessory.value
            ?.let {
                AlarmInitAccessoryAdapter(
                    it,
                    applicationContext
                ) { accessory -> onItemClicked(accessory) }
            }


        val accessoryRecyclerView = binding.listChecked
        accessoryRecyclerView.adapter = adapter
        accessoryRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each emission replaces the adapter with a new one built from the latest list.
        viewModel.listAccessory.observe(this) {
            accessoryRecyclerView.adapter = AlarmInitAccessoryAdapter(
                it,
                applicationContext
            ) { accessory -> onItemClicked(accessory) }
        }

        // Sound is enabled before leaving the screen.
        binding.finishButton.setOnClickListener {
            viewModel.enableSoundAlarm()
            goToDashboard()
        }

        // The emitted value is ignored, and any emission relabels the button as finish.
        viewModel.checkTerminate.observe(this) {
            binding.finishButton.text = resources.getString(R.string.bt_finish)
        }

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
        // Called after every observer is registered, so values that initParameters produces reach
        // the handlers above.
        viewModel.initParameters()
    }

    /**
     * Checked accessories open their settings screen and unchecked ones open pairing. Both go
     * through the same launcher, so the returned accessory updates the list.
     */
    private fun onItemClicked(accessory: Accessory) {
        if (accessory.checked) {
            val intent = TuyaAlarmAccessorySettingActivity.getIntent(this, deviceInfo.deviceId, accessory)
            addAccessoryLauncher.launch(intent)
        } else {
            if (accessory is RfidTag) {
                val intent = TuyaAlarmAccessoryPairingActivity.getIntent(this, deviceInfo, RfidTag::class, null, accessory)
                addAccessoryLauncher.launch(intent)
            } else if (accessory is RemoteController) {
                val intent = TuyaAlarmAccessoryPairingActivity.getIntent(this, deviceInfo, RemoteController::class, null, accessory)
                addAccessoryLauncher.launch(intent)
            } else if (accessory is Sensor) {
                // Only sensors pass a type to the pairing screen; RFID tags and remotes pass null.
                val intent = TuyaAlarmAccessoryPairingActivity.getIntent(this, deviceInfo, Sensor::class, accessory.type, accessory)
                addAccessoryLauncher.launch(intent)
            }
        }
    }

    /**
     * The chain restarts each time the screen returns to the foreground, including on return from
     * the pairing and settings screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getNumberRfid()
    }

    private fun goToDashboard() {
        Intent(this, DashboardActivity::class.java).also {
            // CLEAR_TOP with the extra lets an existing dashboard instance be brought forward and
            // told that pairing is finished.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.putExtra("PAIRING_DEVICE_FINISH", true)
            startActivity(it)
        }
    }
}
