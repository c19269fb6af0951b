package fr.torvifen.iscssentinel.ui.utils

/**
 * Implementers receive both positions of a drag to swap the two items.
 */
interface ItemTouchHelperAdapter {
    //Pour echanger la position de deux elements
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
