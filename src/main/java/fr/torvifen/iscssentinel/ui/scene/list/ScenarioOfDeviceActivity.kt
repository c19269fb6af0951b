/*
 * Shows the scenarios tied to one device in a two-column grid and reacts when one is tapped. The
 * device id comes from the launching intent and is passed to a Koin-built view model. After that
 * the activity only observes the model. The widget list goes to the adapter, or to an empty-state
 * view when there is nothing to show. Error and info messages and launched scenarios become
 * snackbars, and a scenario click opens the scene editor. The list reloads on every resume.
 */
package fr.torvifen.iscssentinel.ui.scene.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityWidgetListBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScenarioOfDeviceActivity : BaseActivity(), Loading {

    /**
     * Koin creates the view model lazily on first access, and only then evaluates
     * parametersOf(deviceId), so touching viewModel before deviceId is assigned throws for an
     * uninitialized lateinit property.
     */
    private val viewModel by viewModel<ScenarioOfDeviceActivityViewModel>(parameters = { parametersOf(deviceId) })
    private lateinit var binding: ActivityWidgetListBinding
    private lateinit var adapter: ScsDashboardWidgetAdapter
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(getText(R.string.scenarios_tab))
        binding.noDataText.text = getString(R.string.no_scenario)
        // This must run before the with(viewModel) block below, which is the first access of the
        // lazy view model. The !! throws if the activity was started without the extra, so callers
        // should build the intent with getIntent.
        deviceId = intent.getStringExtra(DEVICE_ID_KEY)!!
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = ScsDashboardWidgetAdapter(this, clickListener = {
            viewModel.manageDashboardWidgetEvent(it)
        })
        binding.recyclerView.adapter = adapter

        with(viewModel) {
            widgetList.observe(this@ScenarioOfDeviceActivity) { list ->
                binding.noData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                adapter.submitList(list)
            }
            onError.observe(this@ScenarioOfDeviceActivity) {
                snackbar(it, binding.recyclerView)
            }
            onInfo.observe(this@ScenarioOfDeviceActivity) {
                snackbar(it, binding.recyclerView)
            }
            onScenarioClick.observe(this@ScenarioOfDeviceActivity) {
                startActivity(EditSceneActivity.getIntent(this@ScenarioOfDeviceActivity, it))
            }
            onScenarioLaunched.observe(this@ScenarioOfDeviceActivity) {
                snackbar(getString(R.string.scenario_launched, it.name), binding.recyclerView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate refreshes the list when the user comes back from
        // EditSceneActivity.
        viewModel.loadScenarioOfDevice()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"

        /**
         * This sets the extra that onCreate requires under DEVICE_ID_KEY.
         */
        fun getIntent(context: Context, deviceId: String) =
            Intent(context, ScenarioOfDeviceActivity::class.java).apply {
                putExtra(DEVICE_ID_KEY, deviceId)
            }
    }
}
