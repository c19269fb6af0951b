/*
 * Registers the app's screen-level view models with Koin, one `factory` per class, so each request
 * builds a new instance and the container keeps no reference to it. A screen asks for a view
 * model, optionally passing runtime values with `parametersOf`. Those values arrive through the
 * destructured lambda parameters, matched by position. Every other constructor argument is filled
 * by `get()` from the rest of the graph, or by `androidContext()`. Definitions share no state, but
 * this module only works once it is loaded into a Koin start-up that also defines every type these
 * `get()` calls ask for.
 */
package fr.torvifen.iscssentinel.di

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.ConnectivityChoiceEnum
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.ProductType
import fr.torvifen.iscssentinel.ui.dashboard.DashboardActivityViewModel
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetAdapter
import fr.torvifen.iscssentinel.ui.dashboard.devices.DeviceFragmentViewModel
import fr.torvifen.iscssentinel.ui.dashboard.home.HomeFragmentViewModel
import fr.torvifen.iscssentinel.ui.dashboard.homelist.SwitchHomeBottomSheetDialogViewModel
import fr.torvifen.iscssentinel.ui.developer.DeveloperOptionsActivityViewModel
import fr.torvifen.iscssentinel.ui.device.info.tuyaalarm.TuyaAlarmInfoViewModel
import fr.torvifen.iscssentinel.ui.device.info.tuyacamera.TuyaCameraInfoViewModel
import fr.torvifen.iscssentinel.ui.device.info.tuyasmartgarage.TuyaSmartGarageInfoViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.TuyaAlarmSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code.TuyaAlarmCodeSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration.TuyaAlarmDurationSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone.TuyaAlarmPhoneSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.TuyaCameraSettingsActivityViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.basic.TuyaCameraBasicSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.battery.TuyaCameraSettingsBatteryActivityViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection.TuyaCameraMotionDetectionEditZoneViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection.TuyaCameraMotionDetectionSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.TuyaCameraScheduleListViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.TuyaCameraScheduleViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.sounddetection.TuyaCameraSoundDetectionSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.TuyaCameraStorageSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.recordduration.TuyaCameraRecordDurationViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.TuyaSmartGarageSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.duration.TuyaSmartGarageDurationSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.gatetype.TuyaSmartGarageGateTypeSettingsViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.googlepassword.SetGooglePasswordViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.TuyaSocketSettingsActivityViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.stat.TuyaSocketStatSettingsActivityViewModel
import fr.torvifen.iscssentinel.ui.device.settings.util.EditDeviceNameViewModel
import fr.torvifen.iscssentinel.ui.device.settings.util.associatecam.SelectDeviceAssociatedCameraViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.TuyaAlarmViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing.TuyaAlarmAccessoryPairingViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings.TuyaAlarmAccessorySettingViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.history.TuyaAlarmHistoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.TuyaCameraAlarmListViewModel
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraActivityViewModel
import fr.torvifen.iscssentinel.ui.device.tuyacamera.live.TuyaCameraLiveViewModel
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TuyaCameraPlaybackViewModel
import fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket.TuyaMultipleSocketActivityViewModel
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.TuyaSmartGarageViewModel
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history.TuyaSmartGarageHistoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyasocket.TuyaSocketActivityViewModel
import fr.torvifen.iscssentinel.ui.doorbell.IncomingCallViewModel
import fr.torvifen.iscssentinel.ui.edituser.ChangePasswordActivityViewModel
import fr.torvifen.iscssentinel.ui.edituser.EditUserActivityViewModel
import fr.torvifen.iscssentinel.ui.forgottenpassword.ForgottenPasswordActivityViewModel
import fr.torvifen.iscssentinel.ui.group.CreateGroupActivityViewModel
import fr.torvifen.iscssentinel.ui.guest.create.CreateGuestViewModel
import fr.torvifen.iscssentinel.ui.guest.edit.EditGuestActivityViewModel
import fr.torvifen.iscssentinel.ui.guest.list.GuestListActivityViewModel
import fr.torvifen.iscssentinel.ui.home.create.CreateHomeActivityViewModel
import fr.torvifen.iscssentinel.ui.home.edit.EditHomeActivityViewModel
import fr.torvifen.iscssentinel.ui.home.list.HomeListActivityViewModel
import fr.torvifen.iscssentinel.ui.login.LoginActivityViewModel
import fr.torvifen.iscssentinel.ui.login.LoginLoadingViewModel
import fr.torvifen.iscssentinel.ui.manuals.ManualsActivityViewModel
import fr.torvifen.iscssentinel.ui.manuals.SearchManualsActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.accessory.InitAccessoryViewModel
import fr.torvifen.iscssentinel.ui.pairing.finish.PairingFinishActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.qrcodescan.QrCodeScanActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions.TuyaAPPairingInstructionsStep2ViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions.TuyaAPPairingInstructionsViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.pairing.TuyaAPPairingViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.instructions.TuyaBLEPairingInstructionsActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.pairing.TuyaBLEPairingActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.bt.research.TuyaBLEResearchActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions.TuyaDeviceQRPairingInstructionsViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.pairing.TuyaDeviceQrPairingActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.scan.TuyaDeviceQRPairingScanActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.ez.instructions.TuyaEZPairingInstructionsActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.ez.pairing.TuyaEZPairingActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist.TuyaPairingModeListActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.qr.instructions.TuyaQrPairingInstructionsActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing.TuyaQrPairingActivityViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.wired.instructions.TuyaWiredPairingInstructionsViewModel
import fr.torvifen.iscssentinel.ui.pairing.tuya.wired.pairing.TuyaWiredPairingViewModel
import fr.torvifen.iscssentinel.ui.rating.AppRater
import fr.torvifen.iscssentinel.ui.rating.RatingAppDialogViewModel
import fr.torvifen.iscssentinel.ui.rating.RatingAppMailToDialogViewModel
import fr.torvifen.iscssentinel.ui.register.RegisterActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.CreateSceneActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.action.device.ActionDeviceActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.bool.ActionBoolActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.bool.BoolPlaceActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.bool.TriggerBoolActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.edit.EditSceneActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.list.ScenarioOfDeviceActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.list.SelectDeviceForScenarioActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.trigger.device.TriggerDeviceActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.trigger.place.TriggerPlaceActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.trigger.time.TriggerTimerActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.value.ActionValueActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.value.TriggerValueActivityViewModel
import fr.torvifen.iscssentinel.ui.scene.value.ValuePlaceActivityViewModel
import fr.torvifen.iscssentinel.ui.settings.NotificationSettingsViewModel
import fr.torvifen.iscssentinel.ui.settings.SettingsActivityViewModel
import fr.torvifen.iscssentinel.ui.splash.SplashScreenActivityViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin runs a definition only when something requests that type. A dependency that is missing from
 * the graph therefore fails when that screen asks for its view model, not when the app starts or
 * compiles.
 */
