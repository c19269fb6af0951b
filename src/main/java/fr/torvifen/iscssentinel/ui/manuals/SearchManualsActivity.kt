/*
 * Lets the user search the manuals of one product type, which arrives through the launching
 * intent, and open a chosen manual as a PDF in another app. Typed text goes to the view model as a
 * flow, which toggles the clear button and empties the results when the field is blank, while the
 * keyboard's search action runs the actual query. LiveData from the view model drives the no-data
 * view, the loading view, the clear button and the two-column result grid. The product type must
 * be read from the intent before the view model is first touched, because its factory receives
 * that value.
 */
package fr.torvifen.iscssentinel.ui.manuals

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import fr.torvifen.domain.model.ProductType
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.hideKeyboard
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.showKeyboard
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivitySearchManualsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.prirozo.corbind.widget.textChanges

class SearchManualsActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchManualsBinding
    private lateinit var productType: ProductType
    /**
     * The lazy delegate builds the view model on first access and reads productType at that
     * moment, so any access before it is assigned throws for an uninitialized lateinit property.
     */
    private val viewModel: SearchManualsActivityViewModel by viewModel { parametersOf(productType) }

    companion object {
        private const val PRODUCT_TYPE_KEY = "PRODUCT_TYPE_KEY"

        /**
         * The extra is stored under the same key that onCreate reads back, so a launch that skips
         * this builder leaves the product type missing.
         */
        fun getIntent(context: Context, productType: ProductType): Intent {
            val intent = Intent(context, SearchManualsActivity::class.java)
            intent.putExtra(PRODUCT_TYPE_KEY, productType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchManualsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws if the intent carries no product type.
        productType = intent.getSerializable(PRODUCT_TYPE_KEY, ProductType::class.java)!!

        binding.back.setOnClickListener {
            finish()
        }

        binding.searchEt.requestFocus()

        // Only the search action runs a query, hides the keyboard and consumes the event; other
        // actions return false so default handling still applies.
        binding.searchEt.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(view.text.toString())
                hideKeyboard(view)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.clear.setOnClickListener {
            // Emptying the field also reaches the text flow bound below, whose collector hides the
            // clear button and empties the result list.
            binding.searchEt.text = null
            showKeyboard(binding.searchEt)
        }

        viewModel.showNoData.observe(this) {
            if (it) {
                binding.noData.visible()
            } else {
                binding.noData.invisible()
            }
        }

        viewModel.isLoading.observe(this) {
            if (it) {
                binding.loading.visible()
            } else {
                binding.loading.invisible()
            }
        }

        // The text flow is collected only while the activity is at least CREATED.
        viewModel.bindSearchTvTextChange(binding.searchEt.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))

        viewModel.showClearSearchTv.observe(this) {
            if (it) {
                binding.clear.visible()
            } else {
                binding.clear.invisible()
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = ProductManualListAdapter {
            // An empty link means there is no file for this manual, so a message is shown instead
            // of starting an intent.
            if (it.isEmpty()) {
                snackbar(
                    getString(R.string.error_no_manual),
                    binding.contextView
                )
            } else {
                try {
                    val pdfIntent = Intent(Intent.ACTION_VIEW)
                    pdfIntent.setDataAndType(Uri.parse(it), "application/pdf")
                    // NO_HISTORY keeps the viewer off the back stack once the user leaves it; the
                    // grant lets the receiving app read the URI.
                    pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(pdfIntent)
                } catch (e: ActivityNotFoundException) {
                    // no PDF viewer installed: search the store for one
                    val appPackageName = "application/pdf"
                    try {
                        startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=$appPackageName")
                                )
                        )
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        // Reached when no installed app can handle the store URI either.
                        snackbar(
                            "You don't have Google Play installed",
                            binding.contextView
                        )
                    }

                }
            }
        }
        binding.recyclerView.adapter = adapter

        viewModel.manuals.observe(this) {
            adapter.submitList(it)
        }
    }
}
