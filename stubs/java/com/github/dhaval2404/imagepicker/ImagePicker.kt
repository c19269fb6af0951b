// Stand-in for com.github.dhaval2404:imagepicker (not served by any registry): builds the system camera or gallery intent.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker {
    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder()
    }

    class Builder {
        private var camera = false
        private var cropX = 0f
        private var cropY = 0f

        fun cameraOnly() = apply { camera = true }

        fun galleryOnly() = apply { camera = false }

        fun crop(x: Float, y: Float) = apply {
            cropX = x
            cropY = y
        }

        /**
         * Gives a bare system camera or gallery intent; the library opens its own picker activity,
         * which also crops.
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = if (camera) {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            } else {
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            }
            if (cropX > 0f && cropY > 0f) {
                intent.putExtra("crop", "true").putExtra("aspectX", cropX).putExtra("aspectY", cropY)
            }
            onResult(intent)
        }
    }
}
