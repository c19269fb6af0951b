@file:JvmName("DashboardHomeKt")

package fr.torvifen.domain.interaction.dashboard

import fr.torvifen.domain.model.Home

/**
 * Map a home to its dashboard representation.
 */
fun Home.toDashboardHome(isCurrent: Boolean): DashboardHome {
    // isCurrent comes from the caller; the other fields are copied from Home.
    return DashboardHome(
        id = id,
        name = name,
        isCurrent = isCurrent,
        isGuestAccess = isGuestAccess
    )
}
