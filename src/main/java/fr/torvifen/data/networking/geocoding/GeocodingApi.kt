package fr.torvifen.data.networking.geocoding

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL. The package name and certificate travel as headers
 * so that the service can tie the key to this app; an empty key is sent as is.
 */
interface GeocodingApi {

    /**
     * components is a filter such as "postal_code:75001|country:FR".
     */
    @GET("geocode/json")
    suspend fun getCityList(
        @Query("components")
        components: String,
        @Query("key")
        key: String,
        @Query("language")
        language: String,
        @Header("X-Android-Package")
        packageName: String,
        @Header("X-Android-Cert")
        certificate: String
    ) : GeocodingApiResponse

    /**
     * location is "lat, lng", for example "48.85, 2.35".
     */
    @GET("geocode/json")
    suspend fun getAddressFromPosition(
        @Query("latlng")
        location: String,
        @Query("key")
        key: String,
        @Header("X-Android-Package")
        packageName: String,
        @Header("X-Android-Cert")
        certificate: String
    ) : GeocodingApiResponse

    @GET("geocode/json")
    suspend fun getPositionFromAddress(
        @Query("components")
        components: String,
        @Query("key")
        key: String,
        @Header("X-Android-Package")
        packageName: String,
        @Header("X-Android-Cert")
        certificate: String
    ) : GeocodingApiResponse
}
