/*
 * Registers the domain layer's use cases with Koin, so that callers can inject them by interface
 * type. Each entry binds one use-case interface to an implementation through a factory. Every
 * injection therefore builds a new object, and no use-case instance or its fields are shared
 * between two holders. Each get() inside a constructor call resolves that parameter by its
 * declared type at the moment the use case is requested. The order of entries has no effect, and a
 * dependency with no matching definition in the running Koin application fails only when that use
 * case is first injected.
 */
package fr.torvifen.domain.di

import fr.torvifen.domain.interaction.dashboard.DashboardActivityUseCase
import fr.torvifen.domain.interaction.dashboard.DashboardActivityUseCaseImpl
import fr.torvifen.domain.interaction.dashboard.DeviceFragmentUseCase
import fr.torvifen.domain.interaction.dashboard.DeviceFragmentUseCaseImpl
import fr.torvifen.domain.interaction.dashboard.HomeFragmentUseCase
import fr.torvifen.domain.interaction.dashboard.HomeFragmentUseCaseImpl
import fr.torvifen.domain.interaction.dashboard.SwitchHomeUseCase
import fr.torvifen.domain.interaction.dashboard.SwitchHomeUseCaseImpl
import fr.torvifen.domain.interaction.developer.DeveloperOptionsUseCase
import fr.torvifen.domain.interaction.developer.DeveloperOptionsUseCaseImpl
import fr.torvifen.domain.interaction.device.DeviceAssociatedCameraUseCase
import fr.torvifen.domain.interaction.device.DeviceAssociatedCameraUseCaseImpl
import fr.torvifen.domain.interaction.device.EditDeviceNameUseCase
import fr.torvifen.domain.interaction.device.EditDeviceNameUseCaseImpl
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCaseImpl
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmInfoUseCase
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmInfoUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmSettingsUseCase
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmSettingsUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmUseCase
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraAlarmListUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraAlarmListUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraInfoUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraInfoUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleListUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleListUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraSettingsUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraSettingsUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyamultiplesocket.TuyaMultipleSocketUseCase
import fr.torvifen.domain.interaction.device.tuyamultiplesocket.TuyaMultipleSocketUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageInfoUseCase
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageInfoUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCase
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageUseCase
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasocket.AddElectUseCase
import fr.torvifen.domain.interaction.device.tuyasocket.AddElectUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketCountdownUseCase
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketCountdownUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketSettingsUseCase
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketSettingsUseCaseImpl
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketUseCase
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketUseCaseImpl
import fr.torvifen.domain.interaction.doorbell.DoorbellNotificationUseCase
import fr.torvifen.domain.interaction.doorbell.DoorbellNotificationUseCaseImpl
import fr.torvifen.domain.interaction.doorbell.IncomingCallUseCase
import fr.torvifen.domain.interaction.doorbell.IncomingCallUseCaseImpl
import fr.torvifen.domain.interaction.edituser.ChangePasswordUseCase
import fr.torvifen.domain.interaction.edituser.ChangePasswordUseCaseImpl
import fr.torvifen.domain.interaction.edituser.EditUserUseCase
import fr.torvifen.domain.interaction.edituser.EditUserUseCaseImpl
import fr.torvifen.domain.interaction.forgottenpassword.ForgottenPasswordUseCase
import fr.torvifen.domain.interaction.forgottenpassword.ForgottenPasswordUseCaseImpl
import fr.torvifen.domain.interaction.group.CreateGroupUseCase
import fr.torvifen.domain.interaction.group.CreateGroupUseCaseImpl
import fr.torvifen.domain.interaction.guest.BaseGuestUseCase
import fr.torvifen.domain.interaction.guest.BaseGuestUseCaseImpl
import fr.torvifen.domain.interaction.guest.CreateGuestUseCase
import fr.torvifen.domain.interaction.guest.CreateGuestUseCaseImpl
import fr.torvifen.domain.interaction.guest.EditGuestUseCase
import fr.torvifen.domain.interaction.guest.EditGuestUseCaseImpl
import fr.torvifen.domain.interaction.guest.GuestListUseCase
import fr.torvifen.domain.interaction.guest.GuestListUseCaseImpl
import fr.torvifen.domain.interaction.home.CreateHomeUseCase
import fr.torvifen.domain.interaction.home.CreateHomeUseCaseImpl
import fr.torvifen.domain.interaction.home.EditHomeUseCase
import fr.torvifen.domain.interaction.home.EditHomeUseCaseImpl
import fr.torvifen.domain.interaction.home.HomeListUseCase
import fr.torvifen.domain.interaction.home.HomeListUseCaseImpl
import fr.torvifen.domain.interaction.login.LoginLoadingUseCase
import fr.torvifen.domain.interaction.login.LoginLoadingUseCaseImpl
import fr.torvifen.domain.interaction.login.LoginUseCase
import fr.torvifen.domain.interaction.login.LoginUseCaseImpl
import fr.torvifen.domain.interaction.manuals.ManualsUseCase
import fr.torvifen.domain.interaction.manuals.ManualsUseCaseImpl
import fr.torvifen.domain.interaction.manuals.SearchManualsUseCase
import fr.torvifen.domain.interaction.manuals.SearchManualsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.finish.DevicePairingFinishUseCase
import fr.torvifen.domain.interaction.pairing.finish.DevicePairingFinishUseCaseImpl
import fr.torvifen.domain.interaction.pairing.qrcodescan.QrCodeScanUseCase
import fr.torvifen.domain.interaction.pairing.qrcodescan.QrCodeUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBLEPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBLEPairingUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBLEResearchUseCase
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBLEResearchUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBlePairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBlePairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRScanUseCase
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRScanUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQrPairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQrPairingUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist.TuyaPairingModeListUseCase
import fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist.TuyaPairingModeListUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingInstructionsUseCase
import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingInstructionsUseCaseImpl
import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingUseCase
import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingUseCaseImpl
import fr.torvifen.domain.interaction.register.RegisterUseCase
import fr.torvifen.domain.interaction.register.RegisterUseCaseImpl
import fr.torvifen.domain.interaction.scene.ActionDeviceUseCase
import fr.torvifen.domain.interaction.scene.ActionDeviceUseCaseImpl
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCaseImpl
import fr.torvifen.domain.interaction.scene.EditSceneUseCase
import fr.torvifen.domain.interaction.scene.EditSceneUseCaseImpl
import fr.torvifen.domain.interaction.scene.PlayScenarioUseCase
import fr.torvifen.domain.interaction.scene.PlayScenarioUseCaseImpl
import fr.torvifen.domain.interaction.scene.TriggerDeviceUseCase
import fr.torvifen.domain.interaction.scene.TriggerDeviceUseCaseImpl
import fr.torvifen.domain.interaction.scene.TriggerPlaceUseCase
import fr.torvifen.domain.interaction.scene.TriggerPlaceUseCaseImpl
import fr.torvifen.domain.interaction.services.CloudMessagingUseCase
import fr.torvifen.domain.interaction.services.CloudMessagingUseCaseImpl
import fr.torvifen.domain.interaction.settings.NotificationSettingsUseCase
import fr.torvifen.domain.interaction.settings.NotificationSettingsUseCaseImpl
import fr.torvifen.domain.interaction.settings.SettingsUseCase
import fr.torvifen.domain.interaction.settings.SettingsUseCaseImpl
import fr.torvifen.domain.interaction.splashscreen.SplashScreenUseCase
import fr.torvifen.domain.interaction.splashscreen.SplashScreenUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module has to be loaded into Koin before any of these interfaces can be injected. Only the
 * interface types in angle brackets are registered, so asking Koin for an Impl class directly
 * finds no definition.
 */
