/*
 * Checks a permission through ContextCompat, returning PERMISSION_GRANTED or PERMISSION_DENIED;
 * the second form serves Java callers.
 */
package fr.torvifen.iscssentinel.common.extensions

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.checkSelfPermissionCompat(permission: String): Int =
    ContextCompat.checkSelfPermission(this, permission)

@JvmName("checkSelfPermissionCompatOf")
fun checkSelfPermissionCompat(context: Context, permission: String): Int =
    context.checkSelfPermissionCompat(permission)
