/*
 * Lets a developer pick which API base URL the app talks to (production, preproduction or a custom
 * URL checked with validateRetrofitBaseUrl) and trigger token faults for testing. The view model's
 * URL LiveData decides which radio button is checked. Checking a radio button runs the
 * checked-change listener, which shows or hides the custom field and sets whether save is enabled.
 * Each edit of the custom field is validated again by the text watcher. Save writes the chosen URL
 * through the view model and closes the screen, while reset writes the production URL and stays
 * open.
 */
package fr.torvifen.iscssentinel.ui.developer

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import fr.torvifen.data.common.utils.validateRetrofitBaseUrl
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityDeveloperOptionsBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeveloperOptionsActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityDeveloperOptionsBinding
    private val viewModel: DeveloperOptionsActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeveloperOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar comes from the inflated layout and becomes the action bar, so the Up arrow
        // can be handled in onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupUIBinding()
        setupViewModelObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow just finishes this activity, returning to whatever screen is underneath.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupUIBinding() {
        // Custom enables save only if the current text already validates. Any other choice hides
        // the field and always enables save.
        binding.radioGroupDeveloperEnv.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_env_custom) {
                binding.envCustomUrlContainer.visibility = View.VISIBLE
                binding.saveBt.isEnabled =
                    validateRetrofitBaseUrl(binding.envCustomUrlEditText.text.toString())
            } else {
                binding.envCustomUrlContainer.visibility = View.GONE
                binding.saveBt.isEnabled = true
            }
        }

        binding.envCustomUrlEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edited: Editable?) {
                // A null Editable makes the safe-call chain yield null, and "== true" turns that
                // into false.
                val isUrlValid = edited?.toString()?.let { validateRetrofitBaseUrl(it) } == true
                binding.envCustomUrlValidIcon.apply {
                    setImageResource(if (isUrlValid) R.drawable.ic_check_green else R.drawable.ic_cross)
                    setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            if (isUrlValid) R.color.valid_green else R.color.scs_red,
                            null
                        )
                    )
                }
                binding.saveBt.isEnabled = isUrlValid
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })

        binding.saveBt.setOnClickListener {
            // Any id not listed, including the production button or -1 when nothing is checked,
            // falls back to the production URL. A custom URL is saved exactly as typed.
            val newUrl = when (binding.radioGroupDeveloperEnv.checkedRadioButtonId) {
                R.id.radio_env_preprod -> "https://preprod.example/api/"
                R.id.radio_env_custom -> binding.envCustomUrlEditText.text.toString()
                else -> "https://prod.example/api/"
            }
            viewModel.setScsCloudApiUrl(newUrl)
            finish()
        }

        val resetBtString = getString(R.string.dev_option_bt_reset)
        // The span covers the whole label, from index 0 to its length.
        SpannableString(resetBtString).apply {
            setSpan(UnderlineSpan(), 0, resetBtString.length, 0)
        }.also { binding.resetBt.text = it}
        binding.resetBt.setOnClickListener {
            // Unlike save, reset does not finish. The observer then sees the production URL and
            // checks the production button.
            viewModel.setScsCloudApiUrl("https://prod.example/api/")
        }

        binding.corruptTokenBt.setOnClickListener {
            viewModel.corruptToken()
            // The snackbar message is in French and is anchored to contextView.
            Snackbar.make(
                binding.contextView,
                "Token corrompu — la prochaine requête doit déclencher /refreshToken",
                Snackbar.LENGTH_SHORT
            ).show()
        }

        binding.forceSessionExpiredBt.setOnClickListener {
            // No feedback is shown here, unlike corruptToken.
            viewModel.forceSessionExpired()
        }
    }

    private fun setupViewModelObservers() {
        // Only an exact string match selects prod or preprod. Any other value, even one with only
        // a trailing slash changed, is treated as custom.
        viewModel.scsCloudApiUrl.observe(this) { apiUrl ->
            when (apiUrl) {
                "https://prod.example/api/" -> {
                    binding.radioEnvProd.isChecked = true
                }
                "https://preprod.example/api/" -> {
                    binding.radioEnvPreprod.isChecked = true
                }
                else -> {
                    binding.radioEnvCustom.isChecked = true
                    // Visibility is set here as well because setting isChecked on an already
                    // checked button does not fire the checked-change listener.
                    binding.envCustomUrlContainer.visibility = View.VISIBLE
                    // setText fires the text watcher, which validates the URL and updates the icon
                    // and the save button.
                    binding.envCustomUrlEditText.setText(apiUrl)
                }
            }
        }
    }
}
