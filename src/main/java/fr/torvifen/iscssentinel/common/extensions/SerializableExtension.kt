package fr.torvifen.iscssentinel.common.extensions

import android.content.Intent
import android.os.Build
import java.io.Serializable

/**
 * Reads a Serializable extra the way the running Android version allows.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> Intent.getSerializable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, clazz)
    else getSerializableExtra(key) as T?

@JvmName("getSerializableOf")
fun <T : Serializable> getSerializable(intent: Intent, key: String, clazz: Class<T>): T? =
    intent.getSerializable(key, clazz)
