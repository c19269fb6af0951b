/*
 * Shows a fixed list of camera messages in a RecyclerView, one row per message with its content
 * and a time-of-day label. Each bind reads the message at that position and formats its time with
 * one shared formatter.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.history.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.iscssentinel.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlarmHistoryAdapter(
    private val historyMessages: List<CameraMessageBean>,
) : RecyclerView.Adapter<AlarmHistoryAdapter.AlarmHistoryViewHolder>() {
    class AlarmHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textDescription: TextView = view.findViewById(R.id.main_description)
        val time: TextView = view.findViewById(R.id.time_message)
    }

    private val pattern = "HH:mm:ss"
    /**
     * Only hours, minutes and seconds are printed, so messages from different days show no date;
     * this one instance serves every row.
     */
    private var formatter = SimpleDateFormat(pattern, Locale.FRANCE)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmHistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_alarm_history_item, parent, false)
        return AlarmHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlarmHistoryViewHolder, position: Int) {
        // Rows are bound straight from the list given at construction, so the adapter shows no
        // later changes unless it is told to redraw.
        holder.textDescription.text = historyMessages[position].msgContent
        // message time is in seconds
        holder.time.text = formatter.format(Date(historyMessages[position].time * 1000))
    }



    override fun getItemCount(): Int = historyMessages.size

}
