/*
 * Shows the conditions a scene can be triggered on and opens the matching detail screen for the
 * one tapped. An optional condition being edited arrives in the launch intent and is read before
 * the list adapter is built, because the adapter receives it. A tap travels from the adapter to
 * the view model and comes back through its clickCondition event. That event picks a value screen
 * or a bool screen according to the condition's property type. When a detail screen returns
 * anything other than a cancel, this screen passes that result on to its own caller and closes.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.place

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.home.sdk.bean.scene.condition.property.BoolProperty
import com.calverex.smart.home.sdk.bean.scene.condition.property.EnumProperty
import com.calverex.smart.home.sdk.bean.scene.condition.property.ValueProperty
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerPlaceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.bool.BoolPlaceActivity
import fr.torvifen.iscssentinel.ui.scene.value.ValuePlaceActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class TriggerPlaceActivity : BaseActivity(), Loading {

    companion object {

        private const val SCENE_CONDITION_KEY = "SCENE_CONDITION_KEY"

        /**
         * Passing no condition stores a null extra, which loadTriggerToEdit reads back as null, so
         * no condition is handed to the detail screens.
         */
        fun getIntent(context: Context, sceneConditionToEdit: SceneCondition? = null): Intent {
            val intent = Intent(context, TriggerPlaceActivity::class.java)
            intent.putExtra(SCENE_CONDITION_KEY, sceneConditionToEdit)
            return intent
        }
    }

    // View data binding
    private lateinit var binding: ActivityTriggerPlaceBinding

    // View model
    private val viewModel: TriggerPlaceActivityViewModel by viewModel()

    // Scene condition to edit
    private var sceneConditionToEdit: SceneCondition? = null

    // Launcher for the condition detail screens, forwards their result
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode != RESULT_CANCELED) {
                // Adds the condition being edited to the returned intent under
                // "sceneConditionToEdit", so the caller receives it next to the detail screen's
                // result. If the detail screen returned no intent, nothing is added.
                sceneConditionToEdit?.let { activityResult.data?.putExtra("sceneConditionToEdit", it) }
                // Forwards the detail screen's result code and data, then closes. A cancelled
                // detail screen skips this block and leaves the list open for another choice.
                setResult(activityResult.resultCode, activityResult.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerPlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Must run before the adapter is created below, because the adapter takes
        // sceneConditionToEdit at construction.
        loadTriggerToEdit()
        viewModel.isLoading.observe(this) { setLoading(supportFragmentManager, it) }

        // trigger place adapter
        val triggerPlaceAdapter =
            TriggerPlaceListAdapter(sceneConditionToEdit) { viewModel.getConditionInfo(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = triggerPlaceAdapter

        // Each list the view model emits replaces the adapter's contents.
        viewModel.conditions.observe(this) { triggerPlaceAdapter.submitList(it) }
        // Taps reach onConditionClick through the view model's event rather than directly from the
        // adapter callback.
        viewModel.clickCondition.observe(this) { onConditionClick(it) }
    }

    private fun onConditionClick(conditionListBean: ConditionListBean) {
        // The edited condition is handed on only when its entitySubIds equals the tapped item's
        // type. For example, editing a condition whose entitySubIds is "temp" and tapping the
        // "temp" item passes it on. Any other item opens its detail screen with null.
        val editCondition =
            if (conditionListBean.type == sceneConditionToEdit?.entitySubIds) sceneConditionToEdit else null
        // A property that is not a value, enum or bool property matches no branch, so the tap does
        // nothing.
        when (val property = conditionListBean.property) {
            is ValueProperty -> {
                launcher.launch(
                    ValuePlaceActivity.getIntent(
                        this@TriggerPlaceActivity, conditionListBean, editCondition
                    )
                )
            }
            is EnumProperty, is BoolProperty -> {
                launcher.launch(
                    BoolPlaceActivity.getIntent(
                        this@TriggerPlaceActivity, conditionListBean, editCondition
                    )
                )
            }
        }
    }

    private fun loadTriggerToEdit() {
        // A missing extra leaves sceneConditionToEdit null.
        intent.run {
            sceneConditionToEdit =
                getSerializable(SCENE_CONDITION_KEY, SceneCondition::class.java)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Closes without calling setResult, so the caller receives RESULT_CANCELED.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
