/*
 * Lets the user build or edit a numeric value condition for a device property. Operator buttons,
 * plus and minus buttons and a seek bar all feed TriggerValueActivityViewModel. Its currentValue
 * LiveData in turn drives the seek bar position and the operation text. Callers start the screen
 * through getIntentCondition, which packs the condition detail, the device and an optional
 * existing SceneCondition into the intent. Pressing finish makes the view model emit
 * onFinishClick, whose value is turned into a SceneCondition and returned under the "result" extra
 * with RESULT_OK.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class TriggerValueActivity : BaseActivity(), Loading {
    private lateinit var binding: ActivityTriggerConditionDeviceBinding
    private lateinit var condition: ConditionItemDetail
    private lateinit var device: Device
    private var sceneConditionToEdit: SceneCondition? = null


    /**
     * The delegate is lazy, so its parameters are read only on first access, after condition and
     * device have been assigned in onCreate. Touching viewModel before that point would read
     * uninitialized lateinit fields.
     */
    private val viewModel: TriggerValueActivityViewModel by viewModel {
        parametersOf(condition, device)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The condition extra is required, and a missing one throws here.
        condition = intent.getSerializable(CONDITION_INFO_KEY, ConditionItemDetail::class.java)!!
        // API 33 and later use the typed getParcelableExtra, while older versions use the untyped
        // one. In both cases the cast to Device throws if the extra is absent.
        device = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_KEY, Device::class.java)
        } else {
            intent.getParcelableExtra<Device>(DEVICE_KEY)
        } as Device

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(condition.name)
        viewModel.isLoading.observe(this) { isLoading -> setLoading(supportFragmentManager, isLoading) }

        // Shows the raw progress only until the first currentValue observation replaces it with
        // formatted text.
        binding.operationTv.text = binding.seekBar2.progress.toString()
        binding.buttonInf.setText("<")
        binding.buttonEgal.setText("==")
        binding.buttonSup.setText(">")
        binding.buttonMoins.setText("-")
        binding.buttonPlus.setText("+")
        // The seek bar runs from 0 to max minus min. For example, a property with min 10 and max
        // 40 gives a range of 0 to 30, and the observer below maps value 15 to progress 5.
        binding.seekBar2.max = condition.property.property.max - condition.property.property.min
        binding.conditionButtons.visibility = View.VISIBLE
        binding.buttonInf.setOnClickListener { viewModel.setOperator(ValueOperator.INFERIOR) }
        binding.buttonEgal.setOnClickListener { viewModel.setOperator(ValueOperator.EQUAL) }
        binding.buttonSup.setOnClickListener { viewModel.setOperator(ValueOperator.SUPERIOR) }
        binding.buttonMoins.setOnClickListener { viewModel.decreaseValue() }
        binding.buttonPlus.setOnClickListener { viewModel.increaseValue() }
        binding.seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // This also fires when the observer sets progress programmatically, because
                // fromUser is not checked, so every change is sent back to the view model.
                viewModel.onSeekBarProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        viewModel.currentValue.observe(this) { currentValue ->
            // Seek bar progress is relative to the property's minimum value
            binding.seekBar2.progress = currentValue.value - condition.property.property.min
            updateText(currentValue)
        }
        binding.finishBt.setOnClickListener {
            viewModel.onFinishClick()
        }
        // setResult has to come before finish so the caller receives the built condition.
        viewModel.onFinishClick.observe(this) { currentValue ->
            val result = Intent().apply {
                putExtra("result", viewModel.createSceneCondition(currentValue) as Serializable)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        loadTriggerToEdit()
    }

    private fun updateText(valueListItem: ValueListItem) {
        // Fills the display_operation format with the operator symbol, the value and the property
        // unit, for example ">", 25 and the unit string.
        binding.operationTv.text = String.format(
            getString(R.string.display_operation),
            valueListItem.operator.symbol,
            valueListItem.value,
            condition.property.property.unit
        )
    }

    /**
     * Runs after all observers are registered, so setting the operator and value pre-fills the
     * buttons, seek bar and text from the existing condition. Without that extra, the view model
     * keeps its own defaults.
     */
    private fun loadTriggerToEdit() {
        sceneConditionToEdit =
            intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)

        sceneConditionToEdit?.let { sceneCondition ->
            val conditionValues = sceneCondition.getConditionValues()
            viewModel.setOperator(ValueOperator.fromValue(conditionValues.operator))
            // The stored value must be an Int, otherwise the cast throws.
            viewModel.setValue(conditionValues.value as Int)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes without setting a result, so the caller gets
            // RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        fun getIntentCondition(
            context: Context,
            condition: ConditionItemDetail,
            device: Device,
            sceneConditionToEdit: SceneCondition? = null
        ): Intent {
            return Intent(context, TriggerValueActivity::class.java).apply {
                putExtra(CONDITION_INFO_KEY, condition as Serializable)
                putExtra(DEVICE_KEY, device as Parcelable)
                // loadTriggerToEdit reads this literal key back. Null is stored when no existing
                // condition is being edited.
                putExtra("sceneConditionToEdit", sceneConditionToEdit as Serializable?)
            }
        }
    }
}
