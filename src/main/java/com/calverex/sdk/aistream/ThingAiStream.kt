/*
 * Wraps a shared stream manager in one client handle that connects to the AI stream service,
 * creates sessions from an agent token, sends audio, video, text, image and file data and event
 * markers, records microphone audio through voice detection, and relays incoming stream callbacks
 * to a ThingAiStreamListener. Three pieces of state link the methods: mConnectInfo, whose username
 * selects the connection in every manager call; sendDataChannelsSessionMap, which maps session id
 * to channel name to numeric data id; and sessionSolutionMap, which records the sessions created
 * here and filters incoming events. The expected order is setStreamListener, then connect, then
 * createSession, then the send and event calls. Send and event calls reconnect with the stored
 * connection info when the state is not 3. Results and listener calls are posted to the main
 * looper.
 */
package com.calverex.sdk.aistream

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.sdk.aistream.audio.AudioDetectManager
import com.calverex.sdk.aistream.audio.AudioPlayCallback
import com.calverex.sdk.aistream.audio.StreamPlayManager
import com.calverex.sdk.aistream.bean.ThingAgentTokenInfo
import com.calverex.sdk.aistream.business.AgentTokenRequestParams
import com.calverex.sdk.aistream.business.ThingStreamRequest
import com.calverex.sdk.aistream.helper.ChatMetricsHelper
import com.calverex.sdk.aistream.helper.ClearResourceHelper
import com.calverex.sdk.aistream.helper.ConnectMetricsHelper
import com.calverex.sdk.aistream.helper.DataChannelHelper
import com.calverex.sdk.aistream.helper.EventStartOptions
import com.calverex.sdk.aistream.helper.ImageUtils
import com.calverex.sdk.aistream.helper.UserNameHelper
import com.calverex.smart.android.aistream.ThingStreamConnectInfo
import com.calverex.smart.android.aistream.ThingStreamListener
import com.calverex.smart.android.aistream.ThingStreamManager
import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.aistream.data.StreamEvent
import com.calverex.smart.android.aistream.data.StreamFile
import com.calverex.smart.android.aistream.data.StreamImage
import com.calverex.smart.android.aistream.data.StreamText
import com.calverex.smart.android.aistream.data.StreamVideo
import com.calverex.smart.android.aistream.data.UserDataAttribute
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

/**
 * Main AI Stream implementation class
 *
 *
 * This class serves as the primary entry point for AI stream operations, providing methods for:
 *
 *  * Connection management (app/device/custom connections)
 *  * Session management (create, close sessions)
 *  * Data transmission (audio, video, text, image, file)
 *  * Audio recording and amplitude detection
 *  * Stream event handling and listener management
 *
 *
 *
 * The class handles real-time audio recording, data transmission, and session management.
 */
class ThingAiStream private constructor() : IThingAiStream {
    /**
     * Holds the log tag, the event id prefix, the default channel names that each send method
     * falls back on, the close reason passed when a session is closed from this side, and the
     * factory.
     */
    companion object {
        /**
         * Log tag for debugging and logging purposes
         */
        private const val TAG = "ai_stream_ThingAiStreamManager"

        /**
         * Prefix for generated event IDs
         */
        private const val EVENT_PREFIX = "Android_Event_"

        /**
         * Default data channel for text messages
         */
        const val DATA_CHANNEL_TEXT: String = "text"

        /**
         * Default data channel for audio data
         */
        const val DATA_CHANNEL_AUDIO: String = "audio"

        /**
         * Default data channel for video data
         */
        const val DATA_CHANNEL_VIDEO: String = "video"

        /**
         * Default data channel for image data
         */
        const val DATA_CHANNEL_IMAGE: String = "image"

        /**
         * Default data channel for file data
         */
        const val DATA_CHANNEL_FILE: String = "file"

        /**
         * Client session close reason code
         */
        const val CLOSE_SESSION_BY_CLIENT: Int = 601

        /**
         * Default audio data code
         */
        const val DATA_CODE_AUDIO: String = "audio"

        /**
         * Creates a new ThingAiStream instance and registers it with the resource manager
         *
         * @return A new IThingAiStream instance
         */
        @JvmStatic
        fun newInstance(): IThingAiStream {
            val thingAiStream = ThingAiStream()
            // The instance is registered before it is returned, so each handle made through the
            // factory is known to ClearResourceHelper. The private constructor makes this factory
            // the only way to create one.
            ClearResourceHelper.addAiStream(thingAiStream)
            return thingAiStream
        }
    }

    /**
     * StreamManager instance for handling stream operations
     */
    private val streamManager: ThingStreamManager

    /**
     * StreamRequest instance for handling stream requests
     */
    private val streamRequest: ThingStreamRequest = ThingStreamRequest

    /**
     * The listener for stream events.
     */
    private var streamListener: ThingAiStreamListener? = null

    /**
     * Audio amplitudes callback for real-time audio level monitoring
     */
    private var audioAmplitudesCallback: AudioAmplitudesCallback? = null

    /**
     * Number of parts for audio amplitudes calculation
     */
    private var audioAmplitudesParts = 10

    /**
     * Map to store session ID to data channel mappings
     */
    private val sendDataChannelsSessionMap: MutableMap<String, Map<String, Int>>

    /**
     * Maps locally created session IDs to their solution code; also used to filter server events
     */
    private val sessionSolutionMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * The AI solution code used for creating sessions.
     */
    private var solutionCode = "default"

    /**
     * Handler for posting tasks to the main UI thread
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Connection information for the current stream
     */
    private var mConnectInfo: ThingStreamConnectInfo? = null

    /**
     * Helper for connection metrics collection and performance tracking
     */
    private var connectMetricsHelper: ConnectMetricsHelper? = null

    /**
     * Flag indicating if player has been used (for cleanup management)
     */
    private var isPlayed = false

    /**
     * Atomic integer for generating unique event IDs
     */
    private val eventIdGenerator = AtomicInteger(1)

    /**
     * Flag indicating whether audio recording is in progress
     */
    @Volatile
    private var isRecording = false

    /**
     * Flag to track if this is the first audio packet
     */
    @Volatile
    private var isFirstAudioPacket = true

