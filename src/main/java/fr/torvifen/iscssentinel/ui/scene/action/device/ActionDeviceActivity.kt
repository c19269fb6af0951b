/*
 * Device data points are shown as candidate scene actions, and the chosen one is opened in a value
 * or boolean editor. The device comes in as a parcelable extra and an optional SceneAction as a
 * serializable extra, both read in onCreate. A view model built with that device loads the list
 * and sends each clicked item back as an event to onConditionClick. That method picks the editor
 * from the data point's property type and starts it through the result launcher. The device must
 * be assigned before the view model is first used, because the view model's parameters read it.
 */
package fr.torvifen.iscssentinel.ui.scene.action.device

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityActionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.bool.ActionBoolActivity
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType
import fr.torvifen.iscssentinel.ui.scene.value.ActionValueActivity
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * This Activity:
 *  Lists the data points of the given device that can be used as scene actions.
 *  When it is called with an extra sceneTask, that action is passed on to the list and to the editor.
 *
 *  When the launched editor returns anything other than Activity.RESULT_CANCELED,
 *  the result is passed on to the caller and this Activity finishes.
 */
class ActionDeviceActivity : BaseActivity(), Loading {

    companion object {

        /**
         * Key for the device extra; the scene action uses the literal "sceneTaskToEdit" key, which
         * loadActionToEdit must match.
         */
        private const val SELECTED_DEVICE_KEY = "SELECTED_DEVICE_KEY"
        
        fun getIntent(context: Context, device: Device, curSceneTask: SceneAction? = null): Intent {
            return Intent(context, ActionDeviceActivity::class.java).apply {
                putExtra(SELECTED_DEVICE_KEY, device)
                putExtra("sceneTaskToEdit", curSceneTask)
            }
        }
    }

    private lateinit var binding: ActivityActionDeviceBinding
    private lateinit var device: Device
    private var sceneActionToEdit: SceneAction? = null

    /**
     * Created on first access; the parameter lambda reads the lateinit device, so touching
     * viewModel before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModel<ActionDeviceActivityViewModel>() {
        parametersOf(device)
    }

    /**
     * Registered as a field initializer so it exists before the Activity is started, as the result
     * API requires; a cancelled editor leaves this list open so another data point can be picked.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
            if (it.resultCode != RESULT_CANCELED) {
                setResult(it.resultCode, it.data)
                finish()
            }
        }
    )

    //--------------------------------------------------------------
    //  Activity Lifecycle overrides
    //--------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // Get device
        device = intent.run {
            // Android 13 and later use the typed overload and older versions the generic one; the
            // trailing !! makes a missing device extra crash here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(SELECTED_DEVICE_KEY, Device::class.java)
            } else {
                getParcelableExtra<Device?>(SELECTED_DEVICE_KEY)
            }
        }!!

        supportActionBar?.title = device.name
        // Must run before the adapter is built, which receives sceneActionToEdit.
        loadActionToEdit()


        // First use of viewModel, which creates it with the device and starts the list load from
        // its init block.
        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
       // Each item click goes to the view model, which sends it back through clickCondition to
       // onConditionClick.
       val adapter = ActionDeviceListAdapter(null, sceneActionToEdit){viewModel.getOperationInfo(it)}
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Observe actions to refresh the list
        viewModel.actions.observe(this) { actions ->
            adapter.submitList(actions)
        }

        viewModel.clickCondition.observe(this) {
            onConditionClick(it)
        }


    }

    //--------------------------------------------------------------
    //  Conditional action list related
    //--------------------------------------------------------------
    private fun onConditionClick(taskListBean: ActionDeviceDataPointList) {
        // The action being edited is passed on only if its executorProperty has the clicked
        // point's dpId as a string key. For example, with keys {"1","3"} and dpId 2, the editor
        // gets null. When the action or its executorProperty is null, the check is not false, so
        // the value is left as it is. Only dataPoints[0] is checked, and an empty list throws.
        var newSceneActionToEdit = sceneActionToEdit
        if (sceneActionToEdit?.executorProperty?.keys?.contains(taskListBean.dataPoints[0].dpId.toString()) == false) {
            newSceneActionToEdit = null
        }
        // JSONObject.get throws JSONException if dpProperty has no "type" key.
        val type = JSONObject(taskListBean.dataPoints[0].dpProperty)["type"].toString().let {
            ScenarioPropertyType.fromValue(it)
        }
        // Types other than VALUE, BOOL and ENUM open no editor, so the click does nothing.
        when (type) {
            ScenarioPropertyType.VALUE -> launcher.launch(
                ActionValueActivity.getIntentAction(
                    this,
                    taskListBean,
                    device,
                    newSceneActionToEdit
                )
            )
            ScenarioPropertyType.BOOL -> launcher.launch(
                ActionBoolActivity.getIntentAction(
                    this,
                    taskListBean,
                    device,
                    newSceneActionToEdit
                )
            )
            ScenarioPropertyType.ENUM -> launcher.launch(
                ActionBoolActivity.getIntentAction(
                    this,
                    taskListBean,
                    device,
                    newSceneActionToEdit
                )
            ) // enums are handled like booleans
            else -> Unit
        }
    }

    private fun loadActionToEdit() {
        intent.run {
            sceneActionToEdit = getSerializable("sceneTaskToEdit", SceneAction::class.java)
        }
    }

    //--------------------------------------------------------------
    //  Options Menu related
    //--------------------------------------------------------------

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button finishes without setResult, so the caller receives RESULT_CANCELED.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
