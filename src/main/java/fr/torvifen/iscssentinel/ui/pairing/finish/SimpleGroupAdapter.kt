/*
 * Shows groups in a RecyclerView list and reports the tapped group through the click callback
 * given at construction. submitList copies each non-null list and appends a shared placeholder
 * entry whose label comes from a string resource, read through a Koin-injected Context.
 * Holder.bind passes null instead of a group when that placeholder is tapped. Item ids are derived
 * from each group's sid.
 */
package fr.torvifen.iscssentinel.ui.pairing.finish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.model.Group
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.SimpleGroupListItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleGroupAdapter(private val clickListener: (group: Group?) -> Unit) :
    ListAdapter<Group, SimpleGroupAdapter.Holder>(GroupDiffCallback()) {
    /**
     * Stable ids let RecyclerView keep item views and animations keyed to getItemId across list
     * updates.
     */
    init {
        setHasStableIds(true)
    }

    companion object : KoinComponent {
        // Placeholder entry appended to every submitted list; clicking it reports no group
        internal val EMPTY_GROUP: Group

        init {
            // This is resolved from Koin when the companion is first initialised, so Koin must
            // already provide a Context by then.
            val context: Context by inject()
            EMPTY_GROUP = Group(
                "",
                context.getString(R.string.no_group),
                "",
                false,
                emptyList(),
                false
            )
        }
    }

    /**
     * A null list becomes an empty list with no placeholder. An empty list shows only the
     * placeholder. The caller's own list is never modified, since the entry is added to a copy.
     */
    override fun submitList(list: List<Group>?) {
        super.submitList(
            list?.toMutableList()
                ?.also { it.add(EMPTY_GROUP) }
                ?: emptyList()
        )
    }

    /**
     * The id depends only on sid, so groups with the same sid get the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position).sid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.from(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.bind(getItem(position), clickListener)

    class Holder private constructor(private val binding: SimpleGroupListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Group, clickListener: (group: Group?) -> Unit) {
            binding.item = item
            itemView.setOnClickListener {
                when (item) {
                    // The match uses equality (==), so any group equal to the placeholder also
                    // reports null.
                    EMPTY_GROUP -> clickListener(null)
                    else -> clickListener(item)
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): Holder {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the view itself.
                val binding = SimpleGroupListItemBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }
        }
    }
}
