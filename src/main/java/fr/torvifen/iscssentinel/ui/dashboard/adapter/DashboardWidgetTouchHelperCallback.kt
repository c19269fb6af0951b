/*
 * Lets the dashboard list reorder its items by dragging. ItemTouchHelper asks this callback which
 * moves are allowed, reports each step of a drag to the adapter, and signals the start of a drag
 * so the held view holder can show it.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperAdapter
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperViewHolder

/**
 * Long-press drag in every direction (grid or list), no swipe: moves go to the adapter's onItemMove.
 */
class DashboardWidgetTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Positions are passed on as read. While a layout is pending, either one may be
        // RecyclerView.NO_POSITION (-1).
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When a drag ends, viewHolder is null and the state is idle, so nothing is called.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
    }
}
