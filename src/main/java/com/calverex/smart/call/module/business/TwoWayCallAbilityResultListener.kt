/*
 * Adapts a network result listener to a boolean result callback. On success it reads the "enable"
 * flag from the JSON result and on failure it forwards the error code and message. A null callback
 * turns both paths into no-ops.
 */
package com.calverex.smart.call.module.business

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback

class TwoWayCallAbilityResultListener(callback: IThingResultCallback<Boolean>?) :
    Business.ResultListener<JSONObject> {
    private val callback: IThingResultCallback<Boolean>?

    init {
        this.callback = callback
    }

    override fun onFailure(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
        if (callback == null) {
            return
        }
        // Code and message are both null when the response itself is null.
        callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
        // A null result or a missing "enable" key yields null, which is passed to the callback
        // unchanged.
        val mEnable =
            if (bizResult != null) bizResult["enable"] as Boolean? else null
        if (callback == null) {
            return
        }
        callback.onSuccess(mEnable)
    }
}
