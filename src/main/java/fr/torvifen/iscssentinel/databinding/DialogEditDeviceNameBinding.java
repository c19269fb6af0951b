/*
 * Wraps the dialog_edit_device_name layout with typed references to its two buttons and its text
 * field, either inflating the layout or binding a view already inflated. Both inflate paths end in
 * bind, which looks up each required child by id and throws with the resource name of the first
 * one missing.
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

/**
 * Built only through bind, so cancel, edit and editDeviceNameEt are never null on an instance.
 */
public final class DialogEditDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final EditText editDeviceNameEt;

  private DialogEditDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton edit,
      @NonNull EditText editDeviceNameEt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit = edit;
    this.editDeviceNameEt = editDeviceNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind always gets the layout root
    // rather than the parent. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDeviceNameBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so a break leaves the missing view's id for the
    // message below.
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

      id = R.id.edit_device_name_et;
      EditText editDeviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceNameEt == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new DialogEditDeviceNameBinding((LinearLayout) rootView, cancel, edit,
          editDeviceNameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the first missing id is appended, so a layout without
    // edit_device_name_et reports that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
