/*
 * Shows a form for creating a home and submits it as a HomeAddress. The four text fields stream
 * their changes to CreateHomeActivityViewModel, and its validity LiveData drives a check or cross
 * icon beside each field. A static map shows the device's last known location once location
 * permissions are held. The same reverse-geocoded address can also fill the form. City and country
 * are not typed freely: city comes from a bottom sheet fed by availableCities, and country from a
 * CountryPicker, both routed through the view model. After creation or on back, where the user
 * lands depends on whether the screen was opened from the register/login flow.
 */
package fr.torvifen.iscssentinel.ui.home.create

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.mukesh.countrypicker.CountryPicker
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getCountryByNameFixed
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityCreateHomeBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.login.LoginActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import ru.prirozo.corbind.widget.textChanges

class CreateHomeActivity : BaseActivity(), Loading {

    private val viewModel: CreateHomeActivityViewModel by viewModel()
    private val permissionsManager: PermissionsManager by inject { parametersOf(this) }
    private lateinit var binding: ActivityCreateHomeBinding
    private lateinit var countryPicker: CountryPicker
    private lateinit var cityBSD: SelectCityBottomSheetDialog
    private lateinit var mMap: GoogleMap
    /**
     * Keeps the fillForm argument of a determineLocation call that had to wait for permissions, so
     * onPermissionGranted can repeat that call with the same intent.
     */
    private var fillFormAfterPermission = false

