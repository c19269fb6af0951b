/*
 * Shows camera alarms in a diffing RecyclerView list and passes each row its alarm, the current
 * mode and whether its id is selected. Setting mode or selectedIds redraws the rows so the bind
 * adapters update their icons. Row taps go to the listener given at construction.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.iscssentinel.databinding.CameraAlarmListItemBinding

class CameraAlarmListAdapter(private val clickListener: (cameraAlarm: CameraAlarm) -> Unit) :
    ListAdapter<CameraAlarm, CameraAlarmListAdapter.Holder>(CameraAlarmDiffCallback()) {

    var mode: Mode = Mode.NORMAL
        set(value) {
            // The check before assigning means that setting the same mode again does not rebind
            // the whole list.
            val changed = field != value
            field = value
            if (changed) notifyDataSetChanged()
        }

    var selectedIds = mutableListOf<String>()
        set(value) {
            field = value
            // Selection only shows in delete mode, so in normal mode the list is just stored; a
            // later switch to delete mode rebinds with it.
            if (this.mode == Mode.DELETE) notifyDataSetChanged()

        }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Item ids come from the alarm id's hash, so two different ids with the same hash would
        // share an item id.
        return currentList[position].alarmId.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val current = currentList[position]
        holder.bind(current, mode, selectedIds.contains(current.alarmId), clickListener)
    }

    class Holder private constructor(private val binding: CameraAlarmListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            cameraAlarm: CameraAlarm,
            mode: Mode,
            selected: Boolean,
            clickListener: (cameraAlarm: CameraAlarm) -> Unit
        ) {
            binding.item = cameraAlarm
            binding.mode = mode
            binding.selected = selected
            itemView.setOnClickListener { clickListener(cameraAlarm) }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)

                val binding = CameraAlarmListItemBinding.inflate(layoutInflater, parent, false)

                return Holder(binding)
            }


        }
    }
}
