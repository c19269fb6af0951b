/*
 * Numeric call types. from maps 1, 2 and 3 to their constants, and any other value, such as 0,
 * falls back to oneToOne.
 */
package com.calverex.smart.call.module.api.bean

enum class ThingCallType(val value: Int) {

    oneToOne(1),

    oneToMore(2),

    oneToMoreSpecial(3);

    companion object {

        @JvmStatic
        fun from(value: Int): ThingCallType {
            return when (value) {
                1 -> oneToOne
                2 -> oneToMore
                3 -> oneToMoreSpecial
                else -> oneToOne
            }
        }
    }

}
