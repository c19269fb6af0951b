/*
 * Binds the dialog_confirm_release_device layout, a LinearLayout root with cancel and delete
 * buttons, to typed fields. inflate inflates detached, adds the root to parent on request and
 * calls bind, which looks up both buttons and throws naming the first missing id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class DialogConfirmReleaseDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton delete;

  private DialogConfirmReleaseDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton delete) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmReleaseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmReleaseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_confirm_release_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmReleaseDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // id is assigned before each lookup so it still names the absent button after a break; cancel
    // is tried first, so it is the one reported when both are missing.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new DialogConfirmReleaseDeviceBinding((LinearLayout) rootView, cancel, delete);
    }
    // getResourceName renders the int id as its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
