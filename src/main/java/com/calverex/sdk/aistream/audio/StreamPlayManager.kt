package com.calverex.sdk.aistream.audio

import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.common.utils.L
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.ClosedChannelException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The `StreamPlayManager` class is responsible for managing the playback of audio,
 * particularly handling audio streams that can be provided either as raw byte data or as file paths.
 * It implements the `IStreamPlayManager` interface to provide a contract for audio playback operations,
 * such as starting, stopping, and destroying the playback session.
 *
 * This manager coordinates the use of an `IAudioPlayer` instance (`AudioTrackPlayer`)
 * to handle low-level audio output. It uses a single-threaded executor for reading
 * file data in chunks for streamed audio.
 *
 * Key Features:
 * - **Multiple Playback Modes**: Supports playing audio from raw byte arrays and from file paths.
 * For file paths, it can handle both static files and files that are part of an active stream
 * (which may still be receiving data).
 * - **Parameter Negotiation**: Automatically applies audio parameters (sample rate, bit depth, channels)
 * received with the audio stream. If parameters are missing in a non-initial packet of a stream,
 * it attempts to use previously established parameters.
 * - **Playback Callbacks**: Notifies listeners of playback events (start, error, finish) through an
 * `AudioPlayCallback`, and manages the files used during playback (opening, reading and closing).
 * - **State Management (Singleton)**: Implemented as a Kotlin `object`, ensuring a single,
 * centralized instance for managing audio playback throughout the application's lifecycle.
 * - **Stream Handling**: The [handleReceivedAudio] method allows for processing subsequent parts
 * of an audio stream that has already been started (especially for file-based streams).
 *
 */
object StreamPlayManager : IStreamPlayManager {

    private const val TAG = "ai_stream_StreamPlayManager"

    private val audioPlayer: IAudioPlayer = AudioTrackPlayer.getInstance()

    private var mSampleRate: Int? = null
    private var mChannels: Int? = null
    private var mBitWidth: Int? = null

    // Holds the path of the file currently being played continuously.
    private var currentPlayingFilePath: String? = null
    private val playbackLock = Any()

    // File reading executor for streamed files
    private var fileReadExecutor: ExecutorService? = null

    // Context for managing file playback state
    private data class FilePlaybackContext(
        val randomAccessFile: RandomAccessFile,
        val audioInfo: StreamAudio,
        val callback: AudioPlayCallback,
        @Volatile var lastPosition: Long = 0L,
        @Volatile var isCompleted: Boolean = false,
        @Volatile var isInterrupted: Boolean = false,
        @Volatile var isProcessing: Boolean = false
    )

    // Map to store file readers for each file path
    private val fileReaderMap = ConcurrentHashMap<String, FilePlaybackContext>()
    private val filePathSet = CopyOnWriteArraySet<String>()
    private val completedStreamedFiles = ConcurrentHashMap<String, Boolean>()

    override fun startPlayAudio(audio: StreamAudio, callback: AudioPlayCallback) {
        val filePath = audio.filePath
        L.i(TAG, "startPlayAudio: ${filePath ?: "raw data"}")
        /**
         * This also updates the remembered parameters before the player is restarted.
         */
        val (sampleRate, channels, bitDepth) = getAudioTriple(audio)

        // Stop any previous playback and initialize the player
        audioPlayer.stopPlay()
        audioPlayer.setPlayCallback(callback)
        audioPlayer.initPlayer(sampleRate, channels, bitDepth)

        val startResult = audioPlayer.startPlayer()
        /**
         * A non-zero start result is passed to the callback unchanged, and no file is opened.
         */
        if (startResult != 0) {
            callback.onPlayError(startResult, "Failed to start player")
            return
        }
        
        // If the player is ready and already playing, continue playing
        if (audioPlayer.isPlayerInitialized() && audioPlayer.isPlayStarted()) {
            L.i(TAG, "Player already initialized and playing, skipping init.")
            handleAudioPlayback(audio, callback)
            return
        }

        L.i(TAG, "Initializing player for new audio playback.")
        handleAudioPlayback(audio, callback)
    }

