/*
 * Screen for building a new group: the user types a name, picks devices from a bottom sheet and
 * taps finish to create the group. The activity forwards user input to
 * CreateGroupActivityViewModel and renders its LiveData: the selected and available device lists,
 * name and form validity, favorite state, errors and the creation signal that closes the screen.
 * Name edits reach the view model as a lifecycle-bound flow, and the favorite icon tint comes from
 * an observer registered when the menu is inflated.
 */
package fr.torvifen.iscssentinel.ui.group

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityCreateGroupBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.prirozo.corbind.widget.textChanges

class CreateGroupActivity: BaseActivity() {
    private lateinit var binding: ActivityCreateGroupBinding
    private val viewModel: CreateGroupActivityViewModel by viewModel()
    private lateinit var addDeviceToGroupBSD: AddDeviceToGroupBSD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Picking a device adds it to the selection and closes the sheet. The lambda can reference
        // addDeviceToGroupBSD because it only runs after this assignment has completed.
        addDeviceToGroupBSD = AddDeviceToGroupBSD(this) {
            viewModel.addDevice(it)
            addDeviceToGroupBSD.dismiss()
        }

        // Tapping an entry in the selected list asks the view model to remove that device.
        val adapter = GroupDeviceListAdapter {
            viewModel.removeDevice(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        viewModel.selectedDeviceList.observe(this) {
            adapter.submitList(it)
        }

        viewModel.onGroupCreated.observe(this) {
            finish()
        }

        viewModel.validName.observe(this) { isValid ->
            if (isValid) { binding.nameValidIcon.visible() }
            else { binding.nameValidIcon.invisible() }
        }

        viewModel.validForm.observe(this) { isValid ->
            binding.finishButton.isEnabled = isValid
        }

        // The flow emits only while the lifecycle is at least CREATED, so edits keep reaching the
        // view model until the activity is destroyed.
        viewModel.bindNameTextChange(binding.name.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))

        binding.finishButton.setOnClickListener {
            // The name is read directly from the field at click time rather than taken from the
            // observed text flow.
            viewModel.createGroup(binding.name.text.toString())
        }

        binding.addDevice.setOnClickListener {
            addDeviceToGroupBSD.show()
        }

        // Keeps the sheet's list current, but the sheet decides between the list and the empty
        // text only when it is shown.
        viewModel.availableDeviceList.observe(this) {
            addDeviceToGroupBSD.setDeviceList(it)
        }

        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }

        binding.changePhoto.setOnClickListener {
            snackbar("Set group photo: Not yet implemented", binding.contextView)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_group, menu)
        // A new observer is registered each time the menu is created, and it captures that
        // specific menu instance.
        viewModel.isFavorite.observe(this) { isFavorite ->
            menu.findItem(R.id.favorite_menu).icon?.let {
                DrawableCompat.setTint(
                    it,
                    ResourcesCompat.getColor(resources, if (isFavorite) {
                        R.color.color_primary
                    } else {
                        android.R.color.black
                    }, theme)
                )
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favorite_menu -> {
                // This only toggles the state. The icon tint then follows through the isFavorite
                // observer set up in onCreateOptionsMenu.
                viewModel.toggleFavorite()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
