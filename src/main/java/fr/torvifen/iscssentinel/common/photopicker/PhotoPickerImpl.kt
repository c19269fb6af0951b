/*
 * Offers camera, gallery or default picture in a dialog and delivers the chosen photo as a File to
 * a callback. pickPhoto stores the callback before showing the dialog. The camera and gallery
 * choices go through the image picker library, cropped to 720 by 600, into the activity-result
 * launcher. The launcher's handler later calls the stored callback, while the default choice
 * answers null at once.
 */
package fr.torvifen.iscssentinel.common.photopicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.github.dhaval2404.imagepicker.ImagePicker
import fr.torvifen.iscssentinel.R
import java.io.File
import org.koin.core.component.KoinComponent

class PhotoPickerImpl(private val activity: FragmentActivity) : PhotoPicker, KoinComponent {

  companion object {
    private const val IMAGE_CROP_WIDTH = 720f
    private const val IMAGE_CROP_HEIGHT = 600f
  }

  /**
   * The launcher is registered while the object is constructed, so the instance must exist before
   * the activity is started, as AndroidX requires of result launchers.
   */
  private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    // A cancelled result, or one without a URI or path, never calls the callback.
    if (it.resultCode == Activity.RESULT_OK) {
      it.data?.data?.let { uri ->
        uri.path?.let { path ->
          mCallback(File(path))
        }
      }
    }
  }

  private var mCallback: (File?) -> Unit = {}

  override fun pickPhoto(callback: (File?) -> Unit) {
    mCallback = callback
    val options = arrayOf(
      activity.getString(R.string.camera),
      activity.getString(R.string.photo_gallery),
      activity.getString(R.string.default_picture)
    )
    AlertDialog.Builder(activity)
      .setTitle(R.string.app_name)
      .setItems(options) { _, optionId ->
        when (optionId) {
          0 -> ImagePicker.with(activity)
            .cameraOnly()
            .crop(IMAGE_CROP_WIDTH, IMAGE_CROP_HEIGHT)
            .createIntent(launcher::launch)
          1 -> ImagePicker.with(activity)
            .galleryOnly()
            .crop(IMAGE_CROP_WIDTH, IMAGE_CROP_HEIGHT)
            .createIntent(launcher::launch)
          2 -> mCallback(null)
        }
      }.create().show()
  }
}
