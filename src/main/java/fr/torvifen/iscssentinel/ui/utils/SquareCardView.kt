package fr.torvifen.iscssentinel.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * A card as high as it is wide (dashboard and alarm grid cells).
 */
class SquareCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
