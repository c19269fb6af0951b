package fr.torvifen.data.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File

/**
 * Writes a JPEG copy of a picture, at most MAX_SIZE pixels on its longer side, into the cache.
 * A file that is not a picture is returned as is.
 */
class ImageCompressor(private val context: Context) {

    fun compress(file: File): File {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        val scale = minOf(1f, MAX_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        )
        val compressed = File(context.cacheDir, "compressed_${file.nameWithoutExtension}.jpg")
        compressed.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return compressed
    }

    companion object {
        private const val MAX_SIZE = 1280
        private const val QUALITY = 80
    }
}
