/*
 * Wraps the views of the garage info layout, a LinearLayout holding four DeviceInfoSectionView
 * rows, in one object with a typed field per row. Both inflate overloads end in bind, which is
 * also the entry point for an already inflated view. bind looks up each row id under the given
 * root and calls the private constructor only once all four are found. If a row is missing, no
 * binding is made and an exception names that row's id.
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

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaSmartGarageInfoBinding implements ViewBinding {
  /**
   * The view this binding wraps, returned by getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView deviceId;

  @NonNull
  public final DeviceInfoSectionView ipAddress;

  @NonNull
  public final DeviceInfoSectionView owner;

  @NonNull
  public final DeviceInfoSectionView timeZone;

  /**
   * Private, so bind is the only way to build an instance, and every field holds a view that was
   * found in the inflated tree.
   */
  private ActivityTuyaSmartGarageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView deviceId, @NonNull DeviceInfoSectionView ipAddress,
      @NonNull DeviceInfoSectionView owner, @NonNull DeviceInfoSectionView timeZone) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.ipAddress = ipAddress;
    this.owner = owner;
    this.timeZone = timeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartGarageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // params; with attachToParent true the parent must be non-null, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.device_id;
      DeviceInfoSectionView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.ip_address;
      DeviceInfoSectionView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.owner;
      DeviceInfoSectionView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.time_zone;
      DeviceInfoSectionView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of producing a binding.
      return new ActivityTuyaSmartGarageInfoBinding((LinearLayout) rootView, deviceId, ipAddress,
          owner, timeZone);
    }
    // id still holds the id whose lookup failed. For example, if ip_address is absent, device_id
    // has already passed, and the message carries the resource name of R.id.ip_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
