/*
 * Binds the dialog_change_password_reset layout, whose LinearLayout root exposes no child views,
 * so getRoot is the binding's only accessor.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.torvifen.iscssentinel.R;

public final class DialogChangePasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogChangePasswordResetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_change_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordResetBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure cases are a null root, rejected here, and a
    // root that is not a LinearLayout, which throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogChangePasswordResetBinding((LinearLayout) rootView);
  }
}
