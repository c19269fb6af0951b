/*
 * Loads an alarm picture into a DecryptImageView and picks one of three cases from the attachment
 * string. An empty string shows a placeholder background. A string containing "@" is split into a
 * path and a decryption key for the view's own loader. Any other string is parsed as a URI and
 * shown through a Fresco controller.
 */
package fr.torvifen.iscssentinel.common

import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.tuya.drawee.view.DecryptImageView

import fr.torvifen.iscssentinel.R

object TuyaUtils {

    fun setAlarmPicture(decryptImageView: DecryptImageView, attachPics: String) {
        if (attachPics.isEmpty()) {
            decryptImageView.setBackgroundResource(R.drawable.empty_camera_picture)
        } else {
            if (attachPics.contains("@")) {
                // The part after the last "@" is the key used to decrypt the picture at the path before it
                val start = attachPics.lastIndexOf("@") + 1
                // Example: in "dir/pic.jpg@abc" the last "@" is at index 11, so start is 12,
                // ciphertext is "abc" and path is "dir/pic.jpg". Any earlier "@" stays in the
                // path.
                val ciphertext = attachPics.substring(start)
                val path = attachPics.substring(0, start - 1)

                try {
                    // The key is passed as the string's UTF-8 bytes, and any exception is only
                    // printed.
                    decryptImageView.setImageURI(
                            path,
                            ciphertext.toByteArray()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                var mPicUri: Uri? = null
                try {
                    mPicUri = Uri.parse(attachPics)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // If parsing threw, mPicUri stays null and that null goes to the builder.
                val controller = Fresco.newDraweeControllerBuilder().setUri(mPicUri).build()
                decryptImageView.controller = controller
            }
        }
    }

}
