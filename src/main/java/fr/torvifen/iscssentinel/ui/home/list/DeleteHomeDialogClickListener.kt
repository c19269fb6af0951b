/*
 * Callback the delete dialog calls with the home to delete.
 */
package fr.torvifen.iscssentinel.ui.home.list

import fr.torvifen.domain.model.Home

interface DeleteHomeDialogClickListener {
    fun onDeleteClick(home: Home)
}
