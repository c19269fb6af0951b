/*
 * Decides whether a data point may be offered as a scene trigger or as a scene action, using a
 * fixed list of allowed `dpId` values for each product reference.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean

import fr.torvifen.domain.model.ProductReference

fun TaskListBean.isInWhiteListDpForTrigger(productReference: ProductReference): Boolean {
    // No else branch is used, so this `when` must cover every ProductReference to compile.
    val dp = when (productReference) {
        ProductReference.SVI0056 -> listOf<Long>(115)
        ProductReference.SVI0058 -> listOf<Long>(115)
        ProductReference.SVI0061 -> listOf<Long>(115)
        ProductReference.SVI0059 -> listOf<Long>(115)
        ProductReference.SVI0060 -> listOf<Long>(
            105,
            115
        )
        // An empty list means no data point of SVI0063 is ever allowed as a trigger.
        ProductReference.SVI0063 -> listOf<Long>()
        ProductReference.SVI0064 -> listOf<Long>(115)
        ProductReference.CFI0026 -> listOf<Long>(115)
        ProductReference.CFI0030 -> listOf<Long>(115)
        ProductReference.HCN0071 -> listOf<Long>(1)
        ProductReference.HCN0072 -> listOf<Long>(
            1, 2, 3
        )
    }

    // Example: an SVI0060 point with dpId 105 gives true, and dpId 134 gives false.
    return dp.contains(this.dpId)
}

/**
 * The action lists differ from the trigger lists. For example, dpId 115 of SVI0056 is allowed as a
 * trigger but not as an action, while 134 is allowed only as an action.
 */
fun TaskListBean.isInWhiteListDpForAction(productReference: ProductReference): Boolean {
    val dp = when (productReference) {
        ProductReference.SVI0056 -> listOf<Long>(134)
        ProductReference.SVI0058 -> listOf<Long>(161, 134)
        ProductReference.SVI0061 -> listOf<Long>(161, 134)
        ProductReference.SVI0059 -> listOf<Long>(101, 134)
        ProductReference.SVI0060 -> listOf<Long>(101, 105, 134)
        ProductReference.SVI0063 -> listOf<Long>()
        ProductReference.SVI0064 -> listOf<Long>(101, 134)
        ProductReference.CFI0026 -> listOf<Long>(
            101,
            134,
            150
        )
        ProductReference.CFI0030 -> listOf<Long>(101, 134, 150)
        ProductReference.HCN0071 -> listOf<Long>(1)
        ProductReference.HCN0072 -> listOf<Long>(1, 2, 3)
    }

    return dp.contains(this.dpId)
}
