/*
 * Binds the dialog_confirm_logout layout, a LinearLayout root with cancel and logout buttons, to
 * typed fields. Both inflate overloads end in bind, which requires both buttons and otherwise
 * throws naming the first missing id.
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

public final class DialogConfirmLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton logout;

  private DialogConfirmLogoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton logout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout and not parent; attaching happens
    // next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // cancel is looked up before logout, so if both are missing the message names cancel.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      return new DialogConfirmLogoutBinding((LinearLayout) rootView, cancel, logout);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