    private fun getAudioTriple(audio: StreamAudio): Triple<Int, Int, Int> {
        // Priority is the packet value, then the last remembered value, then 16000. A packet with
        // a null sample rate after one with 48000 plays at 48000.
        val sampleRate = audio.sampleRate ?: mSampleRate ?: 16000
        // This yields 1 whenever the packet says 1. Otherwise it uses the remembered count, which
        // is only ever assigned from this same expression, so the result is always 1.
        val channels = if (audio.channels == 1) audio.channels!! else (mChannels ?: 1)
        val bitDepth = audio.bitDepth ?: mBitWidth ?: 16

        // Only fields present in the packet overwrite the remembered values, so this call also
        // updates later defaults.
        if (audio.sampleRate != null) mSampleRate = sampleRate
        if (audio.channels != null) mChannels = channels
        if (audio.bitDepth != null) mBitWidth = bitDepth

        return Triple(sampleRate, channels, bitDepth)
    }

    /**
     * Handles playback for files. If it's a static file, it's played once.
     * If it's a streamed file, continuous chunk playback is initiated.
     */
    private fun handleAudioPlayback(audio: StreamAudio, callback: AudioPlayCallback) {
        val filePath = audio.filePath
        // Audio without a file path is rejected here with 31021, after the player was already
        // restarted.
        if (filePath.isNullOrEmpty()) {
            L.w(TAG, "startPlayAudio: No filePath provided in audio data.")
            callback.onPlayError(31021, "No file path provided for playback.")
            return
        }

        synchronized(playbackLock) {
            // A repeat request for the file already playing only reports onPlayStart; the running
            // context and its position are kept.
            if (currentPlayingFilePath == filePath) {
                L.d(TAG, "Already playing file: $filePath - ignoring duplicate request")
                callback.onPlayStart()
                return
            }
            // Interrupt the previously active file; the player was already restarted for this one.
            val previousPath = currentPlayingFilePath
            currentPlayingFilePath = filePath
            interruptFilePlaybackInternal(previousPath, false)
        }
        
        // Always remove existing context for this filePath and close its RAF, then start fresh.
        val existingContext = fileReaderMap.remove(filePath)
        if (existingContext != null) {
            L.d(TAG, "Removed existing context for $filePath to ensure fresh start.")
            // The running executor task holds this context object directly, so setting the flag
            // stops it at its next check even though the entry is gone from the map.
            existingContext.isInterrupted = true // Ensure any stray tasks for old context stop
            try {
                existingContext.randomAccessFile.close()
            } catch (e: Exception) {
                L.w(TAG, "Error closing RAF for old context of $filePath: ${e.message}")
            }
        }

        // Start a fresh playback for this filePath.
        L.d(TAG, "Starting file playback (always fresh for startPlayAudio call): $filePath")
        startFilePlayback(filePath, audio, callback)
    }

    /**
     * Marks a file for playback interruption and optionally stops the player.
     */
    private fun interruptFilePlaybackInternal(pathToInterrupt: String?, stopPlayerIfCurrent: Boolean = false) {
        if (pathToInterrupt.isNullOrEmpty()) return

        val context = fileReaderMap[pathToInterrupt]
        if (context != null) {
            context.isInterrupted = true
            L.i(TAG, "Marked $pathToInterrupt as interrupted. Player stopped: $stopPlayerIfCurrent.")
            // An idle context has no running task to see the flag, so it is cleaned up here.
            readAndPlayFileChunk(pathToInterrupt)
        } else {
            L.w(TAG, "interruptFilePlaybackInternal: No context found for $pathToInterrupt to interrupt.")
        }

        if (stopPlayerIfCurrent) {
            audioPlayer.stopPlay()
        }
    }