    /**
     * Enabled from the start, so every system back press goes through onBackAction; it is
     * registered at the very end of onCreate.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackAction()
        }
    }

    /**
     * Read from the launching intent on each access; a missing intent, missing extras or missing
     * key all give false.
     */
    private val fromRegisterOrLogin: Boolean
        get() = intent?.extras?.getBoolean(EXTRA_FROM_REGISTER_OR_LOGIN_KEY, false) ?: false
    private val showRegisterGreeting: Boolean
        get() = intent?.extras?.getBoolean(EXTRA_SHOW_REGISTER_GREETING_KEY, false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each flow is collected only while the lifecycle is at least CREATED, so collection ends
        // when the activity is destroyed.
        viewModel.bindHomeNameTextChange(binding.formHome.homeName.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindHomeAddressTextChange(binding.formHome.homeAddress.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindHomeZipCodeTextChange(binding.formHome.homePostalCode.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindHomeCityTextChange(binding.formHome.homeCity.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))

        bindValidIcon(viewModel.homeNameValid, binding.formHome.homeNameValidIcon)
        bindValidIcon(viewModel.homeAddressValid, binding.formHome.homeAddressValidIcon)
        bindValidIcon(viewModel.homeZipCodeValid, binding.formHome.homeZipCodeValidIcon)
        bindValidIcon(viewModel.homeCityValid, binding.formHome.homeCityValidIcon)

        // The observer does nothing with the value; the finish click handler reads
        // enableFinishButton.value directly.
        viewModel.enableFinishButton.observe(this, Observer { })
        // Opened from register/login, there is no previous screen to return to, so the dashboard
        // is started first; otherwise finishing simply returns to the caller.
        viewModel.onHomeCreated.observe(this, Observer {
            if (fromRegisterOrLogin) {
                startActivity(Intent(this, DashboardActivity::class.java))
            }
            finish()
        })
        viewModel.onError.observe(this, Observer { errorMsg ->
            snackbar(errorMsg, binding.contextView)
        })
        viewModel.isLoading.observe(this, Observer {
            setLoading(supportFragmentManager, it)
        })
        // Clears the postal code field, which also emits an empty text change into the zip code
        // flow bound above.
        viewModel.onClearCity.observe(this, Observer {
            binding.formHome.homePostalCode.setText("")
        })

        // A null value counts as disabled, just like false.
        binding.formHome.finishBt.setOnClickListener {
            if (viewModel.enableFinishButton.value == true) {
                viewModel.createHome(
                    binding.formHome.homeName.text.toString(),
                    HomeAddress(
                        address = binding.formHome.homeAddress.text.toString(),
                        address2 = binding.formHome.homeAddress2.text.toString(),
                        postalCode = binding.formHome.homePostalCode.text.toString(),
                        city = binding.formHome.homeCity.text.toString(),
                        country = binding.formHome.homeCountry.text.toString()
                    )
                )
            } else {
                // Each click registers four more observers, and each one dispatches the current
                // value at once. Example: with an empty name, bindValidIcon's older observer hides
                // the icon, then this one shows the red cross; later invalid values keep showing
                // it.
                bindInvalidIcon(viewModel.homeNameValid, binding.formHome.homeNameValidIcon)
                bindInvalidIcon(viewModel.homeAddressValid, binding.formHome.homeAddressValidIcon)
                bindInvalidIcon(viewModel.homeZipCodeValid, binding.formHome.homeZipCodeValidIcon)
                bindInvalidIcon(viewModel.homeCityValid, binding.formHome.homeCityValidIcon)
            }
        }

        // Unlike the call made when the map loads, this one also fills the form from the found
        // address.
        binding.formHome.useMyLocation.setOnClickListener { determineLocation(true) }

        initHomeCityField()
        initHomeCountryField()

        // Map setup, and with it the location permission request, waits until the greeting is
        // closed by its button or by cancelling; dismiss() does not fire the cancel listener, so
        // initMaps runs once.
        if (showRegisterGreeting) {
            val dialog = AlertDialog.Builder(this).run {
                setView(R.layout.dialog_register_congratulation)
                setCancelable(true)
                setOnCancelListener { initMaps() }
                create()
            }
            dialog.show()
            // The dialog's content view only exists after show(), so the button can be looked up
            // only here.
            dialog.findViewById<View>(R.id.ok_bt)?.setOnClickListener {
                initMaps()
                dialog.dismiss()
            }
        } else {
            initMaps()
        }
        // Logs the event with an empty bundle on every onCreate, including recreation.
        logGeocodingEvent()
        addOnBackCallback(this, backCallback)
    }

    private fun logGeocodingEvent() {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent("home_create", bundle)
    }

    /**
     * The map is a fixed preview: every gesture and the zoom controls are disabled, and mMap is
     * assigned only inside the async callback.
     */
    private fun initMaps() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync { map ->
            mMap = map
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap.uiSettings.isZoomControlsEnabled = false
            mMap.uiSettings.isScrollGesturesEnabled = false
            mMap.uiSettings.isRotateGesturesEnabled = false
            mMap.uiSettings.isZoomGesturesEnabled = false
            mMap.uiSettings.isMapToolbarEnabled = false
            // Only places a marker; the form is left untouched on first load.
            determineLocation(false)
        }
    }

    /**
     * Gets the last known location, reverse-geocodes it through the view model, marks it on the
     * map and optionally fills the form. When permissions are missing, nothing is fetched now.
     */
    private fun determineLocation(fillForm: Boolean) {
        if (checkPermissions()) {
            LocationServices.getFusedLocationProviderClient(this@CreateHomeActivity).lastLocation
                .addOnCompleteListener {
                    // lastLocation is null when the device has no recent fix, and fails without
                    // Play services. The user then gets a snackbar and the map and form stay unchanged.
                    (if (it.isSuccessful) it.result else null)?.let { location ->
                        val currentLoc = LatLng(location.latitude, location.longitude)
                        // The callback receives the decoded address; the marker shows its full
                        // text, and the camera jumps to zoom level 15 without animation.
                        viewModel.getAddress(location) { address ->
                            mMap.addMarker(
                                MarkerOptions()
                                    .position(currentLoc)
                                    .title(address.fullAddress)
                            )?.showInfoWindow()
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLoc, 15f))
                            if (fillForm) {
                                fillFormWithCurrentAddress(address)
                            }
                        }
                    } ?: snackbar(R.string.error_fail_to_get_current_location, binding.contextView)
                }
        } else {
            // Permissions were requested; remember the choice for when they are granted.
            fillFormAfterPermission = fillForm
        }
    }

    /**
     * Street lines and postal code are written straight into the fields, which emits text changes
     * for validation. City and country go through the view model, whose LiveData observers then
     * update the fields.
     */
    private fun fillFormWithCurrentAddress(address: HomeAddress) {
        binding.formHome.homeAddress.setText(address.address)
        binding.formHome.homeAddress2.setText(address.address2)
        binding.formHome.homePostalCode.setText(address.postalCode)
        viewModel.setHomeCity(address.city)
        viewModel.setHomeCountry(getCountryByNameFixed(countryPicker, address.country))
    }

    /**
     * The observers are registered before cityBSD is assigned. This is safe because LiveData
     * delivers values only once the activity is started, which is after onCreate has set cityBSD.
     */
    private fun initHomeCityField() {
        viewModel.homeCity.observe(this, Observer {
            binding.formHome.homeCity.setText(it)
        })
        viewModel.availableCities.observe(this, Observer {
            cityBSD.setCityList(it)
            // An empty list makes the dropdown show the invalid zip code message instead of an
            // empty sheet.
            if (it.isEmpty()) {
                disableHomeCityClickListener()
            } else {
                enableHomeCityClickListener()
            }
        })
        // Picking a city stores it in the view model, which writes it back to the field through
        // the homeCity observer, and closes the sheet.
        cityBSD = SelectCityBottomSheetDialog(this) { bottomSheetDialog, city ->
            viewModel.setHomeCity(city)
            bottomSheetDialog.dismiss()
        }
    }

    private fun initHomeCountryField() {
        viewModel.homeCountry.observe(this, Observer {
            binding.formHome.homeCountry.setText(it)
        })

        // TYPE_NULL keeps the keyboard from opening, so the country can only be chosen from the
        // picker. Both the field and the larger click zone open it.
        binding.formHome.homeCountry.setInputType(InputType.TYPE_NULL)
        binding.formHome.homeCountryClickZone.setOnClickListener {
            countryPicker.showBottomSheet(this)
        }
        binding.formHome.homeCountry.setOnClickListener {
            countryPicker.showBottomSheet(this)
        }

        // Built last, but it is only used from click handlers and location callbacks, which run
        // after onCreate. The selected country goes to the view model and reaches the field
        // through the homeCountry observer.
        countryPicker = CountryPicker.Builder()
            .canSearch(true)
            .listener(viewModel::setHomeCountry)
            .with(this)
            .build()
    }

    private fun enableHomeCityClickListener() {
        binding.formHome.homeCityDropDown.setOnClickListener {
            cityBSD.show()
        }
    }

    private fun disableHomeCityClickListener() {
        binding.formHome.homeCityDropDown.setOnClickListener {
            snackbar(R.string.home_form_error_invalid_zip_code, binding.contextView)
        }
    }

    /**
     * determineLocation reads true as permission held. On false it stores its flag and relies on
     * the request result.
     */
    private fun checkPermissions(): Boolean {
        return permissionsManager.requestPermission(
            PERMISSION_REQUEST_CODE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * The result goes both to permissionsManager and to EasyPermissions. EasyPermissions calls
     * methods annotated with the same request code once every requested permission is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsManager.onPermissionResult(permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Invoked by EasyPermissions when both location permissions for PERMISSION_REQUEST_CODE are
     * granted.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private fun onPermissionGranted() {
        determineLocation(fillFormAfterPermission)
    }

    /**
     * A valid value shows a green check. An invalid one makes the icon invisible, which keeps its
     * layout space.
     */
    private fun bindValidIcon(liveData: LiveData<Boolean>, validIcon: ImageView) {
        liveData.observe(this, Observer { valid ->
            if (valid) {
                visible(validIcon)
                validIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.valid_green,
                        theme
                    )
                )
                validIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check))
            } else {
                invisible(validIcon)
            }
        })
    }

    private fun bindInvalidIcon(liveData: LiveData<Boolean>, invalidIcon: ImageView) {
        // Only invalid values change the icon; valid ones leave it as it is.
        liveData.observe(this, Observer { valid ->
            if (!valid) {
                invalidIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_error,
                        theme
                    )
                )
                invalidIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
                visible(invalidIcon)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through onCustomBackPressed rather than straight to
            // onBackAction.
            android.R.id.home -> {
                onCustomBackPressed(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * From register/login, back returns to LoginActivity. FLAG_ACTIVITY_CLEAR_TOP removes the
     * activities above an existing LoginActivity instance in the task. Otherwise the screen just
     * closes.
     */
    fun onBackAction() {
        if (fromRegisterOrLogin) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    companion object {
        private const val EXTRA_FROM_REGISTER_OR_LOGIN_KEY = "from_register_or_login_key"
        private const val EXTRA_SHOW_REGISTER_GREETING_KEY = "show_register_greeting_key"
        private const val PERMISSION_REQUEST_CODE = 10

        /**
         * The extra keys are private, so this builder is the only way shown to set both flags. For
         * example, passing true and false starts the screen in register/login mode without the
         * greeting dialog.
         */
        fun getIntent(
            content: Context,
            fromRegisterOrLogin: Boolean,
            showRegisterGreetings: Boolean
        ): Intent {
            val intent = Intent(content, CreateHomeActivity::class.java)
            intent.putExtra(EXTRA_FROM_REGISTER_OR_LOGIN_KEY, fromRegisterOrLogin)
            intent.putExtra(EXTRA_SHOW_REGISTER_GREETING_KEY, showRegisterGreetings)
            return intent
        }
    }
}
