/*
 * Lets a caller pick a photo and receive the file, or null.
 */
package fr.torvifen.iscssentinel.common.photopicker

import java.io.File

interface PhotoPicker {
  fun pickPhoto(callback: (File?) -> Unit)
}