    /**
     * Initiates playback for a file. Opens the file and triggers the first chunk read.
     */
    private fun startFilePlayback(filePath: String, audioInfo: StreamAudio, callback: AudioPlayCallback) {
        L.d(TAG, "startFilePlayback: $filePath")
        try {
            val file = File(filePath)
            // A missing path or a directory reports 39009 and releases the current-path slot.
            if (!file.exists() || !file.isFile) {
                callback.onPlayError(39009, "File not found or not a file: $filePath")
                synchronized(playbackLock) {
                    if (currentPlayingFilePath == filePath) currentPlayingFilePath = null
                }
                return
            }

            val randomAccessFile = RandomAccessFile(file, "r")
            val isStreamedFile = filePathSet.contains(filePath)

            // A known streamed file is only considered completed if an END flag has already been
            // processed for it. A file that is not a known stream is treated as complete content.
            val initialIsCompleted = if (isStreamedFile) completedStreamedFiles.containsKey(filePath) else true

            // Ensure any previous context for this exact filePath is removed and cleaned up.
            val oldContext = fileReaderMap.remove(filePath)
            if (oldContext != null) {
                L.d(TAG, "Removing old context for $filePath before starting new playback.")
                try {
                    oldContext.randomAccessFile.close()
                } catch (e: Exception) {
                    L.w(TAG, "Error closing old RAF for $filePath", e)
                }
            }
            
            val newContext = FilePlaybackContext(randomAccessFile, audioInfo, callback, isCompleted = initialIsCompleted)
            fileReaderMap[filePath] = newContext // Insert the new context

            // onPlayStart fires on the caller's thread before the first chunk is queued.
            callback.onPlayStart()
            readAndPlayFileChunk(filePath) // Start processing chunks
        } catch (e: Exception) {
            L.e(TAG, "Error starting file playback for $filePath", e)
            callback.onPlayError(39009, "Error starting file playback: ${e.message}")
            // Attempt cleanup for this specific failed attempt
            val contextToCleanupOnError = fileReaderMap[filePath] // Could be null if RAF never fully set up
            // If onPlayStart or the first read throws, this is the context inserted above, and its
            // file is closed here.
            cleanupFilePlayback(filePath, contextToCleanupOnError, true, "Error starting playback.")
            synchronized(playbackLock) {
                if (currentPlayingFilePath == filePath) currentPlayingFilePath = null
            }
        }
    }

    private fun continueFilePlayback(filePath: String) {
        L.d(TAG, "continueFilePlayback for $filePath")
        val context = fileReaderMap[filePath]
        if (context == null) {
            L.w(TAG, "No context for $filePath in continueFilePlayback, likely stopped or finished.")
            return
        }
        // The task that sees this flag cleans up. Scheduling another read here would only repeat
        // that.
        if (context.isInterrupted) {
            L.d(TAG, "File $filePath is marked interrupted, not continuing. Cleanup will occur in its task.")
            // Cleanup will be handled by the task that checks this flag.
            return
        }
        readAndPlayFileChunk(filePath)
    }

    /**
     * Gets or creates the single-threaded executor for file reading tasks.
     */
    private fun getOrCreateExecutor(): ExecutorService {
        val currentExecutor = fileReadExecutor
        if (currentExecutor == null || currentExecutor.isShutdown || currentExecutor.isTerminated) {
            // A new executor is created after destroy shut the previous one down. Its single
            // thread runs chunk tasks for all paths one after another.
            fileReadExecutor = Executors.newSingleThreadExecutor { r ->
                Thread(r, "AudioStream-FileReader").apply { priority = Thread.NORM_PRIORITY }
            }
            return fileReadExecutor!!
        }
        return currentExecutor
    }

