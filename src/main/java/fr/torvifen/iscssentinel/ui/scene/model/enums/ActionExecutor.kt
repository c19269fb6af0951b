/*
 * Maps executor type strings to entries. fromValue falls back to DpIssue for any string that no
 * entry carries.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ActionExecutor(val type: String) {
    DpIssue("dpIssue"),
    DeviceGroupDpIssue("deviceGroupDpIssue"),
    IrIssue("irIssue"),
    IrIssueVii("irIssueVii"),
    RuleTrigger("ruleTrigger"),
    RuleEnable("ruleEnable"),
    RuleDisable("ruleDisable"),
    Delay("delay"),
    AppPushTrigger("appPushTrigger");

    companion object {
        fun fromValue(type: String): ActionExecutor {
            // The match is exact and case-sensitive, so "foo" or "DELAY" both return DpIssue.
            return entries.find { it.type == type } ?: DpIssue
        }
    }
}
