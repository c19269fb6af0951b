/*
 * Gives typed access to the views of a screen with a LinearLayout root, a TextView at
 * name_bt_device and a ProgressBar at progress_bt_pairing. bind casts the root, looks up the two
 * children in that order and builds the instance. If either child is missing, it throws a
 * NullPointerException naming that id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaBlePairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, reachable both here and through getRoot.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final TextView nameBtDevice;

  @NonNull
  public final ProgressBar progressBtPairing;

  private ActivityTuyaBlePairingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull TextView nameBtDevice,
      @NonNull ProgressBar progressBtPairing) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.nameBtDevice = nameBtDevice;
    this.progressBtPairing = progressBtPairing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaBlePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaBlePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuya_ble_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaBlePairingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either child is
      // searched.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.name_bt_device;
      TextView nameBtDevice = ViewBindings.findChildViewById(rootView, id);
      if (nameBtDevice == null) {
        break missingId;
      }

      // Searched only after name_bt_device is found; if both are missing, only name_bt_device is
      // reported.
      id = R.id.progress_bt_pairing;
      ProgressBar progressBtPairing = ViewBindings.findChildViewById(rootView, id);
      if (progressBtPairing == null) {
        break missingId;
      }

      return new ActivityTuyaBlePairingBinding((LinearLayout) rootView, contextView, nameBtDevice,
          progressBtPairing);
    }
    // id holds the first missing id, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
