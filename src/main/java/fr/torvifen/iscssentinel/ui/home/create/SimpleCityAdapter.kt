/*
 * Shows city names in a RecyclerView and passes the tapped row's city name to the click listener.
 * Each new list arrives through submitList and is diffed by CityDiffCallback. Holder inflates and
 * binds each row through data binding.
 */
package fr.torvifen.iscssentinel.ui.home.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.iscssentinel.databinding.CityListItemBinding

/**
 * Adapter used to display city list
 *
 * This implementation does not handle selected state
 *
 * @param clickListener Function invoked when a city is selected
 */
class SimpleCityAdapter(
    private val clickListener: (String) -> Unit
) : ListAdapter<String, SimpleCityAdapter.Holder>(CityDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * The stable id comes from the city string's hash, so a given name keeps the same id wherever
     * it sits in any submitted list; "Lyon" at position 0 or 5 gets the same id.
     */
    override fun getItemId(position: Int): Long = currentList[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder.from(parent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(currentList[position], clickListener)
    }

    class Holder private constructor(private val binding: CityListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(city: String, clickListener: (String) -> Unit) {
            binding.city = city
            itemView.setOnClickListener { clickListener(city) }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val binding = CityListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return Holder(binding)
            }
        }
    }

}
