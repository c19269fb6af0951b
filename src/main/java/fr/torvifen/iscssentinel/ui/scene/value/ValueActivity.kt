/*
 * Lets the user pick a numeric value for a device data point, plus a comparison operator when
 * building a trigger, and hands the result back to the caller. getIntent packs the data point,
 * component type, device and an optional condition or task being edited into extras. onCreate
 * reads them back before the view model is first used, because the view model's parameters come
 * from those fields. Button and seek bar input go to the view model, and its currentValue LiveData
 * drives the seek bar position and the label. When the view model's finish event fires, a
 * condition (for a trigger) or an action (otherwise) is put under "result" and the activity
 * finishes with RESULT_OK.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.tuya.smart.home.sdk.bean.scene.SceneCondition
import com.tuya.smart.home.sdk.bean.scene.SceneTask
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTriggerConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioComponentType
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class ValueActivity : BaseActivity(), Loading {

    private lateinit var condition: TaskListBean
    private lateinit var scenarioComponentType: ScenarioComponentType
    private lateinit var device: Device

    /**
     * The view model is lazy and reads condition and device when first accessed, so touching it
     * before onCreate assigns them would throw on the uninitialized lateinit fields.
     */
    private val viewModel: ValueActivityViewModel by viewModel { parametersOf(condition, device) }
    private var sceneConditionToEdit: SceneCondition? = null

    private lateinit var binding: ActivityTriggerConditionDeviceBinding

    override fun setLoading(fragmentManager: FragmentManager, loading: Boolean) {
        super.setLoading(fragmentManager, loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityTriggerConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These casts throw if the extras are missing, so the activity has to be started with the
        // intent from getIntent.
        condition = intent.getSerializableExtra(CONDITION_INFO_KEY) as TaskListBean
        scenarioComponentType =
            intent.getSerializableExtra(SCENARIO_COMPONENT_TYPE_KEY) as ScenarioComponentType
        device = intent.getParcelableExtra(DEVICE_KEY)!!

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.title = condition.name
        }

        // This first access creates the view model, after condition and device have been assigned.
        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }

        // initialize text values before observers to initiate correct texts
        binding.textView2.text = binding.seekBar2.progress.toString()
        binding.buttonInf.text = "<"
        binding.buttonEgal.text = "=="
        binding.buttonSup.text = ">"
        binding.buttonMoins.text = "-"
        binding.buttonPlus.text = "+"
        // The seek bar runs from 0 to max - min, and its progress is an offset from the schema
        // minimum; for example, min 10 and max 40 give a range of 0..30, and a value of 25 sits at
        // progress 15.
        binding.seekBar2.max = condition.valueSchemaBean.max - condition.valueSchemaBean.min

        // Operators apply only to triggers, so the operator buttons are hidden for actions.
        if (scenarioComponentType == ScenarioComponentType.ACTION) {
            binding.conditionButtons.visibility = View.GONE
        } else {
            binding.conditionButtons.visibility = View.VISIBLE
        }

        /*onclicks*/
        binding.buttonInf.setOnClickListener {
            viewModel.setOperator(ValueOperator.INFERIOR)
        }

        binding.buttonEgal.setOnClickListener {
            viewModel.setOperator(ValueOperator.EQUAL)
        }

        binding.buttonSup.setOnClickListener {
            viewModel.setOperator(ValueOperator.SUPERIOR)
        }

        binding.buttonMoins.setOnClickListener {
            viewModel.decreaseValue()
        }

        binding.buttonPlus.setOnClickListener {
            viewModel.increaseValue()
        }

        binding.seekBar2.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Progress is passed as the raw offset from the schema minimum, whether it came from a
            // drag or from the programmatic set in the currentValue observer.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel.onSeekBarProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Subtracts the schema minimum to turn the value back into a seek bar offset, then
        // refreshes the label.
        viewModel.currentValue.observe(this) {
            binding.seekBar2.progress = it.value - condition.valueSchemaBean.min
            updateText(it)
        }

        binding.finishBt.setOnClickListener { viewModel.onFinishClick() }

        // Any type other than TRIGGER, including ACTION, produces an action from the emitted item.
        viewModel.onFinishClick.observe(this) {
            val intent = Intent()
            if (scenarioComponentType == ScenarioComponentType.TRIGGER)
                intent.putExtra("result", viewModel.createSceneCondition(it))
            else
                intent.putExtra(
                    "result",
                    viewModel.createSceneAction(it)
                )
            setResult(RESULT_OK, intent)
            finish()
        }

        // Runs last so that the operator and value of an edited condition or task replace the
        // defaults after the observers are attached.
        loadTriggerToEdit()
    }

    /**
     * Fills the display_operation string with the operator symbol, the value and the schema's
     * unit, in that order.
     */
    private fun updateText(valueListItem: ValueListItem) {
        binding.textView2.text = String.format(
            getString(R.string.display_operation),
            valueListItem.operator.symbol,
            valueListItem.value,
            condition.valueSchemaBean.unit
        )
    }

    private fun loadTriggerToEdit() {
        // The safe cast yields null when no condition to edit was passed, which skips the block.
        sceneConditionToEdit = intent.getSerializableExtra("sceneConditionToEdit") as? SceneCondition
        sceneConditionToEdit?.let { sceneCondition ->
            val conditionValues = sceneCondition.getConditionValues()
            viewModel.setOperator(ValueOperator.fromValue(conditionValues.operator))
            // The stored condition value is cast directly to Int.
            viewModel.setValue(conditionValues.value as Int)
        }
        // An edited action keeps its value as the single entry of its executor property.
        (intent.getSerializableExtra("sceneTaskToEdit") as? SceneTask)?.executorProperty?.values?.firstOrNull()?.let {
            // Going through Number accepts any numeric type, and converting to Int drops any
            // fraction.
            viewModel.setValue((it as Number).toInt())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"
        private const val SCENARIO_COMPONENT_TYPE_KEY = "SCENARIO_COMPONENT_TYPE_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"

        /**
         * The extra keys are private, so this is the only way to build an intent the activity can
         * read; the edit arguments default to null and are then stored as null extras.
         */
        fun getIntent(
            context: Context,
            condition: TaskListBean,
            scenarioComponentType: ScenarioComponentType,
            device: Device,
            sceneConditionToEdit: SceneCondition? = null,
            sceneTaskToEdit: SceneTask? = null,
        ): Intent {
            val intent = Intent(context, ValueActivity::class.java)
            intent.putExtra(CONDITION_INFO_KEY, condition as Serializable)
            intent.putExtra(SCENARIO_COMPONENT_TYPE_KEY, scenarioComponentType as Serializable)
            intent.putExtra(DEVICE_KEY, device as Parcelable)
            intent.putExtra("sceneConditionToEdit", sceneConditionToEdit as Serializable?)
            intent.putExtra("sceneTaskToEdit", sceneTaskToEdit as Serializable?)
            return intent
        }
    }
}
