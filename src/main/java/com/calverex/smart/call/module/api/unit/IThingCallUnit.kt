/*
 * Contract for one call session, identified by sessionId. The unit launches its call UI through a
 * provider, reports the outcome through the success or failure callback, and tracks the
 * ICallInterface attached to it.
 */
package com.calverex.smart.call.module.api.unit

import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider

interface IThingCallUnit {

    //Launch the call UI
    fun launchCallUI(
        interfaceProvider: ICallInterfaceProvider,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    );

    val sessionId: String

    /**
     * Called once the call UI has been launched successfully
     */
    fun launchUISuccess();

    fun addCallInterface(callInterface: ICallInterface)

    fun removeCallInterface(callInterface: ICallInterface)

    /**
     * The nullable return means callers must handle the case where no interface is attached.
     */
    fun getCallInterface(): ICallInterface?

    fun setCallInterface(callInterface: ICallInterface)
}
