/*
 * Lets the user pick one value for a device property and returns it as either a scene trigger
 * condition or a scene action. onCreate reads the property, component type, device and an optional
 * item being edited from the extras written by getIntent. It shows the view model's listItem
 * values through SimpleInfoAdapter. On a tap it asks the view model to build the result and record
 * its name, puts it in a "result" extra with RESULT_OK, and finishes.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.home.sdk.bean.scene.SceneCondition
import com.tuya.smart.home.sdk.bean.scene.SceneTask
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTriggerBoolConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioComponentType
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getEnumTaskValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BoolActivity : BaseActivity(), Loading {
    /**
     * The Koin parameters are read lazily on first use of viewModel, so condition and device must
     * already be assigned in onCreate; otherwise the lateinit access throws.
     */
    private val viewModel by viewModel<BoolActivityViewModel> { parametersOf(condition, device) }
    private lateinit var binding: ActivityTriggerBoolConditionDeviceBinding
    private var sceneConditionToEdit: SceneCondition? = null
    private var sceneTaskToEdit: SceneTask? = null
    private lateinit var condition: TaskListBean
    private lateinit var scenarioComponentType: ScenarioComponentType
    private lateinit var device: Device
    /**
     * Values shown as preselected by the adapter; stays null unless an existing condition or task
     * was passed in.
     */
    private var sceneConditionValues: ConditionValues? = null

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"
        private const val SCENARIO_COMPONENT_TYPE_KEY = "SCENARIO_COMPONENT_TYPE_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"

        fun getIntent(
            context: Context, condition: TaskListBean,
            scenarioComponentType: ScenarioComponentType, device: Device,
            sceneConditionToEdit: SceneCondition? = null,
            sceneTaskToEdit: SceneTask? = null
        ): Intent {
            val intent = Intent(context, BoolActivity::class.java)
            intent.putExtra(CONDITION_INFO_KEY, condition)
            intent.putExtra(SCENARIO_COMPONENT_TYPE_KEY, scenarioComponentType)
            intent.putExtra(DEVICE_KEY, device)
            // These literal keys must match the ones read back in loadTriggerOrActionToEdit. When
            // nothing is being edited a null extra is stored, and the as? cast there yields null
            // again.
            intent.putExtra("sceneConditionToEdit", sceneConditionToEdit)
            intent.putExtra("sceneTaskToEdit", sceneTaskToEdit)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerBoolConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These casts and the !! below throw if an extra is missing or has the wrong type, so
        // callers must build the intent with getIntent.
        condition = intent.getSerializableExtra(CONDITION_INFO_KEY) as TaskListBean
        scenarioComponentType =
            intent.getSerializableExtra(SCENARIO_COMPONENT_TYPE_KEY) as ScenarioComponentType
        device = intent.getParcelableExtra(DEVICE_KEY)!!

        // Must run before the adapter is created, because sceneConditionValues is passed into it
        // at construction and later changes would not reach it.
        loadTriggerOrActionToEdit()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = condition.name

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each tap builds exactly one result. A TRIGGER whose condition.type equals BOOL.value
        // gives a bool scene condition, any other trigger type gives an enum condition, and any
        // other component type gives a scene action.
        val adapter = SimpleInfoAdapter(sceneConditionValues) {
            val intent = Intent()

            if (scenarioComponentType == ScenarioComponentType.TRIGGER) {
                if (condition.type == ScenarioPropertyType.BOOL.value) {
                    intent.putExtra("result", viewModel.createBoolSceneCondition(it))
                } else {
                    intent.putExtra("result", viewModel.createEnumSceneCondition(it))
                }
                viewModel.addSceneConditionNameDic(condition, it)
            } else {
                intent.putExtra("result", viewModel.createSceneAction(it))
                viewModel.addSceneActionNameDic(condition, it)
            }
            // The result is set before finish so the calling activity receives it.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.recyclerView.adapter = adapter

        viewModel.listItem.observe(this) {
            adapter.submitList(it)
        }
    }

    // Restores the preselected values when an existing condition or task is being edited
    fun loadTriggerOrActionToEdit() {
        sceneConditionToEdit = intent.getSerializableExtra("sceneConditionToEdit") as? SceneCondition
        sceneTaskToEdit = intent.getSerializableExtra("sceneTaskToEdit") as? SceneTask

        if (sceneConditionToEdit != null) {
            sceneConditionValues = getConditionValues(sceneConditionToEdit!!)
        }

        // This check runs second, so if both edit extras were present the task's values replace
        // the condition's.
        if (sceneTaskToEdit != null) {
            sceneConditionValues = getEnumTaskValues(sceneTaskToEdit!!)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes without setting a result, so the caller gets Android's default
            // RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
