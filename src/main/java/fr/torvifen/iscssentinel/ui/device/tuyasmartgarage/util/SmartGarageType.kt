/*
 * Maps each gate type's stored integer to its label and to its open and closed icons, and converts
 * integers back to types through a lookup built once from all entries.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.torvifen.iscssentinel.R

enum class SmartGarageType(val value: Int, @StringRes val stringRes: Int, @DrawableRes val openDrawableRes: Int, @DrawableRes val closeDrawableRes: Int) {
    GARAGE(0, R.string.tuya_smart_garage_type_garage, R.drawable.ic_garage_gate_open, R.drawable.ic_garage_gate_close),
    SWING(1, R.string.tuya_smart_garage_type_swing, R.drawable.ic_swing_gate_open, R.drawable.ic_swing_gate_close),
    SLIDING(2, R.string.tuya_smart_garage_type_sliding, R.drawable.ic_sliding_gate_open, R.drawable.ic_sliding_gate_close);

    companion object {
        /**
         * Keys are the values 0, 1 and 2, so fromInt(1) gives SWING.
         */
        val map = entries.associateBy(SmartGarageType::value)
        // Unknown values fall back to GARAGE
        fun fromInt(garageType: Int): SmartGarageType = map[garageType] ?: GARAGE
    }
}
