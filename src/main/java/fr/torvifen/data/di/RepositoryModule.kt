/*
 * Wires the data layer into Koin by binding each domain repository interface, plus several utility
 * types, to a concrete implementation. Constructor arguments come from get(), which Koin resolves
 * by type from whatever modules are loaded alongside this one. Entries declared with single
 * produce one shared instance per Koin container, while factory entries build a fresh instance on
 * every lookup.
 */
package fr.torvifen.data.di

import fr.torvifen.data.common.utils.LocaleToDialCodeConverter
import fr.torvifen.data.common.utils.PostalCodeChecker
import fr.torvifen.data.common.utils.firebaselogs.FirebaseLogsManager
import fr.torvifen.data.common.utils.firebaselogs.FirebaseLogsManagerImpl
import fr.torvifen.data.repository.AuthRepositoryImpl
import fr.torvifen.data.repository.DeviceRepositoryImpl
import fr.torvifen.data.repository.GeocodingRepositoryImpl
import fr.torvifen.data.repository.GroupRepositoryImpl
import fr.torvifen.data.repository.GuestRepositoryImpl
import fr.torvifen.data.repository.HomeRepositoryImpl
import fr.torvifen.data.repository.ProductRepositoryImpl
import fr.torvifen.data.repository.ScenarioRepositoryImpl
import fr.torvifen.data.repository.SharedPreferencesRepositoryImpl
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GeocodingRepository
import fr.torvifen.domain.repository.GroupRepository
import fr.torvifen.domain.repository.GuestRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ProductRepository
import fr.torvifen.domain.repository.ScenarioRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A type requested through get() that no loaded module provides makes Koin throw when that
 * definition is first resolved, not when the module is declared.
 */
val repositoryModule = module {

    single<ProductRepository> { ProductRepositoryImpl(get()) }

    single<DeviceRepository> { DeviceRepositoryImpl(get(), get(), get()) }

    single<ScenarioRepository> { ScenarioRepositoryImpl(get(), get(), get()) }

    // The only repository built with no injected dependencies.
    single<GroupRepository> { GroupRepositoryImpl() }

    single<HomeRepository> { HomeRepositoryImpl(get(), get(), get()) }

    single<GuestRepository> { GuestRepositoryImpl(get(), get()) }

    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get()) }

    // androidContext() only works if the application context was registered when Koin was started;
    // otherwise resolving these factories fails.
    factory<SharedPreferencesRepository> { SharedPreferencesRepositoryImpl(androidContext()) }

    factory<GeocodingRepository> { GeocodingRepositoryImpl(androidContext(), get(), get()) }

    factory<FirebaseLogsManager> { FirebaseLogsManagerImpl(androidContext()) }

    // Bound under its own concrete class rather than an interface, so callers must request
    // PostalCodeChecker itself.
    factory<PostalCodeChecker> { PostalCodeChecker(get(), get()) }

    factory<LocaleToDialCodeConverter> { LocaleToDialCodeConverter(get()) }

}
