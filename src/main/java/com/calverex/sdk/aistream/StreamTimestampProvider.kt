/*
 * Gives the stream layer a single shared TimestampProvider whose current time comes from
 * TimeStampManager in milliseconds.
 */
package com.calverex.sdk.aistream

import com.calverex.smart.android.aistream.TimestampProvider
import com.calverex.smart.android.network.util.TimeStampManager

class StreamTimestampProvider private constructor() : TimestampProvider{
    companion object {
        @Volatile
        private var instance: StreamTimestampProvider? = null

        @JvmStatic
        fun getInstance(): StreamTimestampProvider {
            // Double-checked locking: the volatile read avoids the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            val current = instance
            if (current != null) {
                return current
            }
            synchronized(this) {
                var created = instance
                if (created == null) {
                    created = StreamTimestampProvider()
                    instance = created
                }
                return created
            }
        }
    }

    override fun getCurrentTimestamp(): Long {
        return TimeStampManager.instance().currentTimeStampMillis
    }
}
