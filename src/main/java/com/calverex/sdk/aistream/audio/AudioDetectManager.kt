/*
 * Owns the audio engine and its voice detector for the stream SDK as a process-wide singleton.
 * initEngine runs initEngineInternal once on the executor and queues the callbacks of callers that
 * arrive while it is running. notifyCallbacks then reports the result to every queued callback.
 * startDetector chains onto initEngine and starts the detector with a StartDetectorVoiceListener
 * wrapping the caller's listener. pendingCallbacks doubles as the lock for the queue and the
 * isInitializing flag.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.ThingAudioEngineManager
import com.calverex.smart.audioengine.ThingVoiceDetectorManager
import com.calverex.smart.audioengine.api.ThingAudioEngineInterface
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener
import com.calverex.smart.avlogger.ThingAvLoggerManager
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class AudioDetectManager private constructor() {

    /**
     * This is non-null only after every step of initEngineInternal has run, and it counts as the
     * "engine ready" signal. destroyDetector resets it to null, so the next initEngine builds
     * everything again.
     */
    private var currentVADManager: ThingVoiceDetectorInterface? = null

    // Engine initialization state
    @Volatile
    private var isInitializing = false

    // Callbacks waiting for engine initialization result
    private val pendingCallbacks = mutableListOf<InitEngineCallback>()

    companion object {
        private const val TAG = "ai_stream_AudioEngine"

        // At 16000 this also sets the minimum voice chunk in StartDetectorVoiceListener: 16000 *
        // 200 / 1000 = 3200.
        private val sampleRate: Int = 16000

        @JvmStatic
        fun getSampleRate(): Int {
            return sampleRate
        }

        // The synchronized lazy guarantees that only one AudioDetectManager is created even under
        // concurrent first access.
        private val instanceLazy: AudioDetectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioDetectManager()
        }

        @JvmStatic
        fun get_instance(): AudioDetectManager {
            return instanceLazy
        }

        /**
         * Get the singleton instance of AudioDetectManager.
         */
        @JvmStatic
        fun getInstance(): AudioDetectManager = get_instance()
    }

    interface InitEngineCallback {
        fun onInitSuccess()
        fun onInitFailed(error: String)
    }

    interface AudioDetectionListener {
        fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int)
        fun onVoiceDetectError(error: Int, errorMessage: String? = null)
        fun onVoiceDetected()
        fun onVoiceEnd()
    }

    /**
     * Initialize the audio engine asynchronously in a background thread.
     * Callback will be notified when initialization completes.
     * If engine is already initialized, callback will be called immediately.
     */
    fun initEngine(callback: InitEngineCallback? = null) {
        // If already initialized, notify success immediately
        if (currentVADManager != null) {
            L.d(TAG, "initEngineAsync() currentVADManager is not null")
            // On this path the callback runs at once on the caller's thread and is never queued.
            callback?.onInitSuccess()
            return
        }

        // Add callback to pending list
        callback?.let {
            // The callback is queued before the isInitializing check, so a run already in progress
            // will notify it.
            synchronized(pendingCallbacks) {
                pendingCallbacks.add(it)
            }
        }

        // If already initializing, just wait for the callback
        synchronized(pendingCallbacks) {
            // The flag is tested and set under the same lock, so only one caller launches
            // initialization and the others return and wait for notifyCallbacks.
            if (isInitializing) {
                L.d(TAG, "initEngineAsync() engine is initializing, callback added to pending list")
                return
            }

            isInitializing = true
        }
        L.i(TAG, "initEngineAsync() start in background thread")

        // Run initialization in background thread
        ThingExecutor.getInstance().excutorCallerRunsPolicy {
            try {
                // Actual initialization logic
                initEngineInternal()
                isInitializing = false
                L.i(TAG, "initEngineAsync() completed successfully")
                notifyCallbacks(true)
            } catch (e: Throwable) {
                // The flag is cleared before notifying, so a failure callback that calls
                // initEngine again starts a fresh attempt instead of queuing forever.
                isInitializing = false
                L.e(TAG, "initEngineAsync() failed: ${e.message}")
                e.printStackTrace()
                // A Throwable with no message is reported as "Unknown error".
                notifyCallbacks(false, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Callbacks run while the lock is held, and the list is then cleared, so each queued callback
     * hears exactly one result.
     */
    private fun notifyCallbacks(success: Boolean, errorMsg: String = "") {
        synchronized(pendingCallbacks) {
            if (success) {
                pendingCallbacks.forEach { it.onInitSuccess() }
            } else {
                pendingCallbacks.forEach { it.onInitFailed(errorMsg) }
            }
            pendingCallbacks.clear()
        }
    }

    private fun initEngineInternal() {
        // Returns early if an earlier run already finished, so a second initEngine does not
        // rebuild the engine.
        if (currentVADManager != null) {
            L.d(TAG, "initEngine() currentVADManager is not null")
            return
        }

        L.i(TAG, "initEngine()")

        // The AV logger is initialized, with debug output and log reporting turned on, before the
        // engine is built.
        ThingAvLoggerManager.init()
        ThingAvLoggerManager.getInstance().enableDebug(true)
        ThingAvLoggerManager.getInstance().enableLogReport(true)

        try {
            // The builder is obtained through reflection
            val thingAudioEngineManagerClazz = ThingAudioEngineManager::class.java
            val buildMethod = thingAudioEngineManagerClazz.getDeclaredMethod("Builder")
            val builder = buildMethod.invoke(null)
            (builder as ThingAudioEngineManager.Builder).build()
        } catch (e: Exception) {
            L.e(TAG, "initEngine() ThingAudioEngineManager builder build error:${e.message}")
            e.printStackTrace()
            // Any reflection failure is rethrown, so initEngine's catch reports it through
            // onInitFailed.
            throw RuntimeException("Failed to initialize audio engine: ${e.message}")
        }

        // Calling init AudioEngine...
        ThingAudioEngineManager.init(ThingSmartSdk.getApplication());
        val engineInstance: ThingAudioEngineInterface = ThingAudioEngineManager.getInstance()
        // The engine is initialized with a listener that overrides nothing. If getVoiceDetector
        // returns null, the vadManager!! below throws, and initEngine reports that as a failure.
        engineInstance.initAudioEngine(object : ThingAudioEngineListener {})
        // Get VAD Engine Instance
        val vadManager = ThingVoiceDetectorManager.getVoiceDetector()
        // Create VAD Engine
        vadManager?.create()
        // currentVADManager is set only after the steps below, so later initEngine calls report
        // success only once they have run.
        L.d(TAG, "initEngine() audioEngine create success")

        // Initialize VAD Engine
        val result = vadManager!!.initialize(
            sampleRate,
            1,
            0,
            4,
            200,
            500
        )
        // The initialize result is only logged, so the steps below run whatever it returns.
        L.i(TAG, "initEngine() initialize result: $result")

        // Sets up processing with a JSON string that enables anc at level 2, enables agc, and
        // disables aec. The result is only logged.
        val result2 = vadManager?.enableAudioArichmetic(
            "{\"anc\":{\"Enable\":true,\"Level\":2},\"agc\":{\"Enable\":true},\"aec\":{\"Enable\":false}}"
        )
        L.i(TAG, "VADManager enableAudioArichmetic result: $result2")
        // This is assigned last so that a non-null value means every step above has run.
        currentVADManager = vadManager
    }

    fun stopRecord() {
        L.d(TAG, "stopRecord()")
        // Stops without destroying, so the detector stays initialized and a later startDetector
        // can start it again without re-initializing.
        val stop = currentVADManager?.stop()
        L.i(TAG, "stopRecord() stop:$stop")
    }

    fun destroyDetector() {
        L.d(TAG, "destroyDetector()")
        // The detector is stopped before it is destroyed. Clearing the field makes the next
        // startDetector build a new engine.
        currentVADManager?.stop()
        currentVADManager?.destroy()
        currentVADManager = null
    }

    /**
     * Start voice detector. If engine is not initialized, it will be initialized first.
     * If engine initialization fails, the listener's onVoiceDetectError will be invoked.
     */
    fun startDetector(audioDetectionListener: AudioDetectionListener) {
        L.d(TAG, "startVoiceDetector()")
        // The success callback runs immediately on this thread if the engine is ready; otherwise
        // it runs from notifyCallbacks after initialization.
        initEngine(object : InitEngineCallback {
            override fun onInitSuccess() {
                L.d(TAG, "Audio engine initialized successfully")
                // If destroyDetector has cleared the detector by the time this runs, start is
                // skipped and the listener receives nothing.
                currentVADManager?.start(StartDetectorVoiceListener(audioDetectionListener))
            }

            override fun onInitFailed(error: String) {
                L.e(TAG, "Audio engine initialization failed: $error")
                // Initialization failures reach the listener as code 39001 together with the init
                // error text.
                audioDetectionListener.onVoiceDetectError(
                    39001,
                    error
                )
            }
        })
    }
}
