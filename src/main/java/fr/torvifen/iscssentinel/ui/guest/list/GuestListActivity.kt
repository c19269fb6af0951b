/*
 * Shows the guest list and turns view-model events into screens and dialogs. The adapter forwards
 * each widget event to the view model. The view model answers through LiveData with the list to
 * show, the loading state, a request to open the edit screen, or a request to confirm a deletion.
 * The toolbar's up button closes the activity, and its add item opens guest creation.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityListGuestBinding
import fr.torvifen.iscssentinel.databinding.DialogDeleteGuestBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.guest.create.ConfirmGuestActivity
import fr.torvifen.iscssentinel.ui.guest.edit.EditGuestActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GuestListActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityListGuestBinding
    private lateinit var adapter: HomeGuestWidgetAdapter
    val viewModel: GuestListActivityViewModel by viewModel()
    private var deleteDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Adapter callbacks go straight to the view model, and navigation or dialogs come only
        // from the events it emits below.
        adapter = HomeGuestWidgetAdapter { homeGuestWidgetEvent ->
            viewModel.manageHomeGuestWidgetEvent(homeGuestWidgetEvent)
        }
        viewModel.isLoading.observe(this, Observer {
            // Loading is shown or hidden through the Loading interface, using this activity's
            // fragment manager.
            setLoading(supportFragmentManager, it)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        viewModel.homeAndGuest.observe(this, Observer {
            adapter.submitList(it)
        })
        // Each edit event opens the edit screen with the value the event carries.
        viewModel.onEditGuestClick.observe(this, Observer {
            startActivity(EditGuestActivity.getIntent(this, it))
        })
        // Each event builds a new dialog bound to that widget; it closes by a delete click, the
        // user dismissing it, or the activity being destroyed.
        viewModel.onDeleteGuestClick.observe(this, Observer { widget ->
            val dialog = Dialog(this)
            // Kept only so onDestroy can dismiss the latest dialog, and a newer event replaces the
            // reference.
            deleteDialog = dialog
            val dialogBinding = DialogDeleteGuestBinding.inflate(LayoutInflater.from(this), null, false)
            dialog.setContentView(dialogBinding.root)
            dialogBinding.guest = widget
            dialogBinding.clickListener = object : DeleteGuestDialogClickListener {
                override fun onDeleteClick(guest: GuestWidget) {
                    viewModel.deleteGuest(guest)
                    // The dialog closes as soon as the delete request is handed to the view model,
                    // without waiting for its result.
                    dialog.dismiss()
                }
            }
            dialog.show()
        })
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the last dialog from staying attached to a
        // destroyed activity.
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item ids other than up and add fall back to the default handling.
        return when {
            item.itemId == android.R.id.home -> {
                finish()
                true
            }
            item.itemId == R.id.add_menu -> {
                startActivity(Intent(this, ConfirmGuestActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
