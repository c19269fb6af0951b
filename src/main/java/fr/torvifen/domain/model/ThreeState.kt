/*
 * Wraps a string state in a parcelable value with one check per allowed state; the nested
 * annotation lists ON, OFF and LASTE as the allowed strings.
 */
package fr.torvifen.domain.model

import android.os.Parcelable
import androidx.annotation.StringDef
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreeState(private val threeState : String) : Parcelable {
    /**
     * Here ThreeState.ON resolves to the nested annotation's constant.
     */
    fun isOn() = threeState == ThreeState.ON
    fun isOff() = threeState == ThreeState.OFF
    fun isLaste() = threeState == ThreeState.LASTE

    @kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
    @StringDef(ThreeState.ON, ThreeState.OFF, ThreeState.LASTE)
    annotation class ThreeState {
        companion object {
            const val ON = "ON"
            const val OFF = "OFF"
            const val LASTE = "LASTE"
        }
    }
}
