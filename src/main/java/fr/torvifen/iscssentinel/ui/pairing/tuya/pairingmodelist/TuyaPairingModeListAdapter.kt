/*
 * Shows pairing modes as clickable rows and hands the tapped mode back to whoever built the
 * adapter. The adapter creates one Holder per visible row. On each bind, the Holder turns the
 * mode's concrete type into a localized label and wires a row click that forwards that mode to the
 * shared clickListener. New lists arrive through submitList and are diffed by
 * PairingModeDiffCallback.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.pairingmodelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.IThinkPairingMode
import fr.torvifen.domain.model.PairingMode
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.PairingModeListItemBinding

class TuyaPairingModeListAdapter(
    private val clickListener: (pairingMode: PairingMode) -> Unit
) : ListAdapter<PairingMode, TuyaPairingModeListAdapter.Holder>(
    PairingModeDiffCallback()
) {
    /**
     * The constructor is private, so rows can only be built through from, which inflates the
     * binding first.
     */
    class Holder private constructor(private val binding: PairingModeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PairingMode, clickListener: (PairingMode) -> Unit) {
            // This when has no else branch, so it compiles only while its cases cover every
            // PairingMode subtype; a new subtype needs a label here. QRCode and DeviceQRCode share
            // one label.
            binding.name = when (item) {
                is TuyaPairingMode.BLEPairing -> itemView.context.getString(
                    R.string.pairing_mode_tuya_bluetooth
                )
                is TuyaPairingMode.EZPairing -> itemView.context.getString(R.string.pairing_mode_tuya_ez)
                is TuyaPairingMode.QRCode -> itemView.context.getString(R.string.pairing_mode_tuya_qr_code)
                is TuyaPairingMode.DeviceQRCode -> itemView.context.getString(R.string.pairing_mode_tuya_qr_code)
                is TuyaPairingMode.APPairing -> itemView.context.getString(R.string.pairing_mode_tuya_ap)
                is TuyaPairingMode.WiredPairing -> itemView.context.getString(R.string.pairing_mode_tuya_wired)
                is IThinkPairingMode.SoundWave -> itemView.context.getString(R.string.pairing_mode_ithink_sound_wave)
            }

            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows rather than an earlier one.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Passing false leaves attaching the row to RecyclerView while still sizing it
                // from the parent's layout params.
                val binding = PairingModeListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }
}
