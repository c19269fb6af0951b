/*
 * Holds one scene's name, image, enabled and online flags, optional condition and action lists and
 * match type, and is parcelable so it can be passed between Android components.
 */
package fr.torvifen.domain.model

import android.os.Parcelable
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import kotlinx.parcelize.Parcelize

@Parcelize
data class Scenario(
    val sid: String,
    val name: String,
    val imageUrl: String,
    val enabled: Boolean,
    val conditions: List<SceneCondition>?,
    val operations: List<SceneAction>?,
    val matchType: Int,
    val isOnline: Boolean
) : Parcelable
