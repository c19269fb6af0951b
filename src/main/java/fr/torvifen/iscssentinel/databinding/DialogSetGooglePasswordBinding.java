/*
 * Wraps the inflated dialog_set_google_password layout and holds its two MaterialButtons, cancel
 * and edit, and the EditText setPasswordEt. The inflate overloads load the layout and hand the
 * root to bind, which resolves the three ids one after another and builds the binding only if
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first missing id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class DialogSetGooglePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final EditText setPasswordEt;

  private DialogSetGooglePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton edit,
      @NonNull EditText setPasswordEt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit = edit;
    this.setPasswordEt = setPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetGooglePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetGooglePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching, so the returned view is the
    // layout's own root and not parent, which bind then casts.
    View root = inflater.inflate(R.layout.dialog_set_google_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetGooglePasswordBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // The order of lookups sets which id is reported. With edit and set_password_et both missing,
    // id holds edit's value when the break happens, so only edit appears in the message.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.set_password_et;
      EditText setPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordEt == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      return new DialogSetGooglePasswordBinding((LinearLayout) rootView, cancel, edit,
          setPasswordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
