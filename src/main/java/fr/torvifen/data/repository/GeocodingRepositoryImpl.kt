/*
 * Resolves a postal code to city names, coordinates to a postal address, and an address to
 * coordinates, using the platform Geocoder where possible and otherwise a web geocoding API. Each
 * API call sends the string from the native library loaded by the companion object, the package
 * name and the first hex SHA-1 digest produced by getApplicationSignature and bytesToHex.
 * Analytics events are logged through logGeocodingEvent around the requests and on each successful
 * signature lookup. Failures become empty lists, Failure results or (0.0, 0.0), while
 * CancellationException is rethrown so coroutine cancellation still propagates. Two extension
 * functions map API results and platform Address objects to HomeAddress.
 */
package fr.torvifen.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import fr.torvifen.data.common.utils.PostalCodeChecker
import fr.torvifen.data.networking.geocoding.GeocodingApi
import fr.torvifen.data.networking.geocoding.GeocodingApiResult
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.GeocodingRepository
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeocodingRepositoryImpl(
    private val applicationContext: Context,
    private val geocodingApi: GeocodingApi,
    private val postalCodeChecker: PostalCodeChecker
) : GeocodingRepository {

    /**
     * Codes rejected by postalCodeChecker return an empty list at once, with no request and no
     * analytics event.
     */
    override suspend fun getCityListFor(postalCode: String, countryCode: String): List<String> {
        if (!postalCodeChecker.postalCodeIsValid(postalCode, countryCode)) {
            return listOf()
        }

        // stringFromJNI is implemented in the native library that the companion's init block
        // loads, and its result goes to the API as the key parameter.
        val key = stringFromJNI()
        val packageName = applicationContext.packageName
        val certificates = getApplicationSignature(packageName)
        // An empty certificate string is sent when the signature lookup failed or found nothing.
        val certificate = if (certificates.isEmpty()) "" else certificates[0]
        // For example, postal code "75001" and country "FR" give "postal_code:75001|country:FR".
        val components = "postal_code:$postalCode|country:$countryCode"
        val response = try {
            logGeocodingEvent("geocoding_city_list")
            geocodingApi.getCityList(
                components = components,
                key = key,
                language = Locale.getDefault().language,
                packageName = packageName,
                certificate = certificate
            )
        } catch (exception: CancellationException) {
            // CancellationException is an Exception, so without this clause the next catch would
            // turn a cancellation into an empty list.
            throw exception
        } catch (exception: Exception) {
            // Any request failure other than cancellation yields an empty list, the same result as
            // a code with no matching cities.
            exception.printStackTrace()
            return listOf()
        }
        return try {
            // Only the first result is used. Its postcodeLocalities list wins when non-empty;
            // otherwise the names of its components typed locality, postal_town or sublocality are
            // collected in order, so a component "Paris" typed [locality] alongside "75001" typed
            // [postal_code] yields ["Paris"].
            if (response.results.isEmpty()) {
                listOf()
            } else {
                response.results[0].postcodeLocalities.ifEmpty {
                    val result = mutableListOf<String>()
                    response.results[0].addressComponents.forEach { component ->
                        if (component.types.contains("locality")
                            || component.types.contains("postal_town")
                            || component.types.contains("sublocality")
                        ) {
                            result.add(component.longName)
                        }
                    }
                    result
                }
            }
        } catch (exception: Exception) {
            // Any exception while reading the response also yields an empty list.
            exception.printStackTrace()
            listOf()
        }
    }

    /**
     * When Geocoder.isPresent() is true its outcome is final, even a Failure, and the web API is
     * never tried; only IOException is caught there, so other exceptions reach the caller.
     */
    override suspend fun getAddressFromLocation(
        latitude: Double,
        longitude: Double
    ): Result<HomeAddress> {
        if (Geocoder.isPresent()) {
            val geocoder = Geocoder(applicationContext, Locale.getDefault())
            return try {
                // Runs on the IO dispatcher because the older getFromLocation overload blocks the
                // calling thread.
                withContext(Dispatchers.IO) {
                    // Below Android 13 the deprecated blocking overload is used; from Android 13
                    // on the listener overload is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                        if (addresses == null || addresses.isEmpty()) {
                            Failure(ApiError.UnknownError())
                        } else {
                            val address = addresses[0].toHomeAddress()
                            Success(address)
                        }
                    } else {
                        // suspendCoroutine turns the listener into a suspension; each callback
                        // resumes exactly once, and the suspension does not react to cancellation
                        // until a callback arrives.
                        suspendCoroutine { continuation ->
                            geocoder.getFromLocation(
                                latitude,
                                longitude,
                                1,
                                object : Geocoder.GeocodeListener {
                                    override fun onGeocode(addresses: MutableList<Address>) {
                                        if (addresses.isEmpty()) {
                                            continuation.resume(Failure(ApiError.UnknownError()))
                                        } else {
                                            continuation.resume(Success(addresses[0].toHomeAddress()))
                                        }
                                    }

                                    override fun onError(errorMessage: String?) {
                                        continuation.resume(Failure(ApiError.UnknownError(errorMessage)))
                                    }
                                }
                            )
                        }
                    }
                }
            } catch (exception: IOException) {
                Failure(ApiError.UnknownError(exception.message))
            }
        }

        // For example 48.85 and 2.35 become "48.85, 2.35".
        val location = "$latitude, $longitude"
        return try {
            val key = stringFromJNI()
            val packageName = applicationContext.packageName
            val certificates = getApplicationSignature(packageName)
            val certificate = if (certificates.isEmpty()) "" else certificates[0]
            // Logged before the request, so failed requests are counted too.
            logGeocodingEvent("geocoding_addr_from_loc")
            val response = geocodingApi.getAddressFromPosition(
                location = location,
                key = key,
                packageName = packageName,
                certificate = certificate
            )
            // No results gives a Failure without a message; otherwise the first result is mapped
            // by GeocodingApiResult.toHomeAddress.
            if (response.results.isEmpty()) {
                return Failure(ApiError.UnknownError())
            }
            Success(response.results[0].toHomeAddress())
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Failure(ApiError.UnknownError(exception.message))
        }
    }

    /**
     * Returns (latitude, longitude) of the first API result for the address; address2 is not sent.
     */
    override suspend fun getLocationFromAddress(homeAddress: HomeAddress): Pair<Double, Double> {
        val key = stringFromJNI()
        val packageName = applicationContext.packageName
        val certificates = getApplicationSignature(packageName)
        val certificate = if (certificates.isEmpty()) "" else certificates[0]
        // For example "route:12 Rue X|locality:Lyon|postal_code:69001|country:France".
        val address = "route:${homeAddress.address}" +
                "|locality:${homeAddress.city}" +
                "|postal_code:${homeAddress.postalCode}" +
                "|country:${homeAddress.country}"
        try {
            val response = geocodingApi.getPositionFromAddress(
                components = address,
                key = key,
                packageName = packageName,
                certificate = certificate
            )
            // Unlike the other two requests, this event is logged only after the request returns
            // without throwing.
            logGeocodingEvent("geocoding_loc_from_addr")
            if (response.results.isNotEmpty()) {
                response.results[0].geometry.location.let {
                    return Pair(it.lat, it.lng)
                }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Both an empty result and any failure other than cancellation return (0.0, 0.0).
        return Pair(0.0, 0.0)
    }

    // Hex-encoded SHA-1 digests of the app's signing certificates
    @Suppress("DEPRECATION")
    private fun getApplicationSignature(packageName: String): List<String> {
        return try {
            // Three paths by API level: from 33 the PackageInfoFlags overload, from 28 the int
            // GET_SIGNING_CERTIFICATES flag, and below 28 GET_SIGNATURES.
            val signatures: MutableList<String>? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    val flags =
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                    val certificates =
                        applicationContext.packageManager
                            .getPackageInfo(packageName, flags)
                            ?.signingInfo
                    // With several signers every APK content signer is hashed; otherwise every
                    // entry of the signing certificate history is hashed, so the list can hold
                    // more than one digest.
                    if (certificates != null && certificates.hasMultipleSigners()) {
                        certificates.apkContentsSigners?.map { signature ->
                            val sha = MessageDigest.getInstance("SHA")
                            sha.update(signature.toByteArray())
                            bytesToHex(sha.digest())
                        }?.toMutableList()
                    } else {
                        certificates?.signingCertificateHistory?.map { signature ->
                            val sha = MessageDigest.getInstance("SHA")
                            sha.update(signature.toByteArray())
                            bytesToHex(sha.digest())
                        }?.toMutableList()
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val certificates = applicationContext.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    ).signingInfo
                    if (certificates != null && certificates.hasMultipleSigners()) {
                        certificates.apkContentsSigners?.map { signature ->
                            val sha = MessageDigest.getInstance("SHA")
                            sha.update(signature.toByteArray())
                            bytesToHex(sha.digest())
                        }?.toMutableList()
                    } else {
                        certificates?.signingCertificateHistory?.map { signature ->
                            val sha = MessageDigest.getInstance("SHA")
                            sha.update(signature.toByteArray())
                            bytesToHex(sha.digest())
                        }?.toMutableList()
                    }
                }
                else -> {
                    val certificates = applicationContext.packageManager.getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES
                    ).signatures
                    certificates?.map { signature ->
                        val sha = MessageDigest.getInstance("SHA")
                        sha.update(signature.toByteArray())
                        bytesToHex(sha.digest())
                    }?.toMutableList()
                }
            }
            // Reached only when no exception was thrown, so this event counts successful lookups.
            logGeocodingEvent("geocoding_all")
            // A null signature array gives an empty list, as does any exception such as a
            // NameNotFoundException from getPackageInfo.
            signatures ?: listOf()
        } catch (exception: Exception) {
            listOf()
        }
    }

    /**
     * Produces uppercase hex, two characters per byte and no separators, so a 20-byte SHA-1 digest
     * gives 40 characters.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = "0123456789ABCDEF".toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { j, v ->
            val value = v.toInt() and 0xFF
            hexChars[j * 2] = hexArray[value ushr 4]
            hexChars[j * 2 + 1] = hexArray[value and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Logs only the event name, with an empty parameter bundle.
     */
    private fun logGeocodingEvent(name: String) {
        val bundle = Bundle()
        val aFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        aFirebaseAnalytics.logEvent(name, bundle)
    }

    companion object {
        /**
         * Loads native-lib once, before stringFromJNI can be called.
         */
        init {
            System.loadLibrary("native-lib")
        }
        private external fun stringFromJNI(): String
    }
}

