package fr.torvifen.iscssentinel.ui.utils

import android.view.View

/**
 * Lets a touch helper reach the holder's view and mark it selected.
 */
interface ItemTouchHelperViewHolder {
    // Fonction pour recuperer la Vue du viewholder
    fun getItemView(): View
    //Fonction a utiliser sur le ViewHolder selectionne
    fun onItemSelected()
}
