/*
 * Shows CameraSchedule rows in a RecyclerView and turns taps into (schedule, Action) callbacks.
 * ListAdapter diffs each submitted list with CameraScheduleDiffCallback. Each bind sets the item
 * and the adapter-wide showDelete flag on the data-binding layout, then attaches three listeners:
 * the whole row sends EDIT, the enable view sends TOGGLE and the delete view sends DELETE.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.CameraScheduleListItemBinding

class CameraScheduleListAdapter(
    private val actionListener: (schedule: CameraSchedule, action: Action) -> Unit
) : ListAdapter<CameraSchedule, CameraScheduleListAdapter.Holder>(CameraScheduleDiffCallback()) {

    var showDelete: Boolean = false
        set(value) {
            field = value
            // The flag lives in the adapter and not in the items, so the diff callback never sees
            // it change. A full refresh is what rebinds every row to show or hide its delete
            // control.
            notifyDataSetChanged()
        }

    enum class Action { EDIT, DELETE, TOGGLE }

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the hash of taskName widened to Long, so it stays fixed while taskName does.
     * Schedules with equal taskName values get the same id.
     */
    override fun getItemId(position: Int) = currentList[position].taskName.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], showDelete, actionListener)
    }

    class Holder private constructor (private val binding: CameraScheduleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CameraSchedule,
            showDelete: Boolean,
            actionListener: (schedule: CameraSchedule, action: Action) -> Unit
        ) {
            binding.item = item
            binding.showDelete = showDelete
            // Listeners are reattached on every bind so a recycled holder reports its current item
            // and not the one it showed before.
            itemView.setOnClickListener {
                actionListener(
                    item,
                    Action.EDIT
                )
            }
            binding.root.findViewById<View>(R.id.enable).setOnClickListener {
                actionListener(
                    item,
                    Action.TOGGLE
                )
            }
            binding.root.findViewById<View>(R.id.delete).setOnClickListener {
                actionListener(
                    item,
                    Action.DELETE
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CameraScheduleListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
