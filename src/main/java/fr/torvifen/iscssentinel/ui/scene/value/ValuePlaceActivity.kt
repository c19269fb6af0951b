/*
 * Lets the user choose a comparison operator and a numeric value for a scene condition, then
 * returns the finished condition to the caller. The condition bean read from the intent
 * parameterises the view model. Buttons and the seek bar forward input to the view model, and its
 * currentValue is mirrored back into the seek bar and the label. Finishing goes through
 * onFinishClick to createSceneCondition, and sceneCondition's emission closes the screen with
 * RESULT_OK. When an existing condition is passed in, its operator and value are preloaded.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValuePlaceActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityTriggerConditionDeviceBinding

    /**
     * Must be assigned before viewModel is first touched, because the view model factory reads it.
     */
    private lateinit var condition: ConditionListBean

    /**
     * Created lazily on first access, so parametersOf captures condition only once onCreate has
     * set it.
     */
    private val viewModel by viewModel<ValuePlaceActivityViewModel> {
        parametersOf(condition)
    }

    private var sceneConditionToEdit: SceneCondition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws if the extra is absent; getIntent always adds it.
        condition = intent.getSerializable(CONDITION_INFO_KEY, ConditionListBean::class.java)!!

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = this.condition.name

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        binding.operationTv.text = binding.seekBar2.progress.toString()
        binding.buttonInf.text = "<"
        binding.buttonEgal.text = "=="
        binding.buttonSup.text = ">"
        binding.buttonMoins.text = "-"
        binding.buttonPlus.text = "+"
        // The seek bar runs from 0, so its max is the width of the property range: min 10 and max
        // 40 give 0..30.
        binding.seekBar2.max = viewModel.conditionProperty.value!!.max - viewModel.conditionProperty.value!!.min
        binding.conditionButtons.isVisible = true

        binding.buttonInf.setOnClickListener { viewModel.setOperator(ValueOperator.INFERIOR) }
        binding.buttonEgal.setOnClickListener { viewModel.setOperator(ValueOperator.EQUAL) }
        binding.buttonSup.setOnClickListener { viewModel.setOperator(ValueOperator.SUPERIOR) }
        binding.buttonMoins.setOnClickListener { viewModel.decreaseValue() }
        binding.buttonPlus.setOnClickListener { viewModel.increaseValue() }

        binding.seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also fires when the observer below sets progress, so the view model gets the
            // zero-based progress from either source.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { viewModel.onSeekBarProgressChanged(progress) }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        viewModel.currentValue.observe(this) {
            // Turns the value back into a zero-based position: value 25 with min 10 gives progress
            // 15.
            binding.seekBar2.progress = it.value - viewModel.conditionProperty.value!!.min
            updateText(it)
        }

        // The finish click is routed through a view model event before the condition is built.
        viewModel.onFinishClick.observe(this) { viewModel.createSceneCondition(it) }

        binding.finishBt.setOnClickListener { viewModel.onFinishClick() }

        // The built condition goes back under the "result" extra, and the screen then closes.
        viewModel.sceneCondition.observe(this) {
            val resultIntent = Intent()
            resultIntent.putExtra("result", it)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        loadTriggerToEdit()
    }

    private fun updateText(valueListItem: ValueListItem) {

        // The arguments fill the display_operation format in order: operator symbol, value, then
        // unit.
        val displayText = String.format(
            getString(R.string.display_operation),
            valueListItem.operator.symbol,
            valueListItem.value,
            viewModel.conditionProperty.value!!.unit
        )

        binding.operationTv.text = displayText
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if(item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun loadTriggerToEdit() {
        // This is null when a new condition is being created rather than an existing one edited.
        sceneConditionToEdit = intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)

        if (sceneConditionToEdit != null) {
            val entityAction = sceneConditionToEdit!!.getConditionValues()

            viewModel.setOperator(ValueOperator.fromValue(entityAction.operator))
            // This cast throws if the stored condition value is not an Int.
            viewModel.setValue(entityAction.value as Int)
        }
    }

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"

        /**
         * sceneConditionToEdit may be null, which opens the screen for a new condition.
         */
        fun getIntent(context: Context, condition: ConditionListBean, sceneConditionToEdit: SceneCondition? = null): Intent =
            Intent(context, ValuePlaceActivity::class.java).apply {
                putExtra(CONDITION_INFO_KEY, condition)
                putExtra("sceneConditionToEdit", sceneConditionToEdit)
            }
    }
}
