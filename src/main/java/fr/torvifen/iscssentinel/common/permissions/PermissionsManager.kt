package fr.torvifen.iscssentinel.common.permissions

/**
 * Contract for requesting runtime permissions and passing the system's grant results back for
 * bookkeeping.
 */
interface PermissionsManager {

    fun requestPermission(requestCode: Int, vararg permissions: String): Boolean

    fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray)

}
