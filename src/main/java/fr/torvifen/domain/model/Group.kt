/*
 * Parcelable group with its own name, image, state and online flag; its device list defaults to
 * empty.
 */
package fr.torvifen.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Group(
    val sid: String,
    val name: String,
    val imageUrl: String,
    val state: Boolean,
    val devices: List<Device> = emptyList(),
    val isOnline: Boolean, ): Parcelable
