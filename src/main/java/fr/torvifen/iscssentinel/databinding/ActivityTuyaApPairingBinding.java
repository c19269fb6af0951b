/*
 * Gives typed access to the views of a screen whose root is a LinearLayout, holding a
 * CircleProgressView and three ImageView and TextView pairs. inflate builds the tree and hands its
 * root to bind. bind casts the root, looks up seven child ids in a fixed order, then calls the
 * private constructor. The first id not found is named in a NullPointerException.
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

public final class ActivityTuyaApPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly under a second name; bind sets both from the one
   * root it is given.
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

  /**
   * The view at this id must be a CircleProgressView from the circleprogress library, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ImageView registerDeviceCheck;

  @NonNull
  public final TextView registerDeviceTv;

  /**
   * Private and called only from bind, with arguments in the same order as the fields.
   */
  private ActivityTuyaApPairingBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTuyaApPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_tuya_ap_pairing, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaApPairingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, ahead of any missing-id report.
      LinearLayout contextView = (LinearLayout) rootView;

      // id is set before each search. If init_device_tv is the first absent view, id still holds
      // R.id.init_device_tv at the break, and that name goes into the message.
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

      return new ActivityTuyaApPairingBinding((LinearLayout) rootView, contextView,
          deviceFoundCheck, deviceFoundTv, initDeviceCheck, initDeviceTv, progress,
          registerDeviceCheck, registerDeviceTv);
    }
    // The full resource name of the last id tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
