/*
 * Lets the user edit an existing home's name and address, then submits it through
 * EditHomeActivityViewModel. The home id and name arrive as a parcelable HomeInfo extra, which
 * must be read before the view model is first touched, because the view model is created from its
 * id. Text fields stream their changes to the view model, whose validity, city, country, home and
 * loading LiveData drive the form icons and fields in return. The static map and the "use my
 * location" button share one path: permission check, last known location, conversion to a
 * HomeAddress by the view model, then a marker and, for the button, a filled form.
 */
package fr.torvifen.iscssentinel.ui.home.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.mukesh.countrypicker.CountryPicker
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getCountryByNameFixed
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.permissions.PermissionsManager
import fr.torvifen.iscssentinel.databinding.ActivityEditHomeBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.home.create.SelectCityBottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import ru.prirozo.corbind.widget.textChanges

class EditHomeActivity : BaseActivity(), Loading {
    /**
     * Created lazily with homeInfo.homeId on first access, so homeInfo has to be assigned in
     * onCreate before the first bindHome call touches viewModel.
     */
    private val viewModel: EditHomeActivityViewModel by viewModel { parametersOf(homeInfo.homeId) }
    private lateinit var binding: ActivityEditHomeBinding
    private lateinit var mMap: GoogleMap
    private lateinit var countryPicker: CountryPicker
    private lateinit var cityBSD: SelectCityBottomSheetDialog
    private val permissionsManager: PermissionsManager by inject {
        parametersOf(this)
    }
    /**
     * Records whether the pending location request came from the button (true) or the map setup
     * (false), so onPermissionGranted can repeat it with the same choice after the permission
     * prompt.
     */
    private var fillFormAfterPermission = false

