/*
 * Defines the common members of every dashboard item and the extension functions that turn domain
 * devices, scenarios and groups into those items. Each converter copies the source's fields into
 * the matching widget class. For devices, a `when` on the concrete device type picks which widget
 * class to build.
 */
package fr.torvifen.domain.interaction.dashboard

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Group
import fr.torvifen.domain.model.Scenario
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket

/**
 * A dashboard widget item.
 * [Device]s are converted to [DashboardDevice]s, whereas scenarios and groups are mapped to
 * [DashboardScenario] and [DashboardGroup].
 */
sealed class DashboardWidget {
    /**
     * Every widget exposes these four members, so one list can mix devices, scenarios and groups;
     * isOnline is a var, so it can be reassigned after the widget is built.
     */
    abstract val name: String
    abstract val pictureUrl: String
    abstract val sid: String
    abstract var isOnline: Boolean
}

/**
 * Shortcut to convert a [Device] to a corresponding [DashboardDevice].
 */
internal fun Device.toDashboardWidget(): DashboardDevice {
    // Because this `when` is an expression with no else branch, it compiles only while these six
    // branches cover every Device subtype, so a new subtype needs a branch here. A multiple socket
    // shows as on if channel 1, 2 or 3 is true; for example, only channel 2 on gives true, and a
    // null or false channel counts as off.
    return when (this) {
        is TuyaSmartCamera -> DashboardSmartCamera(
            sid,
            name,
            pictureUrl,
            productPictureUrl,
            lastAlarm,
            productId,
            isOnline
        )
        is TuyaDoorbell -> DashboardDoorbell(
            sid,
            name,
            pictureUrl,
            productPictureUrl,
            lastAlarm,
            productId,
            isOnline
        )
        is TuyaSocket -> DashboardSwitch(
            sid, name,
            pictureUrl,
            productPictureUrl,
            status,
            productId,
            isOnline
        )
        is TuyaMultipleSocket -> DashboardStripSwitch(
            sid,
            name,
            pictureUrl,
            productPictureUrl,
            status[1] == true || status[2] == true || status[3] == true,
            productId,
            isOnline
        )
        is TuyaAlarm -> DashboardAlarm(
            sid, name,
            pictureUrl,
            productPictureUrl,
            productId,
            isOnline,
            armingState
        )
        is TuyaSmartGarage -> DashboardSmartGarage(
            sid,
            name,
            pictureUrl,
            productPictureUrl,
            productId,
            isOnline,
            isOpen,
            linkedDeviceId,
            linkedDeviceChannel
        )
    }
}

/**
 * Shortcut to convert a [Scenario] to a corresponding [DashboardScenario].
 */
internal fun Scenario.toDashboardWidget(): DashboardScenario =
    DashboardScenario(sid, name, imageUrl, matchType, enabled, isOnline)

/**
 * Shortcut to convert a [Group] to a corresponding [DashboardGroup].
 */
internal fun Group.toDashboardWidget(): DashboardGroup =
    DashboardGroup(sid, name, imageUrl, state, isOnline)
