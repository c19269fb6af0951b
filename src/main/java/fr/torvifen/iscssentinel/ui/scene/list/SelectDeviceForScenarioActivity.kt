/*
 * Lets the user pick a device from a two-column grid of dashboard widgets while building a scene
 * condition or action, then opens a per-device editor and passes its result back to the caller.
 * The launching screen supplies a mode flag and, optionally, the condition or action being edited
 * through getIntent. onCreate reads those extras, builds the adapter with the item to highlight,
 * and observes the view model's LiveData streams. A widget click goes to the view model, which
 * emits a typed click event, and the matching handler looks up the device by sid and launches the
 * trigger or action editor through the shared launcher.
 */
package fr.torvifen.iscssentinel.ui.scene.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityWidgetListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.scene.action.device.ActionDeviceActivity
import fr.torvifen.iscssentinel.ui.scene.trigger.device.TriggerDeviceActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectDeviceForScenarioActivity : BaseActivity(), Loading {

    /**
     * The view model is created lazily, so the parameters lambda captures isForCondition on first
     * access. That first access is the widgetList observer in onCreate, which runs after the
     * intent flag has been read. Touching viewModel earlier would build it with the default value.
     */
    private val viewModel : SelectDeviceForScenarioActivityViewModel by viewModel<SelectDeviceForScenarioActivityViewModel>(
        extrasProducer = null,
        qualifier = null,
        parameters = {
            parametersOf(isForCondition)
        }
    )

    private lateinit var binding: ActivityWidgetListBinding
    /**
     * Read from the intent extras in loadTriggerOrActionToEdit. It stays null when the caller is
     * creating a new action rather than editing one.
     */
    private var sceneActionToEdit: SceneAction? = null
    private var sceneConditionToEdit: SceneCondition? = null
    private lateinit var adapter: ScsDashboardWidgetAdapter
    /**
     * Defaults to true, the same fallback that onCreate passes to getBooleanExtra when the extra
     * is missing.
     */
    private var isForCondition : Boolean = true
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts. All five click handlers share this one launcher.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {result ->
        if(result.resultCode != Activity.RESULT_CANCELED) {
            // The item originally being edited is added to the returned data under the same keys
            // getIntent uses, so the caller can tell which entry to replace. putExtra overwrites
            // any value the editor stored under those keys, and nothing is added if the editor
            // returned no data.
            sceneConditionToEdit?.let {
                result.data?.putExtra("sceneConditionToEdit", it)
            }

            sceneActionToEdit?.let {
                result.data?.putExtra("sceneTaskToEdit", it)
            }

            setResult(result.resultCode, result.data)
            this.finish()
        }
    }
    companion object {
        private const val FOR_CONDITION_KEY = "FOR_CONDITION_KEY"
        /**
         * The extra keys written here must match the ones read in loadTriggerOrActionToEdit and
         * re-attached in the launcher callback. A null condition or action is stored as a null
         * extra.
         */
        fun getIntent(
            context: Context,
            isForCondition: Boolean,
            sceneConditionToEdit: SceneCondition? = null,
            sceneActionToEdit: SceneAction? = null
        ): Intent {
            val intent = Intent(context, SelectDeviceForScenarioActivity::class.java)
            intent.putExtra(FOR_CONDITION_KEY, isForCondition)
            intent.putExtra("sceneConditionToEdit", sceneConditionToEdit)
            intent.putExtra("sceneTaskToEdit", sceneActionToEdit)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        isForCondition = intent.getBooleanExtra(FOR_CONDITION_KEY, true)
        // Must run before the adapter is built, because the selected item id is derived from these
        // fields.
        loadTriggerOrActionToEdit()

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        // Worked example: if the action's entityId is "A" and the condition's entityId is "C", "A"
        // is highlighted. If there is no action, "C" is highlighted. If neither exists, the value
        // is null.
        val conditionEntityId = sceneConditionToEdit?.entityId
        adapter = ScsDashboardWidgetAdapter(
            context = this,
            clickListener = {
                viewModel.manageDashboardWidgetEvent(it)
            },
            // An action being edited takes precedence over a condition
            selectItemId = sceneActionToEdit.let { action -> if (action != null) action.entityId else conditionEntityId },
        )
        binding.recyclerView.adapter = adapter

        // An empty list shows the no-data view and hides the grid. A non-empty list does the
        // reverse before it is submitted to the adapter.
        viewModel.widgetList.observe(this) {
            binding.noData.visibility =
                if(it.isEmpty()) View.VISIBLE else View.GONE

            binding.recyclerView.visibility =
                if(it.isEmpty()) View.GONE else View.VISIBLE

            adapter.submitList(it)
        }
        viewModel.onError.observe(this) {
            snackbar(it, binding.recyclerView)
        }
        viewModel.onInfo.observe(this) {
            snackbar(it, binding.recyclerView)
        }
        // Each observer below routes one widget type to its handler. All five handlers follow the
        // same condition-or-action branching.
        viewModel.getOnCameraClick().observe(this) {
            onCameraClick(it)
        }
        viewModel.getOnAlarmClick().observe(this) {
            onAlarmClick(it)
        }
        viewModel.onSmartGarageClick.observe(this) {
            onSmartGarageClick(it)
        }
        viewModel.onSwitchSclick.observe(this) {
            onSwitchClick(it)
        }
        viewModel.onStripSwitchSclick.observe(this) {
            onStripSwitchClick(it)
        }
    }

    /**
     * If the sid does not match a known device, this camera handler shows a snackbar, while the
     * other four handlers do nothing.
     */
    private fun onCameraClick(dashboardCamera: DashboardCamera){
        val device = viewModel.getDeviceWithId(dashboardCamera.sid)
        if(device != null) {
            // The mode flag picks the editor. Conditions go to TriggerDeviceActivity and actions
            // go to ActionDeviceActivity.
            if(isForCondition) {
                launcher.launch(
                    TriggerDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneCondition = if(sceneConditionToEdit?.entityId == device.sid) sceneConditionToEdit else  null
                    )
                )
            } else {
                launcher.launch(
                    ActionDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneTask = if(sceneActionToEdit?.entityId == device.sid) sceneActionToEdit else null
                    )
                )
            }
        } else {
            snackbar(getString(R.string.device_not_found), binding.recyclerView)
        }
    }

    /**
     * Same flow as onCameraClick, but a missing device is silently ignored.
     */
    private fun onAlarmClick(dashboardAlarm: DashboardAlarm){
        val device = viewModel.getDeviceWithId(dashboardAlarm.sid)
        if(device != null) {
            if(isForCondition) {
                launcher.launch(
                    TriggerDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneCondition = if(sceneConditionToEdit?.entityId == device.sid) sceneConditionToEdit else  null
                    )
                )
            } else {
                launcher.launch(
                    ActionDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneTask = if(sceneActionToEdit?.entityId == device.sid) sceneActionToEdit else null
                    )
                )
            }
        }
    }

    /**
     * Same lookup and routing, applied to a smart garage widget.
     */
    private fun onSmartGarageClick(dashboardSmartGarage: DashboardSmartGarage){
        val device = viewModel.getDeviceWithId(dashboardSmartGarage.sid)
        if(device != null) {
            if(isForCondition) {
                launcher.launch(
                    TriggerDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneCondition = if(sceneConditionToEdit?.entityId == device.sid) sceneConditionToEdit else  null
                    )
                )
            } else {
                launcher.launch(
                    ActionDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneTask = if(sceneActionToEdit?.entityId == device.sid) sceneActionToEdit else null
                    )
                )
            }
        }
    }

    /**
     * Same lookup and routing, applied to a switch widget.
     */
    private fun onSwitchClick(dashboardSwitch: DashboardSwitch){
        val device = viewModel.getDeviceWithId(dashboardSwitch.sid)
        if(device != null) {
            if(isForCondition) {
                launcher.launch(
                    TriggerDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneCondition = if(sceneConditionToEdit?.entityId == device.sid) sceneConditionToEdit else  null
                    )
                )
            } else {
                launcher.launch(
                    ActionDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneTask = if(sceneActionToEdit?.entityId == device.sid) sceneActionToEdit else null
                    )
                )
            }
        }
    }

    /**
     * Same lookup and routing, applied to a strip switch. The existing item is again passed on
     * only when its entityId equals the device sid.
     */
    private fun onStripSwitchClick(dashboardSwitch: DashboardStripSwitch){
        val device = viewModel.getDeviceWithId(dashboardSwitch.sid)
        if(device != null) {
            if(isForCondition) {
                launcher.launch(
                    TriggerDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneCondition = if(sceneConditionToEdit?.entityId == device.sid) sceneConditionToEdit else  null
                    )
                )
            } else {
                launcher.launch(
                    ActionDeviceActivity.getIntent(
                        context = this,
                        device = device,
                        curSceneTask = if(sceneActionToEdit?.entityId == device.sid) sceneActionToEdit else null
                    )
                )
            }
        }
    }

    /**
     * Reads both optional items from the launching intent using the keys written by getIntent.
     */
    private fun loadTriggerOrActionToEdit(){
        sceneConditionToEdit = getSerializable(intent, "sceneConditionToEdit", SceneCondition::class.java)
        sceneActionToEdit = getSerializable(intent, "sceneTaskToEdit", SceneAction::class.java)
        print(sceneConditionToEdit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar up navigation closes the screen without calling setResult, so the caller
        // receives RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