    /**
     * Reads chunks of the playing file and sends them to the player.
     */
    private fun readAndPlayFileChunk(filePath: String) {
        val context = fileReaderMap[filePath]
        if (context == null) {
            L.d(TAG, "readAndPlayFileChunk: No context for $filePath (already removed or race condition).")
            return
        }

        // If already processing this file, skip this request to avoid spawning multiple reading tasks.
        if (context.isProcessing) {
            L.d(TAG, "readAndPlayFileChunk: Already processing $filePath, skipping duplicate request.")
            return
        }

        if (context.isInterrupted) {
            L.d(TAG, "readAndPlayFileChunk: $filePath is interrupted. Cleaning up.")
            cleanupFilePlayback(filePath, context, true, "Playback interrupted.")
            return
        }

        val raf = context.randomAccessFile // This is the RAF to use

        val params = context.audioInfo
        val sampleRate = params.sampleRate ?: 16000
        val bitDepth = params.bitDepth ?: 16
        val bytesPerSample = bitDepth / 8
        // For 16000 Hz and 16 bit this gives 32000 bytes per second.
        val byteRate = sampleRate * bytesPerSample // channels are not taken into account

        // A bit depth below 8 makes bytesPerSample 0, and a sample rate of 0 has the same effect.
        if (byteRate <= 0) {
            L.e(TAG, "Byte rate is zero or invalid, cannot play file: $filePath")
            cleanupFilePlayback(filePath, context, true, "Invalid audio parameters (byte rate is zero).")
            return
        }

        // Chunk size for reading, e.g., 100ms of audio
        val bufferSize = (byteRate * 0.1).toInt().coerceIn(1024, 65536)
        var totalFileBytes: Long = 0
        try {
            totalFileBytes = raf.channel.size()
            // For a file still being streamed, the context stays in the map with isProcessing
            // false, so the next continueFilePlayback retries once the file has bytes. A completed
            // empty file is cleaned up.
            if (totalFileBytes <= 0) {
                L.e(TAG, "File size is zero or negative for $filePath, cannot play.")
                if (context.isCompleted) {
                    cleanupFilePlayback(filePath, context, true, "File is empty.")
                }
                return
            }
        } catch (e: ClosedChannelException) {
            // This exception might occur if cleanupFilePlayback is called concurrently from another thread.
            L.w(TAG, "File channel closed for $filePath, likely interrupted or cleaned up. Context interrupted: ${context.isInterrupted}")
            if (!context.isInterrupted) {
                // If it wasn't marked interrupted, something else closed it. Ensure cleanup.
                cleanupFilePlayback(filePath, context, true, "File access error (channel closed).")
            } else {
                 // Already interrupted; cleanup handles context-already-removed gracefully.
                cleanupFilePlayback(filePath, context, true, "Playback interrupted (channel closed).")
            }
            return
        } catch (e: Exception) {
            L.e(TAG, "Error getting file size for $filePath", e)
            cleanupFilePlayback(filePath, context, true, "Error getting file size: ${e.message}")
            return
        }

        // The flag is set on the calling thread before the task is queued, so further calls for
        // the same path return early at the isProcessing check. Each exit that waits for more data
        // clears it so continueFilePlayback can queue a new task.
        context.isProcessing = true // Mark as processing

        getOrCreateExecutor().execute {
            try {
                L.i(TAG, "Starting playback for $filePath. File length: $totalFileBytes bytes")
                do {
                    if (context.isInterrupted) {
                        L.d(TAG, "readAndPlayFileChunk loop: $filePath interrupted.")
                        cleanupFilePlayback(filePath, context, true, "Playback interrupted.")
                        return@execute // Exit the loop and the task
                    }

                    // Update file size if file is not yet marked completed
                    // This helps detect if more data has arrived for a streaming file.
                    if (!context.isCompleted) {
                        try {
                            L.i(TAG, "Re-fetching file size for $filePath")
                            totalFileBytes = raf.channel.size()
                            L.i(TAG, "Re-fetched file size for $filePath: $totalFileBytes bytes")
                        } catch (e: Exception) {
                            L.w(TAG, "File channel closed or error during size re-fetch for $filePath. Context interrupted: ${context.isInterrupted}")
                            // If it's not already interrupted, then this is an error.
                            if (!context.isInterrupted) {
                                cleanupFilePlayback(filePath, context, true, "File access error (re-fetch size).")
                            } else {
                                cleanupFilePlayback(filePath, context, true, "Playback interrupted (re-fetch size).")
                            }
                            return@execute // Exit the loop and the task
                        }
                    }

                    // Check if all known data has been played
                    if (context.lastPosition >= totalFileBytes) {
                        if (context.isCompleted) { // Stream explicitly marked as ended.
                            L.i(TAG, "Finished playing completed file: $filePath at pos ${context.lastPosition}")
                            cleanupFilePlayback(filePath, context, false, "Playback finished normally.")
                            return@execute // Exit the loop and the task
                        } else {
                            // Reached current end of file, but stream is not marked complete.
                            // Stop this task; continueFilePlayback will re-trigger if new data arrives.
                            L.d(TAG, "Waiting for more data for streaming file: $filePath. Pos: ${context.lastPosition}, Len: $totalFileBytes")
                            // handleReceivedAudio re-arms this through continueFilePlayback when
                            // the next packet for the current path arrives.
                            context.isProcessing = false // Mark this part of processing as done
                            return@execute // Exit the loop and the task, new task will be scheduled when data arrives
                        }
                    }
                    
                    // If not completed, and not much new data, wait for more.
                    if (!context.isCompleted && (totalFileBytes - context.lastPosition < bufferSize)) {
                        L.d(TAG, "Available data (${totalFileBytes - context.lastPosition} bytes) is too small, waiting for more data to accumulate for $filePath")
                        context.isProcessing = false
                        return@execute
                    }

                    // The position is restored from lastPosition on every chunk; lastPosition, not
                    // the file pointer, is the record of progress.
                    raf.seek(context.lastPosition)
                    val toRead = (totalFileBytes - context.lastPosition).coerceAtMost(bufferSize.toLong()).toInt()
                    if (toRead <= 0) { // Should be covered by lastPosition >= totalFileBytes check, but as a safeguard.
                        if (context.isCompleted) {
                            cleanupFilePlayback(filePath, context, false, "Playback finished (no more data to read).")
                        } else {
                            context.isProcessing = false
                        }
                        return@execute // Exit the loop and the task
                    }

                    val buffer = ByteArray(toRead)
                    val actuallyRead = raf.read(buffer, 0, toRead)

                    if (actuallyRead <= 0) {
                        if (context.isCompleted) {
                            L.i(TAG, "Finished playing (EOF) completed file: $filePath")
                            cleanupFilePlayback(filePath, context, false, "Playback finished (EOF).")
                        } else { // EOF for a streaming file not yet marked complete
                            L.d(TAG, "EOF reached for streaming file $filePath, waiting for more data or completion flag.")
                            context.isProcessing = false
                        }
                        return@execute // Exit the loop and the task
                    }

                    // A short read passes only the bytes actually read.
                    val result = audioPlayer.playAudioData(buffer.copyOfRange(0, actuallyRead))
                    if (result < 0) {
                        L.e(TAG, "Error playing file chunk for $filePath. Error code: $result")
                        cleanupFilePlayback(filePath, context, true, "Error playing audio chunk.")
                        return@execute // Exit the loop and the task
                    }

                    // The position advances only after the player accepted the chunk.
                    context.lastPosition += actuallyRead

                } while (context.isCompleted || context.lastPosition < totalFileBytes) // Continue if completed or still data to read

                // Streaming file not yet completed and all currently available data played.
                L.d(TAG, "Played one chunk for streaming file $filePath. Pos: ${context.lastPosition}. Waiting for next trigger.")
                context.isProcessing = false

            } catch (e: Exception) {
                L.e(TAG, "Error reading/playing file $filePath", e)
                if (!context.isInterrupted) { // Avoid double cleanup if already interrupted
                     cleanupFilePlayback(filePath, context, true, "Error during file playback: ${e.message}")
                }
            } finally {
                // Ensure isProcessing is reset when the task finishes, if the context still exists for this filePath.
                fileReaderMap[filePath]?.isProcessing = false
            }
        }
    }

