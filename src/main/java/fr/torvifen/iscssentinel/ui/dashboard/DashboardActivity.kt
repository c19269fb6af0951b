/*
 * Hosts the main dashboard, with a toolbar showing the current home name, bottom navigation that
 * drives a ViewPager2 with a home page and a devices page, and an add menu that opens creation
 * screens. The settings tab is not a page: it launches SettingsActivity for a result and closes
 * the dashboard on logout. Each onResume walks a chain of permission checks and stops at the first
 * one missing, so only a fully permitted resume reaches the battery-optimization prompt and the
 * post-pairing scenario hint. Permission results are forwarded to both PermissionsManager and
 * EasyPermissions.
 */
package fr.torvifen.iscssentinel.ui.dashboard

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.torvifen.domain.repository.SharedPreferencesRepository
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityDashboardBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adddialog.AddBottomSheetDialog
import fr.torvifen.iscssentinel.ui.dashboard.adddialog.AddDialogEvent
import fr.torvifen.iscssentinel.ui.dashboard.devices.DevicesFragment
import fr.torvifen.iscssentinel.ui.dashboard.home.HomeFragment
import fr.torvifen.iscssentinel.ui.dashboard.homelist.SwitchHomeBottomSheetDialogFragment
import fr.torvifen.iscssentinel.ui.group.CreateGroupActivity
import fr.torvifen.iscssentinel.ui.guest.create.ConfirmGuestActivity
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import fr.torvifen.iscssentinel.ui.rating.AppRater
import fr.torvifen.iscssentinel.ui.scene.CreateSceneActivity
import fr.torvifen.iscssentinel.ui.settings.SettingsActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class DashboardActivity : BaseActivity(), Loading {

    private lateinit var binding: ActivityDashboardBinding
    private val viewModel: DashboardActivityViewModel by viewModel()
    /**
     * AppRater and PermissionsManager receive this activity as a Koin parameter. The lazy
     * delegates resolve on first access, which happens in onCreate or onResume, when the activity
     * already exists.
     */
    private val appRater: AppRater by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }
    private val sharedPreferencesRepository: SharedPreferencesRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val permissionsManager: PermissionsManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    // Closes the dashboard when the settings screen returns LOGOUT_RESULT_CODE
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The launcher is registered in a field initializer, so registration happens before the
        // activity reaches STARTED, as the Activity Result API requires.
        if (it.resultCode == SettingsActivity.LOGOUT_RESULT_CODE) {
            finish()
        }
    }

    companion object {
        /**
         * Extra key read by showScenarioHint. A true value plays the scenario hint once, and the
         * key is then removed from the intent.
         */
        const val PAIRING_DEVICE_FINISH = "PAIRING_DEVICE_FINISH"
        /**
         * Shared by both the notification request and the full-screen-intent request.
         * onRequestPermissionsResult does not branch on it.
         */
        private const val PERMISSION_REQUEST_CODE = 10
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        binding.homeNameContainer.setOnClickListener {
            showInstallationDialog()
        }

        // With three destinations this gives 3 - 1 = 2, so both pages stay alive while the other
        // is shown.
        binding.pager.offscreenPageLimit = BottomNavDestination.entries.size - 1
        // Swiping is disabled, so pages change only through the bottom navigation listener.
        binding.pager.isUserInputEnabled = false
        val adapter = PagerAdapter(this)
        binding.pager.adapter = adapter
        binding.bottomNavView.setOnItemSelectedListener { item ->
            val destination = BottomNavDestination.fromItemId(item.itemId)
            when (destination) {
                BottomNavDestination.SETTINGS -> {
                    settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
                    // Returning false keeps the previously selected tab highlighted, because
                    // settings opens a separate screen instead of a page.
                    return@setOnItemSelectedListener false
                }

                else -> {
                    // The ordinal works as the pager position only while HOME and DEVICES are
                    // declared first, in page order, and SETTINGS stays last.
                    binding.pager.setCurrentItem(destination.ordinal)
                    return@setOnItemSelectedListener true
                }
            }
        }

        viewModel.currentHomeName.observe(this) { name ->
            binding.toolbarTitle.text = name
        }

        appRater.appLaunched()

        applySpecificWindowInsets()
    }

    private fun applySpecificWindowInsets() {
        // Returning CONSUMED without applying any padding stops inset dispatch at the content
        // view, so its children receive no window insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView.findViewById(android.R.id.content)
        ) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()

        // Each failed check shows one request and returns. When the user comes back from the
        // settings screen or the permission dialog, onResume runs again and moves on to the next
        // check.
        if (!Settings.canDrawOverlays(this)) {
            requestOverlay()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            requestNotificationPermission()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.USE_FULL_SCREEN_INTENT
            )
        ) {
            requestFullScreenIntentPermission()
            return
        }

        checkIgnorePower()

        showScenarioHint()
    }

    private fun requestOverlay() {
        // The dialog cannot be dismissed, and Cancel finishes the activity, so the dashboard stays
        // unusable until overlay permission is granted.
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.overlay_permission_message)
            .setCancelable(false)
            .setPositiveButton(R.string.bt_ok) { _, _ ->
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${this.packageName}")))
            }
            .setNegativeButton(R.string.bt_cancel) { _, _ ->
                finish()
            }
            .create()
            .show()
    }

    private fun requestNotificationPermission() {
        permissionsManager.requestPermission(PERMISSION_REQUEST_CODE, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun requestFullScreenIntentPermission() {
        permissionsManager.requestPermission(PERMISSION_REQUEST_CODE, Manifest.permission.USE_FULL_SCREEN_INTENT)
    }

    private fun checkIgnorePower() {
        // The flag is set only when OK is tapped. Cancel finishes the activity without setting it,
        // so the prompt appears again on a later resume.
        if (!sharedPreferencesRepository.getIgnorePowerDisplayed()) {
            val packageName = packageName
            val pm = (getSystemService(Context.POWER_SERVICE) as PowerManager)

            try {
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.battery_ignore_permission_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.bt_ok) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            intent.data = Uri.parse("package:$packageName")
                            this.startActivity(intent)
                            sharedPreferencesRepository.setIgnorePowerDisplayed(true)
                        }
                        .setNegativeButton(R.string.bt_cancel) { _, _ ->
                            finish()
                        }
                        .create()
                        .show()
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so onResume still goes on to
                // showScenarioHint.
                Timber.e(e, "****************** checkIgnorePower")
            }
        }
    }

    private fun showScenarioHint() {
        // Removing the extra keeps later resumes with the same intent from replaying the hint.
        if (intent != null && intent.hasExtra(PAIRING_DEVICE_FINISH) && intent.getBooleanExtra(PAIRING_DEVICE_FINISH, false)) {
            intent.removeExtra(PAIRING_DEVICE_FINISH)

            // The hint fades to 0.75 alpha over 500 ms. About 3000 ms after that fade ends, it
            // fades back to 0 over 500 ms, which takes roughly 4 s in total.
            binding.discoverScenarioHintFrame.animate()
                .alpha(0.75f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // ViewPropertyAnimator keeps its listener across animations. Clearing
                            // it with setListener(null) stops the fade-out's end from scheduling
                            // yet another fade.
                            binding.discoverScenarioHintFrame.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(null)
                        }, 3000)
                    }
                })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled here. Every other item goes to the superclass.
        if (item.itemId == R.id.add_menu) {
            return showAddDialog()
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun showAddDialog(): Boolean {
        // The guest-home and has-device flags are read once, when the dialog is built. The
        // callback maps each AddDialogEvent to the screen it opens.
        AddBottomSheetDialog(this, viewModel.isGuestHome(), viewModel.hasDevice()) {
            when (it) {
                AddDialogEvent.NEW_HOME -> startActivity(CreateHomeActivity.getIntent(this, false, false))
                AddDialogEvent.NEW_DEVICE -> PairingNavigator.startQrCodeScanActivity(this)
                AddDialogEvent.NEW_GROUP -> startActivity(Intent(this, CreateGroupActivity::class.java))
                AddDialogEvent.NEW_SCENARIO -> startActivity(Intent(this, CreateSceneActivity::class.java))
                AddDialogEvent.NEW_GUEST -> startActivity(Intent(this, ConfirmGuestActivity::class.java))
            }
        }.show()

        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionsManager sees the result first. EasyPermissions then dispatches its callbacks
        // to this activity.
        permissionsManager.onPermissionResult(permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private inner class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount() = BottomNavDestination.entries.size - 1  // Settings isn't a fragment

        override fun createFragment(position: Int): Fragment {
            // The position indexes the enum entries directly. Because getItemCount excludes
            // SETTINGS, the else branch is reached only if the enum order changes.
            return when (BottomNavDestination.entries[position]) {
                BottomNavDestination.HOME -> HomeFragment()
                BottomNavDestination.DEVICES -> DevicesFragment()
                else -> HomeFragment()
            }
        }
    }

    private enum class BottomNavDestination(val itemId: Int) {
        HOME(R.id.home_menu),
        DEVICES(R.id.devices_menu),
        SETTINGS(R.id.settings_menu);

        companion object {
            fun fromItemId(itemId: Int): BottomNavDestination {
                // Unknown item ids fall back to HOME, so an unmapped menu item selects pager
                // position 0.
                return entries.firstOrNull { it.itemId == itemId } ?: HOME
            }
        }
    }

    private fun showInstallationDialog() {
        // Each tap creates and shows a new sheet under the tag "SwitchHomeFragment".
        SwitchHomeBottomSheetDialogFragment().show(
            supportFragmentManager,
            "SwitchHomeFragment"
        )
    }
}
