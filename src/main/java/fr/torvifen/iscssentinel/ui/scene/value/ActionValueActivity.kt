/*
 * Lets the user pick an integer value for one device data point and returns it to the caller as a
 * scene action. onCreate reads the data point list and device from the intent, then wires the
 * SeekBar and the +/- buttons to the view model. The view model's currentValue LiveData redraws
 * the bar and the text. Tapping Finish fires a one-shot event, and the activity then builds the
 * SceneAction, records its display name and finishes with RESULT_OK.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityActionConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getValueTaskValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActionValueActivity : BaseActivity(), Loading {

    /**
     * The delegate is lazy and receives action and device as parameters, so both lateinit fields
     * must be assigned before the first access at the isLoading observer.
     */
    private val viewModel: ActionValueActivityViewModel by viewModel { parametersOf(action, device) }

    private lateinit var action: ActionDeviceDataPointList
    private lateinit var device: Device
    private lateinit var binding: ActivityActionConditionDeviceBinding
    private var sceneActionToEdit: SceneAction? = null

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"

        fun getIntentAction(
            context: Context,
            condition: ActionDeviceDataPointList,
            device: Device,
            sceneActionToEdit: SceneAction? = null
        ): Intent {
            val intent = Intent(context, ActionValueActivity::class.java)
            intent.putExtra(CONDITION_INFO_KEY, condition)
            intent.putExtra(DEVICE_KEY, device)
            // This literal key must match the one read in loadActionToEdit; a null extra means a
            // new action is being created rather than an existing one edited.
            intent.putExtra("sceneTaskToEdit", sceneActionToEdit)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Récupérer ActionDeviceDataPointList depuis l'Intent
        action = intent.getSerializable(CONDITION_INFO_KEY, ActionDeviceDataPointList::class.java)!!

        // Récupérer le device
        device = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used; on either branch the trailing !! throws if
            // the device extra is missing.
            intent.getParcelableExtra(DEVICE_KEY, Device::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Device>(DEVICE_KEY)
        })!!

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = action.functionName

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        // Initialiser seekBar et texte
        binding.operationTv.text = binding.seekBar2.progress.toString()
        binding.buttonMoins.text = "-"
        binding.buttonPlus.text = "+"

        // Boutons + / -
        binding.buttonMoins.setOnClickListener { viewModel.decreaseValue() }
        binding.buttonPlus.setOnClickListener { viewModel.increaseValue() }

        // SeekBar listener
        binding.seekBar2.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Progress set from the currentValue observer also lands here, so fromUser is ignored
            // and the view model gets the bar's value whatever its source.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel.onSeekBarProgressChanged(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // LiveData
        viewModel.currentValue.observe(this) { valueItem ->
            binding.seekBar2.progress = valueItem.value
            updateText(valueItem)
        }

        binding.finishBt.setOnClickListener { viewModel.onFinishClick() }
        // Each click is delivered once. The result carries a SceneAction keyed by the first data
        // point's dpId, so dpId 5 and value 42 map 5 to 42.
        viewModel.onFinishClick.observe(this) { valueItem ->
            val data = Intent()
            val sceneAction = viewModel.createSceneAction(valueItem)
            data.putExtra("result", sceneAction)
            // Registers the key dpId + symbol + value with the text "functionName: symbol value";
            // the caller reads the action itself from the "result" extra.
            viewModel.addSceneActionNameDic(action, valueItem)
            setResult(RESULT_OK, data)
            finish()
        }

        // Runs after the observers are attached, so a value loaded here updates both the bar and
        // the label.
        loadActionToEdit()
    }

    private fun updateText(valueListItem: ValueListItem) {
        // The format gets three arguments: the operator symbol, the integer value and an empty
        // string.
        val text = getString(R.string.display_operation).format(
            valueListItem.operator.symbol,
            valueListItem.value,
            ""
        )
        binding.operationTv.text = text
    }

    private fun loadActionToEdit() {
        sceneActionToEdit = intent.getSerializable("sceneTaskToEdit", SceneAction::class.java)
        if (sceneActionToEdit != null) {
            val value = sceneActionToEdit!!.getValueTaskValues()
            // The stored value is converted with toInt, so any fractional part is dropped before
            // it reaches the bar.
            viewModel.setValue(value.value.toInt())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation finishes without calling setResult, so the caller gets the default
            // RESULT_CANCELED.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
