package fr.torvifen.iscssentinel.ui.manuals

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import fr.torvifen.domain.model.ProductManual

/**
 * Bind adapter
 */
object ProductBindAdapter {

    /**
     * Set product image with Glide
     *
     * @param imageView view where to put the picture
     * @param product   product object
     */
    @BindingAdapter("pictureUrl")
    @JvmStatic
    fun pictureUrl(imageView: ImageView, product: ProductManual) {
        // Glide ties the request to the view's lifecycle and replaces any earlier load into the
        // same recycled view.
        Glide
            .with(imageView)
            .load(product.pictureUrl)
            .into(imageView)
    }

}
