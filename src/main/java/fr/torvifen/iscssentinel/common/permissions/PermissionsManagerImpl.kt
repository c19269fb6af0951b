/*
 * Drives runtime permission requests for one activity and remembers denials in private
 * SharedPreferences, keyed by permission name. requestPermission returns true at once when every
 * permission is granted. Otherwise it shows a permanently-denied dialog, or a rationale dialog
 * followed by the system prompt, or the prompt alone. The activity must forward the system's
 * results to onPermissionResult, which records a denied flag for each permission. hasPermission
 * clears that flag whenever a permission is found granted, and isNeverAskAgain combines the flag
 * with shouldShowRequestPermissionRationale to detect a blocked prompt.
 */
package fr.torvifen.iscssentinel.common.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import fr.torvifen.iscssentinel.R
import pub.devrel.easypermissions.EasyPermissions

class PermissionsManagerImpl(private val activity: Activity) : PermissionsManager {

    /**
     * Each value is true when the last result for that permission was a denial; a key that is
     * absent reads as false.
     */
    private val permsSharedPref: SharedPreferences = activity.getSharedPreferences("permsSharedPref", Context.MODE_PRIVATE)

    override fun requestPermission(requestCode: Int, vararg permissions: String): Boolean {
        var hasAllPermissions = true

        // Every permission is checked, even after one fails, because hasPermission also resets the
        // stored denied flag of each granted permission.
        permissions.forEach { permission ->
            if (!hasPermission(permission)) {
                hasAllPermissions = false
            }
        }

        if (!hasAllPermissions) {
            // If permission is already denied in "don't ask me again" mode, telling the user permission is denied.
            if (isNeverAskAgain(*permissions)) {
                // Only the first blocked permission found gets a dialog, and the method then
                // returns false without requesting any of the others.
                permissions.forEach { permission ->
                    if (isNeverAskAgain(permission)) {
                        showPermissionPermanentlyDeniedDialog(permission)
                        return hasAllPermissions
                    }
                }
            } else {
                // If permission has been denied, we will display a rationale before showing the "real" request permission
                if (EasyPermissions.somePermissionDenied(activity, *permissions)) {
                    // The system prompt appears only after the user taps OK. If the activity is
                    // finishing, showRationale shows nothing and no request is made.
                    showRationale(permissions) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode)
                    }
                    // No permission denied, we can directly call request permission
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                }
            }
        }

        // False whenever a dialog or prompt was shown; the outcome of the request only arrives
        // later through onPermissionResult.
        return hasAllPermissions
    }

    /**
     * grantResults must hold one entry per permission at the same index, as the system delivers
     * them.
     */
    override fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        // Store whether each permission was denied
        permissions.forEachIndexed { index, permission ->
            setPermissionDenied(permission, grantResults[index] == PackageManager.PERMISSION_DENIED)
        }
    }

    /**
     * Checks permissions one at a time so that each granted one can have its denied flag cleared.
     * For example, with CAMERA granted and RECORD_AUDIO not, it returns false and stores CAMERA as
     * not denied.
     */
    private fun hasPermission(vararg permissions: String): Boolean {
        var hasAllPermissions = true
        permissions.forEach { permission ->
            arrayOf(permission).let { permissionArray ->
                // If permission is not allowed, not all permissions are granted
                if (!EasyPermissions.hasPermissions(activity, *permissionArray)) {
                    hasAllPermissions = false
                    // If permission is allowed, we clear its "denied" flag in SharedPreferences
                } else {
                    setPermissionDenied(permission, false)
                }
            }
        }
        return hasAllPermissions
    }

    /**
     * The message follows only the first permission of the batch. The dialog is not cancelable, so
     * OK is the only way to close it, and OK always runs the action.
     */
    private fun showRationale(permissions: Array<out String>, action: () -> Unit) {
        // Check if the user hasn't close the activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Inflate dialog_permission layout
            LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null).run {
                // If the layout has no description view, the dialog keeps the layout's own text.
                findViewById<TextView>(R.id.description)?.let { description ->
                    description.text = getRationaleText(permissions[0])
                }
                AlertDialog.Builder(activity)
                    .setView(this)
                    .setPositiveButton(R.string.bt_ok) { _, _ -> action() }
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Both location permissions share one message. Any unlisted permission falls back to a default
     * string formatted with the permission name.
     */
    private fun getRationaleText(permission: String) =
        when (listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).contains(permission)) {
            true -> activity.getString(R.string.permission_rationale_localization)
            else -> when (permission) {
                Manifest.permission.CAMERA -> activity.getString(R.string.permission_rationale_camera)
                Manifest.permission.READ_EXTERNAL_STORAGE -> activity.getString(R.string.permission_rationale_read_external_storage)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> activity.getString(R.string.permission_rationale_write_external_storage)
                Manifest.permission.RECORD_AUDIO -> activity.getString(R.string.permission_rationale_record_audio)
                else -> activity.getString(R.string.permission_rationale_default, permission)
            }
        }

    /**
     * The OK button has no listener, so it only dismisses the dialog and no request follows.
     */
    private fun showPermissionPermanentlyDeniedDialog(permission: String) {
        // Check if the user hasn't close the activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Inflate dialog_permission layout
            LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null).run {
                findViewById<TextView>(R.id.description)?.let { description ->
                    description.text = getPermanentlyDeniedText(permission)
                }
                AlertDialog.Builder(activity)
                    .setView(this)
                    .setPositiveButton(R.string.bt_ok, null)
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Chooses messages the same way getRationaleText does, but from the permanently-denied
     * strings.
     */
    private fun getPermanentlyDeniedText(permission: String) =
        when (listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).contains(permission)) {
            true -> activity.getString(R.string.permission_permanently_denied_localization)
            else -> when (permission) {
                Manifest.permission.CAMERA -> activity.getString(R.string.permission_permanently_denied_camera)
                Manifest.permission.READ_EXTERNAL_STORAGE -> activity.getString(R.string.permission_permanently_denied_read_external_storage)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> activity.getString(R.string.permission_permanently_denied_write_external_storage)
                Manifest.permission.RECORD_AUDIO -> activity.getString(R.string.permission_permanently_denied_record_audio)
                else -> activity.getString(R.string.permission_permanently_denied_default, permission)
            }
        }

    /**
     * True as soon as any of the given permissions is blocked; an empty array yields false.
     */
    private fun isNeverAskAgain(vararg permissions: String): Boolean {
        permissions.forEach { permission ->
            if (isNeverAskAgain(permission)) {
                return true
            }
        }
        return false
    }

    private fun isNeverAskAgain(permission: String): Boolean {
        // The system returns true after an ordinary denial, and false both before the first
        // request and once further prompts are blocked.
        val isDeniedPermanently = activity.shouldShowRequestPermissionRationale(permission)
        // The stored flag separates the never-asked case from the blocked case, since the system
        // returns false for both.
        val isAlreadyCheckedDeniedPermanently = permsSharedPref.getBoolean(permission, false)
        // True when the stored denied flag is set and the system offers no rationale. Example: stored
        // denied = true with no rationale offered means the last denial blocked further prompts.
        return isAlreadyCheckedDeniedPermanently && !isDeniedPermanently
    }

    /**
     * apply writes to disk in the background, but later getBoolean calls see the new value at
     * once.
     */
    private fun setPermissionDenied(permission: String, denied: Boolean) = permsSharedPref.edit().putBoolean(permission, denied).apply()

}
