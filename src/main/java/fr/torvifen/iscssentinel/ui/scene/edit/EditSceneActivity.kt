/*
 * Reuses the scene creation screen to edit a scenario passed in the launch intent. onCreate reads
 * the scenario first, then lets the parent build the screen and fills in the name and switch. The
 * view model, built with that scenario, drives the picture, the favorite tint and closing after an
 * edit. The finish button, menu items and delete dialog send changes back to it.
 */
package fr.torvifen.iscssentinel.ui.scene.edit

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.DialogDeleteSceneBinding
import fr.torvifen.iscssentinel.ui.scene.CreateSceneActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class EditSceneActivity : CreateSceneActivity() {

    /**
     * Created lazily with sceneInfo as its parameter, so it must not be used before onCreate
     * assigns sceneInfo.
     */
    override val viewModel: EditSceneActivityViewModel by viewModel {
        parametersOf(sceneInfo)
    }

    private lateinit var sceneInfo: DashboardScenario

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any viewModel access during the parent's setup
        // finds sceneInfo set. The !! throws if the intent lacks the extra. API 33 and up use the
        // typed getter.
        sceneInfo = intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(SCENE_INFO_KEY, DashboardScenario::class.java)
            } else {
                getParcelableExtra<DashboardScenario>(SCENE_INFO_KEY)
            }
        }!!
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getText(R.string.edit_scene)
        binding.name.setText(sceneInfo.name)
        // A stored matchType of 2 checks the switch, which matches the 2 that the finish button
        // sends while it is checked.
        if (sceneInfo.matchType == 2) {
            binding.multipleCombinationSwitch.isChecked = true
        }
    }

    override fun setupSubscribers() {
        super.setupSubscribers()

        viewModel.scenePictureUrl.observe(this) { pictureUrl ->
            Glide.with(this).load(pictureUrl).placeholder(R.drawable.empty_scene_picture)
                .into(binding.photoScene)
        }

        // Closes the screen whenever onSceneEdit emits.
        viewModel.onSceneEdit.observe(this) { finish() }
    }

    override fun setupOnClickListeners() {
        super.setupOnClickListeners()
        binding.finishButton.setOnClickListener {
            // A checked switch sends match type 2 and an unchecked one sends 1, each with the
            // current name text.
            if (binding.multipleCombinationSwitch.isChecked) {
                viewModel.update(
                    binding.name.text.toString(),
                    2
                )
            } else {
                viewModel.update(
                    binding.name.text.toString(),
                    1
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_edit_scene, menu)
        // Tints the favorite icon with the primary color when the scenario is a favorite and black
        // otherwise, and updates it as isFavorite changes.
        viewModel.isFavorite.observe(this) { isFavorite ->
            val menuItem = menu.findItem(R.id.favorite_menu)
            menuItem.icon?.let { icon ->
                DrawableCompat.setTint(
                    icon,
                    ResourcesCompat.getColor(
                        resources,
                        if (isFavorite) R.color.color_primary else android.R.color.black,
                        theme
                    )
                )
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_menu -> showDeleteDialog(sceneInfo)
            R.id.favorite_menu -> viewModel.toggleFavorite()
            android.R.id.home-> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog(sceneInfo: DashboardScenario) {
        val dialog = Dialog(this)
        // The dialog's layout gets the scenario and a listener. Its delete callback asks the view
        // model to delete the scenario and then closes the dialog.
        val binding = DialogDeleteSceneBinding.inflate(LayoutInflater.from(this), null, false)
        dialog.setContentView(binding.root)
        binding.scene = sceneInfo
        binding.clickListener = object : DeleteSceneDialogClickListener {
            override fun onDeleteClick(sceneInfo: DashboardScenario) {
                viewModel.delete(sceneInfo)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    companion object {

        private const val SCENE_INFO_KEY = "SCENE_INFO_KEY"

        /**
         * Builds the launch intent and stores the scenario under the key that onCreate reads back.
         */
        fun getIntent(context: Context, sceneInfo: DashboardScenario) =
            Intent(context, EditSceneActivity::class.java).apply {
                putExtra(SCENE_INFO_KEY, sceneInfo)
            }
    }
}
