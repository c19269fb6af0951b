package fr.torvifen.iscssentinel.common

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.bumptech.glide.Glide
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.World
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CleanGlideCacheWorkerTest : AppTestBase() {
    @Test
    fun appSchedulesTheWorkerThatClearsGlideDiskCache() {
        val app = RuntimeEnvironment.getApplication()
        World.tearDown()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        app.onCreate()
        val cached = File(Glide.getPhotoCacheDir(app), "entry").apply { writeText("picture") }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cleanGlideCache").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
        World.onMain { while (cached.exists()) kotlinx.coroutines.delay(20) }
        assertFalse(cached.exists())
    }
}
