/*
 * Stores credentials, cloud tokens, dashboard layout and rating-prompt state in one private
 * SharedPreferences file, behind SharedPreferencesRepository. Most values sit under a fixed key
 * and are read with a default, then written through the androidx edit extension. Dashboard widget
 * keys carry the current login and home id, so setCurrentUserLogin and setCurrentHomeId must run
 * before those keys are read or written. Wi-Fi passwords and garage configs are each one JSON
 * object under a single key: Gson decodes it, the map is changed in memory and the whole object is
 * written back. isAppVersionUnchanged resets the rating counters when the version changes.
 */
package fr.torvifen.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.edit

import com.google.gson.Gson

import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.repository.SharedPreferencesRepository

class SharedPreferencesRepositoryImpl(
    context: Context
) : SharedPreferencesRepository {

    private fun getSCSCloudTokenKey() = SCS_CLOUD_TOKEN_KEY

    private fun getSCSCloudRefreshTokenKey() = SCS_CLOUD_REFRESH_TOKEN_KEY

    /**
     * Builds a key scoped to user and home, e.g. login "user1", home 42 and widget "w7" give
     * "user1_42_DASHBOARD_WIDGET_POSITION_w7"; the favorite and new-device keys below follow the
     * same pattern.
     */
    private fun getDashboardPositionKey(dashboardWidgetId: String) =
        "${getPrefixPrefsKey()}_${DASHBOARD_WIDGET_POSITION_KEY}_$dashboardWidgetId"

    private fun getDashboardFavoriteKey(dashboardWidgetId: String) =
        "${getPrefixPrefsKey()}_${DASHBOARD_WIDGET_FAVORITE_KEY}_$dashboardWidgetId"

    private fun getDashboardNewKey(dashboardWidgetId: String) =
        "${getPrefixPrefsKey()}_${DASHBOARD_WIDGET_NEW_KEY}_$dashboardWidgetId"

    /**
     * With no home stored the id part is -1, e.g. "user1_-1", so widget state saved before a home
     * is chosen stays under that prefix.
     */
    private fun getPrefixPrefsKey() = "${getCurrentUserLogin()}_${getCurrentHomeId()}"

    // -----------------------------------------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------------------------------------

    private val prefs = context.getSharedPreferences("iTorviFenSharedPrefs", Context.MODE_PRIVATE)

    // -----------------------------------------------------------------------------------------------------------------
    // Methods
    // -----------------------------------------------------------------------------------------------------------------

    override fun getCurrentUserLogin() = prefs.getString(CURRENT_USER_ID_KEY, "") ?: ""

    /**
     * Changing the login changes the prefix of every dashboard key, so another user's widget
     * positions and flags are no longer found rather than being overwritten.
     */
    override fun setCurrentUserLogin(userLogin: String) = prefs.edit { putString(CURRENT_USER_ID_KEY, userLogin) }

    override fun getCurrentUserPassword() = prefs.getString(CURRENT_USER_PASSWORD_KEY, "") ?: ""

    override fun setCurrentUserPassword(password: String) = prefs.edit { putString(CURRENT_USER_PASSWORD_KEY, password) }

    override fun getCurrentHomeId(): Long = prefs.getLong(CURRENT_HOME_ID_KEY, -1)

    override fun setCurrentHomeId(homeId: Long) = prefs.edit { putLong(CURRENT_HOME_ID_KEY, homeId) }

    /**
     * Returns -1 for a widget that has never been given a position.
     */
    override fun getDashboardPosition(dashboardWidgetId: String): Int =
        prefs.getInt(getDashboardPositionKey(dashboardWidgetId), -1)

    /**
     * All positions are written in one edit; a widget's index in the list becomes its position, an
     * empty list writes nothing, and if two widgets share a sid the later index wins.
     */
    override fun setDashboardPositions(widgetList: List<DashboardWidget>) =
        prefs.edit {
            for (i in widgetList.indices) putInt(getDashboardPositionKey(widgetList[i].sid), i)
        }

    /**
     * A widget with no stored flag counts as a favorite.
     */
    override fun isFavorite(dashboardWidgetId: String): Boolean =
        prefs.getBoolean(getDashboardFavoriteKey(dashboardWidgetId), true)

    override fun setFavorite(dashboardWidgetId: String, isFavorite: Boolean) =
        prefs.edit { putBoolean(getDashboardFavoriteKey(dashboardWidgetId), isFavorite) }

    /**
     * Token and refresh token are written in two separate edit blocks, each applied on its own.
     */
    override fun saveSCSCloudToken(token: String, refreshToken: String) {
        prefs.edit { putString(getSCSCloudTokenKey(), token) }
        prefs.edit { putString(getSCSCloudRefreshTokenKey(), refreshToken) }
    }

    /**
     * getString returns the "" default when the key is absent, so the non-null assertion only
     * matters if a null value is read back.
     */
    override fun getSCSCloudToken(): String = prefs.getString(getSCSCloudTokenKey(), "")!!

    override fun getSCSCloudRefreshToken(): String = prefs.getString(getSCSCloudRefreshTokenKey(), "")!!

    override fun getAppRateTimeFirstLaunch(): Long = prefs.getLong(APP_RATE_TIME_FIRST_LAUNCH, 0L)

    override fun setAppRateTimeFirstLaunch(time: Long) = prefs.edit { putLong(APP_RATE_TIME_FIRST_LAUNCH, time) }

    /**
     * Restarts the first-launch time at the current epoch milliseconds.
     */
    override fun resetAppRateTimeFirstLaunch() = setAppRateTimeFirstLaunch(System.currentTimeMillis())

    override fun getAppRateDone(): Boolean = prefs.getBoolean(APP_RATE_DONE, false)

    override fun setAppRateDone(isDone: Boolean) = prefs.edit { putBoolean(APP_RATE_DONE, isDone) }

    override fun isAppVersionUnchanged(context: Context): Boolean {
        // Check app version and reset appRateTimesFirstLaunch if version changed
        val lastVersionName = prefs.getString(APP_LAST_VERSION_NAME, "")
        // From Android 13 the PackageInfoFlags overload is used and the older int-flag overload is
        // called only below that level; versionName can be null, hence the safe calls below.
        val currVersionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
            ).versionName
        else
            @Suppress("DEPRECATION") context.packageManager.getPackageInfo(context.packageName, 0).versionName

        // Only the part before the last dot is compared, case-sensitive: "2.3.1" to "2.3.4"
        // compares "2.3" with "2.3" and counts as unchanged, while "2.3.1" to "2.4.0" differs. On
        // first run the stored "" never matches "1.0", so the reset branch runs.
        if (!lastVersionName?.substringBeforeLast(".").equals(currVersionName?.substringBeforeLast("."), false)) {
            // Records the new version and clears the rating state, so the prompt timing restarts
            // from now with no done flag and zero declines.
            setAppLastVersionName(currVersionName)
            resetAppRateTimeFirstLaunch()
            setAppRateDone(false)
            setAppRateDeclineCount(0)
            return false
        }
        return true
    }

    override fun getAppLastVersionName(): String = prefs.getString(APP_LAST_VERSION_NAME, "")!!

    override fun setAppLastVersionName(appLastVersionName: String?) =
        prefs.edit {
            putString(APP_LAST_VERSION_NAME, appLastVersionName)
        }

    override fun getAppRateDeclineCount(): Int = prefs.getInt(APP_RATE_DECLINE_COUNT, 0)

    override fun setAppRateDeclineCount(count: Int) = prefs.edit { putInt(APP_RATE_DECLINE_COUNT, count) }

    /**
     * Read-modify-write of the stored count, so a first decline stores 1.
     */
    override fun increaseAppRateDeclineCount() = setAppRateDeclineCount(getAppRateDeclineCount() + 1)

    /**
     * Defaults to false until a value has been saved.
     */
    override fun getIgnorePowerDisplayed(): Boolean = prefs.getBoolean(IGNORE_POWER_DISPLAYED_KEY, false)

    override fun setIgnorePowerDisplayed(displayed: Boolean) =
        prefs.edit {
            putBoolean(IGNORE_POWER_DISPLAYED_KEY,
                displayed)
        }

    @Suppress("UNCHECKED_CAST")
    override fun getWifiPassword(ssid: String): String {
        val gson = Gson()
        val json = prefs.getString(WIFI_SSID_PASSWORD_KEY, "")

        if (json.isNullOrEmpty()) return ""

        // Gson turns the JSON object into a Map keyed by SSID; the cast to a String-to-String map
        // is unchecked, and an unknown SSID yields "".
        val map = (gson.fromJson(json, Map::class.java) ?: mutableMapOf<String, String>()) as MutableMap<String, String>
        return map[ssid] ?: ""
    }


    @Suppress("UNCHECKED_CAST")
    override fun saveWifiInfo(ssid: String, password: String) {
        // Gson returns null for the empty default string, so the first save starts from an empty
        // map and then writes back an object holding one entry.
        val gson = Gson()

        // Récupérer l'ancienne map
        val map = (gson.fromJson(prefs.getString(WIFI_SSID_PASSWORD_KEY, ""), Map::class.java)
            ?: mutableMapOf<String, String>()) as MutableMap<String, String>

        // Ajouter/modifier
        map[ssid] = password

        // Sauver
        prefs.edit { putString(WIFI_SSID_PASSWORD_KEY, gson.toJson(map)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSmartGarageConfig(deviceId: String): String {
        val gson = Gson()
        val json = prefs.getString(SMART_GARAGE_CONFIG_KEY, "")

        if (json.isNullOrEmpty()) return ""

        // Same layout as the Wi-Fi map, keyed by device id and holding a garage type.
        val map = (gson.fromJson(json, Map::class.java) ?: mutableMapOf<String, String>()) as MutableMap<String, String>
        return map[deviceId] ?: ""
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveSmartGarageConfig(deviceId: String, garageType: String) {
        val gson = Gson()

        // Récupérer l'ancienne map
        val map = (gson.fromJson(prefs.getString(SMART_GARAGE_CONFIG_KEY, ""), Map::class.java)
            ?: mutableMapOf<String, String>()) as MutableMap<String, String>

        // Ajouter/modifier
        map[deviceId] = garageType

        // Sauver
        prefs.edit { putString(SMART_GARAGE_CONFIG_KEY, gson.toJson(map)) }
    }

    /**
     * Removing an unknown id still rewrites the JSON; with no stored map, an empty object "{}" is
     * saved.
     */
    @Suppress("UNCHECKED_CAST")
    override fun removeSmartGarageConfig(deviceId: String) {
        val gson = Gson()

        // Récupérer l'ancienne map
        val map = (gson.fromJson(prefs.getString(SMART_GARAGE_CONFIG_KEY, ""), Map::class.java)
            ?: mutableMapOf<String, String>()) as MutableMap<String, String>

        // Supprimer
        map.remove(deviceId)

        // Sauver
        prefs.edit { putString(SMART_GARAGE_CONFIG_KEY, gson.toJson(map)) }
    }


    override fun setNewDevice(dashboardWidgetId: String, isNew: Boolean) =
        prefs.edit { putBoolean(getDashboardNewKey(dashboardWidgetId), isNew) }

    /**
     * A widget with no stored flag is treated as new until setNewDevice stores false.
     */
    override fun isNewDevice(dashboardWidgetId: String): Boolean =
        prefs.getBoolean(getDashboardNewKey(dashboardWidgetId), true)

    /**
     * Falls back to a built-in base URL both when the key is absent and when getString yields
     * null, so callers always get a non-null URL.
     */
    override fun getScsCloudApiUrl(): String =
        prefs.getString(SCS_CLOUD_API_URL, "https://cam.vendor-cloud.example/api/")
            ?: "https://cam.vendor-cloud.example/api/"

    override fun setScsCloudApiUrl(url: String) {
        prefs.edit { putString(SCS_CLOUD_API_URL, url) }
    }

    /**
     * Same fallback rule as above, with the Google Maps API base path as default.
     */
    override fun getGeocodingApiUrl(): String =
        prefs.getString(GEOCODING_API_URL, "https://maps.googleapis.com/maps/api/")
            ?: "https://maps.googleapis.com/maps/api/"

    override fun setGeocodingApiUrl(url: String) {
        prefs.edit { putString(GEOCODING_API_URL, url) }
    }

    /**
     * These strings are the keys actually stored on the device; renaming a constant is harmless,
     * but changing its string value leaves existing data under the old key.
     */
    companion object {
        private const val CURRENT_USER_ID_KEY = "CURRENT_USER_ID"
        private const val CURRENT_USER_PASSWORD_KEY = "CURRENT_USER_PASSWORD"
        private const val CURRENT_HOME_ID_KEY = "CURRENT_HOME_ID"
        private const val DASHBOARD_WIDGET_POSITION_KEY = "DASHBOARD_WIDGET_POSITION"
        private const val DASHBOARD_WIDGET_FAVORITE_KEY = "DASHBOARD_WIDGET_FAVORITE"
        private const val DASHBOARD_WIDGET_NEW_KEY = "DASHBOARD_WIDGET_NEW_KEY"
        private const val SCS_CLOUD_TOKEN_KEY = "SCS_CLOUD_TOKEN_KEY"
        private const val SCS_CLOUD_REFRESH_TOKEN_KEY = "SCS_CLOUD_REFRESH_TOKEN_KEY"
        private const val APP_RATE_DONE = "APP_RATE_DONE"
        private const val APP_RATE_TIME_FIRST_LAUNCH = "APP_RATE_DATE_TIME_LAUNCH"
        private const val APP_LAST_VERSION_NAME = "APP_LAST_VERSION_NAME"
        private const val APP_RATE_DECLINE_COUNT = "APP_RATE_DECLINE_COUNT"
        private const val IGNORE_POWER_DISPLAYED_KEY = "IGNORE_POWER_DISPLAYED_KEY"
        private const val WIFI_SSID_PASSWORD_KEY = "WIFI_SSID_PASSWORD_KEY"
        private const val SMART_GARAGE_CONFIG_KEY = "SMART_GARAGE_CONFIG_KEY"
        private const val SCS_CLOUD_API_URL = "SCS_CLOUD_API_URL"
        private const val GEOCODING_API_URL = "GEOCODING_API_URL"
    }

}
