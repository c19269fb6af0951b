/*
 * Lets the user pick one value for a boolean condition and returns the resulting SceneCondition to
 * the caller. getIntent packs the ConditionListBean and an optional condition being edited, and
 * onCreate reads both back. onCreate then builds the view model from the bean and fills a list
 * whose clicked items register a display name and request the condition. When the view model emits
 * that condition, the activity returns it as the "result" extra with RESULT_OK and finishes.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivityTriggerBoolConditionDeviceBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getConditionValues

import java.io.Serializable

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BoolPlaceActivity : BaseActivity(), Loading {
    private lateinit var binding: ActivityTriggerBoolConditionDeviceBinding
    /**
     * The delegate is lazy, so condition is read only on first access. That access must come after
     * onCreate assigns condition, or the lateinit property throws.
     */
    private val viewModel: BoolPlaceActivityViewModel by viewModel { parametersOf(condition) }

    private lateinit var condition: ConditionListBean
    private var sceneConditionToEdit: SceneCondition? = null
    private var sceneConditionValues: ConditionValues? = null

    /**
     * Calls the Loading interface's implementation directly.
     */
    override fun setLoading(fragmentManager: FragmentManager, isLoading: Boolean) {
        super<Loading>.setLoading(fragmentManager, isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTriggerBoolConditionDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This extra is required: if it is missing, !! throws and the screen never opens.
        condition = intent.getSerializable(CONDITION_INFO_KEY, ConditionListBean::class.java)!!
        loadTriggerOrActionToEdit()
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = condition.name
        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false,
        )
        // sceneConditionValues is set only when editing, so the adapter gets either the prefilled
        // choice or null. A click records the name before requesting the condition.
        val adapter = SimpleInfoAdapter(sceneConditionValues) {
            viewModel.addSceneConditionNameDic(
                condition,
                it,
            )
            viewModel.createSceneCondition(it)
        }
        binding.recyclerView.adapter = adapter
        viewModel.getListItem().observe(this) {
            adapter.submitList(it)
        }
        // Any emitted condition ends the screen, and the cast throws if the value is not
        // Serializable.
        viewModel.getSceneCondition().observe(this) {
            val intent = Intent().apply {
                putExtra("result", it as Serializable)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun loadTriggerOrActionToEdit() {
        // The key must match the one written in getIntent. It yields null when a new condition is
        // being created.
        sceneConditionToEdit = intent.getSerializable("sceneConditionToEdit", SceneCondition::class.java)
        sceneConditionToEdit?.let { sceneCondition ->
            // Prefill values
            sceneConditionValues = sceneCondition.getConditionValues()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaving by the up arrow sets no result, so the caller receives RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val CONDITION_INFO_KEY = "CONDITION_INFO_KEY"

        fun getIntent(
            context: Context,
            condition: ConditionListBean,
            sceneConditionToEdit: SceneCondition? = null,
        ): Intent {
            return Intent(context, BoolPlaceActivity::class.java).apply {
                putExtra(CONDITION_INFO_KEY, condition as Serializable)
                // Null is stored when nothing is being edited, which is the case
                // loadTriggerOrActionToEdit checks for.
                putExtra("sceneConditionToEdit", sceneConditionToEdit as Serializable?)
            }
        }
    }
}
