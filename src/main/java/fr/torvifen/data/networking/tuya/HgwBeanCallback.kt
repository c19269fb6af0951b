/*
 * Resumes the waiting cancellable coroutine with the gateway bean that onDevFind reports. A null
 * bean is passed through as is, so the caller gets null rather than a Failure.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.home.sdk.api.IGwSearchListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class HgwBeanCallback(
    private val continuation: CancellableContinuation<HgwBean?>
) : IGwSearchListener {
    override fun onDevFind(gwBean: HgwBean?) = continuation.resume(gwBean)
}
