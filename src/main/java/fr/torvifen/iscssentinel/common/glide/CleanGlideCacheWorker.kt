/*
 * Clears Glide's on-disk image cache about every 30 days. enqueue registers the job as unique
 * periodic work, and WorkManager later runs doWork, which empties the cache on the IO dispatcher
 * and always reports success.
 */
package fr.torvifen.iscssentinel.common.glide

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanGlideCacheWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        fun enqueue(context: Context) {
            // KEEP leaves an existing schedule named cleanGlideCache in place, so calling enqueue
            // again does not restart the 30-day period.
            PeriodicWorkRequestBuilder<CleanGlideCacheWorker>(30, TimeUnit.DAYS).build()
                .let { WorkManager.getInstance(context).enqueueUniquePeriodicWork("cleanGlideCache", ExistingPeriodicWorkPolicy.KEEP, it) }
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            Glide.get(appContext).clearDiskCache()
            Result.success()
        }
    }

}
