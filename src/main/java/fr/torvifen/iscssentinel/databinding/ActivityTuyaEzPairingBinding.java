/*
 * Binds the EZ pairing layout, which has the same shape as the QR pairing layout: a LinearLayout
 * root with a CircleProgressView and three ImageView and TextView status rows. inflate turns the
 * layout resource into views and bind resolves the seven children in a fixed order. The first
 * child not found stops bind, which then throws a NullPointerException naming that child's id. A
 * successful bind exposes the root twice, as getRoot and as contextView.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaEzPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final ImageView deviceFoundCheck;

  @NonNull
  public final TextView deviceFoundTv;

  @NonNull
  public final ImageView initDeviceCheck;

  @NonNull
  public final TextView initDeviceTv;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ImageView registerDeviceCheck;

  @NonNull
  public final TextView registerDeviceTv;

  /**
   * Private so that a binding exists only after bind has resolved every child.
   */
  private ActivityTuyaEzPairingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull ImageView deviceFoundCheck,
      @NonNull TextView deviceFoundTv, @NonNull ImageView initDeviceCheck,
      @NonNull TextView initDeviceTv, @NonNull CircleProgressView progress,
      @NonNull ImageView registerDeviceCheck, @NonNull TextView registerDeviceTv) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.deviceFoundCheck = deviceFoundCheck;
    this.deviceFoundTv = deviceFoundTv;
    this.initDeviceCheck = initDeviceCheck;
    this.initDeviceTv = initDeviceTv;
    this.progress = progress;
    this.registerDeviceCheck = registerDeviceCheck;
    this.registerDeviceTv = registerDeviceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaEzPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no attaching takes place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaEzPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself; it is added to the parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_ez_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaEzPairingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.device_found_check;
      ImageView deviceFoundCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceFoundCheck == null) {
        break missingId;
      }

      id = R.id.device_found_tv;
      TextView deviceFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceFoundTv == null) {
        break missingId;
      }

      id = R.id.init_device_check;
      ImageView initDeviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (initDeviceCheck == null) {
        break missingId;
      }

      id = R.id.init_device_tv;
      TextView initDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (initDeviceTv == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById casts without checking, so a view of another class under this id throws
      // ClassCastException at this assignment rather than the missing-view exception.
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.register_device_check;
      ImageView registerDeviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (registerDeviceCheck == null) {
        break missingId;
      }

      id = R.id.register_device_tv;
      TextView registerDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (registerDeviceTv == null) {
        break missingId;
      }

      // The constructor order is rootView first, then contextView, so the same cast root fills
      // both slots.
      return new ActivityTuyaEzPairingBinding((LinearLayout) rootView, linearLayout, deviceFoundCheck,
          deviceFoundTv, initDeviceCheck, initDeviceTv, progress, registerDeviceCheck,
          registerDeviceTv);
    }
    // For example, if init_device_tv is absent but both device_found views exist, id still holds
    // R.id.init_device_tv here, so the message names it and the remaining three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