    /**
     * Cleans up resources for a file playback session.
     */
    private fun cleanupFilePlayback(filePath: String, contextToCleanup: FilePlaybackContext?, isError: Boolean, reason: String) {
        // Without a specific context, remove whatever context is stored for filePath.
        val context = contextToCleanup ?: fileReaderMap.remove(filePath)
        // Only remove from map if the context being cleaned is the one in the map,
        // so that a newer context for the same path persists.
        if (contextToCleanup != null) {
            fileReaderMap.remove(filePath, context)
        }

        if (context == null) {
            L.d(TAG, "cleanupFilePlayback: No context found for $filePath or already cleaned up. Reason: $reason")
            // Still need to check if currentPlayingFilePath needs clearing and player stopped
        } else {
            // Close RAF for the *specific context object* that is being cleaned up.
            try {
                context.randomAccessFile.close()
                L.d(TAG, "Closed RandomAccessFile for $filePath. Reason: $reason")
            } catch (e: Exception) {
                L.e(TAG, "Error closing file reader for $filePath", e)
            }

            // Notify callback depending on interruption and error state
            if (context.isInterrupted && (!isError || (reason == "Playback interrupted."))) {
                if(context.isInterrupted && !isError) {
                     context.callback.onPlayFinish() // For user-interrupted success
                }
            } else if (isError) {
                 context.callback.onPlayError(39001, reason) // General file playback error
            } else {
                 audioPlayer.signalDataComplete() // For normal finish
            }
        }

        // The current path is cleared only if it still names this file. The player is stopped only
        // when this file was current and failed.
        synchronized(playbackLock) {
            if (currentPlayingFilePath == filePath) {
                currentPlayingFilePath = null // This file is no longer the designated one to be played
                L.d(TAG, "Cleared currentPlayingFilePath: $filePath")
                // If playback failed for the currentPlayingFilePath, ensure player is stopped.
                if(isError) {
                    audioPlayer.stopPlay()
                    L.d(TAG, "Player stopped due to error in current file: $filePath")
                }
            }
        }
    }

