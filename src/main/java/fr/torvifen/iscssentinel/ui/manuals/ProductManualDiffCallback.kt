package fr.torvifen.iscssentinel.ui.manuals

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.model.ProductManual

class ProductManualDiffCallback : DiffUtil.ItemCallback<ProductManual>() {
    override fun areItemsTheSame(oldItem: ProductManual, newItem: ProductManual) = oldItem.productId == newItem.productId
    override fun areContentsTheSame(oldItem: ProductManual, newItem: ProductManual) = oldItem == newItem
}
