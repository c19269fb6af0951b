/*
 * Shows a list of alarm accessories as RecyclerView rows, one row per list entry, each built from
 * the view_alarm_accessory_item layout. onCreateViewHolder inflates a row and keeps its child
 * views in AlarmAccessoryViewHolder. onBindViewHolder then fills that row according to the
 * accessory's runtime type: remote controllers show only a name and picture, RFID tags add an
 * active or inactive state, and sensors add state, battery level and zone attribution. A tap on
 * the row or on its delete area is passed back, with the bound accessory, through the two
 * constructor callbacks.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import fr.torvifen.iscssentinel.R

/**
 * The adapter only reads accessoryList. onItemClicked receives an accessory when its row is
 * tapped, and onDelete receives it when the row's delete area is tapped.
 */
class AlarmAccessoryAdapter (
    private val accessoryList: List<Accessory>,
    private val context: Context,
    private val onItemClicked: (Accessory) -> Unit,
    private val onDelete: (Accessory) -> Unit
) : RecyclerView.Adapter<AlarmAccessoryAdapter.AlarmAccessoryViewHolder>() {


    /**
     * Finds each child view once, when the row is created, so binding does not search the view
     * tree again. Each id must exist in the row layout, because a missing view makes these
     * non-null properties fail at construction.
     */
    class AlarmAccessoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val photo: ImageView = view.findViewById(R.id.photo)
        val state: TextView = view.findViewById(R.id.state_text)
        val iconState: ImageView = view.findViewById(R.id.state_image)
        val battery: TextView = view.findViewById(R.id.battery_text)
        val iconBattery: ImageView = view.findViewById(R.id.battery_image)
        val mode: TextView = view.findViewById(R.id.mode_text)
        val modeTitle: TextView = view.findViewById(R.id.mode_name)
        val delete: FrameLayout = view.findViewById(R.id.delete)
    }


    /**
     * Returns the context associated with the Adapter.
     *
     * @return The Context associated with the Adapter.
     */
    fun getContext(): Context {
        return context
    }


    /**
     * Creates a new ViewHolder instance for the AlarmAccessoryAdapter.
     * This method is called when the RecyclerView needs to display a new item.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The type of the new View.
     * @return A new ViewHolder instance for the AlarmAccessoryAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmAccessoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout parameters be resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_alarm_accessory_item, parent, false)
        return AlarmAccessoryViewHolder(view)
    }


    /**
     * Binds the ViewHolder with data from the Accessory at the specified position.
     *
     * @param holder The AlarmAccessoryViewHolder instance.
     * @param position The position of the data in the accessoryList.
     */
    override fun onBindViewHolder(holder: AlarmAccessoryViewHolder, position: Int) {
        // RecyclerView supplies position in the range 0 until getItemCount(), so it indexes
        // accessoryList directly.
        val accessory = accessoryList[position]
        // Both listeners capture this accessory. Rebinding a recycled holder replaces them, so a
        // tap reports the item last bound to this row.
        holder.itemView.setOnClickListener { onItemClicked(accessory) }
        holder.delete.setOnClickListener { onDelete(accessory) }
        holder.name.text = accessory.name
        // Each branch sets the visibility of all six optional views, because a recycled holder may
        // still carry the visibility, text or tint left by a different kind of accessory.
        when (accessory) {
            is RemoteController -> {
                // Every remote control type maps to the same picture. Because this when is an
                // expression over the enum, adding a RemoteControlType entry requires a new branch
                // here before the code compiles.
                val photoResId = when(accessory.type) {
                    RemoteControlType.REMOTE_CONTROL -> R.drawable.picture_remote
                    RemoteControlType.ALARM_KEYPAD -> R.drawable.picture_remote
                    RemoteControlType.TUTTI -> R.drawable.picture_remote
                    RemoteControlType.DOORBELL -> R.drawable.picture_remote
                }
                holder.photo.setImageResource(photoResId)
                holder.battery.visibility = View.GONE
                holder.iconBattery.visibility = View.GONE
                holder.state.visibility = View.GONE
                holder.iconState.visibility = View.GONE
                holder.mode.visibility = View.GONE
                holder.modeTitle.visibility = View.GONE
            }
            is RfidTag -> {
                holder.photo.setImageResource(R.drawable.picture_rfid_tag)
                holder.battery.visibility = View.GONE
                holder.iconBattery.visibility = View.GONE
                holder.mode.visibility = View.GONE
                holder.modeTitle.visibility = View.GONE
                if (accessory.status) {
                    holder.state.text = context.getString(R.string.accessory_active)
                    // The tint is cleared before the green check is shown, because a recycled
                    // holder may still hold the red filter from an inactive item.
                    holder.iconState.clearColorFilter()
                    holder.iconState.setImageResource(R.drawable.ic_check_green)
                } else {
                    holder.state.text = context.getString(R.string.accessory_inactive)
                    holder.iconState.setImageResource(R.drawable.ic_cross)
                    holder.iconState.setColorFilter(ResourcesCompat.getColor(holder.iconState.resources, R.color.scs_red, null))
                }
                holder.state.visibility = View.VISIBLE
                holder.iconState.visibility = View.VISIBLE
            }
            is Sensor -> {
                // Only PIR_MOTION_DETECTOR has its own picture. Every other sensor type uses the
                // door-opening picture.
                val photoResId = when(accessory.type) {
                    SensorType.DOOR_WINDOW_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.PIR_MOTION_DETECTOR -> R.drawable.picture_motion_sensor
                    SensorType.SMOKE_DETECTOR -> R.drawable.picture_door_opening_sensor
                    SensorType.GAZ_DETECTOR -> R.drawable.picture_door_opening_sensor
                    SensorType.WATER_LEAK_DETECTOR -> R.drawable.picture_door_opening_sensor
                    SensorType.MOTION_DOOR_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.GLASS_BREAK_DETECTOR -> R.drawable.picture_door_opening_sensor
                    SensorType.INFRASONIC_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.IR_BEAMS_FENCES -> R.drawable.picture_door_opening_sensor
                    SensorType.VIBRATION_DOOR_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.VIBRATION_SENSOR -> R.drawable.picture_door_opening_sensor
                    SensorType.MAGNETIC_DOOR_SENSOR -> R.drawable.picture_door_opening_sensor
                }
                holder.photo.setImageResource(photoResId)
                holder.state.visibility = View.VISIBLE
                holder.iconState.visibility = View.VISIBLE
                // Only SensorWorkMode.NORMALLY counts as active. Any other work mode is shown as
                // inactive, with a red cross.
                if (accessory.workMode == SensorWorkMode.NORMALLY) {
                    holder.state.text = context.getString(R.string.accessory_active)
                    holder.iconState.clearColorFilter()
                    holder.iconState.setImageResource(R.drawable.ic_check_green)
                } else {
                    holder.state.text = context.getString(R.string.accessory_inactive)
                    holder.iconState.setImageResource(R.drawable.ic_cross)
                    holder.iconState.setColorFilter(ResourcesCompat.getColor(holder.iconState.resources, R.color.scs_red, null))
                }
                holder.battery.visibility = View.VISIBLE
                holder.iconBattery.visibility = View.VISIBLE
                // Only BATTERY_NORMAL is shown as a full green battery, and any other status is
                // shown as low in red. Both paths set a filter, so no clear is needed here, unlike
                // the state icon.
                if (accessory.batteryStatus == SensorBatteryStatus.BATTERY_NORMAL) {
                    holder.battery.text = context.getString(R.string.accessory_battery_normal)
                    holder.iconBattery.setImageResource(R.drawable.ic_battery_full)
                    holder.iconBattery.setColorFilter(ResourcesCompat.getColor(holder.iconBattery.resources, R.color.valid_green, null))
                } else {
                    holder.battery.text = context.getString(R.string.accessory_battery_low)
                    holder.iconBattery.setImageResource(R.drawable.ic_battery_low)
                    holder.iconBattery.setColorFilter(ResourcesCompat.getColor(holder.iconBattery.resources, R.color.scs_red, null))
                }
                holder.modeTitle.visibility = View.VISIBLE
                holder.mode.visibility = View.VISIBLE
                // Each zone attribution maps to its own label. As an exhaustive when expression,
                // it needs a new branch whenever SensorZoneAttribution gains an entry.
                holder.mode.text = context.getString(when(accessory.zoneAttribution) {
                    SensorZoneAttribution.NORMAL_ZONE -> R.string.accessory_attribution_normal
                    SensorZoneAttribution.STAY_ZONE -> R.string.accessory_attribution_stay
                    SensorZoneAttribution.DELAY_ZONE -> R.string.accessory_attribution_delay
                    SensorZoneAttribution.H24_ZONE -> R.string.accessory_attribution_24_hours
                })
            }
        }
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in the adapter.
     */
    override fun getItemCount(): Int {
        // With an empty list the count is 0, and onBindViewHolder is never called.
        return accessoryList.size
    }


}
