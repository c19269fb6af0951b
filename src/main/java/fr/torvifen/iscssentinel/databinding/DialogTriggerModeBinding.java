/*
 * Wraps the inflated dialog_trigger_mode layout and exposes its three MaterialButtons, deviceBt,
 * placeBt and timeBt. Both inflate overloads end in bind, which resolves the ids in that order and
 * calls the private constructor only once all three are found, so each field of a binding is
 * non-null. A missing id ends in a NullPointerException that names it.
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

public final class DialogTriggerModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deviceBt;

  @NonNull
  public final MaterialButton placeBt;

  @NonNull
  public final MaterialButton timeBt;

  private DialogTriggerModeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deviceBt, @NonNull MaterialButton placeBt,
      @NonNull MaterialButton timeBt) {
    this.rootView = rootView;
    this.deviceBt = deviceBt;
    this.placeBt = placeBt;
    this.timeBt = timeBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTriggerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot() where it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTriggerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trigger_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTriggerModeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // The block is left at the first failed lookup. For example, a layout missing place_bt and
    // time_bt reports place_bt, because id was set to it just before the break.
    missingId: {
      id = R.id.device_bt;
      MaterialButton deviceBt = ViewBindings.findChildViewById(rootView, id);
      if (deviceBt == null) {
        break missingId;
      }

      id = R.id.place_bt;
      MaterialButton placeBt = ViewBindings.findChildViewById(rootView, id);
      if (placeBt == null) {
        break missingId;
      }

      id = R.id.time_bt;
      MaterialButton timeBt = ViewBindings.findChildViewById(rootView, id);
      if (timeBt == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element and throws ClassCastException otherwise.
      return new DialogTriggerModeBinding((LinearLayout) rootView, deviceBt, placeBt, timeBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