    private lateinit var homeInfo: HomeInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHomeBinding.inflate(layoutInflater)
        // From API 33 the typed getParcelableExtra is used, and older versions fall back to the
        // untyped overload. Either cast throws if the extra is missing, so the activity must be
        // started with an intent from getIntent.
        homeInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(HOME_INFO_KEY, HomeInfo::class.java) as HomeInfo
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(HOME_INFO_KEY) as HomeInfo
        }
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = homeInfo.name
        // Form
        viewModel.bindHomeNameTextChange(binding.formHome.homeName.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        // Like the name field, each text flow is gated by flowWithLifecycle at CREATED, so the
        // view model stops receiving changes once the activity is destroyed.
        viewModel.bindHomeAddressTextChange(binding.formHome.homeAddress.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindHomeZipCodeTextChange(binding.formHome.homePostalCode.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        viewModel.bindHomeCityTextChange(binding.formHome.homeCity.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))
        // These observers only show a green check for true values and hide the icon for false
        // ones. Red crosses appear only after a rejected finish click.
        bindValidIcon(viewModel.homeNameValid, binding.formHome.homeNameValidIcon)
        bindValidIcon(viewModel.homeAddressValid, binding.formHome.homeAddressValidIcon)
        bindValidIcon(viewModel.homeZipCodeValid, binding.formHome.homeZipCodeValidIcon)
        bindValidIcon(viewModel.homeCityValid, binding.formHome.homeCityValidIcon)
        // Observed without effect; the value is read when the finish button is clicked
        viewModel.enableFinishButton.observe(this) {
        }
        viewModel.onHomeEdited.observe(this) {
            finish()
        }
        viewModel.onError.observe(this) {
            snackbar(it, binding.contextView)
        }
        viewModel.isLoading.observe(this) {
            setLoading(supportFragmentManager, it)
        }
        viewModel.onClearCity.observe(this) {
            binding.formHome.homePostalCode.setText("")
        }
        // Prefills every field from the loaded home. A null home passes null to setText, which
        // TextView shows as an empty field.
        viewModel.home.observe(this) {
            binding.formHome.homeName.setText(it?.name)
            binding.formHome.homeAddress.setText(it?.address)
            binding.formHome.homeAddress2.setText(it?.address2)
            binding.formHome.homePostalCode.setText(it?.zipCode)
            binding.formHome.homeCity.setText(it?.city)
            binding.formHome.homeCountry.setText(it?.country)
        }
        binding.formHome.finishBt.setOnClickListener {
            // The edit is only sent when enableFinishButton holds exactly true. A null value,
            // meaning none has been set yet, counts as invalid and leads to the cross icons.
            if (viewModel.enableFinishButton.value == true) {
                val name = binding.formHome.homeName.text.toString()
                val address2 = binding.formHome.homeAddress2.text.toString()
                val address = binding.formHome.homeAddress.text.toString()
                val postalCode = binding.formHome.homePostalCode.text.toString()
                val city = binding.formHome.homeCity.text.toString()
                val country = binding.formHome.homeCountry.text.toString()
                // The HomeAddress is built from the fields' current text, not from view model
                // state. address2 has no validity check and is sent as typed, possibly empty.
                viewModel.editHome(
                    name,
                    HomeAddress(address, address2, postalCode, city, country)
                )
            } else {
                // Each call adds another observer on the validity LiveData that paints a red cross
                // on invalid fields. Valid fields keep their check from bindValidIcon.
                bindInvalidIcon(viewModel.homeNameValid, binding.formHome.homeNameValidIcon)
                bindInvalidIcon(viewModel.homeAddressValid, binding.formHome.homeAddressValidIcon)
                bindInvalidIcon(viewModel.homeZipCodeValid, binding.formHome.homeZipCodeValidIcon)
                bindInvalidIcon(viewModel.homeCityValid, binding.formHome.homeCityValidIcon)
            }
        }

        binding.formHome.useMyLocation.setOnClickListener {
            determineLocation(true)
        }

        // cityBSD and countryPicker are assigned inside these helpers, and their observers and
        // listeners use them. LiveData only delivers values once the activity is started, which
        // comes after onCreate returns.
        initHomeCityField()
        initHomeCountryField()
        initMaps()
        logGeocodingEvent()
    }

    /**
     * Logs a parameterless "home_edit" analytics event on every onCreate, including when the
     * activity is recreated after a configuration change.
     */
    private fun logGeocodingEvent() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("home_edit", Bundle())
    }

    // Maps & Geocode
    private fun initMaps() {
        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync {
            // Zoom controls, all gestures and the map toolbar are turned off, so the map is only a
            // fixed preview that determineLocation positions.
            mMap = it
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap.uiSettings.isZoomControlsEnabled = false
            mMap.uiSettings.isScrollGesturesEnabled = false
            mMap.uiSettings.isRotateGesturesEnabled = false
            mMap.uiSettings.isZoomGesturesEnabled = false
            mMap.uiSettings.isMapToolbarEnabled = false
            // Once the map is ready, the current location is shown without changing the form.
            determineLocation(fillForm = false)
        }
    }

    /**
     * The geocoding callback draws on mMap, so the map must be ready by then. Without permissions,
     * only fillForm is stored, and onPermissionGranted retries once EasyPermissions reports the
     * grant.
     */
    private fun determineLocation(fillForm: Boolean) {
        if (checkPermissions()) {
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnCompleteListener {
                // The last known location is null when the device has no recent fix, and fails
                // without Play services.
                if (it.isSuccessful && it.result != null) {
                    val currentLocation = it.result
                    val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
                    // The view model turns the Location into a HomeAddress and passes it to this
                    // lambda. The marker and camera use the raw coordinates, and the address only
                    // supplies the marker title.
                    viewModel.getAddress(currentLocation) {
                        mMap.addMarker(
                            MarkerOptions()
                                .position(currentLatLng)
                                .title(it.fullAddress)
                        )?.showInfoWindow()
                        // Zoom level 15 frames the location at roughly street scale.
                        mMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                currentLatLng,
                                15f
                            )
                        )
                        if (fillForm) {
                            fillFormWithCurrentAddress(it)
                        }
                    }
                } else {
                    snackbar(R.string.error_fail_to_get_current_location, binding.contextView)
                }
            }
        } else {
            fillFormAfterPermission = fillForm
        }
    }

    /**
     * Address lines and postal code are written straight into the fields, whose text flows then
     * reach the view model. City and country go through the view model instead, and the geocoded
     * country name is matched to a picker country by getCountryByNameFixed.
     */
    private fun fillFormWithCurrentAddress(currentAddress: HomeAddress) {
        binding.formHome.homeAddress.setText(currentAddress.address)
        binding.formHome.homeAddress2.setText(currentAddress.address2)
        binding.formHome.homePostalCode.setText(currentAddress.postalCode)
        viewModel.setHomeCity(currentAddress.city)
        viewModel.setHomeCountry(getCountryByNameFixed(countryPicker, currentAddress.country))
    }

    private fun initHomeCityField() {
        viewModel.homeCity.observe(this) {
            binding.formHome.homeCity.setText(it)
        }
        // An empty city list makes a tap on the dropdown show the invalid zip code snackbar.
        // Otherwise a tap opens the sheet holding the new list.
        viewModel.availableCities.observe(this) { cities ->
            cityBSD.setCityList(cities)
            if (cities.isEmpty()) {
                disableHomeCityClickListener()
            } else {
                enableHomeCityClickListener()
            }
        }
        // The sheet passes itself back, so a selection sets the city in the view model and then
        // dismisses the sheet.
        cityBSD = SelectCityBottomSheetDialog(this) { bottomSheetDialog, city ->
            viewModel.setHomeCity(city)
            bottomSheetDialog.dismiss()
        }
    }

    private fun initHomeCountryField() {
        viewModel.homeCountry.observe(this) {
            binding.formHome.homeCountry.setText(it)
        }
        // TYPE_NULL keeps the keyboard from opening, so the country can only be set through the
        // picker, which both the field and its click zone open.
        binding.formHome.homeCountry.inputType = InputType.TYPE_NULL
        binding.formHome.homeCountryClickZone.setOnClickListener {
            countryPicker.showBottomSheet(this)
        }
        binding.formHome.homeCountry.setOnClickListener {
            countryPicker.showBottomSheet(this)
        }
        // The picker is assigned after the listeners that use it, which only run on a later click.
        // A picked country goes to the view model, and the homeCountry observer writes it into the
        // field.
        countryPicker = CountryPicker.Builder()
                .canSearch(true)
                .listener {
                    viewModel.setHomeCountry(it)
                }
                .with(this)
                .build()
    }

    /**
     * Each new city list replaces the dropdown's listener, switching between this and the snackbar
     * version.
     */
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

    // Permissions
    private fun checkPermissions(): Boolean {
        // Requests coarse and fine location under PERMISSION_REQUEST_CODE, and the returned flag
        // decides whether determineLocation proceeds right away.
        return permissionsManager.requestPermission(PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Results go to both PermissionsManager and EasyPermissions. EasyPermissions calls the method
     * annotated with this request code once every requested permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsManager.onPermissionResult(permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Replays the last determineLocation request with its stored fillForm flag.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private fun onPermissionGranted() {
        determineLocation(fillForm = fillFormAfterPermission)
    }

    // Icons
    private fun bindValidIcon(liveData: LiveData<Boolean>, validIcon: ImageView) {
        liveData.observe(this) {
            if (it) {
                visible(validIcon)
                // Colour and drawable are set again on every true value because bindInvalidIcon
                // may have switched the same ImageView to the red cross.
                validIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.valid_green,
                        theme
                    )
                )
                validIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check
                    )
                )
            } else {
                invisible(validIcon)
            }
        }
    }

    private fun bindInvalidIcon(liveData: LiveData<Boolean>, invalidIcon: ImageView) {
        liveData.observe(this) {
            // Only false values act here; a true value leaves the icon to bindValidIcon.
            if (!it) {
                invalidIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_error,
                        theme
                    )
                )
                invalidIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_cross
                    )
                )
                visible(invalidIcon)
            }
        }
    }

    // Toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val HOME_INFO_KEY = "HOME_INFO_KEY"
        private const val PERMISSION_REQUEST_CODE = 10

        /**
         * Only the home's id and name travel in the intent, as a HomeInfo. The rest of the form is
         * filled from the view model's home LiveData.
         */
        fun getIntent(context: Context, home: Home): Intent {
            return Intent(context, EditHomeActivity::class.java).apply {
                putExtra(HOME_INFO_KEY, home.toHomeInfo())
            }
        }
    }
}

/**
 * Convert a Home to a HomeInfo
 */
private fun Home.toHomeInfo(): HomeInfo {
    return HomeInfo(id, name)
}
