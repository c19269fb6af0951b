/*
 * Turns a SceneAction into a SceneExpr with a title, a message and sometimes a device name, so the
 * action can be shown in a scene. getExpression chooses a branch from the action's executor type.
 * Each branch reads the action's properties through one of the value helpers here and, for DP
 * actions, looks up a readable name through the scene use case. It ends by putting in a default
 * title whenever the title comes out empty.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

import android.content.Context
import com.calverex.smart.scene.model.action.SceneAction
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.scene.model.SceneExpr
import fr.torvifen.iscssentinel.ui.scene.model.enums.ActionExecutor

/* Extension functions for SceneAction */

fun SceneAction.getExpression(
    context: Context,
    createSceneUseCase: CreateSceneUseCase,
    getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase
): SceneExpr {
    val sceneExpr: SceneExpr
    // The branch is chosen from the mapped executor value. Each executor that is not a push, a
    // delay or a DP issue is handled as an enum or range DP.
    when (ActionExecutor.fromValue(actionExecutor)) {
        ActionExecutor.AppPushTrigger -> {
            sceneExpr = SceneExpr(
                title = context.getString(R.string.notification_mode)
            )
        }
        ActionExecutor.Delay -> {
            val delay: DelayTaskValues = this.getDelayTaskValues()
            sceneExpr = SceneExpr(
                title = context.getString(R.string.delay_mode),
                message = delay.hours.toString() + ":" + delay.minutes + ":" + delay.seconds
            )
        }
        ActionExecutor.DpIssue -> {
            val deviceNameBySid = getDeviceNameBySidUseCase.getDeviceNameBySid()
            val dpValue: ActionTaskValues = this.getValueTaskValues()
            val sceneAction: String = createSceneUseCase.getSceneActionName(dpValue.function + "=" + dpValue.value)
            var title = sceneAction.substringBefore(":")
            // With no colon in the name, the message falls back to a single space, not the whole
            // string.
            var message = sceneAction.substringAfter(":", " ")
            // An empty looked-up name means no action is known, so a prompt title replaces it and
            // the message is cleared.
            if (title == "") {
                title = context.getString(R.string.add_action_scene)
                message = ""
            }
            sceneExpr = SceneExpr(
                title = title,
                message = message,
                deviceName = deviceNameBySid[this.entityId] ?: this.entityName
            )
        }
        else -> {
            val enum: ConditionValues = this.getEnumTaskValues()
            val dpValue: String = enum.function + (enum.operator ?: "=") + enum.value

            var title: String
            var message: String
            if (action.extraProperty != null) {
                // Scenes with range DP
                title = (enum.value as String).substringBefore(":")
                // With no colon, substringAfter returns the whole value, so title and message are
                // then the same text.
                message = (enum.value as String).substringAfter(":")
            }
            else {
                // Scenes with enum DP
                val sceneAction: String = createSceneUseCase.getSceneActionName(dpValue)
                title = sceneAction.substringBefore(":")
                message = sceneAction.substringAfter(":", " ")
            }
            if (title == "") {
                title = context.getString(R.string.add_action_scene)
            }
            else if (message != " ") {
                title = "$title :"
            }
            sceneExpr = SceneExpr(
                title = title,
                message = message,
                deviceName = getDeviceNameBySidUseCase.getDeviceNameBySid()[this.entityId] ?: this.entityName
            )
        }
    }
    // This catches an empty title from any branch, including the notification and delay branches.
    if (sceneExpr.title == "") {
        sceneExpr.title = context.getString(R.string.add_action_scene)
    }
    return sceneExpr
}

fun SceneAction.isNotificationCondition(): Boolean {
    return ActionExecutor.fromValue(actionExecutor) == ActionExecutor.AppPushTrigger
}

fun SceneAction.isDpCondition(): Boolean {
    return ActionExecutor.fromValue(actionExecutor) == ActionExecutor.DpIssue
}

fun SceneAction.getDelayTaskValues(): DelayTaskValues {
    var minutes = 0
    var hours = 0
    var seconds = 0
    this.executorProperty?.let {
        // The number stored under "minutes" is split with 60 as the divisor: "90" gives 1 hour and
        // 30 minutes.
        val durationInS: Int = (it["minutes"] as String).toInt()
        hours = durationInS / 60
        minutes = durationInS % 60
        seconds = (it["seconds"] as String).toInt()
    }
    return DelayTaskValues(hours, minutes, seconds)
}

fun SceneAction.getEnumTaskValues(): ConditionValues {
    // If range DP, data is stored in action extraProperty
    // else it is in the executorProperty
    val data = (action.extraProperty ?: this.executorProperty) as? HashMap<String, Any?>
    // toString on a null key gives the text "null", not an empty string.
    val function: String = data?.keys?.toTypedArray()?.getOrNull(0).toString()
    // Returns the function and value parts of the first entry of the data
    // If the value is a List, it is converted to a String
    var value = data?.get(function)
    if (value is List<*>) {
        // List values are flattened so callers can split on ":". For example, [10, 50] becomes
        // "10:50".
        value = value.joinToString(":")
    }
    return ConditionValues(
        function = function,
        operator = null,
        value = value ?: ""
    )
}

fun SceneAction.getValueTaskValues(): ActionTaskValues {
    // Returns the function and value parts of a DP action which is composed of a single entry in the executorProperty
    val function: String = executorProperty?.keys?.toTypedArray()?.getOrNull(0).toString()
    // Only the first entry is read. A missing map or entry gives the text "null" for both parts.
    val value: String = executorProperty?.values?.toTypedArray()?.getOrNull(0).toString()
    return ActionTaskValues(
        function = function,
        value = value
    )
}
