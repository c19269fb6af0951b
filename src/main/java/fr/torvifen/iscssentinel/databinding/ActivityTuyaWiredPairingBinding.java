/*
 * Binds the activity_tuya_wired_pairing layout: a LinearLayout root holding three check images
 * with their texts and a CircleProgressView from the circleprogress library. inflate creates the
 * tree unattached, optionally adds it to the given parent, then calls bind. bind first takes the
 * root as contextView and then resolves the seven child ids in order. It returns a populated
 * instance only when all exist; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityTuyaWiredPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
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
   * Found by id like the plain widgets, so the layout's progress view must be a CircleProgressView
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ImageView registerDeviceCheck;

  @NonNull
  public final TextView registerDeviceTv;

  /**
   * Private: only bind constructs it, after every view has been checked against null.
   */
  private ActivityTuyaWiredPairingBinding(@NonNull LinearLayout rootView,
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

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static ActivityTuyaWiredPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaWiredPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_wired_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaWiredPairingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The label lets each failed lookup jump straight to the error path with id set to the view
    // that was not found.
    missingId: {
      // This cast runs before any child lookup, so a root of the wrong type fails with
      // ClassCastException before any child is searched.
      LinearLayout contextView = (LinearLayout) rootView;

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

      // Reached only when all seven lookups returned views.
      return new ActivityTuyaWiredPairingBinding((LinearLayout) rootView, contextView,
          deviceFoundCheck, deviceFoundTv, initDeviceCheck, initDeviceTv, progress,
          registerDeviceCheck, registerDeviceTv);
    }
    // Example: if progress is absent, the block is left with id equal to R.id.progress, and the
    // thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
