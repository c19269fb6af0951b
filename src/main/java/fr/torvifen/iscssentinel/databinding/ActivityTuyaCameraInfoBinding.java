/*
 * Binds the four rows of the camera info screen, each a DeviceInfoSectionView, to final fields.
 * inflate creates the layout and passes its root to bind. bind looks up device_id, ip_address,
 * owner and time_zone in that order and throws on the first absent one, so any returned instance
 * has all four rows set.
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

public final class ActivityTuyaCameraInfoBinding implements ViewBinding {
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
   * Private, and reached only from bind. All four parameters share one type, so swapping two
   * arguments would compile and silently mislabel rows.
   */
  private ActivityTuyaCameraInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTuyaCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done separately by addView,
    // which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tuya_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraInfoBinding bind(@NonNull View rootView) {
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

      // The root cast happens only after all four rows are found.
      return new ActivityTuyaCameraInfoBinding((LinearLayout) rootView, deviceId, ipAddress, owner,
          timeZone);
    }
    // Example: if device_id and ip_address are found but owner is absent, id is R.id.owner, and
    // the message ends with its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
