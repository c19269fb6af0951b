package fr.torvifen.iscssentinel.common

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Fresco backs the SDK's encrypted alarm pictures (ThingUtils); it is set up once at app start.
 */
object FrescoManager {
    fun initFresco(context: Context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
    }
}
