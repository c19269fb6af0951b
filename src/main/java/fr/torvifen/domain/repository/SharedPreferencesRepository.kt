/*
 * Key-value settings contract: current home and user credentials, app rating counters, cloud and
 * geocoding API urls, cloud tokens, per-device garage configs, Wi-Fi credentials and per-widget
 * dashboard flags and positions. Reads are synchronous and return values directly; writes return
 * nothing.
 */
package fr.torvifen.domain.repository

import android.content.Context

import fr.torvifen.domain.interaction.dashboard.DashboardWidget

interface SharedPreferencesRepository {

    fun getAppLastVersionName(): String

    fun getCurrentHomeId(): Long

    fun getCurrentUserLogin(): String

    fun getCurrentUserPassword(): String

    fun getAppRateTimeFirstLaunch(): Long

    fun getAppRateDone(): Boolean

    fun getAppRateDeclineCount(): Int

    fun getDashboardPosition(dashboardWidgetId: String): Int

    fun getScsCloudApiUrl(): String

    fun getGeocodingApiUrl(): String

    fun getIgnorePowerDisplayed(): Boolean

    fun getSCSCloudToken(): String

    fun getSCSCloudRefreshToken(): String

    /**
     * The only nullable getter here, so callers must handle null for a device.
     */
    fun getSmartGarageConfig(deviceId: String): String?

    fun getWifiPassword(ssid: String): String

    fun isAppVersionUnchanged(context: Context): Boolean

    fun isFavorite(dashboardWidgetId: String): Boolean

    fun isNewDevice (dashboardWidgetId: String): Boolean

    fun increaseAppRateDeclineCount()

    fun resetAppRateTimeFirstLaunch()

    /**
     * Stores token and refresh token in one call; the two getters above read them back.
     */
    fun saveSCSCloudToken(token: String, refreshToken: String)

    fun setAppRateDone(isDone: Boolean)

    /**
     * Accepts null, although getAppLastVersionName returns a non-null String.
     */
    fun setAppLastVersionName(appLastVersionName: String?)

    fun setAppRateDeclineCount(count: Int)

    fun setAppRateTimeFirstLaunch(time: Long)

    fun setCurrentHomeId(homeId: Long)

    fun setCurrentUserLogin(userLogin: String)

    fun setCurrentUserPassword(password: String)

    fun saveSmartGarageConfig(deviceId:String, garageType: String)

    fun removeSmartGarageConfig(deviceId:String)

    fun setScsCloudApiUrl(url: String)

    fun setGeocodingApiUrl(url: String)

    fun setIgnorePowerDisplayed(displayed : Boolean)

    fun saveWifiInfo(ssid: String, password: String)

    fun setFavorite(dashboardWidgetId: String, isFavorite: Boolean)

    fun setNewDevice(dashboardWidgetId: String, isNew: Boolean)

    /**
     * Writes positions for a whole widget list at once; getDashboardPosition reads one widget back
     * by id.
     */
    fun setDashboardPositions(widgetList: List<DashboardWidget>)
}
