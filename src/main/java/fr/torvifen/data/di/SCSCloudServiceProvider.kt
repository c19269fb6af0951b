/*
 * Builds the Retrofit client for SCSCloudService and rebuilds it whenever the API URL stored in
 * shared preferences changes. getService() reads that URL on every call and compares it with the
 * URL of the cached client. Each rebuild also points Glide's GlideUrl loading at the same
 * intercepted OkHttp client, so image requests carry the same interceptor as API calls.
 */
package fr.torvifen.data.di

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl

import fr.torvifen.data.common.utils.retrofitBaseUrl
import fr.torvifen.data.networking.scscloud.SCSCloudRequestInterceptor
import fr.torvifen.data.networking.scscloud.SCSCloudService
import fr.torvifen.domain.repository.SharedPreferencesRepository

import java.io.InputStream

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

class SCSCloudServiceProvider(
    private val baseOkHttpClient: OkHttpClient,
    private val moshiConverterFactory: MoshiConverterFactory,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val scsInterceptor: SCSCloudRequestInterceptor,
    private val context: Context
) {
    /**
     * Volatile lets the unlocked check in getService see values written by another thread inside
     * the lock.
     */
    @Volatile private var retrofit: Retrofit? = null
    @Volatile private var lastBaseUrl: String? = null

    fun getService(): SCSCloudService {
        val baseUrl = retrofitBaseUrl(sharedPreferencesRepository.getScsCloudApiUrl())
        if (retrofit == null || baseUrl != lastBaseUrl) {
            synchronized(this) {
                // Re-checked under the lock so that two threads passing the first check rebuild
                // only once.
                if (retrofit == null || baseUrl != lastBaseUrl) {
                    Timber.tag("SCSCloudServiceProvider").d("Creating Retrofit with baseUrl=$baseUrl")
                    // newBuilder leaves baseOkHttpClient unchanged, adding scsInterceptor only to
                    // this copy while sharing its connection pool.
                    val okHttpWithInterceptor = baseOkHttpClient
                        .newBuilder()
                        .addInterceptor(scsInterceptor)
                        .build()
                    Glide.get(context).registry.replace(
                        GlideUrl::class.java,
                        InputStream::class.java,
                        OkHttpUrlLoader.Factory(okHttpWithInterceptor)
                    )
                    retrofit = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpWithInterceptor)
                        .addConverterFactory(moshiConverterFactory)
                        .build()
                    // Recorded after retrofit is assigned; a reader seeing the new client with the
                    // old URL just re-enters the lock and finds nothing to do.
                    lastBaseUrl = baseUrl
                }
            }
        }
        // A new service proxy is created on every call, so only the Retrofit instance is cached.
        return retrofit!!.create(SCSCloudService::class.java)
    }
}