    /**
     * Processes new audio data received for a stream.
     * This method is called when new parts of a file are available.
     */
    fun handleReceivedAudio(audioData: StreamAudio) {
        // Packets without a file path are ignored entirely, including their audio parameters.
        val filePath = audioData.filePath ?: return // only process if filePath is present
        L.d(TAG, "handleReceivedAudio for $filePath, Flag: ${audioData.streamFlag}")

        // Registering the path here makes a later startFilePlayback treat the file as still
        // growing until an END flag is recorded.
        filePathSet.add(filePath) // Mark as a known stream

        // Get context, but don't create one here. startPlayAudio creates it.
        // If context is null, it means the stream hasn't been started by startPlayAudio for this path yet.
        val context = fileReaderMap[filePath]

        var shouldAttemptPlayback = false

        when (audioData.streamFlag
        ) {
            3 -> { // end of stream
                L.i(TAG, "END flag received for $filePath")
                // This is recorded even without a context, so a later startFilePlayback starts
                // this path as completed.
                completedStreamedFiles[filePath] = true
                context?.let {
                    it.isCompleted = true // handleReceivedAudio confirms completion of the stream data
                    val canPlay = synchronized(playbackLock) {
                        currentPlayingFilePath == filePath && !it.isInterrupted
                    }
                    if (canPlay) {
                        shouldAttemptPlayback = true
                    }
                }
            }
            // Other flags are start or intermediate packets.
            else -> {
                val canPlay = synchronized(playbackLock) {
                    currentPlayingFilePath == filePath && context != null && !context.isInterrupted
                }
                if (canPlay) {
                    shouldAttemptPlayback = true
                }
            }
        }
        // This runs after the playback decision and only changes this packet object. The audioInfo
        // captured by an existing context is used as it was given to startPlayAudio.
        dealAudioParams(audioData)

        if (shouldAttemptPlayback) {
            L.d(TAG, "Triggering continueFilePlayback for $filePath due to handleReceivedAudio")
            continueFilePlayback(filePath)
        } else if (context == null && audioData.streamFlag == 3) { // END for a stream that was never started via startPlayAudio
            L.d(TAG, "END flag for $filePath, but no active playback context. File marked as complete.")
        } else {
            L.d(TAG, "handleReceivedAudio: Data for $filePath, but not current or no context or interrupted. Playback not triggered now.")
        }
    }