val interactionModule: Module = module {
    // Splash Screen
    factory<SplashScreenUseCase> { SplashScreenUseCaseImpl(get(), get()) }

    // Authentication
    factory<DeveloperOptionsUseCase> { DeveloperOptionsUseCaseImpl(get()) }
    // Two get() calls mean LoginUseCaseImpl's constructor is given two arguments, each resolved
    // from the type its parameter position expects. If the constructor gains or loses a parameter
    // without a default, this call stops compiling until the get() count matches.
    factory<LoginUseCase> { LoginUseCaseImpl(get(), get()) }
    // Because this is a factory, each holder that injects it gets its own LoginLoadingUseCaseImpl.
    // Anything that object keeps between calls lives only as long as that holder.
    factory<LoginLoadingUseCase> { LoginLoadingUseCaseImpl(get(), get()) }
    // One get() here: the single constructor argument is looked up by its parameter type when
    // ForgottenPasswordUseCase is requested, not when the module loads.
    factory<ForgottenPasswordUseCase> { ForgottenPasswordUseCaseImpl(get()) }
    // RegisterUseCaseImpl takes two resolved dependencies. A missing definition for either
    // surfaces as a Koin resolution error at injection time, not at compile time.
    factory<RegisterUseCase> { RegisterUseCaseImpl(get(), get()) }

    // Dashboard
    factory<SwitchHomeUseCase> { SwitchHomeUseCaseImpl(get(), get(), get()) }
    // Five get() calls feed five constructor parameters in order. For parameter types A, B, C, D
    // and E, Koin resolves A, then B, and so on. If two positions share a type, both receive
    // whatever that type's definition yields.
    factory<HomeFragmentUseCase> { HomeFragmentUseCaseImpl(get(), get(), get(), get(), get()) }
    // Four dependencies are resolved by type per injection. Since the use case itself is a
    // factory, injecting DeviceFragmentUseCase twice also runs these four lookups twice.
    factory<DeviceFragmentUseCase> { DeviceFragmentUseCaseImpl(get(), get(), get(), get()) }
    // PlayScenarioUseCase comes from the scene package but is listed under Dashboard. The grouping
    // comments only order the source and have no effect on resolution.
    factory<PlayScenarioUseCase> { PlayScenarioUseCaseImpl(get()) }
    // Two dependencies are resolved afresh each time DashboardActivityUseCase is injected.
    factory<DashboardActivityUseCase> { DashboardActivityUseCaseImpl(get(), get()) }

    // Group
    factory<CreateGroupUseCase> { CreateGroupUseCaseImpl(get(), get(), get()) }

    // Home
    factory<CreateHomeUseCase> { CreateHomeUseCaseImpl(get(), get(), get(), get()) }
    // HomeListUseCaseImpl is built from a single resolved dependency. Each injection yields a
    // separate list use case.
    factory<HomeListUseCase> { HomeListUseCaseImpl(get()) }
    // EditHomeUseCaseImpl takes two dependencies, resolved by their parameter types when the edit
    // use case is requested.
    factory<EditHomeUseCase> { EditHomeUseCaseImpl(get(), get()) }

    // Settings
    factory<SettingsUseCase> { SettingsUseCaseImpl(get()) }
    // ManualsUseCase and the search variant below are separate bindings with one dependency each.
    // Injecting both gives two unrelated objects that share nothing through this module.
    factory<ManualsUseCase> { ManualsUseCaseImpl(get()) }
    // SearchManualsUseCaseImpl gets its single argument resolved by type on each injection.
    factory<SearchManualsUseCase> { SearchManualsUseCaseImpl(get()) }

    // Account
    factory<EditUserUseCase> { EditUserUseCaseImpl(get(), get()) }
    // ChangePasswordUseCaseImpl takes two dependencies. Like every entry here, the binding is
    // keyed by the interface, so a holder must declare ChangePasswordUseCase to receive it.
    factory<ChangePasswordUseCase> { ChangePasswordUseCaseImpl(get(), get()) }

    // Pairing
    factory<QrCodeScanUseCase> { QrCodeUseCaseImpl(get(), get()) }

    // The interface is spelled TuyaBlePairingInstructionsUseCase while its implementation is
    // TuyaBLEPairingInstructionsUseCaseImpl. Kotlin names are case-sensitive, so injection sites
    // must use the interface spelling exactly. As with the QR code scan entry above, the
    // implementation name does not follow the interface name.
    factory<TuyaBlePairingInstructionsUseCase> { TuyaBLEPairingInstructionsUseCaseImpl(get()) }
    // TuyaBLEResearchUseCaseImpl receives one resolved dependency, with a new research use case
    // per injection.
    factory<TuyaBLEResearchUseCase> { TuyaBLEResearchUseCaseImpl(get()) }
    // Here too the interface uses "Ble" and the implementation "BLE". Two dependencies are
    // resolved by type.
    factory<TuyaBlePairingUseCase> { TuyaBLEPairingUseCaseImpl(get(), get()) }

    // Each pairing mode in this block follows the same shape: an instructions use case built from
    // one dependency and a pairing use case built from two. Adding a mode means adding both
    // bindings here; otherwise any injection of the missing one fails at runtime.
    factory<TuyaEZPairingInstructionsUseCase> { TuyaEZPairingInstructionsUseCaseImpl(get()) }
    // TuyaEZPairingUseCaseImpl takes two dependencies, resolved per injection.
    factory<TuyaEZPairingUseCase> { TuyaEZPairingUseCaseImpl(get(), get()) }

    // Instructions for the access-point mode, built from one dependency like the other instruction
    // use cases.
    factory<TuyaAPPairingInstructionsUseCase> { TuyaAPPairingInstructionsUseCaseImpl(get()) }
    // Access-point pairing implementation with two constructor dependencies.
    factory<TuyaAPPairingUseCase> { TuyaAPPairingUseCaseImpl(get(), get()) }

    // QR-mode instructions, one resolved dependency.
    factory<TuyaQrPairingInstructionsUseCase> { TuyaQrPairingInstructionsUseCaseImpl(get()) }
    // QR-mode pairing with two dependencies. This is a different interface from the device-QR
    // bindings further down, so the two do not collide.
    factory<TuyaQrPairingUseCase> { TuyaQrPairingUseCaseImpl(get(), get()) }

    // Wired-mode instructions, one resolved dependency.
    factory<TuyaWiredPairingInstructionsUseCase> { TuyaWiredPairingInstructionsUseCaseImpl(get()) }
    // Wired-mode pairing with two dependencies, completing the same instructions-plus-pairing pair
    // as the other modes.
    factory<TuyaWiredPairingUseCase> { TuyaWiredPairingUseCaseImpl(get(), get()) }

    // TuyaPairingModeListUseCaseImpl is constructed with one dependency. It is a factory, so each
    // holder gets its own list use case.
    factory<TuyaPairingModeListUseCase> { TuyaPairingModeListUseCaseImpl(get()) }

    // DevicePairingFinishUseCaseImpl needs five dependencies. Each is resolved from its own
    // parameter type every time this use case is injected, so all five must have definitions in
    // the loaded Koin application.
    factory<DevicePairingFinishUseCase> { DevicePairingFinishUseCaseImpl(get(), get(), get(), get(), get()) }

    // The device use cases from here down to the socket entry sit under the Pairing heading.
    // Placement in the block has no effect on how they resolve.
    factory<TuyaCameraUseCase> { TuyaCameraUseCaseImpl(get(), get()) }

    // TuyaAlarmUseCaseImpl takes two dependencies, resolved per injection.
    factory<TuyaAlarmUseCase> { TuyaAlarmUseCaseImpl(get(), get()) }

    // Smart-garage use case built from two resolved dependencies.
    factory<TuyaSmartGarageUseCase> { TuyaSmartGarageUseCaseImpl(get(), get()) }

    // Camera settings get their own binding, separate from TuyaCameraUseCase above, so injecting
    // both yields two independent objects.
    factory<TuyaCameraSettingsUseCase> { TuyaCameraSettingsUseCaseImpl(get(), get()) }

    // Alarm settings implementation with two dependencies, independent of the alarm use case.
    factory<TuyaAlarmSettingsUseCase> { TuyaAlarmSettingsUseCaseImpl(get(), get()) }

    // Smart-garage settings implementation, two dependencies.
    factory<TuyaSmartGarageSettingsUseCase> { TuyaSmartGarageSettingsUseCaseImpl(get(), get()) }

    // TuyaMultipleSocketUseCaseImpl takes two dependencies and is distinct from the single-socket
    // binding below.
    factory<TuyaMultipleSocketUseCase> { TuyaMultipleSocketUseCaseImpl(get(), get()) }

    // Single-socket use case with two dependencies. Its settings and countdown use cases are
    // registered separately further down.
    factory<TuyaSocketUseCase> { TuyaSocketUseCaseImpl(get(), get()) }

    // Device
    factory<EditDeviceNameUseCase> { EditDeviceNameUseCaseImpl(get(), get()) }
    // GetDeviceNameBySidUseCaseImpl is built from one dependency, while the edit-name use case
    // above needs two.
    factory<GetDeviceNameBySidUseCase> { GetDeviceNameBySidUseCaseImpl(get()) }
    // Camera info use case, one dependency, new instance per injection.
    factory<TuyaCameraInfoUseCase> { TuyaCameraInfoUseCaseImpl(get()) }
    // Alarm info use case, one dependency.
    factory<TuyaAlarmInfoUseCase> { TuyaAlarmInfoUseCaseImpl(get()) }
    // Smart-garage info use case, one dependency.
    factory<TuyaSmartGarageInfoUseCase> { TuyaSmartGarageInfoUseCaseImpl(get()) }
    // TuyaCameraAlarmListUseCaseImpl takes two dependencies, resolved by their parameter types.
    factory<TuyaCameraAlarmListUseCase> { TuyaCameraAlarmListUseCaseImpl(get(), get()) }
    // NotificationSettingsUseCase comes from the settings package but is listed under Device. Only
    // the interface type matters for lookup.
    factory<NotificationSettingsUseCase> { NotificationSettingsUseCaseImpl(get()) }
    // The schedule list and single-schedule use cases are separate bindings with one dependency
    // each.
    factory<TuyaCameraScheduleListUseCase> { TuyaCameraScheduleListUseCaseImpl(get()) }
    // TuyaCameraScheduleUseCaseImpl receives one resolved dependency.
    factory<TuyaCameraScheduleUseCase> { TuyaCameraScheduleUseCaseImpl(get()) }

    // Notification
    factory<CloudMessagingUseCase> { CloudMessagingUseCaseImpl(get()) }
    // IncomingCallUseCaseImpl is built from one dependency.
    factory<IncomingCallUseCase> { IncomingCallUseCaseImpl(get()) }
    // DoorbellNotificationUseCaseImpl needs three dependencies, so three get() calls must stay in
    // step with its constructor.
    factory<DoorbellNotificationUseCase> { DoorbellNotificationUseCaseImpl(get(), get(), get()) }

    // Guest
    factory<GuestListUseCase> { GuestListUseCaseImpl(get(), get()) }
    // BaseGuestUseCase is bound as its own interface next to the create and edit guest use cases.
    // Each is a separate factory, so the three never share an instance.
    factory<BaseGuestUseCase> { BaseGuestUseCaseImpl(get()) }
    // CreateGuestUseCaseImpl takes a single dependency.
    factory<CreateGuestUseCase> { CreateGuestUseCaseImpl(get()) }
    // EditGuestUseCaseImpl takes two dependencies, one more than the create variant.
    factory<EditGuestUseCase> { EditGuestUseCaseImpl(get(), get()) }

    // Scene
    factory<TriggerDeviceUseCase> { TriggerDeviceUseCaseImpl(get(), get()) }

    // Scene creation with two dependencies, resolved at injection.
    factory<CreateSceneUseCase> { CreateSceneUseCaseImpl(get(), get()) }
    // Scene editing with two dependencies, an independent binding from the create use case.
    factory<EditSceneUseCase> { EditSceneUseCaseImpl(get(), get()) }
    // ActionDeviceUseCaseImpl is built from two resolved dependencies.
    factory<ActionDeviceUseCase> { ActionDeviceUseCaseImpl(get(), get()) }

    // TriggerPlaceUseCaseImpl takes two dependencies, like the device trigger above.
    factory<TriggerPlaceUseCase> { TriggerPlaceUseCaseImpl(get(), get()) }

    // Socket settings is placed under the Scene heading, which has no effect on resolution. It
    // takes two dependencies.
    factory<TuyaSocketSettingsUseCase> { TuyaSocketSettingsUseCaseImpl(get(), get()) }

    // Countdown use case for sockets with two dependencies, separate from the socket settings
    // binding.
    factory<TuyaSocketCountdownUseCase> { TuyaSocketCountdownUseCaseImpl(get(), get()) }

    // AddElectUseCaseImpl is constructed from two dependencies resolved by type.
    factory<AddElectUseCase> { AddElectUseCaseImpl(get(), get()) }

    // Each interface is bound once in this module. A second factory for the same interface would
    // clash with this one, with Koin either replacing the earlier definition or rejecting it
    // depending on whether overrides are allowed.
    factory<NewDeviceInfoUseCase> { NewDeviceInfoUseCaseImpl(get()) }

    // Device-QR instructions, one dependency, following the same instructions-plus-pairing shape
    // as the other modes.
    factory<TuyaDeviceQRPairingInstructionsUseCase> { TuyaDeviceQRPairingInstructionsUseCaseImpl(get()) }
    // TuyaDeviceQRScanUseCaseImpl takes one dependency.
    factory<TuyaDeviceQRScanUseCase> { TuyaDeviceQRScanUseCaseImpl(get()) }
    // Device-QR pairing implementation, two dependencies. The interface spells "Qr" while the two
    // bindings above spell "QR".
    factory<TuyaDeviceQrPairingUseCase> { TuyaDeviceQrPairingUseCaseImpl(get(), get()) }

    // DeviceAssociatedCameraUseCaseImpl takes two dependencies and, like every entry here, is
    // rebuilt for each injection.
    factory<DeviceAssociatedCameraUseCase> { DeviceAssociatedCameraUseCaseImpl(get(), get()) }
}
