/*
 * Shows product manuals in a two-column grid, with one tab per ProductType, and opens a tapped
 * manual's URL in an external PDF viewer. Selecting a tab asks the view model to load that type.
 * The view model's products LiveData feeds the adapter, and its isLoading flag shows or hides the
 * loading view. The search button goes through the view model, which emits the current type back
 * so the activity can start SearchManualsActivity for it. Tabs are added before the selection
 * listener is registered, so the first load is requested explicitly for CAMERA.
 */
package fr.torvifen.iscssentinel.ui.manuals

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import fr.torvifen.domain.model.ProductType
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityManualsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ManualsActivity
 */
class ManualsActivity : BaseActivity() {

    private val viewModel: ManualsActivityViewModel by viewModel()
    private lateinit var binding: ActivityManualsBinding

    /**
     * Activity created
     *
     * @param savedInstanceState    bundle
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate View
        binding = ActivityManualsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Custom Toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Tabs
        ProductType.entries.forEach { type ->
            val tab = binding.tabLayout.newTab().setText(type.getText())
            // Tabs are added in ProductType.entries order, which onTabSelected relies on to turn a
            // tab position back into its type.
            binding.tabLayout.addTab(tab)
        }

        // RecyclerView
        binding.recyclerView.apply {
            // Two columns, filled row by row.
            layoutManager = GridLayoutManager(
                this@ManualsActivity,
                2
            )

            // List adapter
            ProductManualListAdapter {
                // The callback receives the tapped item's manual URL. An empty URL means the
                // product has no manual, so only a snackbar is shown.
                if (it.isEmpty()) {
                    snackbar(
                        getString(R.string.error_no_manual),
                        binding.contextView
                    )
                    return@ProductManualListAdapter
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            Uri.parse(it),
                            "application/pdf"
                        )
                        // NO_HISTORY keeps the viewer out of the back stack once the user leaves
                        // it. The read grant lets the viewer open the URI when it is a content
                        // URI.
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles PDFs, so the Play Store is opened on a search for
                    // PDF readers. If that also fails, a snackbar is shown.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=application/pdf")
                    )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        snackbar(
                            "You don't have Google Play installed",
                            binding.contextView
                        )
                    }
                }
            }.also {
                adapter = it
                // Each new list goes to the ListAdapter, which diffs it against the current one.
                // The view model submits an empty list first on every tab change.
                viewModel.products.observe(this@ManualsActivity, { products ->
                    it.submitList(products)
                })
            }
        }

        // On tab click
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The position indexes ProductType.entries directly, matching the order the tabs
                // were added in.
                viewModel.getProducts(ProductType.entries[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Init by camera
        viewModel.getProducts(ProductType.CAMERA)

        // Observers
        viewModel.onSearchClick.observe(this@ManualsActivity, { productType ->
            startActivity(
                SearchManualsActivity.getIntent(
                    this@ManualsActivity,
                    productType
                )
            )
        })

        // Driven by the view model: true when a request starts, false once a request that was not
        // superseded finishes.
        viewModel.isLoading.observe(this@ManualsActivity, { isLoading ->
            if (isLoading) visible(binding.loading)
            else invisible(binding.loading)
        })

        // Listeners
        binding.search.setOnClickListener {
            // The view model answers through onSearchClick with the type it last loaded.
            viewModel.searchClick()
        }
    }

    /**
     * Menu selected
     *
     * @param item selected item
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}

/**
 * Map ProductType to string
 */
private fun ProductType.getText() = when (this) {
    // Returns a string resource id, which Tab.setText resolves. Because the when is used as an
    // expression, it must cover every ProductType.
    ProductType.CAMERA -> R.string.product_type_camera
    ProductType.ENTRANCE -> R.string.product_type_entrance
    ProductType.SOCKET -> R.string.product_type_socket
}