    private fun dealAudioParams(audioData: StreamAudio) {
        // Only a flag 1 packet updates the remembered parameters. Other packets have their null
        // fields filled in place, and only when all three remembered values exist.
        if (audioData.streamFlag == 1) {
            val sampleRate = audioData.sampleRate ?: mSampleRate ?: 16000
            val channels = if (audioData.channels == 1) audioData.channels!! else (mChannels ?: 1)
            val bitDepth = audioData.bitDepth ?: mBitWidth ?: 16

            if (audioData.sampleRate != null) mSampleRate = sampleRate
            if (audioData.channels != null) mChannels = channels
            if (audioData.bitDepth != null) mBitWidth = bitDepth
        } else {
            // 检查是否存在默认参数
            if (mSampleRate != null && mChannels != null && mBitWidth != null) {
                if (audioData.sampleRate == null) {
                    audioData.sampleRate = mSampleRate
                }
                if (audioData.channels == null) {
                    audioData.channels =mChannels
                }
                if (audioData.bitDepth == null) {
                    audioData.bitDepth = mBitWidth
                }
            }
        }
    }

    override fun stopPlayAudio(): Int {
        L.i(TAG, "stopPlayAudio called.")
        val pathToStop: String?
        synchronized(playbackLock) {
            // currentPlayingFilePath is cleared first, so the later cleanup for this file does not
            // match it and does not stop the player again. The file closes now if idle, or when its
            // task next sees the interrupted flag.
            pathToStop = currentPlayingFilePath
            currentPlayingFilePath = null // Mark as no longer playing this specific file
        }

        return if (pathToStop != null) {
            L.d(TAG, "Stopping current file: $pathToStop")
            interruptFilePlaybackInternal(pathToStop, true) // Marks the file interrupted and stops the player
            // This returns 0 whenever a file was active, whatever stopPlay returned.
            0 // Assuming success
        } else {
            val result = audioPlayer.stopPlay() // Stop generic player if no file was active
            L.d(TAG, "No current file, stopping player globally.")
            result
        }
    }

    override fun destroy() {
        L.i(TAG, "destroy called.")
        synchronized(playbackLock) {
            currentPlayingFilePath = null
        }
        // The player is released before contexts are interrupted, which is why the interrupt below
        // passes false.
        audioPlayer.releasePlayer()

        // Interrupt all ongoing file playbacks
        fileReaderMap.keys.toList().forEach { path ->
            interruptFilePlaybackInternal(path, false) // Interrupt but don't re-stop player (already released)
        }
        
        // Shutdown executor
        fileReadExecutor?.let {
            try {
                it.shutdownNow() // Attempt to stop all actively executing tasks
            } catch (e: InterruptedException) {
                L.w(TAG, "Interrupted while waiting for executor termination.")
            } finally {
                 fileReadExecutor = null // Allow re-creation if destroy is called then start is called again
            }
        }

        // Clear maps and sets
        fileReaderMap.keys.toList().forEach { path -> // Iterate over a copy of keys for safe removal
            val context = fileReaderMap.remove(path) // Atomically remove
            if (context != null) {
                L.w(TAG, "Forcibly cleaning up context for $path during destroy.")
                try {
                    context.randomAccessFile.close()
                } catch (e: Exception) {
                    L.e(TAG, "Error closing RAF for $path during destroy", e)
                }
            }
        }
        fileReaderMap.clear() // Should be empty now
        filePathSet.clear()
        completedStreamedFiles.clear()
        
        L.i(TAG, "Player destroyed and resources released.")
    }

    override fun startPlayer(sampleRate: Int, channel: Int, bitWidth: Int, callback: AudioPlayCallback) {
        audioPlayer.stopPlay()
        audioPlayer.setPlayCallback(callback)
        // The channel argument is not forwarded; the player is always initialized with one
        // channel.
        audioPlayer.initPlayer(sampleRate, 1, bitWidth)
        val result = audioPlayer.startPlayer()
        if (result != 0) {
            callback.onPlayError(result, "Failed to start player")
            return
        }
        callback.onPlayStart()
    }

    override fun playAudioData(data: ByteArray): Int {
        return audioPlayer.playAudioData(data)
    }

    override fun signalDataComplete() {
        audioPlayer.signalDataComplete()
    }
}
