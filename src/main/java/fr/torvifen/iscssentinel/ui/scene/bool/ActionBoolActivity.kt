/*
 * Lets the user pick a value for one device data point and returns the resulting scene action to
 * the caller. onCreate reads the data point list and the Device from intent extras. The view model
 * is then built lazily with those two values. If an action is being edited, its values are passed
 * to the list adapter. Tapping an entry asks the view model to create the action and record its
 * name, then finishes with RESULT_OK and the action under "result". getIntentAction builds the
 * launching intent with the same extra keys.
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

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerBoolConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getEnumTaskValues

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActionBoolActivity : BaseActivity(), Loading {
    /**
     * The view model is created lazily on first access, at the isLoading observer, which comes
     * after action and device are assigned. Accessing it earlier would read uninitialized lateinit
     * properties.
     */
    private val viewModel: ActionBoolActivityViewModel by viewModel { parametersOf(action, device) }
    private lateinit var binding: ActivityTriggerBoolConditionDeviceBinding
    private lateinit var device: Device
    private lateinit var action: ActionDeviceDataPointList
    private var sceneActionToEdit: SceneAction? = null

    private var sceneConditionValues: ConditionValues? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerBoolConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the launching intent lacks this extra.
        action = intent.getSerializable(CONDITION_INFO_KEY, ActionDeviceDataPointList::class.java)!!
        // On API 33 and later the typed getParcelableExtra overload is used; older versions use
        // the untyped one.
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEVICE_KEY, Device::class.java)!!
        } else {
            intent.getParcelableExtra<Device>(DEVICE_KEY)!!
        }

        // This must run before the adapter is created, because sceneConditionValues is passed into
        // its constructor.
        loadActionToEdit()

        //toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = action.functionName

        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val adapter = SimpleInfoAdapter(sceneConditionValues) {
            val result = Intent()
            // The action is created and stored under "result" before addSceneActionNameDic records
            // its name. The screen then closes.
            result.putExtra("result", viewModel.createSceneAction(it))
            viewModel.addSceneActionNameDic(action, it)
            setResult(Activity.RESULT_OK, result)
            finish()
        }

        binding.recyclerView.adapter = adapter

        viewModel.listItem.observe(this) {
            // Each list emitted by the view model replaces the adapter's current list.
            adapter.submitList(it)
        }

    }

    private fun loadActionToEdit(){
        // This key must match the one written in getIntentAction. When no action is being edited
        // the extra is null, and the adapter gets null values.
        sceneActionToEdit = intent.getSerializable("sceneTaskToEdit", SceneAction::class.java)

        if(sceneActionToEdit != null){
            sceneConditionValues = sceneActionToEdit!!.getEnumTaskValues()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"

        /**
         * When sceneActionToEdit is omitted, a null extra is stored, which loadActionToEdit reads
         * back as "no action to edit".
         */
        fun getIntentAction(context: Context, condition: ActionDeviceDataPointList, device: Device, sceneActionToEdit: SceneAction? = null) =
            Intent(context, ActionBoolActivity::class.java).apply {
                putExtra(CONDITION_INFO_KEY, condition)
                putExtra(DEVICE_KEY, device)
                putExtra("sceneTaskToEdit", sceneActionToEdit)
            }
    }
}
