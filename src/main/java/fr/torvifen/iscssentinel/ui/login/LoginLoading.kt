/*
 * Headless fragment that turns the routing events of LoginLoadingViewModel into an Intent for its
 * host. with() looks the fragment up by tag and adds a new one only when none is found, so
 * repeated calls share one instance and its view model. In onCreate, each of the three navigation
 * events first removes the fragment and then posts the matching Intent on onLaunchIntent for the
 * host to observe and start.
 */
package fr.torvifen.iscssentinel.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This fragment has no UI. Callers get instances from with(), which reuses one found by TAG; the
 * constructor is public only so the fragment manager can re-create it (rotation, restore).
 */
class LoginLoading : Fragment() {

    private val viewModel : LoginLoadingViewModel by viewModel()

    private val _onLaunchIntent = SingleLiveEvent<Intent>()

    val onLaunchIntent: LiveData<Intent> get() = _onLaunchIntent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            goToLogin.observe(this@LoginLoading) {
                closeFragment()
                // FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the task and finishes
                // the activities above it, instead of stacking a second login screen.
                _onLaunchIntent.value = Intent(context, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }

            goToDashboard.observe(this@LoginLoading) {
                closeFragment()
                _onLaunchIntent.value = Intent(context, DashboardActivity::class.java)
            }

            goToCreateHome.observe(this@LoginLoading) {
                closeFragment()
                // fromRegisterOrLogin is true and showRegisterGreetings is false because this path
                // follows a login, not a registration.
                _onLaunchIntent.value = CreateHomeActivity.Companion.getIntent(requireContext(), fromRegisterOrLogin = true, showRegisterGreetings = false)
            }


        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state.
     * Any exception is printed and swallowed, so the caller still goes on to post its Intent.
     */
    private fun closeFragment() {
       try {
           parentFragmentManager
               .beginTransaction()
               .remove(this)
               .commitAllowingStateLoss()
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }

    companion object {
        /**
         * This tag is the only key with() uses to find an existing instance.
         */
        private const val TAG = "login_loading_fragment"

        fun with(supportFragmentManager: FragmentManager): LoginLoading {
            val fragment = supportFragmentManager.findFragmentByTag(TAG) as LoginLoading? ?:
            LoginLoading().also { newFragment ->
                supportFragmentManager
                    .beginTransaction()
                    .add(newFragment, TAG)
                    .commit()
            }
            return fragment
        }
    }
}
