/*
 * Drives a live camera stream into a ThingCameraView and reports its state through LiveData.
 * Construction calls launch, which finds the device bean (cached or queried), builds the P2P
 * object, binds the view, and then either previews at once or connects first. onResume, onPause
 * and onDestroy must follow the host lifecycle, and they do nothing until that setup has finished.
 * Talk, mute, recording, snapshots, resolution and pan-tilt commands all go through the shared
 * cameraP2P and device objects. SDK callbacks report back with postValue, and an active recording
 * blocks mute and resolution changes through checkIsRecording.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean

import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.FileUtils
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.extensions.checkSelfPermissionCompat
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * context is used for permission checks, the cache directory and gallery copies; thingCameraView
 * is the view the stream is rendered into.
 */
class TuyaCameraManager(
    private val context: Context,
    private val deviceId: String,
    private val thingCameraView: ThingCameraView
) : AbsP2pCameraListener() {
    /**
     * Null until startInit runs. The non-null getter below throws if a camera action is called
     * before then, which is why the lifecycle methods check isInit first.
     */
    private var _cameraP2P: IThingSmartCameraP2P<Any>? = null
    private val cameraP2P: IThingSmartCameraP2P<Any>
        get() = _cameraP2P!!

    /**
     * Created in startInit from the bean's devId and used only to publish pan-tilt data points.
     */
    private var _device: IThingDevice? = null
    private val device: IThingDevice
        get() = _device!!

    /**
     * True only when the device reports both the battery and the power-supply data points.
     */
    private var _isBatterySupported: Boolean = false
    /**
     * Becomes true at the end of startInit and guards onResume, onPause and onDestroy; it stays
     * false when no IPC core is available.
     */
    private var isInit = false
    /**
     * Plain copy of PTZ support for configurePTZListener; _isSupportPTZ carries the same fact to
     * observers, but it is posted asynchronously.
     */
    private var ptzSupported = false
    /**
     * The listener currently registered by loadView, kept so it can be unregistered before a new
     * one is added or when the screen pauses.
     */
    private var echoListener: AbsP2pCameraListener? = null
    /**
     * Set by moveCamera when the latest joystick event changed the direction, and reset as soon as
     * the matching command is sent.
     */
    private var ptzDirectionHasChanged = false
    /**
     * Last direction a command was sent for; NONE means the camera was told to stop or never
     * moved.
     */
    private var currentPTZDirection: TuyaPTZDirection = TuyaPTZDirection.NONE
    /**
     * Holds the one-second recording timer subscription; it is cleared when recording stops, fails
     * to stop, or the screen pauses.
     */
    private val recordTimerCompositeDisposable = CompositeDisposable()

    private val _onError: SingleLiveEvent<Int> = SingleLiveEvent()
    val onError: LiveData<Int> get() = _onError

    /**
     * Starts as Loading. It becomes Playing after a successful preview or resolution request, and
     * Error on any lookup, connect or preview failure.
     */
    private val _streamState = MutableLiveData<StreamState>(StreamState.Loading)
    val streamState: LiveData<StreamState> get() = _streamState

    private val _isSpeaking = MutableLiveData(false)
    val isSpeaking: LiveData<Boolean> get() = _isSpeaking

    private val _isRecording = MutableLiveData(false)
    val isRecording: LiveData<Boolean> get() = _isRecording

    private val _recordingTimer = MutableLiveData(0)
    val recordingTimer: LiveData<Int> get() = _recordingTimer

    /**
     * Starts muted; mute and unmute change it before the SDK answers and correct it afterwards.
     */
    private val _isMute = MutableLiveData(true)
    val isMute: LiveData<Boolean> get() = _isMute

    private val _onPictureCaptured = SingleLiveEvent<String>()
    val onPictureCaptured: LiveData<String> get() = _onPictureCaptured

    private val _onVideoCaptured = SingleLiveEvent<String>()
    val onVideoCaptured: LiveData<String> get() = _onVideoCaptured

    private val _onRequestPermission = SingleLiveEvent<String>()
    val onRequestPermission: LiveData<String> get() = _onRequestPermission

    /**
     * Resolution requested for preview; it is read back from the camera once preview starts.
     */
    private val _resolution = MutableLiveData(TuyaCameraResolution.SD)
    val resolutionTuya: LiveData<TuyaCameraResolution> get() = _resolution

    private val _isSupportPTZ = MutableLiveData(false)
    val isSupportPTZ: LiveData<Boolean> get() = _isSupportPTZ

    /**
     * False for products that ProductReference.isCodeVisio matches; preview then starts without a
     * resolution argument.
     */
    private var _isDefinitionSupported = true
    val isDefinitionSupported
        get() = _isDefinitionSupported

    private val _sdCardStatus = MutableLiveData<CameraFunction.SDCard>().apply {
        // Re-emit the current value so observers see the updated SD card status
        value = CameraFunction.SDCard(deviceId) { value = value }
    }
    /**
     * True only when the SD card's current status equals NORMAL. Each read of this getter builds a
     * new mapped LiveData over the same source.
     */
    val isSdCardAvailable: LiveData<Boolean> get() = _sdCardStatus.map { it.currentValue == CameraFunction.SDCardStatus.NORMAL }

    val isBatterySupported: Boolean get() = _isBatterySupported

    /**
     * Lookup and connection begin as soon as the manager is built; there is no separate start
     * call.
     */
    init {
        launch()
    }

    /**
     * Uses the locally cached device bean when there is one, otherwise queries it. A null result
     * or a query error ends in StreamState.Error without another attempt, so retry has to be
     * called to try again.
     */
    private fun launch() {
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId)
        Timber.d("devBean=${devBean?.name ?: "null"}")
        if (devBean == null) {
            ThingHomeSdk.getDataInstance().queryDev(deviceId, object : IThingDataCallback<DeviceBean> {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    if (deviceBean != null) {
                        startInit(deviceBean)
                    } else {
                        Timber.d("Camera connected failure")
                        _streamState.postValue(StreamState.Error)
                    }
                }

                override fun onError(code: String, error: String) {
                    Timber.e("Camera connected failure : $code - $error")
                    _streamState.postValue(StreamState.Error)
                }
            })
        } else {
            startInit(devBean)
        }
    }

    /**
     * Order matters here. The P2P object must exist before the view callback fires, since
     * onCreated hands the rendered view to cameraP2P. isInit is set only after every field is
     * assigned, so the lifecycle methods wait for a complete setup.
     */
    private fun startInit(deviceBean: DeviceBean) {
        _device = ThingHomeSdk.newDeviceInstance(deviceBean.devId)
        val ipcCore = ThingIPCSdk.getCameraInstance()
        // Without an IPC core there is no stream at all, so the state goes to Error and nothing
        // else is set up.
        if (ipcCore == null) {
            Timber.e("Camera connected failure")
            _streamState.postValue(StreamState.Error)
            return
        }

        _cameraP2P = ipcCore.createCameraP2P(deviceId)
        // The wake is sent without checking the power type; connect sends it again only for
        // devices the SDK reports as low power.
        ThingIPCSdk.getDoorbell().wirelessWake(deviceId)
        // PTZ support is read from whether the device's data points include key 119; a null
        // data-point map means unsupported.
        ptzSupported = deviceBean.dps?.containsKey("119") == true
        if (deviceBean.dps != null) {
            _isSupportPTZ.postValue(deviceBean.dps.containsKey("119"))
            // Battery support requires both the Battery and the PowerSupply data point ids to be
            // present, not just one.
            _isBatterySupported = deviceBean.dps.containsKey(CameraFunction.Battery(deviceId).getDpId()) && deviceBean.dps.containsKey(
                CameraFunction.PowerSupply(deviceId).getDpId())
        } else {
            _isSupportPTZ.postValue(false)
        }
        _isDefinitionSupported = !ProductReference.isCodeVisio(deviceBean.productId)
        // The callback is set before createVideoView so the created view reaches cameraP2P as soon
        // as it exists.
        thingCameraView.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(camera: Any) {
                super.onCreated(camera)
                cameraP2P.generateCameraView(camera)
            }
        })

        thingCameraView.createVideoView(deviceId)
        isInit = true
        configurePTZListener()
        loadView()
    }

    /**
     * Routes the view's render-direction callbacks to the pan-tilt commands, with onCancel
     * stopping movement. Nothing is registered when PTZ is unsupported.
     */
    private fun configurePTZListener() {
        if (ptzSupported) {
            thingCameraView.setOnRenderDirectionCallback(object: OnRenderDirectionCallback() {
                override fun onLeft() {
                    moveLeft()
                }

                override fun onRight() {
                    moveRight()
                }

                override fun onUp() {
                    moveUp()
                }

                override fun onDown() {
                    moveDown()
                }

                override fun onCancel() {
                    stopMove()
                }
            })
        }
    }

    /**
     * Before init finishes this does nothing, because the init path calls loadView itself. After
     * init it shows Loading and rebuilds the listener, view and connection that onPause tore down.
     */
    fun onResume() {
        if (isInit) {
            _streamState.postValue(StreamState.Loading)
            loadView()
        }
    }

    /**
     * Re-registers the PTZ callback because onPause clears it, then resumes the view, swaps in a
     * fresh echo listener and rebinds the created view. It previews directly when the session
     * reports isConnecting, and connects first otherwise.
     */
    private fun loadView() {
        configurePTZListener()
        thingCameraView.onResume()

        // Removing the old listener first keeps a single echo listener registered, so echoed
        // speaker audio is not sent twice.
        echoListener?.let { cameraP2P.removeOnP2PCameraListener(it) }
        val listener = object: AbsP2pCameraListener() {
            // Copies capacity() bytes out of the buffer and sends them back as talk data; a
            // 640-byte buffer gives one 640-byte send.
            override fun onReceiveSpeakerEchoData(pcm: ByteBuffer, sampleRate: Int) {
                val bytes = pcm.capacity()
                val recData = ByteArray(bytes)
                pcm.get(recData, 0, bytes)
                cameraP2P.sendAudioTalkData(recData, recData.size)
            }
        }
        echoListener = listener
        cameraP2P.registerP2PCameraListener(listener)
        cameraP2P.generateCameraView(thingCameraView.createdView())

        if (cameraP2P.isConnecting) {
            preview()
        } else {
            connect()
        }
    }

    private fun connect() {
        ThingIPCSdk.getCameraInstance()?.let {
            if (it.isLowPowerDevice(deviceId)) {
                ThingIPCSdk.getDoorbell()?.wirelessWake(deviceId)
            }
        }
        // Auto priority passes 0 as the connection mode; success goes straight to preview.
        cameraP2P.connect(deviceId, TuyaCameraConnectionPriority.Auto.value, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                preview()
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Timber.e("Camera connected failure - errorCode: $errCode ")
                _streamState.postValue(StreamState.Error)
            }
        })
    }


    /**
     * Both branches end the same way. On success the actual clarity is read back and the state
     * becomes Playing; on failure it becomes Error. A null resolution falls back to 2, the SD
     * code.
     */
    private fun preview() {
        if (_isDefinitionSupported) {
            cameraP2P.startPreview(_resolution.value?.toTuyaResolution() ?: 2, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    refreshVideoClarity()
                    _streamState.postValue(StreamState.Playing)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("onResume: start preview fail ($errCode)")
                    _streamState.postValue(StreamState.Error)
                }
            })
        } else {
            cameraP2P.startPreview(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    refreshVideoClarity()
                    _streamState.postValue(StreamState.Playing)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("onResume: start preview fail ($errCode)")
                    _streamState.postValue(StreamState.Error)
                }
            })
        }
    }

    /**
     * Maps the camera's reply onto the enum: "2" gives SD, "4" gives HD, and any other number
     * keeps the current resolution. A null reply leaves the resolution untouched, and a failure is
     * only logged.
     */
    private fun refreshVideoClarity() {
        cameraP2P.getVideoClarity(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                data?.let {
                    _resolution.postValue(
                        when (it.toInt()) {
                            2 -> TuyaCameraResolution.SD
                            4 -> TuyaCameraResolution.HD
                            else -> _resolution.value
                        }
                    )
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Timber.e("getVideoClarity - errorCode: $errCode")
            }
        })
    }

    /**
     * Tears down in a fixed order. First the view and PTZ callback, then any local recording,
     * talk, and the preview when Playing, which goes back to Loading for the next onResume.
     * Finally the echo listener is removed and the session is disconnected, so onResume has to
     * reconnect.
     */
    fun onPause() {
        if (isInit) {
            thingCameraView.onPause()
            thingCameraView.setOnRenderDirectionCallback(null)
            // These LiveData are created with initial values, so the non-null assertions hold. The
            // recording is stopped with no callback, so no gallery copy is made here.
            if (_isRecording.value!!) {
                cameraP2P.stopRecordLocalMp4(null)
                _isRecording.postValue(false)
                recordTimerCompositeDisposable.clear()
            }
            if (_isSpeaking.value!!) {
                cameraP2P.stopAudioTalk(null)
                _isSpeaking.postValue(false)
            }

            if (_streamState.value!! == StreamState.Playing) {
                cameraP2P.stopPreview(null)
                _streamState.postValue(StreamState.Loading)
            }

            echoListener?.let { cameraP2P.removeOnP2PCameraListener(it) }
            echoListener = null
            cameraP2P.disconnect(null)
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
     * Returns false and emits the missing permission name when RECORD_AUDIO is not granted. The
     * caller does not wait for the user's answer, so talking starts only on a later toggle after
     * the grant.
     */
    private fun hasRecordAudioPermission(): Boolean {
        val hasPermission =
            context.checkSelfPermissionCompat(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission)
            _onRequestPermission.postValue(Manifest.permission.RECORD_AUDIO)

        return hasPermission
    }

    fun toggleSpeaking() {
        if (_isSpeaking.value!!)
            stopSpeaking()
        else
            startSpeaking()
    }

    /**
     * The speaking flag turns true only once the SDK confirms; a failure is logged and leaves it
     * false.
     */
    private fun startSpeaking() {
        if (hasRecordAudioPermission()) {
            cameraP2P.startAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _isSpeaking.postValue(true)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("startAudioTalk - errorCode: $errCode")
                }

            })
        }
    }

    /**
     * The flag turns false only when the SDK confirms the stop; a failed stop is logged and the
     * flag stays true.
     */
    private fun stopSpeaking() {
        if (_isSpeaking.value!!) {
            cameraP2P.stopAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _isSpeaking.postValue(false)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("stopAudioTalk - errorCode: $errCode")
                }
            })
        }
    }

    /**
     * Only pushes stronger than 80 pick a direction from the angle. For example, angle 90 at
     * strength 95 from NONE gives UP and sends moveUp. A later event at angle 100 and strength 90
     * is still UP, so nothing is sent. The release at strength 0 then sends stopMove.
     */
    fun moveCamera(angle: Int, strength: Int) {
        if (strength > 80) {
            val direction = TuyaPTZDirection.getDirectionFromAngle(angle)
            ptzDirectionHasChanged = currentPTZDirection != direction
            currentPTZDirection = direction
        } else if (currentPTZDirection != TuyaPTZDirection.NONE && strength == 0) {
            ptzDirectionHasChanged = true
            currentPTZDirection = TuyaPTZDirection.NONE
        }

        // Commands go out only on a change, so a steady push sends one move command and the
        // release sends one stop.
        if (ptzDirectionHasChanged) {
            ptzDirectionHasChanged = false
            when (currentPTZDirection) {
                TuyaPTZDirection.UP -> moveUp()
                TuyaPTZDirection.LEFT -> moveLeft()
                TuyaPTZDirection.DOWN -> moveDown()
                TuyaPTZDirection.RIGHT -> moveRight()
                TuyaPTZDirection.NONE -> stopMove()
            }
        }
    }

    // Data point 119 carries the PTZ direction, data point 116 stops the movement
    private fun moveLeft() {
        // Reads the value posted in startInit. While that post is still pending, the initial false
        // is seen and no command is sent.
        if (_isSupportPTZ.value == true) {
            device.publishDps("{\"119\":\"6\"}", null)
        }
    }

    private fun moveRight() {
        if (_isSupportPTZ.value == true) {
            device.publishDps("{\"119\":\"2\"}", null)
        }
    }

    private fun moveUp() {
        if (_isSupportPTZ.value == true) {
            device.publishDps("{\"119\":\"0\"}", null)
        }
    }

    private fun moveDown() {
        if (_isSupportPTZ.value == true) {
            device.publishDps("{\"119\":\"4\"}", null)
        }
    }

    private fun stopMove() {
        if (_isSupportPTZ.value == true) {
            device.publishDps("{\"116\": true}", null)
        }
    }

    /**
     * Blocked while recording; otherwise it flips based on the current flag.
     */
    fun toggleMute() {
        if (checkIsRecording()) {
            return
        }

        if (_isMute.value!!) {
            unmute()
        } else {
            mute()
        }
    }

    /**
     * The flag flips to unmuted before setMute(0) is sent and goes back to muted if the call
     * fails.
     */
    private fun unmute() {
        _isMute.postValue(false)
        cameraP2P.setMute(0, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isMute.postValue(false)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                _isMute.postValue(true)
            }
        })
    }

    /**
     * Mirror of unmute: the flag shows muted at once, and a failed setMute(1) puts it back to
     * unmuted.
     */
    private fun mute() {
        _isMute.postValue(true)
        cameraP2P.setMute(1, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                _isMute.postValue(true)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                _isMute.postValue(false)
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
     * From API 33 (TIRAMISU) no storage permission is checked and true is returned. Below that, a
     * missing WRITE_EXTERNAL_STORAGE emits a request and returns false.
     */
    private fun hasExternalStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true

        val hasPermission =
            context.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission)
            _onRequestPermission.postValue(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        return hasPermission
    }

    /**
     * Records into the app cache directory, given with a trailing slash; the recording flag and
     * timer start only after the SDK confirms.
     */
    private fun startRecord() {
        if (hasExternalStoragePermission()) {
            val path = context.cacheDir.absolutePath + "/"
            cameraP2P.startRecordLocalMp4(path, context, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _isRecording.postValue(true)
                    // interval(0, 1 s) emits 0 at once and then 1, 2, 3 each second on the io
                    // scheduler, so the timer shows elapsed whole seconds. postValue is used
                    // because these ticks are not on the main thread.
                    recordTimerCompositeDisposable.add(Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io()).subscribe {
                        _recordingTimer.postValue(it.toInt())
                    })
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("startRecordLocalMp4 - errorCode: $errCode")
                }
            })
        }
    }

    private fun stopRecord() {
        if (_isRecording.value!!) {
            cameraP2P.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    recordTimerCompositeDisposable.clear()
                    // The returned path has .jpg swapped for .mp4 before the copy, so cache/x.jpg
                    // becomes cache/x.mp4; the gallery entry is named RECORD_ plus the current
                    // millis.
                    val videoUrlRef = Uri.fromFile(File(data.replace(".jpg",".mp4")))
                    val saved = FileUtils.saveToGallery(context, videoUrlRef, "RECORD_${System.currentTimeMillis()}", ".mp4", "video/mp4")
                    _isRecording.postValue(false)
                    // Observers receive the path exactly as the SDK returned it, not the renamed
                    // one. A failed gallery copy reports error_failed_to_save_record instead.
                    if (saved) _onVideoCaptured.postValue(data) else _onError.postValue(R.string.error_failed_to_save_record)
                }

                // A failed stop still clears the timer and recording flag, so the UI leaves
                // recording mode and shows the save error.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    recordTimerCompositeDisposable.clear()
                    _isRecording.postValue(false)
                    _onError.postValue(R.string.error_failed_to_save_record)
                }

            })
        }
    }

    /**
     * Takes a snapshot into the cache directory and copies it to the gallery as SNAPSHOT_ plus
     * millis with a .jpg extension. Only a successful copy emits onPictureCaptured; a failed
     * snapshot or copy emits nothing to observers.
     */
    fun takePicture() {
        if (hasExternalStoragePermission()) {
            val path = context.cacheDir.absolutePath
            cameraP2P.snapshot(path, context, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    val imageUrl = Uri.fromFile(File(data))
                    if (FileUtils.saveToGallery(context, imageUrl, "SNAPSHOT_${System.currentTimeMillis()}", ".jpg", "image/jpeg")) {
                        _onPictureCaptured.postValue(data)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.e("snapshot - errorCode: $errCode")
                }

            })
        }
    }

    /**
     * Blocked while recording. Otherwise the stream shows Loading until the camera answers.
     */
    fun changeResolution(resolutionTuya: TuyaCameraResolution) {
        if (checkIsRecording()) {
            return
        }

        _streamState.postValue(StreamState.Loading)
        cameraP2P.setVideoClarity(resolutionTuya.toTuyaResolution(), object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                _streamState.postValue(StreamState.Playing)
                _resolution.postValue(
                    when (data.toInt()) {
                        4 -> TuyaCameraResolution.HD
                        2 -> TuyaCameraResolution.SD
                        else -> TuyaCameraResolution.HD
                    }
                )
            }

            // On failure the stream goes back to Playing and the resolution is left unchanged.
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                _streamState.postValue(StreamState.Playing)
            }
        })
    }

    /**
     * Callers use this to block actions during a recording. It sets the error with setValue, so it
     * must run on the main thread.
     */
    fun checkIsRecording(): Boolean {
        val isRecording = isRecording.value ?: false
        if (isRecording) {
            _onError.value = R.string.tuya_camera_error_recording
        }
        return isRecording
    }

    /**
     * Reruns the whole lookup and init from launch, which creates a new P2P object and view
     * binding.
     */
    fun retry() {
        _streamState.postValue(StreamState.Loading)
        launch()
    }

    /**
     * Reads the current value, so a state that was posted but not yet delivered is not seen.
     */
    fun isPlaying() = _streamState.value is StreamState.Playing

    /**
     * Three display states for the live stream; there is no separate state for a paused stream,
     * which onPause shows as Loading.
     */
    sealed class StreamState {
        data object Loading : StreamState()
        data object Playing : StreamState()
        data object Error : StreamState()
    }
}

/**
 * SD maps to 2 and HD to 4, the same codes that refreshVideoClarity and changeResolution read back
 * from the camera.
 */
fun TuyaCameraResolution.toTuyaResolution() = when(this) {
    TuyaCameraResolution.SD -> 2
    TuyaCameraResolution.HD -> 4
}
