/*
 * Final step of device pairing: the user names the new device, can pick a photo and mark it as a
 * favorite, and for smart garage products can choose a gate type and link a camera. onCreate saves
 * the Wi-Fi credentials and turns on automatic firmware updates before anything else, then binds
 * the views to the view model's LiveData. The finish button saves the device, and the resulting
 * onDeviceEdited event sends alarms to accessory setup and all other devices to the dashboard.
 * Camera defaults are adjusted as their state arrives, and notification permission is requested on
 * API 33 and above.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityPairingFinishBinding
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import fr.torvifen.iscssentinel.ui.device.settings.util.associatecam.SelectDeviceAssociatedCameraActivity
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType
import fr.torvifen.iscssentinel.ui.pairing.accessory.InitAccessoryActivity
import fr.torvifen.iscssentinel.ui.pairing.base.PairingActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.prirozo.corbind.widget.textChanges
import timber.log.Timber

class PairingFinishActivity: PairingActivity(), Loading {

	//region variables
	private val viewModel: PairingFinishActivityViewModel by viewModel { parametersOf(pairingInfo) }
	private lateinit var binding: ActivityPairingFinishBinding
	private lateinit var photoPicker: PhotoPicker
	/**
	 * Bottom sheet with the gate types; its selection callback dismisses the sheet itself.
	 */
	private lateinit var gateTypeListBSD: GateTypeListBSD
	//endregion

	override val pairingModeInt: PairingModeInt get() = PairingModeInt.DEFAULT

	//region override functions
	override val onExit: () -> Unit get() = {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityPairingFinishBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(false)
		supportActionBar?.setDisplayShowTitleEnabled(true)

		// Runs on every creation, so the credentials and the firmware setting are stored even if
		// the user leaves with back before saving.
		viewModel.saveWifiInfo(pairingInfo.ssid, pairingInfo.password)
		viewModel.enableAutoUpdateFirmware(pairingInfo.deviceId)

		photoPicker = get<PhotoPicker> { parametersOf(this) }

		// The gate type row and the camera link row are shown only for smart garage products.
		binding.gateTypeWrapper.isVisible = ProductReference.isSmartGarage(pairingInfo.productReference.productId)

		binding.associateCameraContainer.isVisible = ProductReference.isSmartGarage(pairingInfo.productReference.productId)
		binding.addCamera.setOnClickListener {
			// The device name is read from the text field at tap time, so the picker sees unsaved
			// edits.
			val intent = SelectDeviceAssociatedCameraActivity.getIntent(this, DeviceInfo(pairingInfo.deviceId, binding.name.text.toString(), pairingInfo.productId))
			// The result comes back in the launcher defined at the end of the class.
			launcher.launch(intent)
		}

		// Alarms get a "next" label because saving them continues to accessory setup rather than
		// ending the flow.
		binding.finishButton.text = resources.getString(if(ProductReference.isAlarm(pairingInfo.productReference.productId)) { R.string.bt_next } else { R.string.bt_finish })

		// A null selection changes nothing but still closes the sheet.
		gateTypeListBSD = GateTypeListBSD(this) { gateType ->
			gateType?.let { viewModel.setGateType(it) }
			gateTypeListBSD.dismiss()
		}

		// This local value shadows the pairingInfo property for the rest of onCreate, so the save
		// and the navigation branch read the copy re-extracted from the intent.
		val pairingInfo = PairingNavigator.extractPairingInfo(intent)

		//region ViewModel
		//region states
		viewModel.productName.observe(this) { name ->
			binding.name.setText(name)
		}
		//endregion

		//region actions

		binding.finishButton.setOnClickListener {
			// Saving only triggers the request; navigation waits for onDeviceEdited.
			viewModel.saveDevice(pairingInfo.deviceId, binding.name.text.toString())
		}

		binding.photoContainer.setOnClickListener {
			photoPicker.pickPhoto { file -> viewModel.setCurrentFile(file) }
		}

		viewModel.selectedGateType.observe(this) { gateType ->
			gateType?:return@observe
			// A null gate type leaves the label as it is.
			binding.gateTypeName.text = resources.getString(gateType.stringRes)
		}

		binding.gateTypeName.setOnClickListener {
			gateTypeListBSD.show()
		}

		binding.gateTypePicker.setOnClickListener {
			gateTypeListBSD.show()
		}

		gateTypeListBSD.setGateTypeList(SmartGarageType.entries)

		viewModel.selectedGateType.observe(this) { gateType ->
			gateType?:return@observe
			binding.gateTypeName.text = resources.getString(gateType.stringRes)
		}

		//endregion

		//region Event
		viewModel.onDeviceEdited.observe(this) {
			// Same alarm test as the button label, so the label matches where the user ends up.
			if(ProductReference.isAlarm(pairingInfo.productReference.productId)) {
				goToInitAccessory()
			}else {
				goToDashboard()
			}
		}

		//endregion

		//endregion

		//region Data binding
		viewModel.bindDeviceNameTextChange(binding.name.textChanges())
		//endregion

		//region Observers
		viewModel.isFinishButtonEnable.observe(this) { isEnabled -> binding.finishButton.isEnabled = isEnabled }
		viewModel.isLoading.observe(this) { isLoading -> setLoading(supportFragmentManager, isLoading) }
		viewModel.onError.observe(this) { msg -> snackbar(msg, binding.contextView) }

		// true loads the picked file center-cropped with the empty picture as placeholder; false
		// resets to the empty picture.
		viewModel.pictureEdited.observe(this) { hasNewPhotoToLoad ->
			if(hasNewPhotoToLoad) {
				Glide.with(this)
						.load(viewModel.pictureFile)
						.apply(RequestOptions.centerCropTransform())
						.placeholder(viewModel.emptyPicture)
						.into(binding.photo)
			}else {
				binding.photo.setImageResource(viewModel.emptyPicture)
			}
		}
		//endregion

		// Turn SD card recording on when it is available and off
		viewModel.sdcardRecording.observe(this) {
			// Only switches recording on when the feature exists and is currently off, so an
			// already-enabled value is not written again.
			if(it.available && !it.currentValue) {
				it.setValue(true)
			}
		}

		viewModel.recordMode.observe(this) {
			// Applies only to street recorders; if device has no value yet, the product id passed
			// is null.
			if(it.available && it.currentValue != CameraFunction.RecordMode.EVENT) {
				if(ProductReference.isStreetRecorder(viewModel.device.value?.productId)) {
					it.setValue(CameraFunction.RecordMode.EVENT)
				}
			}
		}

		askNotificationPermission()

		addOnBackPressedHandler()

	}
	//endregion

	//region functions
	private fun addOnBackPressedHandler() {
		// An enabled callback tied to this activity's lifecycle replaces the default back
		// behaviour, so back leads to the dashboard instead of earlier pairing screens.
		onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
			override fun handleOnBackPressed() {
				goToDashboard()
			}
		})
	}

	internal fun goToInitAccessory() {
		startActivity(InitAccessoryActivity.getIntent(this, DeviceInfo(pairingInfo.deviceId, binding.name.text.toString(), pairingInfo.productId)))
	}

	internal fun goToDashboard() {
		val intent = Intent(this, DashboardActivity::class.java)
		// CLEAR_TOP reuses a dashboard already in the task and closes the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		// Tells the dashboard it was opened at the end of pairing.
		intent.putExtra("PAIRING_DEVICE_FINISH", true)
		startActivity(intent)
	}
	//endregion

	//region menu

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_create_group, menu)

		// Tints the favorite icon with the primary color when set and black otherwise; the
		// observer is added each time the menu is created.
		viewModel.isFavorite.observe(this) { isFavorite ->
			menu.findItem(R.id.favorite_menu).icon?.let { icon ->
				DrawableCompat.setTint(icon, ResourcesCompat.getColor(resources, if(isFavorite) R.color.color_primary else android.R.color.black, theme))
			}
		}

		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The toggle is handled here, but super is still called and its result returned.
			R.id.favorite_menu -> { viewModel.toggleFavorite() }
		}
		return super.onOptionsItemSelected(item)
	}
	//endregion

	//region permission
	private fun showNotificationsPermissionDialog() {
		val builder: AlertDialog.Builder = AlertDialog.Builder(this)
		builder.setMessage(R.string.dialog_notifications_permission)
				.setPositiveButton(R.string.bt_ok) { dialog, id -> dialog.dismiss() }
		builder.create()
		builder.show()
	}
	//endregion

	//region gdpr
	@RequiresApi(Build.VERSION_CODES.TIRAMISU)
	private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
		Timber.d("DEBUG --- requestPermissionLauncher 1 $isGranted")
		// A denial only shows an explanation dialog; the request is not repeated.
		if(!isGranted) {
			showNotificationsPermissionDialog()
		}
	}

	private fun askNotificationPermission() {
		// This is only necessary for API level >= 33 (TIRAMISU)
		Timber.d("DEBUG --- askNotificationPermission 1 ${Build.VERSION.SDK_INT} / ${Build.VERSION_CODES.TIRAMISU}")
		// Below API 33 notifications need no runtime permission, so nothing is asked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
			Timber.d("DEBUG --- askNotificationPermission 2 $permission")
			if (permission == PackageManager.PERMISSION_GRANTED) {
				// Already granted, nothing to do
			} else {
				// The launcher is registered as a property initializer, before the activity
				// starts, as registerForActivityResult requires.
				requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

			}
		}
	}
	//endregion

	private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			// Only a RESULT_OK reply with a non-null "LINKED_DEVICE_ID" extra is used.
			val linkedDeviceId = result.data?.getStringExtra("LINKED_DEVICE_ID")
			linkedDeviceId?.let {
				// If the view model finds no device for that id, the hint and arrow stay
				// unchanged; otherwise the hint shows the camera name and the arrow is hidden.
				viewModel.getLinkedDevice(it)?.let { device ->
					binding.associateHint.text = device.name
					binding.arrowHint.isVisible = false
				}
			}
		}
	}
}