    /**
     * Initializes the stream manager and the session data channel map.
     */
    init {
        // Each call on this manager passes mConnectInfo.username as its first argument to pick the
        // connection. The manager object itself comes from getInstance rather than being created
        // per handle.
        streamManager = ThingStreamManager.getInstance()
        // This map is concurrent because onSessionClosed removes entries from the manager's
        // callback thread while the send methods read it and destroy iterates its keys on the
        // caller's thread.
        sendDataChannelsSessionMap = ConcurrentHashMap()
    }

    /**
     * The id is the prefix, the current time in milliseconds, an underscore and a per-instance
     * counter that starts at 1. For example, two calls at time 5000 give "Android_Event_5000_1"
     * and then "Android_Event_5000_2". The counter keeps ids distinct within one instance even
     * when the time repeats.
     */
    fun generateEventId(): String {
        return EVENT_PREFIX + System.currentTimeMillis() + "_" + eventIdGenerator.getAndIncrement()
    }

    /**
     * A null or empty list passes, so incoming data tagged with no session is always delivered.
     * Otherwise at least one id must have been created by this instance. For example, the list
     * ["a","b"] passes when only "b" is in sessionSolutionMap.
     */
    private fun hasValidSession(sessionIdList: List<String>?): Boolean {
        if (sessionIdList.isNullOrEmpty()) return true
        return sessionIdList.any { sessionSolutionMap.containsKey(it) }
    }

    /**
     * The app connection uses client type 2 and no device id. Type 2 is also the type whose user
     * name handleConnectionWithInfo stores under the key "2".
     */
    override fun connectWithApp(callback: ConnectCallback?) {
        L.i(TAG, "connectWithApp")
        this.connect(2, null, null, callback)
    }

    /**
     * Client type 1 requires a non-empty deviceId. validateConnectionPrerequisites rejects an
     * empty one with 39002 before any other work is done.
     */
    override fun connectWithDevice(deviceId: String, callback: ConnectCallback?) {
        L.i(TAG, "connectWithDevice deviceId: $deviceId")
        this.connect(1, deviceId, null, callback)
    }

    /**
     * The steps run in this order: validate the inputs, resolve the local key, return early when
     * already connected, start the metrics, then use connectInfo if it parses as JSON and
     * otherwise fetch the connection info from the server. Every early exit reports through the
     * callback synchronously on the caller's thread.
     */
    override fun connect(
        clientType: Int, deviceId: String?, connectInfo: String?,
        callback: ConnectCallback?
    ) {
        L.i(TAG, "connect clientType: $clientType, deviceId: $deviceId, connectInfo: $connectInfo")

        if (!validateConnectionPrerequisites(clientType, deviceId, callback)) {
            return
        }

        // The local key is looked up by client type and device id. An empty key stops the call
        // with 39001 before any metrics object or network request is created.
        val localKey = UserNameHelper.getLocalKey(clientType, deviceId)
        if (TextUtils.isEmpty(localKey)) {
            callback?.onError(39001, "Invalid login status")
            return
        }

        // Check if already connected
        if (mConnectInfo != null && getState() == 3) {
            L.i(TAG, "Already connected")
            // The connection id reported here comes from the stored connection's username,
            // whatever deviceId or connectInfo this call received. No metrics object is created on
            // this path.
            callback?.onSuccess(getConnectionId(mConnectInfo!!.username))
            return
        }

        // Initialize connection metrics
        connectMetricsHelper = ConnectMetricsHelper().apply {
            // A new metrics helper replaces any earlier one on each attempt. Only a successful
            // socket connect in setupAndConnect sets it back to null.
            connectStart()
        }

        // Handle connection info
        if (!TextUtils.isEmpty(connectInfo)) {
            try {
                // If parsing returns null or throws, the method falls through to
                // requestConnectionInfo. A parse error is only logged and is not reported to the
                // callback.
                val info = JSON.parseObject(connectInfo, ThingStreamConnectInfo::class.java)
                if (info != null) {
                    handleConnectionWithInfo(info, clientType, localKey, callback)
                    // The return stops the method here, so connection info that was supplied and
                    // parsed is never fetched again from the server.
                    return
                }
            } catch (e: Exception) {
                L.e(TAG, "Failed to parse connectInfo: ${e.message}")
            }
        }

        // Request connection info if not provided or parsing failed
        requestConnectionInfo(clientType, deviceId, localKey, callback)
    }

    /**
     * A missing stream listener is rejected only when a callback is present. With a null callback,
     * the connection goes ahead without a listener. Both rejections use code 39002 and return
     * false so that connect stops.
     */
    private fun validateConnectionPrerequisites(
        clientType: Int,
        deviceId: String?,
        callback: ConnectCallback?
    ): Boolean {
        if (streamListener == null && callback != null) {
            callback.onError(39002, "Please register stream listener first")
            return false
        }

        if (clientType == 1 && TextUtils.isEmpty(deviceId)) {
            callback?.onError(39002, "Device ID cannot be empty")
            return false
        }

        return true
    }

    /**
     * Handles connection with pre-parsed connection information.
     *
     * This method configures the connection info, stores user mappings,
     * and either uses existing connection or establishes a new one.
     *
     * @param connectInfo The parsed connection information.
     * @param clientType The type of client (app or device).
     * @param localKey The local key for authentication.
     * @param callback The callback for connection results.
     */
    internal fun handleConnectionWithInfo(
        connectInfo: ThingStreamConnectInfo,
        clientType: Int,
        localKey: String?,
        callback: ConnectCallback?
    ) {
        // The local key and client type are written onto the info object itself. mConnectInfo
        // therefore carries them into later reconnects made through setupAndConnect.
        connectInfo.apply {
            this.localKey = localKey
            this.clientType = clientType
        }
        // The info is stored before connecting, so isConnected, getState and the reconnect paths
        // in the send methods can use it even if this connect attempt fails.
        mConnectInfo = connectInfo

        // atopEnd closes the connection-info timing that requestConnectionInfo opened with
        // atopStart. The safe call does nothing when no metrics helper is active.
        connectMetricsHelper?.atopEnd(connectInfo)

        // Store user mapping
        when (clientType) {
            // Client type 2 stores the username under the key "2", which is the key
            // isConnected(clientType, deviceId) reads for type 2. Every other type stores the
            // username under itself.
            2 -> {
                UserNameHelper.putUserName(clientType.toString(), connectInfo.username)
            }

            else -> {
                UserNameHelper.putUserName(connectInfo.username, connectInfo.username)
            }
        }

        // Connect if not already connected
        if (isConnected()) {
            L.i(TAG, "Already connected")
            // Registering innerStreamListener under this username routes that connection's data,
            // session and event callbacks to this instance.
            streamManager.addListener(connectInfo.username, innerStreamListener)
            callback?.onSuccess(getConnectionId(mConnectInfo!!.username))
            // Calling onConnected by hand gives the registered streamListener the same
            // onConnectStateChanged notice it would receive from a fresh connection. It runs after
            // callback.onSuccess.
            innerStreamListener.onConnected(getConnectionId(connectInfo.username))
            return
        }

        setupAndConnect(connectInfo, callback)
    }

