/*
 * Shows short or long Material snackbars on a view, from text or from a string resource id.
 */
package fr.torvifen.iscssentinel.common.extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun snackbar(message: String, view: View) = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()

fun snackbar(@StringRes message: Int, view: View) = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()

fun longSnackbar(@StringRes message: Int, view: View) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

@JvmName("snackbarOf")
fun String.snackbar(view: View) = snackbar(this, view)

/**
 * The receiver is a string resource id, not a number to display.
 */
@JvmName("snackbarOf")
fun Int.snackbar(view: View) = snackbar(this, view)
