/*
 * Plays recorded footage from a camera one day at a time and reports playback, loading and capture
 * state through LiveData. Nothing starts in the constructor; the first onResume runs launch, which
 * builds the P2P object and view binding. A successful connect queries the shown day's record
 * slices, may pick one, and starts playback half a second later. The selected slice and
 * _playbackPlayProgress together decide where startPlayback seeks, and frame timestamps from the
 * registered listener move the progress forward. Day slices are cached per year, month and day.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.FileUtils
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.extensions.checkSelfPermissionCompat
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model.PlaybackPlayProgress
import fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model.RecordInfoBean
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * playbackTimestamp is in milliseconds, since it is wrapped in a Date. -1 means no target moment,
 * so today is shown and its last slice is played.
 */
class TuyaCameraPlaybackManager(
    private val context: Context,
    private val deviceId: String,
    private val playbackTimestamp: Long = -1,
    private val thingCameraView: ThingCameraView
) : AbsP2pCameraListener() {

    /**
     * Null until startInit runs; any camera call through the getter before then throws, hence the
     * isInit checks.
     */
    private var _cameraP2P: IThingSmartCameraP2P<Any>? = null
    private val cameraP2P get() = _cameraP2P!!

    /**
     * Set once startInit completes; onResume uses it to choose between reloading the view and a
     * full launch.
     */
    private var isInit: Boolean = false
    /**
     * The frame and echo listener registered by loadView, kept so onPause can unregister it.
     */
    private var p2pListener: AbsP2pCameraListener? = null
    private val recordTimerCompositeDisposable = CompositeDisposable()

    private val _onError = SingleLiveEvent<Int>()
    val onError: LiveData<Int>
        get() = _onError

    /**
     * Whether a playback session is running; it is cleared by stopPlayback or when the SDK reports
     * the end or a failure.
     */
    private val _isStarted = MutableLiveData(false)
    /**
     * Whether the running session is paused; it changes only after the SDK confirms a pause or
     * resume.
     */
    private val _isPause = MutableLiveData(false)
    /**
     * Recomputed whenever either source changes, and true only when started and not paused;
     * started with pause set gives false.
     */
    val isPlaying: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Boolean> { value = _isStarted.value!! && !_isPause.value!! }
        addSource(_isStarted, observer)
        addSource(_isPause, observer)
        value = false
    }

    /**
     * True from a startPlayback request until the SDK answers the start.
     */
    private val _videoIsLoading = MutableLiveData(false)
    val videoIsLoading: LiveData<Boolean>
        get() = _videoIsLoading


    private val _isRecording = MutableLiveData(false)
    val isRecording: LiveData<Boolean>
        get() = _isRecording

    private val _recordingTimer = MutableLiveData(0)
    val recordingTimer: LiveData<Int>
        get() = _recordingTimer

    private val _isMute = MutableLiveData(true)
    val isMute: LiveData<Boolean>
        get() = _isMute

    private val _onPictureCaptured = SingleLiveEvent<String>()
    val onPictureCaptured: LiveData<String>
        get() = _onPictureCaptured

    private val _onVideoCaptured = SingleLiveEvent<String>()
    val onVideoCaptured: LiveData<String>
        get() = _onVideoCaptured

    private val _onRequestPermission = SingleLiveEvent<String>()
    val onRequestPermission: LiveData<String>
        get() = _onRequestPermission

    /**
     * Keyed by (year, zero-based month, day) as passed to queryPlaybackForDay. Entries are only
     * added, so each day is fetched once per manager.
     */
    private val timePieceBeanCache = HashMap<Triple<Int, Int, Int>, List<TimePieceBean>>()
    private val _daysTimePieces = MutableLiveData<List<TimePieceBean>>(listOf())
    val dayTimePieces: LiveData<List<TimePieceBean>> = _daysTimePieces

    private val _isLoadingTimePieces = MutableLiveData(false)
    val isLoadingTimePieces: LiveData<Boolean>
        get() = _isLoadingTimePieces

    /**
     * Null until a slice is chosen; while it is null, startPlayback does nothing.
     */
    private val _selectedTimePieceBean = MutableLiveData<TimePieceBean?>(null)
    val selectedTimePieceBean: LiveData<TimePieceBean?>
        get() = _selectedTimePieceBean

    /**
     * Emitted when a target timestamp falls inside none of the day's slices.
     */
    private val _timePieceNotFound = SingleLiveEvent<Unit>()
    val timePieceNotFound: LiveData<Unit>
        get() = _timePieceNotFound

    /**
     * Null until a slice is chosen. Its times are in seconds, as the millisecond target is divided
     * by 1000 before being stored here.
     */
    private val _playbackPlayProgress = MutableLiveData<PlaybackPlayProgress?>(null)
    val playbackPlayProgress: LiveData<PlaybackPlayProgress?>
        get() = _playbackPlayProgress

    /**
     * The day being shown, kept in Calendar form with a zero-based month.
     */
    private var currentDay: Int
    private var currentMonth: Int
    private var currentYear: Int

    private val _currentDate: MutableLiveData<Date>
    val currentDate: LiveData<Date>
        get() = _currentDate


    /**
     * Without a target timestamp the current date is used; otherwise the calendar moves to the
     * timestamp's day.
     */
    init {
        val calendar = Calendar.getInstance()

        if (playbackTimestamp != -1L) {
            val date = Date(playbackTimestamp)
            calendar.time = date
        }

        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        currentMonth = calendar.get(Calendar.MONTH)
        currentYear = calendar.get(Calendar.YEAR)

        _currentDate = MutableLiveData(calendar.time)
    }

    /**
     * Uses the cached device bean, or queries it when absent. Failures are only logged and leave
     * isInit false, so the next onResume calls launch again.
     */
    private fun launch() {
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)
        Timber.d("devBean=${devBean?.name}")

        if (devBean == null) {
            ThingHomeSdk.getDataInstance().queryDev(deviceId, object : IThingDataCallback<DeviceBean?> {
                    override fun onSuccess(result: DeviceBean?) {
                        if (result != null)
                            startInit()
                        else
                            Timber.d("Camera connected failure")
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        Timber.d("Camera connected failure")
                    }
                })
        } else {
            startInit()
        }
    }

    /**
     * Creates the P2P object before the view callback so onCreated can hand the view to it. isInit
     * is set before loadView runs, and a missing camera instance is only logged.
     */
    private fun startInit () {
        val cameraInstance = ThingIPCSdk.getCameraInstance()
        if (cameraInstance != null) {
            _cameraP2P = cameraInstance.createCameraP2P(deviceId)
            thingCameraView.setViewCallback(object : AbsVideoViewCallback() {
                override fun onCreated(view: Any) {
                    super.onCreated(view)
                    cameraP2P.generateCameraView(view)
                }
            })

            thingCameraView.createVideoView(deviceId)
            isInit = true
            loadView()

        } else {
            Timber.d("Camera connected failure")
        }
    }