/**
 * Each component fills the first field in the when order whose type it contains; a later component
 * with the same type overwrites it, and missing fields stay empty.
 */
fun GeocodingApiResult.toHomeAddress(): HomeAddress {
    var streetNumber = ""
    var route = ""
    var locality = ""
    var postalCode = ""
    var country = ""

    addressComponents.forEach { addressComponent ->
        when {
            addressComponent.types.contains("street_number") -> streetNumber =
                addressComponent.longName
            addressComponent.types.contains("route") -> route = addressComponent.longName
            addressComponent.types.contains("locality") -> locality = addressComponent.longName
            addressComponent.types.contains("postal_code") -> postalCode =
                addressComponent.longName
            addressComponent.types.contains("country") -> country = addressComponent.longName
        }
    }

    // A missing street number leaves a leading space, e.g. route "Rue X" alone gives " Rue X".
    return HomeAddress(
        address = "$streetNumber $route",
        address2 = "",
        postalCode = postalCode,
        city = locality,
        country = country
    )
}

/**
 * Null parts become empty strings: subThoroughfare "12" and thoroughfare "Rue X" give "12 Rue X",
 * both null give " ". The city comes from locality and the country from countryName.
 */
fun Address.toHomeAddress(): HomeAddress {
    val route = "${this.subThoroughfare ?: ""} ${this.thoroughfare ?: ""}"
    return HomeAddress(
        address = route,
        address2 = "",
        postalCode = this.postalCode ?: "",
        city = this.locality ?: "",
        country = this.countryName ?: "",
    )
}
