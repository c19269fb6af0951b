package fr.torvifen.data.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import fr.torvifen.data.common.utils.ImageCompressor
import fr.torvifen.data.networking.geocoding.GeocodingApi
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.SCSCloudApiImpl
import fr.torvifen.data.networking.scscloud.SCSCloudRequestInterceptor
import fr.torvifen.data.networking.scscloud.SCSCloudTokenManager
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaApiImpl
import fr.torvifen.domain.repository.SharedPreferencesRepository

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend's base URL is read from the settings on each call (SCSCloudServiceProvider); the
 * geocoding one when GeocodingApi is first built.
 */
val networkingModule = module {

    single { OkHttpClient.Builder().build() }

    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    single { MoshiConverterFactory.create(get()) }

    // One token store for the interceptor, the API and the screens that watch the session.
    single { SCSCloudTokenManager(get()) }

    single { SCSCloudRequestInterceptor(get()) }

    single { SCSCloudServiceProvider(get(), get(), get(), get(), androidContext()) }

    single<SCSCloudApi> { SCSCloudApiImpl(get(), get(), get()) }

    single<TuyaApi> { TuyaApiImpl(androidContext(), get()) }

    single<GeocodingApi> {
        Retrofit.Builder()
            .baseUrl(get<SharedPreferencesRepository>().getGeocodingApiUrl())
            .client(get())
            .addConverterFactory(get<MoshiConverterFactory>())
            .build()
            .create(GeocodingApi::class.java)
    }

    single { ImageCompressor(androidContext()) }
}