// -------------------------------------------------------------------------------------------------------
//  Load View - Picture - Audio - Video
// -------------------------------------------------------------------------------------------------------


    private fun queryPlaybackForDay(year: Int, month: Int, day: Int ) {
        // The month is zero-based, like Calendar. The new day is stored and its date posted before
        // any record data arrives.
        currentYear = year
        currentMonth = month
        currentDay = day
        _currentDate.postValue(
            Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.MONTH, month)
                set(Calendar.YEAR, year)
            }.time)

        // A cached day is posted at once with no SDK call. This branch selects no slice and starts
        // nothing.
        if (timePieceBeanCache.containsKey(Triple(year, month, day))) {
            _daysTimePieces.postValue(timePieceBeanCache[Triple(year, month, day)])
        } else {
            // Clears the list first so the old day's slices are not shown while the new ones load.
            _daysTimePieces.postValue(listOf())
            _isLoadingTimePieces.postValue(true)
            // The SDK takes a one-based month, hence month + 1; March is 2 here and 3 in the
            // request.
            cameraP2P.queryRecordTimeSliceByDay(year, month + 1, day,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        try {
                            // Parses the reply into RecordInfoBean with fastjson; any parse or
                            // field error is caught below and only clears the loading flag.
                            val recordInfoResult =
                                JSONObject.parseObject(data, RecordInfoBean::class.java)
                            timePieceBeanCache[Triple(year, month, day)] =
                                recordInfoResult.items
                            _daysTimePieces.postValue(recordInfoResult.items)
                            _isLoadingTimePieces.postValue(false)
                            // Auto-selection happens only while nothing is selected, so switching
                            // day keeps the slice that is already chosen.
                            if (_selectedTimePieceBean.value == null && recordInfoResult.items.isNotEmpty()) {
                                // With a target timestamp, the slice containing it is chosen;
                                // otherwise the last slice of the day. Slices at 08:00-08:05 and
                                // 09:00-09:10 with no target give the 09:00 one.
                                val timePiece = if (playbackTimestamp != -1L) {
                                    recordInfoResult.items.firstOrNull { it.contain(playbackTimestamp) }
                                } else {
                                    recordInfoResult.items.last()
                                }

                                _selectedTimePieceBean.postValue(timePiece)
                                if (timePiece != null) {
                                    // The millisecond target becomes seconds, so 5500 ms gives 5;
                                    // without a target, playback starts at the slice start.
                                    val progress: Long = if (playbackTimestamp != -1L) {
                                        playbackTimestamp / 1000
                                    } else {
                                        timePiece.startTime.toLong()
                                    }
                                    _playbackPlayProgress.postValue(PlaybackPlayProgress(
                                        startTime = timePiece.startTime.toLong(),
                                        currentTime = progress,
                                        endTime = timePiece.endTime.toLong()
                                    ))

                                    // Playback starts 500 ms later on the main looper. The slice
                                    // and progress were set with postValue, and the delay gives
                                    // them time to be delivered before startPlayback reads them.
                                    Handler(Looper.getMainLooper()).postDelayed({ startPlayback() }, 500)
                                } else {
                                    // A target timestamp that lies in none of the day's slices
                                    // emits timePieceNotFound and starts nothing.
                                    _timePieceNotFound.postValue(Unit)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            _isLoadingTimePieces.postValue(false)
                        }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        _isLoadingTimePieces.postValue(false)
                    }
                })
        }
    }

    /**
     * After init only the view and listener are rebuilt; before init the full launch runs, which
     * also covers earlier launch failures.
     */
    fun onResume() {
        if (isInit) {
            loadView()
        } else {
            launch()
        }
    }

    /**
     * Resumes the view and registers one listener that tracks frame timestamps and echoes talk
     * audio. It connects only when the session is not already connecting.
     */
    private fun loadView() {
        thingCameraView.onResume()
        val listener = object : AbsP2pCameraListener() {
            override fun onReceiveFrameYUVData(
                sessionId: Int,
                y: ByteBuffer?,
                u: ByteBuffer?,
                v: ByteBuffer?,
                width: Int,
                height: Int,
                nFrameRate: Int,
                nIsKeyFrame: Int,
                timestamp: Long,
                nProgress: Long,
                nDuration: Long,
                camera: Any?
            ) {
                // Each frame's timestamp becomes currentTime while the slice bounds stay. Nothing
                // happens until a progress exists.
                _playbackPlayProgress.value?.let { playProgress ->
                    _playbackPlayProgress.postValue(
                        playProgress.copy(
                            currentTime = timestamp
                        )
                    )
                }
            }

            // Copies capacity() bytes from the speaker echo buffer and sends them back as talk
            // data.
            override fun onReceiveSpeakerEchoData(pcm: ByteBuffer, sampleRate: Int) {
                val switchTalkBuffer = ByteArray(pcm.capacity())
                pcm.get(switchTalkBuffer, 0, pcm.capacity())
                cameraP2P.sendAudioTalkData(switchTalkBuffer, switchTalkBuffer.size)
            }
        }
        p2pListener = listener
        cameraP2P.registerP2PCameraListener(listener)

        if (!cameraP2P.isConnecting) {
            connect()
        }
    }

    private fun connect() {
        // On success the current day is queried, which may in turn select a slice and start
        // playback.
        cameraP2P.connect(deviceId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                Timber.d("Camera connection success")
                queryPlaybackForDay(currentYear, currentMonth,currentDay)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Timber.d("Camera connection failure")
            }
        })
    }

    /**
     * Stops any local recording without a callback, so no gallery copy is made, and stops a
     * running playback. It also removes the frame listener; the session stays connected until
     * onDestroy.
     */
    fun onPause() {
        if (isInit) {
            thingCameraView.onPause()
            thingCameraView.setOnRenderDirectionCallback(null)
            if (_isRecording.value!!) {
                cameraP2P.stopRecordLocalMp4(null)
                _isRecording.postValue(false)
                recordTimerCompositeDisposable.clear()
            }
            if (_isStarted.value!!) {
                stopPlayback()
            }
            p2pListener?.let { cameraP2P.removeOnP2PCameraListener(it) }
            p2pListener = null
        }
    }

    /**
     * Disconnects and then destroys the P2P object; it is skipped when init never completed.
     */
    fun onDestroy() {
        if (isInit) {
            cameraP2P.disconnect(null)
            cameraP2P.destroyP2P()
        }
    }

    /**
     * Blocked while recording; otherwise it flips based on the confirmed mute flag.
     */
    fun toggleMute() {
        if (checkIsRecording()) return

        if (_isMute.value!!) {
            unmute()
        } else {
            mute()
        }
    }

    /**
     * Unlike an optimistic toggle, the flag changes only after setMute(0) succeeds; a failure
     * leaves it as it was.
     */
    private fun unmute() {
        cameraP2P.setMute(0, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isMute.postValue(false)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }
        })
    }

    /**
     * The flag turns muted only after setMute(1) succeeds.
     */
    private fun mute() {
        cameraP2P.setMute(1, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isMute.postValue(true)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }
        })
    }

    fun toggleRecording() {
        if (_isRecording.value!!) {
            stopRecord()
        } else {
            startRecord()
        }
    }

    /**
     * From API 33 the early return gives true without any check. Below that,
     * WRITE_EXTERNAL_STORAGE is checked and a request is emitted when it is missing.
     */
    private fun hasExternalStoragePermission(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        val granted = checkSelfPermissionCompat(context, permission) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            _onRequestPermission.postValue(permission)
        }
        return granted
    }

    /**
     * Records into the cache directory with a trailing slash; the flag and the timer, which counts
     * 0, 1, 2 whole seconds on the io scheduler, start only on success.
     */
    private fun startRecord() {
        if (hasExternalStoragePermission()) {
            val pathName = "${context.cacheDir.absolutePath}/"
            cameraP2P.startRecordLocalMp4(
                pathName, context,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        _isRecording.postValue(true)
                        recordTimerCompositeDisposable.add(Flowable
                            .interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                            .subscribe(
                                { index -> _recordingTimer.postValue(index.toInt()) }
                            ))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                    }
                })
        }
    }

    /**
     * Renames .jpg to .mp4 in the returned path and copies the file to the gallery as
     * PLAYBACK_RECORD_ plus millis. A failed copy or stop clears the flag and timer but emits no
     * error.
     */
    private fun stopRecord() {
        if (_isRecording.value!!) {
            cameraP2P.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    recordTimerCompositeDisposable.clear()
                    val uri = Uri.fromFile(File(data.replace(".jpg", ".mp4")))
                    val fileName = "PLAYBACK_RECORD_${System.currentTimeMillis()}"
                    val saved = FileUtils.saveToGallery(context, uri, fileName, ".mp4", "video/mp4")
                    _isRecording.postValue(false)
                    if (saved) _onVideoCaptured.postValue(data)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    recordTimerCompositeDisposable.clear()
                    _isRecording.postValue(false)
                }
            })
        }
    }

    /**
     * Takes a snapshot into the cache directory; onPictureCaptured is emitted only when the
     * gallery copy succeeds.
     */
    fun takePicture() {
        if (hasExternalStoragePermission()) {
            val pathName = context.cacheDir.absolutePath
            cameraP2P.snapshot(pathName, context, object : OperationDelegateCallBack {
                override fun onSuccess(cameraId: Int, datapointID: Int, img: String) {
                    val uri = Uri.fromFile(img.let { File(it) })
                    val fileName = "SNAPSHOT_${System.currentTimeMillis()}"
                    if (FileUtils.saveToGallery(context, uri, fileName, ".jpg", "image/jpeg")) {
                        _onPictureCaptured.postValue(img)
                    }
                }

                override fun onFailure(cameraId: Int, datapointID: Int, errCode: Int) {

                }

            })
        }

    }

    /**
     * The month is zero-based; a day already loaded is served from the cache.
     */
    fun changeDay(year: Int, month: Int, dayOfMonth: Int) {
        queryPlaybackForDay(year, month, dayOfMonth)
    }

    /**
     * second is an offset from the slice start, so start 1000 and second 30 give currentTime 1030.
     * It uses setValue, so it must run on the main thread, and it does nothing while no progress
     * exists.
     */
    private fun setPlaybackPlayProgress(second: Int) {
        _playbackPlayProgress.value?.let { playProgress ->
            _playbackPlayProgress.value = playProgress.copy(
                currentTime = playProgress.startTime + second
            )
        }
    }

    /**
     * Seeks by setting progress first; startPlayback then reads that progress to compute the seek
     * time.
     */
    fun startPlayback(second: Int) {
        setPlaybackPlayProgress(second)
        startPlayback()
    }

    /**
     * Does nothing without a selected slice. Otherwise it marks loading, started and not paused,
     * rewinds a finished slice, and asks the SDK to play the slice from the computed seek time.
     */
    private fun startPlayback() {
        Timber.d("Start")
        (_selectedTimePieceBean.value)?.let { timePiece ->
            cameraP2P.generateCameraView(thingCameraView)
            _videoIsLoading.postValue(true)
            _isStarted.postValue(true)
            _isPause.postValue(false)
            _playbackPlayProgress.value?.let { playProgress ->
                if (playProgress.playTime == playProgress.duration) {
                    _playbackPlayProgress.value = playProgress.copy(currentTime = playProgress.startTime)
                }
            }


            // Needs a progress value; startTime 1000 with playTime 30 seeks to 1030.
            val seekTime = timePiece.startTime + _playbackPlayProgress.value!!.playTime.toInt()
            // The first callback answers the start request. The second reports when playback ends
            // or fails, and both outcomes clear _isStarted.
            cameraP2P.startPlayBack(timePiece.startTime, timePiece.endTime, seekTime,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        _videoIsLoading.postValue(false)
                    }
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        _videoIsLoading.postValue(false)
                        _isStarted.postValue(false)
                    }
                },
                object : OperationDelegateCallBack {
                    // function of listener for callback messages about beginning and end of playback
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) =
                        _isStarted.postValue(false)
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        _isStarted.postValue(false)
                    }
                }
            )
        }
    }

    /**
     * Flags are reset before the SDK call and mute is forced back to true; the outcome of
     * stopPlayBack is ignored.
     */
    private fun stopPlayback(){
        Timber.d("Stop")
        _isStarted.postValue(false)
        _isPause.postValue(false)
        _isMute.postValue(true)
        cameraP2P.stopPlayBack(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {}
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
        })
    }

    /**
     * Playing pauses, a paused session resumes, and a stopped one starts again from the current
     * progress.
     */
    fun togglePlayPause() {
        if (isPlaying.value!!) {
            pausePlayback()
        } else if (_isPause.value!!) {
            resumePlayback()
        } else {
            startPlayback()
        }
    }

    /**
     * The paused flag clears only once the SDK confirms the resume.
     */
    private fun resumePlayback() {
        Timber.d("Resume")
        cameraP2P.resumePlayBack(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isPause.postValue(false)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }
        })
    }

    /**
     * Blocked while recording; the paused flag is set only when the SDK confirms.
     */
    private fun pausePlayback() {
        if (checkIsRecording()) return
        Timber.d("Pause")
        cameraP2P.pausePlayBack(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isPause.postValue(true)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            }
        })
    }

    /**
     * Selecting a slice resets progress to its start and plays at once. setValue is used so
     * startPlayback sees the new values immediately, which requires the main thread.
     */
    fun setSelectedTimePieceBean(timePieceBean: TimePieceBean) {
        _selectedTimePieceBean.value = timePieceBean
        _playbackPlayProgress.value = PlaybackPlayProgress(
            startTime = timePieceBean.startTime.toLong(),
            currentTime = timePieceBean.startTime.toLong(),
            endTime = timePieceBean.endTime.toLong(),
        )
        startPlayback()
    }

    /**
     * Returns the recording state and, when recording, sets the error with setValue, so it must
     * run on the main thread.
     */
    fun checkIsRecording(): Boolean {
        return (isRecording.value ?: false).also {
            if (it) {
               _onError.value = R.string.tuya_camera_error_recording
            }
        }
    }
}

/**
 * Inclusive at both ends and compared in milliseconds, so a slice from 5000 to 9000 ms contains
 * 9000 but not 9001.
 */
fun TimePieceBean.contain(timestampMillis: Long) = timestampMillis in startTimeInMillisecond..endTimeInMillisecond