    /**
     * The timestamp and connection-info providers are set for this username before the manager's
     * connect. The send and event methods also call this method to reconnect with the stored info.
     * By then the metrics helper is usually null, so its calls have no effect.
     */
    private fun setupAndConnect(connectInfo: ThingStreamConnectInfo, callback: ConnectCallback?) {
        streamManager.setTimestampProvider(connectInfo.username, StreamTimestampProvider.instance)
        streamManager.setConnectionInfoProvider(connectInfo.username, streamRequest)
        connectMetricsHelper?.socketStart()

        this.streamManager.connect(
            connectInfo, innerStreamListener,
            object : ThingStreamManager.Completion {
                override fun onResult(result: Int) {
                    // The completion may arrive on any thread. Posting to mainHandler delivers
                    // both success and failure on the main thread, which the reconnect-then-send
                    // paths rely on.
                    mainHandler.post {
                        // Only 0 counts as success. On success the metrics are finished and
                        // dropped. Any other code is passed to onError unchanged, and the metrics
                        // helper is kept for the next attempt.
                        if (result == 0) {
                            connectMetricsHelper?.socketEnd()
                            connectMetricsHelper?.connectEnd()
                            connectMetricsHelper = null
                            L.i(TAG, "Connected successfully")
                            callback?.onSuccess(getConnectionId(connectInfo.username))
                        } else {
                            L.e(TAG, "Connection failed with error code: $result")
                            callback?.onError(result, "Connection failed")
                        }
                    }
                }
            })
    }

    private fun requestConnectionInfo(
        clientType: Int,
        deviceId: String?,
        localKey: String?,
        callback: ConnectCallback?
    ) {
        // atopStart opens the connection-info timing, which handleConnectionWithInfo closes with
        // atopEnd. The ConnectionInfoResultListener receives the callback, this instance, the
        // client type and the local key.
        connectMetricsHelper?.atopStart()
        this.streamRequest.requestConnectInfo(
            clientType, deviceId,
            ConnectionInfoResultListener(callback, this, clientType, localKey)
        )
    }

    override fun requestAgentToken(
        requestParams: AgentTokenRequestParams,
        listener: Business.ResultListener<ThingAgentTokenInfo>
    ) {
        // The solution code is saved on the instance before the token request goes out. The next
        // session that createSession creates records whichever code was requested last.
        solutionCode = requestParams.aiSolutionCode
        this.streamRequest.requestAgentToken(
            requestParams.api, requestParams.apiVersion,
            requestParams.ownerId, requestParams.aiSolutionCode, requestParams.extParams,
            listener
        )
    }

    override fun createSession(
        bizTag: Long,
        agentToken: ThingAgentTokenInfo,
        userDataAttributes: List<UserDataAttribute>?,
        reuseDataChannel: Boolean,
        callback: SessionCallback?
    ) {
        L.i(
            TAG, "createSession bizTag: $bizTag" +
                    ", reuseDataChannel: $reuseDataChannel"
        )

        // The connection is checked before the token is used. The private createSession checks it
        // again later, after the send map entry has been written.
        if (!isConnected()) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }

        handleAgentTokenForSession(
            bizTag, agentToken, userDataAttributes,
            reuseDataChannel,
            callback
        )
    }

    /**
     * This overload fetches a fresh agent token first. CreateSessionResultListener then continues
     * with the callback and the user attributes, and the request parameters also set solutionCode.
     */
    override fun createSession(
        requestParams: AgentTokenRequestParams,
        userDataAttributes: List<UserDataAttribute>?,
        callback: SessionCallback?
    ) {
        if (!isConnected()) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }

        requestAgentToken(
            requestParams,
            CreateSessionResultListener(callback, this, userDataAttributes)
        )
    }

    internal fun handleAgentTokenForSession(
        bizTag: Long,
        agentToken: ThingAgentTokenInfo,
        userDataAttributes: List<UserDataAttribute>?,
        reuseDataChannel: Boolean,
        callback: SessionCallback?
    ) {
        L.i(
            TAG,
            "handleAgentTokenForSession: ${agentToken.bizConfig?.sendData}"
        )

        // bizConfig and agentToken must be non-null, because the non-null assertions throw
        // otherwise. reuseDataChannel affects only the send map; the receive map is always built
        // with false.
        val revData = agentToken.bizConfig!!.revData
        val sendDataChannels =
            DataChannelHelper.createSendDataIdMap(agentToken.bizConfig!!.sendData, reuseDataChannel)
        val recvDataChannels = DataChannelHelper.createRecvDataIdMap(revData, false)

        // A null or empty map on either side fails with 39002 before any session id is generated
        // or any state is stored.
        if (sendDataChannels.isNullOrEmpty() || recvDataChannels.isNullOrEmpty()) {
            callback?.onError(
                39002,
                "Send or receive data type is empty"
            )
            return
        }

        // The session id is a random UUID created here, not by the server. Its channel map is
        // stored before the manager call, so the send methods can resolve channel names as soon as
        // the id is known.
        val sessionId = UUID.randomUUID().toString()
        sendDataChannelsSessionMap[sessionId] = sendDataChannels

        createSession(
            sessionId = sessionId,
            agentToken = agentToken.agentToken!!,
            bizCode = agentToken.bizConfig!!.bizCode,
            bizTag = bizTag,
            sendDataIdsMap = sendDataChannels,
            recvDataIdsMap = recvDataChannels,
            fileDir = ThingSmartNetWork.getAppContext().cacheDir.absolutePath,
            userDataAttributes = userDataAttributes,
            callback = callback
        )
    }

    private fun createSession(
        sessionId: String,
        agentToken: String,
        bizCode: Int,
        bizTag: Long,
        sendDataIdsMap: Map<String, Int>,
        recvDataIdsMap: Map<String, Int>,
        fileDir: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: SessionCallback?
    ) {
        if (!isConnected()) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }

        // The solution code is recorded before the manager call. Events that arrive for this
        // session while it is still being created therefore pass the check in onEventReceived.
        sessionSolutionMap[sessionId] = solutionCode

        // Only the numeric data ids are sent to the manager, in the order of the map values. The
        // names they belong to stay in sendDataChannelsSessionMap on this side.
        this.streamManager.createSession(
            mConnectInfo!!.username, sessionId, agentToken, bizCode, bizTag,
            sendDataIdsMap.values.toIntArray(), recvDataIdsMap.values.toIntArray(),
            fileDir,
            userDataAttributes,
            object : ThingStreamManager.SessionCompletion {
                override fun onResult(
                    sessionId: String,
                    bizCode: Int,
                    bizTag: Long,
                    sessionSendDataIds: IntArray,
                    sessionRecvDataIds: IntArray
                ) {
                    L.i(TAG, "Create session success: $sessionId")
                    mainHandler.post {
                        // The callback receives the maps built here, not the id arrays from the
                        // completion. The listener is then told about session state 0.
                        callback?.onSuccess(sessionId, sendDataIdsMap, recvDataIdsMap)
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            0,
                            0
                        )
                    }
                }

                override fun onError(errorCode: Int) {
                    mainHandler.post {
                        callback?.onError(errorCode, "Create session failed")
                        // A failed creation is reported to the callback and as session state 1
                        // with the manager's error code.
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            1,
                            errorCode
                        )
                    }
                }
            })
    }

    /**
     * Only the presence of connection info is checked, not state 3. The send map entry is not
     * removed here; onSessionClosed removes it when the manager reports the close.
     */
    override fun closeSession(sessionId: String, callback: StreamResultCallback?) {
        if (mConnectInfo == null) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }

        this.streamManager.closeSession(
            mConnectInfo!!.username,
            sessionId,
            CLOSE_SESSION_BY_CLIENT
        ) { resultCode ->
            mainHandler.post {
                // Codes 0 and 200 or above count as success. For example, 0, 200 and 404 all call
                // onSuccess, while 5 calls onError with 5.
                if (resultCode == 0 || resultCode >= 200) {
                    L.i(TAG, "Session closed successfully: $sessionId")
                    callback?.onSuccess()
                } else {
                    callback?.onError(resultCode, "Close session failed")
                }
            }
        }
    }

    override fun initAudioRecorder(callback: StreamResultCallback?) {
        // Both outcomes of the engine initialisation are posted to the main thread. A failure
        // becomes 39001 carrying the engine's message.
        AudioDetectManager.instance.initEngine(object : AudioDetectManager.InitEngineCallback {
            override fun onInitSuccess() {
                mainHandler.post {
                    callback?.onSuccess()
                }
            }

            override fun onInitFailed(errorMsg: String) {
                mainHandler.post {
                    callback?.onError(39001, errorMsg)
                }
            }
        })
    }

    override fun disconnect(): Int {
        L.i(TAG, "disconnect")
        // The manager's result is returned, or 0 when this instance never had connection info.
        // mConnectInfo is not cleared, so later send calls can still reconnect with it.
        return if (mConnectInfo != null) {
            L.i(TAG, "Disconnecting from stream.")
            this.streamManager.disconnect(mConnectInfo!!.username)
        } else 0
    }

    override fun startRecordAndSendAudioData(
        sessionId: String,
        dataChannel: String?,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?
    ) {
        L.i("ai_stream_ThingAiStreamManager", "startRecordAndSendAudioData sessionId: $sessionId, dataChannel: $dataChannel")
        if (!isConnected()) {
            callback?.onError(39004, "Not connected")
            return
        }
        // The lambda passed as the stop handler ends the recording through
        // stopRecordAndSendAudioData for the same session and user attributes. It runs on voice
        // end, on a detector error, or when VoiceDataResultCallback invokes it.
        startAudioRecording(sessionId, dataChannel, callback = callback) { code, c ->
            stopRecordAndSendAudioData(sessionId, code, userDataAttributes, c)
        }
    }

    private fun startAudioRecording(
        sessionId: String,
        code: String?,
        callback: StreamResultCallback?,
        stopHandler: (String?, StreamResultCallback?) -> Unit
    ) {
        L.i("ai_stream_ThingAiStreamManager", "startAudioRecording sessionId: $sessionId, code: $code")
        // Both flags are set before the detector starts. The first voice buffer is then marked as
        // the start of the stream, and onVoiceData does not drop it.
        isFirstAudioPacket = true
        isRecording = true

        AudioDetectManager.instance.startDetector(object : AudioDetectManager.AudioDetectionListener {
            override fun onVoiceDetected() {
                L.i(TAG, "onVoiceDetected")
            }

            override fun onVoiceEnd() {
                L.i(TAG, "onVoiceEnd")
                // When the voice ends, the recording stops with the original callback, so that
                // callback receives the stop's onSuccess.
                stopHandler.invoke(code, callback)
            }

            override fun onVoiceDetectError(errorCode: Int, error: String) {
                mainHandler.post {
                    L.i(TAG, "onVoiceDetectError $errorCode $error")
                    callback?.onError(errorCode, "Voice detection error: $error")
                }
                // After a detector error the callback gets the error, and the stop runs with a
                // null callback so no success follows the error.
                stopHandler.invoke(code, null)
            }

            override fun onVoiceData(
                voice: ByteArray?,
                voiceLength: Int,
                channelCount: Int
            ) {
                // The isRecording check drops buffers that arrive after a stop, because
                // stopRecordAndSendAudioData clears the flag.
                if (voice == null || voiceLength <= 0 || !isRecording) {
                    L.d(TAG, "onVoiceData received null or empty voice data")
                    return
                }

                L.v(TAG, "onVoiceData received length: $voiceLength")

                // The audio format is fixed at 16-bit, 16000 Hz, codec type 101 and channels 0.
                // streamFlag is 1 for the first buffer of a recording and 2 for every later one.
                val audioData = StreamAudio().apply {
                    payload = voice
                    streamFlag =
                        if (isFirstAudioPacket) 1 else 2
                    bitDepth = 16
                    channels = 0
                    codecType = 101
                    sampleRate = 16000
                    dataChannel = code ?: DATA_CHANNEL_AUDIO
                }

                // The first-packet flag is read and then cleared before sending. Only one buffer
                // per recording gets flag 1, and only that buffer starts the audio send metrics.
                val shouldRecordMetrics = isFirstAudioPacket
                isFirstAudioPacket = false

                if (shouldRecordMetrics) {
                    ChatMetricsHelper.audioSendStart(sessionId, voiceLength)
                }

                // Each buffer is sent through sendAudioData with a VoiceDataResultCallback that
                // holds this instance, the metrics flag, the caller's callback, the stop handler
                // and the channel.
                sendAudioData(
                    sessionId, audioData,
                    VoiceDataResultCallback(this@ThingAiStream, shouldRecordMetrics, callback, stopHandler, code)
                )

                // Amplitudes are computed from the same buffer after its send has been started.
                handleAudioAmplitudes(voice)
            }
        })
    }

    private fun handleAudioAmplitudes(voice: ByteArray) {
        // Nothing is computed unless a callback is registered. The native call receives the whole
        // buffer, 16000 and 16 to match the recording format, 1024, and the configured part count.
        if (audioAmplitudesCallback != null) {
            val amplitudes = this.streamManager.getFrequencyMagnitudesNative(
                voice, 0, voice.size, 16000,
                16, 1024,
                audioAmplitudesParts
            )
            // The callback is read again on the main thread, so unregistering it before the post
            // runs suppresses the delivery.
            mainHandler.post { audioAmplitudesCallback?.onSuccess(amplitudes) }
        }
    }

    override fun stopRecordAndSendAudioData(
        sessionId: String,
        dataChannel: String?,
        userData: List<UserDataAttribute>?,
        callback: StreamResultCallback?
    ) {
        L.i("ai_stream_ThingAiStreamManager", "stopRecordAndSendAudioData sessionId: $sessionId, dataChannel: $dataChannel")
        // The detector is stopped only while recording. onSuccess is still posted when nothing was
        // recording, so calling stop twice reports success twice.
        if (isRecording) {
            AudioDetectManager.instance.stopRecord()
            isRecording = false
        }
        mainHandler.post {
            callback?.onSuccess()
        }
    }

    override fun registerRecordAmplitudesCallback(
        parts: Int,
        callback: AudioAmplitudesCallback
    ) {
        // A count of zero or less is logged and ignored, and the callback and part count
        // registered earlier stay in place.
        if (parts <= 0) {
            L.e(TAG, "Invalid parts: $parts")
            return
        }
        this.audioAmplitudesParts = parts
        this.audioAmplitudesCallback = callback
    }

    override fun unregisterRecordAmplitudesCallback() {
        this.audioAmplitudesCallback = null
    }

    override fun sendAudioData(
        sessionId: String,
        data: StreamAudio,
        callback: StreamResultCallback?
    ) {
        // The session must have been created here and not yet closed, because onSessionClosed and
        // destroy remove the entry. Otherwise the call fails with 39005.
        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        // A null channel falls back to "audio". For example, with the map {"audio": 3} and a null
        // channel, dataId becomes 3; with the channel "mic" it fails with 39007.
        val dataType = data.dataChannel ?: DATA_CHANNEL_AUDIO
        val dataId = channelIds[dataType]
        if (dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataType"
            )
            return
        }

        // The data id is written into the caller's StreamAudio object before it is sent.
        data.dataId = dataId
        if (isConnected()) {
            this.streamManager.sendAudioData(
                mConnectInfo!!.username,
                data
            ) { result ->
                mainHandler.post {
                    if (result == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(result, "Send audio data failed")
                    }
                }
            }
        } else {
            if (mConnectInfo != null) {
                // When the connection is not in state 3, the stored info is used to reconnect.
                // setupAndConnect posts its callback on the main thread, so the send below starts
                // from there. Without stored info the call fails with 39004.
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(TAG, "Reconnected successfully, sending audio data")
                        streamManager.sendAudioData(
                            mConnectInfo!!.username,
                            data
                        ) { result ->
                            mainHandler.post {
                                if (result == 0) {
                                    callback?.onSuccess()
                                } else {
                                    callback?.onError(
                                        result,
                                        "Send audio data failed after reconnect"
                                    )
                                }
                            }
                        }
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(TAG, "Connection info is null, cannot send audio data")
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    override fun sendVideoData(
        sessionId: String,
        data: StreamVideo,
        callback: StreamResultCallback?
    ) {
        L.i(TAG, "sendVideoData sessionId: $sessionId, data: $data")

        // Video follows the same steps as audio: session lookup (39005), a channel defaulting to
        // "video" (39007), writing the data id, then a direct send or a reconnect followed by the
        // send.
        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        val dataType = data.dataChannel ?: DATA_CHANNEL_VIDEO
        val dataId = channelIds[dataType]
        if (dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataType"
            )
            return
        }

        data.dataId = dataId
        if (isConnected()) {
            this.streamManager.sendVideoData(
                mConnectInfo!!.username,
                data
            ) { result ->
                mainHandler.post {
                    if (result == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(result, "Send video data failed")
                    }
                }
            }
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(TAG, "Reconnected successfully, sending video data")
                        streamManager.sendVideoData(
                            mConnectInfo!!.username,
                            data
                        ) { result ->
                            mainHandler.post {
                                if (result == 0) {
                                    callback?.onSuccess()
                                } else {
                                    callback?.onError(
                                        result,
                                        "Send video data failed after reconnect"
                                    )
                                }
                            }
                        }
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(TAG, "Connection info is null, cannot send video data")
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    override fun sendTextData(
        sessionId: String,
        data: StreamText,
        callback: StreamResultCallback?
    ) {
        L.i(TAG, "sendTextData sessionId: $sessionId, data: $data")

        // Text follows the same steps, with the channel defaulting to "text". The success or
        // failure of the send is posted to the main thread.
        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        val dataType = data.dataChannel ?: DATA_CHANNEL_TEXT
        val dataId = channelIds[dataType]
        if (dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataType"
            )
            return
        }

        data.dataId = dataId
        if (isConnected()) {
            this.streamManager.sendTextData(mConnectInfo!!.username, data) { result ->
                mainHandler.post {
                    if (result == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(result, "Send text data failed")
                    }
                }
            }
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(TAG, "Reconnected successfully, sending text data")
                        streamManager.sendTextData(
                            mConnectInfo!!.username,
                            data
                        ) { result ->
                            mainHandler.post {
                                if (result == 0) {
                                    callback?.onSuccess()
                                } else {
                                    callback?.onError(
                                        result,
                                        "Send text data failed after reconnect"
                                    )
                                }
                            }
                        }
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(TAG, "Connection info is null, cannot send text data")
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    override fun sendImageData(
        sessionId: String,
        data: StreamImage,
        callback: StreamResultCallback?
    ) {
        L.i(TAG, "sendImageData sessionId: $sessionId")
        // The session and channel are resolved as for the other types, with the channel defaulting
        // to "image". A file path then selects compression; without a path, a ready payload is
        // sent.
        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        val dataType = data.dataChannel ?: DATA_CHANNEL_IMAGE
        val dataId = channelIds[dataType]
        if (dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataType"
            )
            return
        }

        data.dataId = dataId

        val imagePath = data.filePath
        L.i(TAG, "sendImageData filePath: $imagePath")

        if (!TextUtils.isEmpty(imagePath)) {
            // Compression runs as a task handed to ThingExecutor, so the caller does not wait on
            // it. A null result is posted as 39013.
            ThingExecutor.getInstance().excutorCallerRunsPolicy(Runnable {
                val result = ImageUtils.compressImageToJpeg(imagePath)
                if (result == null) {
                    mainHandler.post {
                        callback?.onError(39013, "Image compression failed")
                    }
                    return@Runnable
                }

                // The path is cleared and replaced with the JPEG bytes and the measured size, and
                // format is set to 1, before the image is sent. This branch sends with the stored
                // username and has no reconnect step.
                data.filePath = null
                data.payload = result.imageData
                data.width = result.width
                data.height = result.height
                data.format = 1

                this.streamManager.sendImageData(
                    mConnectInfo!!.username,
                    data
                ) { errorCode ->
                    mainHandler.post {
                        if (errorCode == 0) {
                            callback?.onSuccess()
                        } else {
                            callback?.onError(errorCode, "Send image data failed")
                        }
                    }
                }
            })
        } else {
            // Without a path, the payload must be non-empty and both dimensions positive. A null
            // width or height returns 39002.
            if (data.payload == null || data.payload!!.isEmpty() || (data.height ?: 0) <= 0 || (data.width ?: 0) <= 0) {
                callback?.onError(39002, "Image data is empty or invalid height/width"
                )
                return
            }
            // A payload that passes the check is sent as given, with no compression, and format is
            // left as the caller set it.
            this.streamManager.sendImageData(mConnectInfo!!.username, data) { result ->
                mainHandler.post {
                    if (result == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(result, "Send image data failed")
                    }
                }
            }
        }
    }

    override fun sendImageData(
        sessionId: String,
        filePath: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?
    ) {
        // The image carries only the path and the attributes, so its channel is null and
        // sendImageData falls back to "image".
        val image = StreamImage().apply {
            this.filePath = filePath
            this.userDataAttributes = userDataAttributes
        }
        sendImageData(sessionId, image, callback)
    }

    override fun sendFileData(
        sessionId: String,
        data: StreamFile,
        callback: StreamResultCallback?
    ) {
        L.i(TAG, "sendFileData sessionId: $sessionId")

        // The session and channel are resolved as in the other send methods, with the channel
        // defaulting to "file". This method has no connection check or reconnect step.
        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        val dataType = data.dataChannel ?: DATA_CHANNEL_FILE
        val dataId = channelIds[dataType]
        if (dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataType"
            )
            return
        }

        data.dataId = dataId
        // The manager returns a code immediately and also calls the completion. A nonzero
        // immediate code is reported at once on the calling thread, not through mainHandler.
        val result = this.streamManager.sendFileData(
            mConnectInfo!!.username,
            data
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(errorCode, "Send file data failed")
                }
            }
        }

        if (result != 0) {
            callback?.onError(result, "Send file data failed with code: $result")
        }
    }

    override fun sendEventStart(
        sessionId: String, userDataAttributes: List<UserDataAttribute?>?,
        callback: EventStartCallback
    ) {
        L.i(
            TAG,
            "sendEventStart sessionId: $sessionId, userDataAttributes: $userDataAttributes"
        )
        // A new event id from generateEventId is used. It reaches the caller through
        // EventStartCallback.onSuccess.
        this.sendEventStart(
            this.generateEventId(),
            sessionId, userDataAttributes, callback
        )
    }

    private fun sendEventStart(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: EventStartCallback
    ) {
        // The callback here is not nullable, so every failure path calls it directly. It
        // reconnects with the stored info when needed, or fails with 39004 when there is none.
        if (isConnected()) {
            startEvent(eventId, sessionId, userDataAttributes, callback)
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(
                            TAG,
                            "Reconnected successfully, sending event start"
                        )
                        startEvent(eventId, sessionId, userDataAttributes, callback)
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(TAG, "Connection info is null, cannot send event start")
                callback.onError(39004, "Connection info is null")
            }
        }
    }

    private fun startEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: EventStartCallback
    ) {
        // A session not created by this instance has no entry and is recorded with an empty
        // solution code. The metrics for the event start before the manager call.
        val solutionCode = sessionSolutionMap[sessionId] ?: ""
        ChatMetricsHelper.startClientEvent(eventId, sessionId, solutionCode)
        this.streamManager.sendEventStart(
            mConnectInfo!!.username, eventId, sessionId,
            userDataAttributes
        ) { result ->
            mainHandler.post {
                if (result == 0) {
                    callback.onSuccess(eventId)
                } else {
                    callback.onError(result, "Send event start failed")
                }
            }
        }
    }

    override fun sendEventStart(options: EventStartOptions, callback: EventStartCallback) {
        // A null or empty eventId gets a generated one; otherwise the caller's id is used. In both
        // cases the attributes come from options.buildAttributes().
        if (options.eventId.isNullOrEmpty()) {
            sendEventStart(options.sessionId, options.buildAttributes(), callback)
        } else {
            sendEventStart(options.eventId!!, options.sessionId, options.buildAttributes(), callback)
        }
    }

    override fun sendEventPayloadsEnd(
        eventId: String,
        sessionId: String,
        dataChannel: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        L.i(
            TAG,
            "sendEventPayloadsEnd sessionId: $sessionId, dataChannel: $dataChannel, userDataAttributes: $userDataAttributes"
        )

        val channelIds = sendDataChannelsSessionMap[sessionId]
        if (channelIds == null) {
            callback?.onError(39005, "Session not found")
            return
        }

        // Unlike the data send methods, there is no default channel. An empty or unknown name
        // fails with 39007. The data id is resolved before any reconnect.
        val dataId = channelIds[dataChannel]
        if (TextUtils.isEmpty(dataChannel) || dataId == null) {
            callback?.onError(
                39007,
                "Data ID not found for channel: $dataChannel"
            )
            return
        }

        if (isConnected()) {
            endPayloadsEvent(eventId, sessionId, dataId, userDataAttributes, callback)
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(
                            TAG,
                            "Reconnected successfully, sending event payloads end"
                        )
                        endPayloadsEvent(eventId, sessionId, dataId, userDataAttributes, callback)
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(
                    TAG,
                    "Connection info is null, cannot send event payloads end"
                )
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    private fun endPayloadsEvent(
        eventId: String,
        sessionId: String,
        dataId: Int,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        // The resolved numeric data id is sent, not the channel name, and the result is posted to
        // the main thread.
        this.streamManager.sendEventPayloadsEnd(
            mConnectInfo!!.username, eventId, sessionId, dataId,
            userDataAttributes
        ) { result ->
            mainHandler.post {
                if (result == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(result, "Send event payloads end failed")
                }
            }
        }
    }

    override fun sendEventEnd(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        L.i(
            TAG,
            "sendEventEnd sessionId: $sessionId, userDataAttributes: $userDataAttributes"
        )

        // No session lookup is done, so any session id is passed through to the manager. The
        // reconnect and 39004 paths match sendEventStart.
        if (isConnected()) {
            endEvent(eventId, sessionId, userDataAttributes, callback)
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(TAG, "Reconnected successfully, sending event end")
                        endEvent(eventId, sessionId, userDataAttributes, callback)
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(TAG, "Connection info is null, cannot send event end")
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    private fun endEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        this.streamManager.sendEventEnd(
            mConnectInfo!!.username, eventId, sessionId, userDataAttributes
        ) { result ->
            mainHandler.post {
                // A successful end completes the event's client metrics; a failed one discards
                // them.
                if (result == 0) {
                    ChatMetricsHelper.clientEventEnd(eventId)
                    callback?.onSuccess()
                } else {
                    ChatMetricsHelper.removeMetrics(eventId)
                    callback?.onError(result, "Send event end failed")
                }
            }
        }
    }

    override fun sendEventChatBreak(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        L.i(
            TAG,
            "sendEventChatBreak sessionId: $sessionId, userDataAttributes: $userDataAttributes"
        )
        // Recording and playback are stopped before the connection check. Local audio therefore
        // halts even if the reconnect fails. The stop uses a null callback, so it posts no success
        // of its own.
        stopRecordAndSendAudioData(sessionId, null, userDataAttributes, null)
        stopPlayAudio()

        if (isConnected()) {
            chatBreakEvent(eventId, sessionId, userDataAttributes, callback)
        } else {
            if (mConnectInfo != null) {
                setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                    override fun onSuccess(connectid: String) {
                        L.i(
                            TAG,
                            "Reconnected successfully, sending event chat break"
                        )
                        chatBreakEvent(eventId, sessionId, userDataAttributes, callback)
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        L.e(TAG, "Reconnection failed: $msg")
                        callback?.onError(errorCode, "Reconnection failed: $msg")
                    }
                })
            } else {
                L.i(
                    TAG,
                    "Connection info is null, cannot send event chat break"
                )
                callback?.onError(39004, "Connection info is null")
            }
        }
    }

    private fun chatBreakEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute?>?,
        callback: StreamResultCallback?
    ) {
        // The metrics for the event are discarded before the break is sent, whatever the result.
        ChatMetricsHelper.removeMetrics(eventId)

        this.streamManager.sendEventChatBreak(
            mConnectInfo!!.username, eventId, sessionId,
            userDataAttributes
        ) { result ->
            mainHandler.post {
                if (result == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(result, "Send event chat break failed")
                }
            }
        }
    }

    /**
     * Connected means the manager reports state 3 for the stored username. Without connection info
     * the answer is false, and the manager is not asked.
     */
    fun isConnected(): Boolean {
        if (mConnectInfo == null) {
            return false
        }
        return this.streamManager.getState(mConnectInfo!!.username) == 3
    }

    override fun getState(): Int {
        if (mConnectInfo == null) {
            return 0
        }
        // Without connection info this returns 0; otherwise it returns the manager's raw state for
        // the stored username.
        return this.streamManager.getState(mConnectInfo!!.username)
    }

    override fun getConnectionId(endpointId: String): String {
        // Any endpoint id is passed through. The stored connection is not consulted.
        return this.streamManager.getConnectionId(endpointId)
    }

    override fun startPlayAudio(audio: StreamAudio, callback: AudioPlayCallback) {
        // The flag tells destroy to tear down StreamPlayManager. It is never reset, so one play is
        // enough to cause the teardown.
        isPlayed = true
        L.i(TAG, "startPlayAudio audio: $audio")
        StreamPlayManager.startPlayAudio(audio, callback)
    }

    override fun stopPlayAudio(): Int {
        L.i(TAG, "stopPlayAudio")
        return StreamPlayManager.stopPlayAudio()
    }

    /**
     * Steps run in this order: tear down the player if it was used, ask to close every session
     * still in the send map with reason 601 and no callback, detach the listener, clear both maps
     * and the stream listener, then stop recording. destroy does not disconnect and keeps
     * mConnectInfo.
     */
    @Synchronized
    override fun destroy() {
        L.i(TAG, "destroy")

        if (isPlayed) {
            StreamPlayManager.destroy()
        }

        if (mConnectInfo != null) {
            // Iterating the keys of a concurrent map is not disturbed if onSessionClosed removes
            // entries during the loop.
            for (sessionId in sendDataChannelsSessionMap.keys) {
                this.streamManager.closeSession(
                    mConnectInfo!!.username,
                    sessionId, CLOSE_SESSION_BY_CLIENT, null
                )
            }
            // Once detached, innerStreamListener no longer receives callbacks for this username,
            // including closes that arrive later.
            this.streamManager.removeListener(mConnectInfo!!.username, innerStreamListener)
        }

        sendDataChannelsSessionMap.clear()
        sessionSolutionMap.clear()
        unsetStreamListener()

        if (isRecording) {
            AudioDetectManager.instance.stopRecord()
            isRecording = false
        }
    }

    override fun setStreamListener(listener: ThingAiStreamListener) {
        L.i(TAG, "setStreamListener")
        this.streamListener = listener
    }

    override fun unsetStreamListener() {
        L.i(TAG, "unsetStreamListener")
        this.streamListener = null
    }

    override fun isConnected(clientType: Int, deviceId: String?): Boolean {
        var userName = ""
        // Type 2 looks up the user name stored under "2"; other types look it up by deviceId. A
        // missing or empty name gives false before the manager is asked.
        if (clientType == 2) {
            userName = UserNameHelper.getUserName(clientType.toString())
        } else {
            if (deviceId != null && deviceId.isNotEmpty()) {
                userName = UserNameHelper.getUserName(deviceId)
            }
        }
        if (TextUtils.isEmpty(userName)) {
            return false
        }

        // The listener is attached even when the answer turns out to be false. When the connection
        // exists and this instance has no info yet, it adopts the manager's info, which lets it
        // use a connection made elsewhere.
        this.streamManager.addListener(userName, this.innerStreamListener)
        val isConnected: Boolean =
            this.streamManager.isConnected(userName)
        if (isConnected && this.mConnectInfo == null) {
            this.mConnectInfo = this.streamManager.getConnectInfo(userName)
            L.i(TAG, "Connected to stream: " + this.mConnectInfo.toString())
        }
        return isConnected
    }

    /**
     * Receives the manager's callbacks on the manager's thread. Each forwarding handler returns
     * early when there is no stream listener or no connection info, and posts the delivery to the
     * main thread.
     */
    private val innerStreamListener = object : ThingStreamListener {
        override fun onConnected(connectionId: String) {
            L.i(TAG, "onConnected connectionId: $connectionId")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            mainHandler.post {
                // The state is read when the post runs, not when the callback arrives.
                streamListener?.onConnectStateChanged(connectionId, getState(), 0)
            }
        }

        override fun onDisconnected(error: Int) {
            L.i(TAG, "onDisconnected errorCode: $error")
            if (streamListener != null && mConnectInfo != null) {
                mainHandler.post {
                    streamListener?.onConnectStateChanged(
                        getConnectionId(mConnectInfo!!.username), getState(),
                        error
                    )
                }
            }
            // All chat metrics are cleared on any disconnect, even when no listener is set.
            ChatMetricsHelper.clearAllMetrics()
        }

        override fun onSessionClosed(sessionId: String, reason: Int) {
            L.i(
                TAG,
                "onSessionClosed sessionId: $sessionId, code: $reason"
            )
            // The send map entry is removed even without a listener, so later sends on this
            // session fail with 39005. sessionSolutionMap keeps the id until destroy.
            sendDataChannelsSessionMap.remove(sessionId)
            if (streamListener != null && mConnectInfo != null) {
                mainHandler.post {
                    // Reason 1001 is reported as session state 3, and every other reason as state
                    // 2, with the reason passed as the code.
                    if (reason == 1001) {
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            3, reason
                        )
                    } else {
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            2, reason
                        )
                    }
                }
            }
            ChatMetricsHelper.removeMetricsBySessionId(sessionId)
        }

        override fun onVideoReceived(look: StreamVideo) {
            L.d(TAG, "onVideoReceived: ${look.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(look.sessionIdList)) {
                return
            }
            // The channel name is rebuilt from the numeric data id through DataChannelHelper and
            // written into the object before it is delivered.
            look.dataChannel = DataChannelHelper.getDataChannel(look.dataId)
            mainHandler.post { streamListener?.onVideoReceived(look) }
        }

        override fun onAudioReceived(data: StreamAudio) {
            L.d(TAG, "onAudioReceived: ${data.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(data.sessionIdList)) {
                return
            }
            data.dataChannel = DataChannelHelper.getDataChannel(data.dataId)
            // Audio goes to the player on the callback thread before the listener post, and then
            // to the metrics, sized by the payload length, or 0 when there is no payload.
            StreamPlayManager.handleReceivedAudio(data)
            mainHandler.post { streamListener?.onAudioReceived(data) }

            ChatMetricsHelper.audioReceive(data.sessionIdList, data.payload?.size ?: 0)
        }

        override fun onImageReceived(look: StreamImage) {
            L.d(TAG, "onImageReceived: ${look.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(look.sessionIdList)) {
                return
            }
            look.dataChannel = DataChannelHelper.getDataChannel(look.dataId)
            mainHandler.post { streamListener?.onImageReceived(look) }
        }

        override fun onFileReceived(file: StreamFile) {
            L.d(TAG, "onFileReceived: ${file.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(file.sessionIdList)) {
                return
            }
            file.dataChannel = DataChannelHelper.getDataChannel(file.dataId)
            mainHandler.post { streamListener?.onFileReceived(file) }
        }

        override fun onTextReceived(data: StreamText) {
            L.d(TAG, "onTextReceived: ${data.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(data.sessionIdList)) {
                return
            }
            data.dataChannel = DataChannelHelper.getDataChannel(data.dataId)
            mainHandler.post { streamListener?.onTextReceived(data) }

            // Text metrics are recorded only for non-empty text, after the delivery is posted.
            if (!TextUtils.isEmpty(data.text)) {
                ChatMetricsHelper.textReceive(data.sessionIdList, data.text)
            }
        }

        override fun onEventReceived(event: StreamEvent) {
            L.d(
                TAG,
                "onEventReceived: ${event.eventId}#${event.sessionID}"
            )
            if (streamListener == null || mConnectInfo == null) return
            // Events are stricter than data: their session id must be one created here, and there
            // is no pass for a missing id.
            if (!sessionSolutionMap.containsKey(event.sessionID)) return

            mainHandler.post { streamListener?.onEventReceived(event) }

            // After delivery, event type 0 starts server event metrics, type 2 ends them, and
            // types 4 and 6 discard them. Any other type is only forwarded.
            when (event.eventType) {
                0 -> {
                    ChatMetricsHelper.serverEventStart(event.eventId)
                }

                2 -> {
                    ChatMetricsHelper.serverEventEnd(event.eventId)
                }

                4,
                6 -> {
                    ChatMetricsHelper.removeMetrics(event.eventId)
                }
            }
        }
    }
}
