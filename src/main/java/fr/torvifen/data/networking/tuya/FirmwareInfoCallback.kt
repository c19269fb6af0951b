/*
 * Turns the SDK's OTA info callback into a suspended coroutine. Whichever of onSuccess or
 * onFailure fires builds a Result and resumes the waiting continuation with it.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.sdk.api.IGetOtaInfoCallback
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FirmwareInfoCallback(
    private val continuation: Continuation<Result<List<UpgradeInfoBean>>>,
    private val api: TuyaApiImpl
) : IGetOtaInfoCallback {
    /**
     * A null list becomes a Failure with ApiError.UnknownError, but an empty list still counts as
     * Success.
     */
    override fun onSuccess(upgradeInfoBeans: MutableList<UpgradeInfoBean>?) =
        (upgradeInfoBeans
            ?.let { Success(it) }
            ?: Failure(ApiError.UnknownError()))
                .let { continuation.resume(it) }

    /**
     * The raw error code and message are turned into a domain error by api.getApiError.
     */
    override fun onFailure(code: String?, error: String?) =
        api.getApiError(code, error)
            .let { Failure(it) }
            .let { continuation.resume(it) }
}
