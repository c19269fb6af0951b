/*
 * Shows the trigger conditions available for one device and sends the user's choice either to an
 * editor screen or straight back to the caller. The caller builds the intent with getIntent,
 * passing a Device and, when editing, an existing SceneCondition. onCreate reads both extras
 * before the view model is first touched. List taps go through the view model, which emits the
 * chosen ConditionItemDetail on clickCondition, and that is handled by onConditionClick.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.bool.TriggerBoolActivity
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType
import fr.torvifen.iscssentinel.ui.scene.value.TriggerValueActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TriggerDeviceActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTriggerDeviceBinding

    private lateinit var device: Device
    private var sceneConditionToEdit: SceneCondition? = null

    /**
     * A result from an editor screen that is not a cancel is passed on unchanged to this
     * activity's caller, and this screen then closes. A cancel leaves the user on the condition
     * list.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode != RESULT_CANCELED) {
            setResult(it.resultCode, it.data)
            finish()
        }
    }

    /**
     * The view model is created lazily with the device as its parameter, so it must not be
     * accessed before device is assigned in onCreate.
     */
    private val viewModel: TriggerDeviceActivityViewModel by viewModel { parametersOf(device) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTriggerDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The device extra is required, and the !! throws if it is absent. API 33 and later use
        // the typed overload.
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SELECTED_DEVICE_KEY, Device::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(SELECTED_DEVICE_KEY)!!
        }
        supportActionBar?.title = device.name

        // This must run before the adapter is built, because the adapter receives the condition
        // being edited.
        loadTriggerToEdit()

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        val adapter = ConditionDeviceListAdapter(sceneConditionToEdit) {
            viewModel.getConditionInfo(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        viewModel.conditions.observe(this) {
            adapter.submitList(it)
        }

        viewModel.clickCondition.observe(this) { conditionItemDetail ->
            onConditionClick(conditionItemDetail)
        }
    }

    private fun onConditionClick(conditionItemDetail: ConditionItemDetail) {
        // Only keep the condition being edited when it targets the clicked sub-entity
        val sceneConditionToEdit = sceneConditionToEdit?.takeIf { sceneCondition ->
            sceneCondition.entitySubIds?.let { entitySubId ->
                conditionItemDetail.entitySubId.toLong() == entitySubId.toLong()
            } ?: false
        }

        // VALUE, BOOL and ENUM open an editor whose result returns through launcher. RAW needs no
        // further input, so the condition is built and returned at once. Any other type throws.
        when (ScenarioPropertyType.fromValue(conditionItemDetail.property.property.type)) {
            ScenarioPropertyType.VALUE -> {
                TriggerValueActivity.getIntentCondition(
                    this,
                    conditionItemDetail,
                    device,
                    sceneConditionToEdit,
                ).let(launcher::launch)
            }

            ScenarioPropertyType.BOOL, ScenarioPropertyType.ENUM -> {
                TriggerBoolActivity.getIntentCondition(
                    this,
                    conditionItemDetail,
                    device,
                    sceneConditionToEdit,
                ).let(launcher::launch)
            }

            ScenarioPropertyType.RAW -> {
                // The raw condition is returned as the "result" extra with RESULT_OK, without
                // passing through launcher.
                val sceneCondition = viewModel.createRawSceneCondition(conditionItemDetail)
                viewModel.addSceneRawConditionNameDic(conditionItemDetail)

                val intent = Intent()
                intent.putExtra("result", sceneCondition)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            else -> {
                throw NotImplementedError()
            }
        }
    }

    private fun loadTriggerToEdit() {
        // This key must match the one written by getIntent. The value stays null when no condition
        // was passed.
        sceneConditionToEdit = intent.getSerializable(
            key = "sceneConditionToEdit",
            SceneCondition::class.java,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val SELECTED_DEVICE_KEY = "SELECTED_DEVICE_KEY"

        /**
         * Builds the launch intent for this screen. Passing curSceneCondition puts the screen in
         * edit mode, where it is handed to the adapter and to the editor screens. The editor
         * screens get it only when its entitySubIds matches the clicked item's entitySubId.
         */
        fun getIntent(
            context: Context,
            device: Device,
            curSceneCondition: SceneCondition? = null,
        ): Intent =
            Intent(context, TriggerDeviceActivity::class.java).apply {
                putExtra(SELECTED_DEVICE_KEY, device)
                putExtra("sceneConditionToEdit", curSceneCondition)
            }
    }
}
