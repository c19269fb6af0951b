/*
 * Saves the content at a source URI into the shared gallery under DCIM/iSCS Sentinel/. It inserts
 * a MediaStore record, streams the bytes into it, and then makes it visible. On Android Q and
 * later, the record is created pending with a relative path and is unflagged after the copy.
 * Earlier versions get an absolute DATA path, and the folder is created by hand. An IOException
 * deletes the inserted record and returns false, while the finally block closes both streams.
 */
package fr.torvifen.iscssentinel.common

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Lint's NewApi check is suppressed because the Q-only columns are used only inside SDK_INT
 * checks.
 */
@SuppressLint("NewApi")
object FileUtils {

    /**
     * Returns false when the copy failed; the half-written record is then deleted.
     */
    fun saveToGallery(context: Context, currentUri: Uri, name: String, ext: String, mimeType: String): Boolean {
        val relativePath = Environment.DIRECTORY_DCIM + "/iSCS Sentinel/"

        val values = ContentValues()
        // ext is appended without a separator, so it must carry its own dot: "clip" plus ".mp4"
        // gives "clip.mp4".
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ext)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // IS_PENDING hides the new record from other apps until the copy finishes and the flag
            // is cleared below.
            values.put(MediaStore.MediaColumns.IS_PENDING, true)
        } else {
            val file = File(Environment.getExternalStorageDirectory(), relativePath)
            if (!file.exists()) file.mkdirs()
            values.put(
                MediaStore.MediaColumns.DATA,
                Environment.getExternalStorageDirectory().absolutePath + "/" + relativePath + name + ext
            )
        }

        val resolver: ContentResolver = context.contentResolver
        var stream: OutputStream? = null
        var uri: Uri? = null
        var downloadFileInputStream: InputStream? = null
        try {
            // Any MIME type containing "image" goes to the Images collection, for example
            // "image/jpeg". Everything else, such as "video/mp4", goes to the Video collection.
            val contentUri = if (mimeType.contains("image")) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            uri = resolver.insert(contentUri, values)

            if (uri == null) {
                throw IOException("Failed to create new MediaStore record.")
            }

            stream = resolver.openOutputStream(uri)

            if (stream == null) {
                throw IOException("Failed to get output stream.")
            }

            downloadFileInputStream = resolver.openInputStream(currentUri)

            if (downloadFileInputStream == null) {
                throw IOException("Failed to get input stream.")
            }

            // This copies every byte of the source until its end into the new record.
            IOUtils.copy(downloadFileInputStream, stream)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, false)
                resolver.update(uri, values, null, null)
            }
        } catch (e: IOException) {
            // uri is non-null only if the insert succeeded, so a failed copy removes the
            // half-written record instead of leaving an empty gallery entry.
            if (uri != null) {
                resolver.delete(uri, null, null)
            }
            e.printStackTrace()
            // Only IOException is caught here. Other exceptions propagate without deleting the
            // record, though the finally block still closes the streams.
            return false
        } finally {
            try {
                stream?.close()
                downloadFileInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }
}
