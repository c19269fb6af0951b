/*
 * Binds the dialog_add layout, a LinearLayout root holding five buttons, to typed fields. The
 * inflate overloads inflate detached, optionally add the root to the parent, then hand it to bind.
 * bind checks all five ids before constructing, so a binding never holds a null button.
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

public final class DialogAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton newDeviceBt;

  @NonNull
  public final MaterialButton newGroupBt;

  @NonNull
  public final MaterialButton newGuestBt;

  @NonNull
  public final MaterialButton newHomeBt;

  @NonNull
  public final MaterialButton newScenarioBt;

  private DialogAddBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton newDeviceBt,
      @NonNull MaterialButton newGroupBt, @NonNull MaterialButton newGuestBt,
      @NonNull MaterialButton newHomeBt, @NonNull MaterialButton newScenarioBt) {
    this.rootView = rootView;
    this.newDeviceBt = newDeviceBt;
    this.newGroupBt = newGroupBt;
    this.newGuestBt = newGuestBt;
    this.newHomeBt = newHomeBt;
    this.newScenarioBt = newScenarioBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so root is the inflated layout
    // and not the parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Each step stores the id before its lookup so that, on break, id still names the button that
    // was not found. If new_group_bt is absent, for example, the message reports its resource name
    // even if later buttons are missing too.
    missingId: {
      id = R.id.new_device_bt;
      MaterialButton newDeviceBt = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceBt == null) {
        break missingId;
      }

      id = R.id.new_group_bt;
      MaterialButton newGroupBt = ViewBindings.findChildViewById(rootView, id);
      if (newGroupBt == null) {
        break missingId;
      }

      id = R.id.new_guest_bt;
      MaterialButton newGuestBt = ViewBindings.findChildViewById(rootView, id);
      if (newGuestBt == null) {
        break missingId;
      }

      id = R.id.new_home_bt;
      MaterialButton newHomeBt = ViewBindings.findChildViewById(rootView, id);
      if (newHomeBt == null) {
        break missingId;
      }

      id = R.id.new_scenario_bt;
      MaterialButton newScenarioBt = ViewBindings.findChildViewById(rootView, id);
      if (newScenarioBt == null) {
        break missingId;
      }

      return new DialogAddBinding((LinearLayout) rootView, newDeviceBt, newGroupBt, newGuestBt,
          newHomeBt, newScenarioBt);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
