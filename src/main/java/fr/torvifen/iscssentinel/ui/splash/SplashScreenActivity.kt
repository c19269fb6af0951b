/*
 * Plays an animated vector logo, then shows a second logo for 500 ms, and then tells the view
 * model the animation is over. The view model answers through goToNextScreen. The login case opens
 * LoginActivity at once. The dashboard case waits for LoginLoading to supply a launch intent. Both
 * cases start the next screen and then finish this activity, so pressing back never returns to the
 * splash.
 */
package fr.torvifen.iscssentinel.ui.splash

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivitySplashScreenBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import fr.torvifen.iscssentinel.ui.login.LoginLoading
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashScreenBinding

    override val handlesSessionExpired = false

    private val viewModel : SplashScreenActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The destination is chosen by the view model, not by this activity.
        viewModel.goToNextScreen.observe(this) { nextScreen ->
            when (nextScreen) {

                SplashScreenActivityViewModel.NextScreen.LOGIN_SCREEN -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }

                SplashScreenActivityViewModel.NextScreen.DASHBOARD_SCREEN -> {
                    // The dashboard is not started directly. The activity waits until LoginLoading
                    // emits the intent to launch, then starts it and closes the splash.
                    LoginLoading.with(supportFragmentManager).onLaunchIntent.observe(this) {
                        startActivity(it)
                        finish()
                    }
                }
            }
        }

        loadAvd()
    }

    private fun loadAvd() {
        val avd = AppCompatResources.getDrawable(this, R.drawable.logo_anim)
        with(binding.gifContent) {
            setImageDrawable(null)
            setImageDrawable(avd)
            // When the vector animation ends, postOnAnimation runs showCompanyLogo on the view's
            // next animation frame. This callback is what chains the logo animation into the rest
            // of the sequence.
            AnimatedVectorDrawableCompat.registerAnimationCallback(avd, object :
                Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    binding.gifContent.postOnAnimation {
                        showCompanyLogo()
                    }
                }
            })
            (avd as Animatable).start()
        }
    }

    private fun showCompanyLogo() {
        binding.scsLogo.visibility = View.VISIBLE
        // Keeps the second logo on screen for 500 ms before the view model is told to go on, which
        // starts navigation.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.animationFinished()
        }, 500L)
    }
}
