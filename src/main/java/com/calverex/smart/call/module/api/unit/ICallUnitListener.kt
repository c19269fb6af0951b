/*
 * Callbacks through which a call unit reports that an interface was attached to or detached from a
 * ThingCall, that its UI launched successfully, and that the unit itself was disposed.
 */
package com.calverex.smart.call.module.api.unit

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.unit.AbsThingCallUnit

/**
 * CallUnit change event listening
 */
interface ICallUnitListener {

    fun addCallInterface(call: ThingCall, callInterface: ICallInterface)

    fun removeCallInterface(call: ThingCall, callInterface: ICallInterface)

    //CallUnit has been destroyed
    fun callUnitHasBeenDisposed(callUnit: AbsThingCallUnit)

    fun launchUISuccess(call: ThingCall, callInterface: ICallInterface)

}
