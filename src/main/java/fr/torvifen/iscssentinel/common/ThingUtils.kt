/*
 * Shows an alarm picture in a DecryptImageView, choosing the path by the form of attachPics. An
 * empty string shows a placeholder background. A string containing '@' is split into a URL and a
 * decryption key and loaded encrypted. Anything else is parsed as a plain URI and loaded through a
 * Fresco controller.
 */
package fr.torvifen.iscssentinel.common

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.drawee.view.DecryptImageView
import fr.torvifen.iscssentinel.R

object ThingUtils {

    fun setAlarmPicture(decryptImageView: DecryptImageView, attachPics: String) {
        if (attachPics.isEmpty()) {
            decryptImageView.setBackgroundResource(R.drawable.empty_camera_picture)
        } else if (attachPics.contains("@")) {
            // The split is at the last '@', so "url@key" gives URL "url" and key "key", and any
            // '@' earlier in the URL stays part of it.
            val index = attachPics.lastIndexOf("@")
            val encryptionKey = attachPics.substring(index + 1)
            try {
                val decryptImageUrl = attachPics.substring(0, index)
                decryptImageView.setImageURI(
                    decryptImageUrl,
                    encryptionKey.toByteArray(charset("utf-8"))
                )
            } catch (e: Exception) {
                // Load errors are only printed, and the view is left unchanged.
                e.printStackTrace()
            }
        } else {
            var imageUri: Uri? = null
            try {
                imageUri = Uri.parse(attachPics)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If parsing threw, imageUri is still null here and the controller is built with it as
            // is.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .build()
            decryptImageView.controller = controller
        }
    }
}
