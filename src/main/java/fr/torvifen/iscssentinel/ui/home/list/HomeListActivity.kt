/*
 * Shows homes in a RecyclerView and sends every action through HomeListActivityViewModel. Item
 * events go to the view model, which answers through LiveData with the list, errors, edit
 * navigation, loading state and delete requests. Deletion takes two steps: the view model first
 * asks for confirmation through onDeleteHome, and the dialog built here then calls deleteHome. The
 * options menu handles up navigation and opens the create screen.
 */
package fr.torvifen.iscssentinel.ui.home.list

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityListHomeBinding
import fr.torvifen.iscssentinel.databinding.DialogDeleteHomeBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.home.edit.EditHomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeListActivity : BaseActivity(), Loading {

    private val viewModel: HomeListActivityViewModel by viewModel()
    private lateinit var binding: ActivityListHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Every item event is passed on untouched; the view model decides between editing and
        // asking to delete.
        val adapter = HomeListAdapter { homeEvent ->
            viewModel.manageHomeItemEvent(homeEvent)
        }
        binding.recyclerView.adapter = adapter
        viewModel.homeList.observe(this) {
            // toList hands submitList a separate list object, since ListAdapter ignores a submit
            // of the same instance it already holds.
            adapter.submitList(it.toList())
        }
        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }
        viewModel.onEditHomeClick.observe(this) {
            val intent = EditHomeActivity.getIntent(this, it)
            startActivity(intent)
        }
        viewModel.isLoading.observe(this) {
            // Receives both true and false, so the indicator is shown and hidden from this one
            // observer.
            setLoading(supportFragmentManager, it)
        }
        viewModel.onDeleteHome.observe(this) {
            showDeleteDialog(it)
        }
    }

    /**
     * A new Dialog is built for each request; the only action wired here is confirming the
     * deletion.
     */
    private fun showDeleteDialog(home: Home) {
        val dialog = Dialog(this)
        val dialogBinding: DialogDeleteHomeBinding = DialogDeleteHomeBinding.inflate(
            LayoutInflater.from(this),
            null,
            false,
        )
        // The binding was inflated with a null parent, so the dialog supplies the container for
        // the layout.
        dialog.setContentView(dialogBinding.root)
        // The layout reads home and clickListener through data binding, so both are set before
        // show.
        dialogBinding.home = home
        dialogBinding.clickListener = object : DeleteHomeDialogClickListener {
            override fun onDeleteClick(home: Home) {
                // deleteHome runs in a coroutine; the dialog closes at once without waiting for
                // the result.
                viewModel.deleteHome(home)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate; here it just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.add_menu) {
            startActivity(Intent(this, CreateHomeActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
