/*
 * Shows the selectable values of one boolean or enum scene condition for a device and returns the
 * value the user taps as a new SceneCondition. The launching screen builds the intent with
 * getIntentCondition, which carries the condition, the device and an optional condition being
 * edited. onCreate reads those extras before anything touches the lazily created view model,
 * because the view model is built from them. A tap on a list item asks the view model to build the
 * condition and record its display name, then puts the condition in the result under "result" and
 * finishes.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerBoolConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.enums.ScenarioPropertyType
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TriggerBoolActivity : BaseActivity(), Loading {

    /**
     * Koin creates this on first access with the current condition and device, so it must not be
     * read before onCreate assigns both.
     */
    private val viewModel: TriggerBoolActivityViewModel by viewModel {
        parametersOf(condition, device)
    }

    private lateinit var binding: ActivityTriggerBoolConditionDeviceBinding

    private lateinit var condition: ConditionItemDetail
    private lateinit var device: Device
    private var sceneConditionToEdit: SceneCondition? = null
    private var sceneConditionValues: ConditionValues? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerBoolConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! makes the activity crash if it was started without the condition extra.
        condition = intent.getSerializable(CONDITION_INFO_KEY, ConditionItemDetail::class.java)!!
        // Android 13 and later use the typed getParcelableExtra; older versions only have the
        // untyped form.
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_KEY, Device::class.java)
        } else {
            intent.getParcelableExtra<Device>(DEVICE_KEY)
        }!!

        // Must run before the adapter is created below, because the adapter receives
        // sceneConditionValues once and does not see later changes.
        loadTriggerToEdit()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = condition.name

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A property type equal to BOOL gets a BoolRule condition; any other type is treated as an
        // enum.
        val adapter = SimpleInfoAdapter(sceneConditionValues) {
            val resultIntent = Intent()

            if (condition.property.property.type == ScenarioPropertyType.BOOL.value) {
                resultIntent.putExtra("result", viewModel.createBoolSceneCondition(it))
            } else {
                resultIntent.putExtra("result", viewModel.createEnumSceneCondition(it))
            }

            // Records the readable name for this condition before the activity closes.
            viewModel.addSceneConditionNameDic(condition, it)

            setResult(Activity.RESULT_OK, resultIntent)
            finish();
        }
        binding.recyclerView.adapter = adapter
        viewModel.getListItem().observe(this) {
            adapter.submitList(it)
        }

    }

    private fun loadTriggerToEdit() {
        // This key must match the literal used in getIntentCondition, since it is not a shared
        // constant.
        sceneConditionToEdit =
            intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)
        sceneConditionToEdit?.let {
            sceneConditionValues = it.getConditionValues()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"

        /**
         * Builds the launch intent. When sceneConditionToEdit is left null, the screen opens
         * without a preselected value.
         */
        fun getIntentCondition(
            context: Context,
            condition: ConditionItemDetail,
            device: Device,
            sceneConditionToEdit: SceneCondition? = null
        ): Intent {
            return Intent(context, TriggerBoolActivity::class.java).apply {
                putExtra(CONDITION_INFO_KEY, condition)
                putExtra(DEVICE_KEY, device)
                putExtra("sceneConditionToEdit", sceneConditionToEdit)
            }
        }
    }
}
