/*
 * Checks that starting the application schedules the unique work "cleanGlideCache", tagged with
 * CleanGlideCacheWorker's class name, and that the work deletes a file placed in Glide's photo
 * cache directory. The file is written first, then WorkManager is replaced by a test instance
 * running on a SynchronousExecutor, and only after that is the application's onCreate called
 * again, so the scheduling goes to that test instance.
 */
package fr.torvifen.iscssentinel.common

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.bumptech.glide.Glide
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.common.glide.CleanGlideCacheWorker
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CleanGlideCacheWorkerTest : AppTestBase() {
    @Test
    fun appSchedulesTheWorkerThatClearsGlideDiskCache() {
        val app = RuntimeEnvironment.getApplication()
        val cached = File(Glide.getPhotoCacheDir(app), "entry").apply { writeText("picture") }
        World.tearDown()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        app.onCreate()
        // single() fails if the unique name holds no work or more than one, so exactly one
        // enqueued request is required.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cleanGlideCache").get().single()
        assertTrue(CleanGlideCacheWorker::class.java.name in work.tags)
        // The loop checks every 20 ms for up to 20 seconds, so the assertion fails only if the
        // file is still there after that time.
        val end = System.currentTimeMillis() + 20_000
        while (cached.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse("Glide's disk cache cleared", cached.exists())
    }
}
