/*
 * Displays a fixed list of camera messages in a RecyclerView, one row per message with its text
 * and its time of day. The list given to the constructor is read by position both when counting
 * and when binding rows. Each row is inflated from one layout, and its holder keeps the row's two
 * text views.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history.util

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

class SmartGarageHistoryAdapter(private val historyMessages: List<CameraMessageBean>) : RecyclerView.Adapter<SmartGarageHistoryAdapter.SmartGarageHistoryViewHolder>() {
    private val pattern = "HH:mm:ss"
    /**
     * One formatter serves every row, and the pattern keeps only the time of day, so messages from
     * different days can show the same text.
     */
    private var formatter = SimpleDateFormat(pattern, Locale.FRANCE)

    class SmartGarageHistoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val textDescription  : TextView = view.findViewById(R.id.main_description_smart_garage)
        val time: TextView = view.findViewById(R.id.time_message_smart_garage)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartGarageHistoryViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_smart_garage_history_item, parent, false)

        return SmartGarageHistoryViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: SmartGarageHistoryViewHolder, position: Int) {
        holder.textDescription.text = historyMessages[position].msgContent
        // Message time is in seconds, Date expects milliseconds
        holder.time.text = formatter.format(Date(historyMessages[position].time * 1000))
    }

    /**
     * An empty list gives zero rows.
     */
    override fun getItemCount() = historyMessages.size

}
