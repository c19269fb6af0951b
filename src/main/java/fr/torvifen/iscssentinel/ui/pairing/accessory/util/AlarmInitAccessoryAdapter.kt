/*
 * Displays a list of alarm accessories in a RecyclerView, one inflated row per item, each with a
 * picture, a label and one of two status icons. onCreateViewHolder inflates the row and the holder
 * caches its four views. onBindViewHolder then fills those views from the accessory at that
 * position, choosing the picture and label by the accessory's runtime class and its type enum. A
 * tap on a row passes the bound accessory to the callback given at construction. The adapter only
 * reads the list and never changes it.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteControlType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType

/**
 * accessoryList is read by position on every bind and for the item count, so it must not change
 * unless the owner notifies the adapter. context resolves the generic type labels, and
 * onItemClicked receives the accessory of the tapped row.
 */
class AlarmInitAccessoryAdapter(
    private val accessoryList: List<Accessory>,
    val context: Context,
    private val onItemClicked: (Accessory) -> Unit
) : RecyclerView.Adapter<AlarmInitAccessoryAdapter.AlarmInitAccessoryViewHolder>() {

    /**
     * RecyclerView calls this only when it has no recycled holder to reuse. Inflating against
     * parent with attachToRoot false gives the row the parent's layout params while leaving it
     * unattached, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmInitAccessoryViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.view_alarm_init_accessory_item,
                    parent,
                    false
                )
        return AlarmInitAccessoryViewHolder(view)
    }

    /**
     * Runs for fresh and recycled holders alike, so every view it touches is set on each call;
     * otherwise a recycled row would keep the icon, text or listener of the item it showed before.
     */
    override fun onBindViewHolder(holder: AlarmInitAccessoryViewHolder, position: Int) {
        val accessory = accessoryList[position]
        // The two icons are always opposite: a checked accessory shows the checked icon and hides
        // access, and an unchecked one shows access and hides checked.
        holder.checked.visibility = if (accessory.checked) View.VISIBLE else View.GONE
        holder.access.visibility = if (accessory.checked) View.GONE else View.VISIBLE
        // The listener is replaced on each bind and captures this accessory, so a tap reports the
        // item currently shown, not the one the holder was first bound to.
        holder.itemView.setOnClickListener { onItemClicked(accessory) }
        // Every branch uses the same label rule: a checked accessory shows its own name, and an
        // unchecked one shows a generic label for its kind, for example the tag type string for an
        // RfidTag.
        when (accessory) {
            is RfidTag -> {
                holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_tag)
                holder.photo.setImageResource(R.drawable.picture_rfid_tag)
            }
            is RemoteController -> {
                // All four remote control types get the same remote picture and remote label; the
                // branches differ only in their case.
                when (accessory.type) {
                    RemoteControlType.REMOTE_CONTROL -> {
                        holder.photo.setImageResource(R.drawable.picture_remote)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_remote)
                    }
                    RemoteControlType.ALARM_KEYPAD -> {
                        holder.photo.setImageResource(R.drawable.picture_remote)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_remote)
                    }
                    RemoteControlType.TUTTI -> {
                        holder.photo.setImageResource(R.drawable.picture_remote)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_remote)
                    }
                    RemoteControlType.DOORBELL -> {
                        holder.photo.setImageResource(R.drawable.picture_remote)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_remote)
                    }
                }
            }
            is Sensor -> {
                // Only PIR_MOTION_DETECTOR gets the motion picture and motion label; each of the
                // other listed sensor types gets the door-opening picture and the opening-detector
                // label.
                when (accessory.type) {
                    SensorType.DOOR_WINDOW_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.PIR_MOTION_DETECTOR -> {
                        holder.photo.setImageResource(R.drawable.picture_motion_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else  context.getString(R.string.alarm_accessory_type_motion_detector)
                    }
                    SensorType.SMOKE_DETECTOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.GAZ_DETECTOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.WATER_LEAK_DETECTOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.MOTION_DOOR_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.GLASS_BREAK_DETECTOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.INFRASONIC_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.IR_BEAMS_FENCES -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.VIBRATION_DOOR_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.VIBRATION_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                    SensorType.MAGNETIC_DOOR_SENSOR -> {
                        holder.photo.setImageResource(R.drawable.picture_door_opening_sensor)
                        holder.name.text = if (accessory.checked) accessory.name else context.getString(R.string.alarm_accessory_type_opening_detector)
                    }
                }
            }
        }
    }

    /**
     * Reads the list size on each call, so the count follows the list's current length.
     */
    override fun getItemCount(): Int {
        return accessoryList.size
    }

    /**
     * Looks up the four views once per holder so later binds reuse them; construction fails if the
     * inflated layout lacks any of these IDs, since each property is non-null.
     */
    class AlarmInitAccessoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val photo: ImageView = view.findViewById(R.id.photo)
        val checked: ImageView = view.findViewById(R.id.checked)
        val access: ImageView = view.findViewById(R.id.access)
    }
}
