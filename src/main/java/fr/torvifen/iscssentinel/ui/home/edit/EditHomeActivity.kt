package fr.torvifen.iscssentinel.ui.home.edit

import fr.torvifen.domain.model.Home

/**
 * Convert a Home to a HomeInfo
 */
private fun Home.toHomeInfo(): HomeInfo {
    // Only id and name carry over into HomeInfo.
    return HomeInfo(id, name)
}
