package fr.torvifen.iscssentinel.common

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

/**
 * A click on this view shows or hides the password typed in [editText]; [icon] is dimmed while the
 * password is hidden.
 */
fun View.setShowHideListener(icon: ImageView, editText: EditText) {
    icon.alpha = HIDDEN_ALPHA
    setOnClickListener {
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        icon.alpha = if (hidden) 1f else HIDDEN_ALPHA
        editText.setSelection(editText.text.length)
    }
}

@JvmName("setShowHideListenerOf")
fun setShowHideListener(view: View, icon: ImageView, editText: EditText) = view.setShowHideListener(icon, editText)

private const val HIDDEN_ALPHA = 0.4f