val presentationModule = module {

  /*
      ViewModels
   */

  factory { SplashScreenActivityViewModel(get()) }

  // `androidContext()` returns the Context registered with Koin at start-up. If Koin was started
  // without one, resolving this view model throws instead of passing null.
  factory {
    LoginActivityViewModel(
      androidContext(),
      get()
    )
  }

  // Each `get()` resolves by the type of the constructor parameter in its slot. Two adjacent
  // `get()` calls can therefore supply two different dependencies, and changing a parameter type
  // here needs a matching definition somewhere in the graph.
  factory { DeveloperOptionsActivityViewModel(get(), get()) }

  factory { LoginLoadingViewModel(get()) }

  // Takes no caller values. The whole object comes from the graph, so any screen can request it
  // without `parametersOf`.
  factory { ForgottenPasswordActivityViewModel(get()) }

  // Uses the same start-up Context as the login definition, so it has the same rule: Koin must
  // have been given a Context, or resolution throws.
  factory {
    RegisterActivityViewModel(androidContext(), get())
  }

  factory { SwitchHomeBottomSheetDialogViewModel(get()) }

  // Both dependencies come from the graph. Because this is a factory, two fragments requesting it
  // get separate instances with separate state.
  factory { HomeFragmentViewModel(get(), get()) }

  factory { DeviceFragmentViewModel(get(), get()) }

  factory { DashboardActivityViewModel(get()) }

  factory { CreateGroupActivityViewModel(get()) }

  // Creation screens take no ids from the caller. Only the edit screen below is handed an existing
  // home's id.
  factory { CreateHomeActivityViewModel(get(), get()) }

  factory { CreateGuestViewModel(get(), get()) }

  factory { HomeListActivityViewModel(get()) }

  // The caller must pass exactly one `Long`, as in `parametersOf(12L)`. An `Int` such as
  // `parametersOf(12)` is not converted and fails when the definition runs. Passing no value fails
  // as a missing parameter.
  factory { (homeId: Long) ->
    EditHomeActivityViewModel(
      homeId,
      get(),
      get()
    )
  }

  factory { SettingsActivityViewModel(get()) }

  factory { ManualsActivityViewModel(get()) }

  // The `ProductType` comes from the caller, not the graph. The search view model therefore sees
  // only the product type the requesting screen hands it.
  factory { (productType: ProductType) ->
    SearchManualsActivityViewModel(
      productType,
      get()
    )
  }

  factory { EditUserActivityViewModel(get()) }

  factory { ChangePasswordActivityViewModel(get()) }

  // Three graph dependencies and no caller values, so it is requested without `parametersOf`.
  factory { QrCodeScanActivityViewModel(get(), get(), get()) }

  // From here on, each pairing definition takes the caller's `PairingInfo` as its first
  // constructor argument, followed by graph dependencies. The object a screen passes is the one
  // the view model holds, so the container makes no copy.
  factory { (pairingInfo: PairingInfo) -> TuyaBLEPairingInstructionsActivityViewModel(pairingInfo, get()) }

  factory { TuyaBLEResearchActivityViewModel(get()) }

  // Each pairing stage has an instructions definition taking one graph dependency and a pairing
  // definition taking two. Both still require the caller's `PairingInfo`; omitting it fails at
  // resolution.
  factory { (pairingInfo: PairingInfo) -> TuyaBLEPairingActivityViewModel(pairingInfo, get(), get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaAPPairingInstructionsViewModel(pairingInfo, get(), get()) }

  // Step-two instructions receive their own `PairingInfo` parameter. To carry data from step one,
  // the caller has to pass that data again.
  factory { (pairingInfo: PairingInfo) -> TuyaAPPairingInstructionsStep2ViewModel(pairingInfo, get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaAPPairingViewModel(pairingInfo, get(), get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaEZPairingInstructionsActivityViewModel(pairingInfo, get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaEZPairingActivityViewModel(pairingInfo, get(), get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaQrPairingInstructionsActivityViewModel(pairingInfo, get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaQrPairingActivityViewModel(pairingInfo, get(), get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaWiredPairingInstructionsViewModel(pairingInfo, get()) }

  factory { (pairingInfo: PairingInfo) -> TuyaWiredPairingViewModel(pairingInfo, get(), get()) }

  // Unlike the pairing steps around it, this takes no `PairingInfo`, so it can be requested before
  // any pairing data exists.
  factory { TuyaPairingModeListActivityViewModel(get()) }

  factory { GuestListActivityViewModel(get()) }

  // Both parameters are `Long`, so a swapped call still resolves. `parametersOf(7L, 42L)` intended
  // as user 7 in home 42 silently builds homeId 7 and userId 42. Keep the call-site order: home
  // first, then user.
  factory { (homeId: Long, userId: Long) ->
    EditGuestActivityViewModel(
      homeId,
      userId,
      get(),
      get()
    )
  }

  // The finishing screen gets the same `PairingInfo` type as the earlier steps, plus one graph
  // dependency.
  factory { (pairingInfo: PairingInfo) -> PairingFinishActivityViewModel(pairingInfo, get()) }

  // Built only from the caller's `sid` string, with nothing taken from the graph.
  factory { (sid: String) ->
    InitAccessoryViewModel(
      sid
    )
  }

  // `grid` is declared `Int?`, so a caller may pass null in the second position and the view model
  // must accept it. The `id` string must come first.
  factory { (id: String, grid: Int?) -> TuyaCameraLiveViewModel(id, grid, get()) }

  // Order is `DeviceInfo`, then `Boolean`. Because the types differ, passing them swapped fails at
  // resolution instead of producing a wrong object.
  factory { (deviceInfo: DeviceInfo, isUsingCarousel: Boolean) ->
    TuyaCameraActivityViewModel(deviceInfo, isUsingCarousel, get(), get())
  }

  // The device screens below take the caller's `DeviceInfo` first, then zero to two graph
  // dependencies. Each request with a different `DeviceInfo` yields a distinct view model.
  factory { (deviceInfo: DeviceInfo) -> TuyaSmartGarageViewModel(deviceInfo, get(), get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSmartGarageSettingsViewModel(deviceInfo, get()) }

  // Takes no `DeviceInfo`, unlike the other garage definitions, so it is requested without
  // parameters.
  factory { TuyaSmartGarageHistoryViewModel(get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSmartGarageInfoViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSmartGarageDurationSettingsViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSmartGarageGateTypeSettingsViewModel(deviceInfo, get()) }

  // The alarm group follows the garage pattern. The main screen takes two graph dependencies, and
  // each settings or info screen takes one.
  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmViewModel(deviceInfo, get(), get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmSettingsViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmDurationSettingsViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmPhoneSettingsViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmCodeSettingsViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmInfoViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmAccessoryViewModel(deviceInfo, get()) }

  // Keyed by a `sid` string rather than a `DeviceInfo`, so callers must pass a `String` here.
  // Passing the device object fails.
  factory { (sid: String) -> TuyaAlarmAccessorySettingViewModel(sid, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaAlarmAccessoryPairingViewModel(deviceInfo, get()) }

  // Like the garage history, this alarm history takes no caller value.
  factory { TuyaAlarmHistoryViewModel(get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSocketActivityViewModel(deviceInfo, get(), get()) }

  // Same shape as the single-socket definition above: `DeviceInfo` plus two graph dependencies.
  factory { (deviceInfo: DeviceInfo) ->
    TuyaMultipleSocketActivityViewModel(
      deviceInfo,
      get(),
      get()
    )
  }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraSettingsActivityViewModel(deviceInfo, get()) }

  // Built from `DeviceInfo` alone, with no graph dependency. This also holds for the
  // motion-detection, storage, battery, record-duration and sound-detection definitions below.
  factory { (deviceInfo: DeviceInfo) -> TuyaCameraBasicSettingsViewModel(deviceInfo) }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraMotionDetectionSettingsViewModel(deviceInfo) }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraMotionDetectionEditZoneViewModel(deviceInfo) }

  // Takes two caller values: `DeviceInfo`, then `CameraScheduleType`. The single-schedule
  // definition below needs two more after these.
  factory { (deviceInfo: DeviceInfo, scheduleType: CameraScheduleType) ->
    TuyaCameraScheduleListViewModel(deviceInfo, scheduleType, get())
  }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraStorageSettingsViewModel(deviceInfo) }

  // Four caller values in fixed order: deviceInfo, scheduleType, taskName, then forCreation.
  // Shifting any value breaks the positional match with the destructured parameters.
  factory { (deviceInfo: DeviceInfo, scheduleType: CameraScheduleType, taskName: String, forCreation: Boolean) ->
    TuyaCameraScheduleViewModel(deviceInfo, scheduleType, taskName, forCreation, get())
  }

  // Device renaming shares one definition across device types, since it asks only for a
  // `DeviceInfo` and one graph dependency.
  factory { (deviceInfo: DeviceInfo) -> EditDeviceNameViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraInfoViewModel(deviceInfo, get()) }

  // Playback receives no `DeviceInfo` from the caller. It is built from one graph dependency only.
  factory { TuyaCameraPlaybackViewModel(get()) }

  // The alarm list takes `DeviceInfo` plus two graph dependencies, the same shape as the
  // incoming-call definition below.
  factory { (deviceInfo: DeviceInfo) -> TuyaCameraAlarmListViewModel(deviceInfo, get(), get()) }

  factory { NotificationSettingsViewModel(get()) }

  // The incoming-call screen also needs the caller's `DeviceInfo`, so whatever opens it must
  // already hold one.
  factory { (deviceInfo: DeviceInfo) -> IncomingCallViewModel(deviceInfo, get(), get()) }

  // Creating a scene takes no caller values. The editing definition further down requires the
  // scenario being edited.
  factory { CreateSceneActivityViewModel(get(), get()) }

  // Scene definitions take the domain `Device`, not `DeviceInfo`. The two are different classes,
  // so passing a `DeviceInfo` here fails.
  factory { (device: Device) ->
    TriggerDeviceActivityViewModel(device, get(), get(), get())
  }

  // Order is `ConditionItemDetail`, then `Device`. Since the types differ, a swap fails at
  // resolution rather than building a wrong object.
  factory { (conditionItemDetail: ConditionItemDetail, device: Device) ->
    TriggerValueActivityViewModel(conditionItemDetail, device, get())
  }

  // Action definitions take `ActionDeviceDataPointList` where trigger definitions take
  // `ConditionItemDetail`, each followed by `Device`.
  factory { (actionDeviceList: ActionDeviceDataPointList, device: Device) ->
    ActionValueActivityViewModel(actionDeviceList, device, get())
  }

  // The bool trigger takes one more graph dependency than the value trigger, even though both use
  // the same two caller values.
  factory { (conditionItemDetail: ConditionItemDetail, device: Device) ->
    TriggerBoolActivityViewModel(conditionItemDetail, device, get(), get())
  }

  factory { (actionDeviceList: ActionDeviceDataPointList, device: Device) ->
    ActionBoolActivityViewModel(actionDeviceList, device, get())
  }

  // No constructor arguments at all, so nothing is resolved from the graph.
  factory { TriggerTimerActivityViewModel() }

  factory { TriggerPlaceActivityViewModel(get()) }

  // Unlike the action-value and action-bool definitions, this takes only the `Device`, with no
  // data-point list.
  factory { (device: Device) ->
    ActionDeviceActivityViewModel(device, get())
  }

  // The caller's `DashboardScenario` goes into the last constructor slot, after three graph
  // dependencies. Parameter order here does not mirror constructor order.
  factory { (scenario: DashboardScenario) -> EditSceneActivityViewModel(get(), get(), get(), scenario) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSocketSettingsActivityViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaSocketStatSettingsActivityViewModel(deviceInfo) }

  // Three graph dependencies and no caller values. The scenario-of-device definition below takes
  // four.
  factory { SelectDeviceForScenarioActivityViewModel(get(), get(), get()) }

  factory { ScenarioOfDeviceActivityViewModel(get(), get(), get(), get()) }

  // The caller's `ConditionListBean` goes third in the constructor, after two graph dependencies.
  factory { (conditionListBean: ConditionListBean) ->
    ValuePlaceActivityViewModel(
      get(),
      get(),
      conditionListBean
    )
  }

  // Here the `ConditionListBean` sits third of four, with a graph dependency both before and after
  // it.
  factory { (conditionListBean: ConditionListBean) ->
    BoolPlaceActivityViewModel(
      get(),
      get(),
      conditionListBean,
      get()
    )
  }

  // The `AppRater` comes from the caller rather than the graph, so the dialog works with whichever
  // instance the requesting screen holds.
  factory { (appRater: AppRater) -> RatingAppDialogViewModel(appRater) }

  // Takes no arguments, like the timer trigger definition.
  factory { RatingAppMailToDialogViewModel() }

	// Registered under the nested type
	// `ScsDashboardWidgetAdapter.ScenarioDashboardWidgetViewModel`, so callers must request that
	// qualified nested class.
	factory { ScsDashboardWidgetAdapter.ScenarioDashboardWidgetViewModel(get()) }

  // `connectivityChoice` is nullable, so a caller may pass `PairingInfo` with a null second value.
  // The view model receives that null unchanged.
  factory { (pairingInfo: PairingInfo, connectivityChoice: ConnectivityChoiceEnum?) ->
    TuyaDeviceQRPairingInstructionsViewModel(
      pairingInfo,
      connectivityChoice,
      get()
    )
  }

  // The scan step takes no `PairingInfo`, unlike the device-QR instructions and pairing
  // definitions on either side of it.
  factory { TuyaDeviceQRPairingScanActivityViewModel(get()) }

  // Same shape as the other pairing screens: `PairingInfo`, then two graph dependencies.
  factory { (pairingInfo: PairingInfo) ->
    TuyaDeviceQrPairingActivityViewModel(
      pairingInfo,
      get(),
      get()
    )
  }

  // Takes the garage's `DeviceInfo` and one graph dependency.
  factory { (deviceInfo: DeviceInfo) -> SetGooglePasswordViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraSettingsBatteryActivityViewModel(deviceInfo) }

  // Takes one graph dependency beyond the caller's `DeviceInfo`.
  factory { (deviceInfo: DeviceInfo) -> SelectDeviceAssociatedCameraViewModel(deviceInfo, get()) }

  factory { (deviceInfo: DeviceInfo) -> TuyaCameraRecordDurationViewModel(deviceInfo) }

  // Like record duration above it, this is built from the caller's `DeviceInfo` alone.
  factory { (deviceInfo: DeviceInfo) -> TuyaCameraSoundDetectionSettingsViewModel(deviceInfo) }

}
