/*
 * Binds the dialog_add_elect layout, a LinearLayout root with an EditText and two buttons, to
 * typed fields. bind looks up add, add_elect_value and cancel in that order and throws with the
 * first missing id's resource name. contextView is not looked up but is the root itself, so
 * contextView and getRoot return the same object.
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

public final class DialogAddElectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final EditText addElectValue;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout contextView;

  private DialogAddElectBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton add,
      @NonNull EditText addElectValue, @NonNull MaterialButton cancel,
      @NonNull LinearLayout contextView) {
    this.rootView = rootView;
    this.add = add;
    this.addElectValue = addElectValue;
    this.cancel = cancel;
    this.contextView = contextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddElectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddElectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand afterwards, so bind always gets the
    // layout root; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_elect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddElectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Each lookup sets id first so that a break carries the missing view's id to the throw below.
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_elect_value;
      EditText addElectValue = ViewBindings.findChildViewById(rootView, id);
      if (addElectValue == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so it cannot trigger the missing-view path; a root
      // of another type throws ClassCastException.
      LinearLayout contextView = (LinearLayout) rootView;

      return new DialogAddElectBinding((LinearLayout) rootView, add, addElectValue, cancel,
          contextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
