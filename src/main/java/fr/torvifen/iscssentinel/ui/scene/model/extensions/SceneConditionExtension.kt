/*
 * Builds display text for a scene condition and reads its raw expression list into typed value
 * holders. getExpression chooses one of four branches: a supplied display string split at its
 * first colon; a weather, PIR or device condition named by the scene use case from
 * getConditionValues; a timer described from getTimerConditionValues through SceneConditionUtils;
 * or a fallback title. Each branch yields a SceneExpr, and an empty title is then replaced by the
 * add-trigger string. Both value readers accept the first expression entry either as a plain map
 * or list or as a fastjson object or array.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.ui.scene.model.SceneExpr
import fr.torvifen.iscssentinel.ui.scene.model.enums.EntityType

fun SceneCondition.getExpression(context: Context, createSceneUseCase: CreateSceneUseCase, getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase): SceneExpr {
    val entityType = EntityType.fromValue(entityType)
    // Device names keyed by entity id, fetched once and used by both branches that show a
    // subtitle.
    val devices_names = getDeviceNameBySidUseCase.getDeviceNameBySid()

    var title: String
    var subtitle: String?
    var desc: String
    val sceneExpr = when {
        // A ready display string is used for every type except timers. Example: "Temp:above 20"
        // gives title "Temp:", description "above 20" and the device name as subtitle.
        exprDisplay != null && entityType !== EntityType.AutoTypeTimer -> {
            subtitle = exprDisplay.substringBefore(":")
            // With no colon the description becomes a single space, the marker tested next to keep
            // the colon off the title.
            desc = exprDisplay.substringAfter(":", " ")
            title = if (desc != " ") {
                "$subtitle:"
            } else {
                subtitle
            }
            // The subtitle variable is reused for the device name, falling back to entityName when
            // the id is not in the map.
            subtitle = devices_names[entityId] ?: entityName

            SceneExpr(title, desc, subtitle)
        }
        // The property is read through this because the local entityType shadows it.
        EntityType.fromValue(this.entityType) === EntityType.AutoTypeWhether ||
        EntityType.fromValue(this.entityType) === EntityType.AutoTypePir ||
        EntityType.fromValue(this.entityType) === EntityType.AutoTypeDevice ->{

            val conditionValues = getConditionValues()
            // Function, operator and value are joined with no separator and sent to the use case
            // to get a name.
            var exprDisplay = createSceneUseCase.getSceneConditionName(
                "${conditionValues.function}" +
                        "${conditionValues.operator}" +
                        "${conditionValues.value}")

            title = exprDisplay.substringBefore(":")
            desc = exprDisplay.substringAfter(":", " ")
            subtitle =  devices_names[entityId] ?: entityName

            // An empty name leaves an empty title, so the add-trigger string and an empty
            // description are shown.
            if(title == ""){
                title = context.getString(R.string.add_trigger_scene)
                desc = ""
            }

            SceneExpr(title, desc, subtitle)
        }
        EntityType.fromValue(this.entityType) == EntityType.AutoTypeTimer -> {
            val timerValues = getTimerConditionValues()
            title = context.getString(R.string.time_mode)

            var date: String? = null

            if (timerValues.date != null) {
                val res = SceneConditionUtils.timerConditionFormatDate(timerValues.date!!)
                // Day, month and year are joined with slashes, day first, without zero padding.
                date = "${res.first}/${res.second}/${res.third}"
            }

            // Selected repeat days take precedence over the one-off date
            if (timerValues.loops != null && timerValues.loops != "0000000") {
                date =
                    SceneConditionUtils.getSelectedDaysFormatted(context, timerValues.loops)
            }

            // Time and date are joined by one space, so with no date the description ends in a
            // space.
            desc = "${timerValues.time} ${date ?: ""}"
            SceneExpr(title, desc)
        }
        else -> {
            title = context.getString(R.string.add_trigger_scene)
            SceneExpr(title)
        }
    }

    // Catches branches whose title came out empty, such as an empty display string.
    if (sceneExpr.title == "") {
        sceneExpr.title = context.getString(R.string.add_trigger_scene)
    }

    return sceneExpr
}

/**
 * True only for device and PIR types; weather conditions are not included.
 */
fun SceneCondition.isDpCondition(): Boolean {
    return EntityType.fromValue(entityType) == EntityType.AutoTypeDevice ||
            EntityType.fromValue(entityType) == EntityType.AutoTypePir
}

fun SceneCondition.getTimerConditionValues(): TimerConditionValues {
    val expr: List<*>? = this.expr

    // The first entry is read as a map with time, loops and date keys; empty strings become null
    // so callers can test for absence.
    val hashMap = expr?.get(0) as? HashMap<*, *>
    if (hashMap != null) {
        return TimerConditionValues(
            if (hashMap["time"] as String? != "") hashMap["time"] as String? else null,
            if (hashMap["loops"] as String? != "") hashMap["loops"] as String? else null,
            if (hashMap["date"] as String? != "") hashMap["date"] as String? else null
        )
    }

    // Same extraction when the entry is a fastjson object.
    val json = expr?.get(0) as? JSONObject
    if (json != null) {
        return TimerConditionValues(
            if (json.getString("time") != "") json.getString("time") else null,
            if (json.getString("loops") != "") json.getString("loops") else null,
            if (json.getString("date") != "") json.getString("date") else null
        )
    }

    // No matching shape, or a null expr, gives all-null fields.
    return TimerConditionValues(null, null, null)
}

fun SceneCondition.getConditionValues(): ConditionValues {
    val expr: List<*>? = this.expr

    // The first entry is a list with the operator at index 1 and the value at index 2;
    // entitySubIds must be non-null and becomes the function.
    val arrayList = expr?.getOrNull(0) as? ArrayList<*>
    if(arrayList != null){
        return ConditionValues(
            this.entitySubIds!!,
            arrayList.getOrNull(1) as String?,
            if (arrayList.getOrNull(2) != null) arrayList.getOrNull(2)!! else if (arrayList.getOrNull(1) != null) arrayList.getOrNull(1)!! else "")
    }

    // Same layout when the entry is a fastjson array.
    val json = expr?.getOrNull(0) as? JSONArray
    if (json != null) {
        return ConditionValues(
            this.entitySubIds!!,
            json.getOrNull(1) as String?,
            if (json.getOrNull(2) != null) json.getOrNull(2)!! else if (json.getOrNull(1) != null) json.getOrNull(1)!! else "")
    }

    // No usable entry: function only, with a null operator and an empty value.
    return ConditionValues(this.entitySubIds!!,null,"")
}
