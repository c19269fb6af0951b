/*
 * Hosts a two-step registration flow in a ViewPager2 whose page changes only through the view
 * model, never by swiping. The activity observes four RegisterActivityViewModel streams: the
 * current page moves the pager, the loading flag toggles the shared loading overlay, errors show
 * as a snackbar, and a completed registration replaces this screen with CreateHomeActivity. The up
 * button just finishes the activity.
 */
package fr.torvifen.iscssentinel.ui.register

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.databinding.ActivityRegisterBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterActivity : BaseActivity(), Loading {
    /**
     * Opts this screen out of the base activity's session-expired handling.
     */
    override val handlesSessionExpired = false

    private lateinit var binding: ActivityRegisterBinding

    private val viewModel: RegisterActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialise toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Disable swipe between pages
        binding.pager.offscreenPageLimit = RegisterPages.entries.size
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = PagerAdapter(this)

        viewModel.currentPage.observe(this) {
            // Pages are matched by enum ordinal, so the RegisterPages order must match the adapter
            // positions.
            binding.pager.currentItem = it.ordinal
        }
        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
        viewModel.onRegistered.observe(this) {
            startActivity(CreateHomeActivity.getIntent(this, true, true))
            // Finishing removes registration from the back stack, so back from the next screen
            // does not return here.
            finish()
        }
        viewModel.onError.observe(this) {
            it.snackbar(binding.contextView)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Close activity when the up button is pressed
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private inner class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount() = RegisterPages.entries.size

        override fun createFragment(position: Int): Fragment {
            // The position indexes RegisterPages.entries; a new enum constant needs its own branch
            // here for this exhaustive when to compile.
            return when (RegisterPages.entries[position]) {
                RegisterPages.REGISTER_FORM -> RegisterFormFragment()
                RegisterPages.VALIDATE_REGISTRATION -> RegisterValidateAccountFragment()
            }
        }
    }
}
