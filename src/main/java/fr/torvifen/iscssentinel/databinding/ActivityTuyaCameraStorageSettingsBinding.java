/*
 * Binds the storage settings layout to typed fields: eight section views, a format text view, a
 * nested container and four spacer views. inflate builds the tree and passes its root to bind, and
 * bind resolves every ID below that root in field order, throwing at the first absent one, so a
 * constructed binding never holds null. The root must be a LinearLayout; sdcardSettingsContainer
 * is found by lookup under the root and is therefore a different view from it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaCameraStorageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView duration;

  /**
   * Each TopSpacing field is typed only as View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View durationTopSpacing;

  @NonNull
  public final TextView format;

  @NonNull
  public final DeviceInfoSectionView freeSpace;

  @NonNull
  public final DeviceInfoSectionView recordMode;

  @NonNull
  public final View recordModeTopSpacing;

  @NonNull
  public final DeviceInfoSectionView schedule;

  @NonNull
  public final View scheduleTopSpacing;

  /**
   * sdCardStatus and sdcardRecording spell the card part differently, following their IDs
   * sd_card_status and sdcard_recording; renaming one means changing the field, the R.id constant
   * and the layout together.
   */
  @NonNull
  public final DeviceInfoSectionView sdCardStatus;

  @NonNull
  public final DeviceInfoSectionView sdcardRecording;

  @NonNull
  public final View sdcardRecordingTopSpacing;

  /**
   * Found through findChildViewById, which never returns the root itself, so this is always a
   * descendant distinct from rootView.
   */
  @NonNull
  public final LinearLayout sdcardSettingsContainer;

  @NonNull
  public final DeviceInfoSectionView totalCapacity;

  @NonNull
  public final DeviceInfoSectionView usedSpace;

  /**
   * Many parameters share the types DeviceInfoSectionView and View, so an order mismatch with the
   * call in bind would compile and bind fields to the wrong views.
   */
  private ActivityTuyaCameraStorageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView duration, @NonNull View durationTopSpacing,
      @NonNull TextView format, @NonNull DeviceInfoSectionView freeSpace,
      @NonNull DeviceInfoSectionView recordMode, @NonNull View recordModeTopSpacing,
      @NonNull DeviceInfoSectionView schedule, @NonNull View scheduleTopSpacing,
      @NonNull DeviceInfoSectionView sdCardStatus, @NonNull DeviceInfoSectionView sdcardRecording,
      @NonNull View sdcardRecordingTopSpacing, @NonNull LinearLayout sdcardSettingsContainer,
      @NonNull DeviceInfoSectionView totalCapacity, @NonNull DeviceInfoSectionView usedSpace) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationTopSpacing = durationTopSpacing;
    this.format = format;
    this.freeSpace = freeSpace;
    this.recordMode = recordMode;
    this.recordModeTopSpacing = recordModeTopSpacing;
    this.schedule = schedule;
    this.scheduleTopSpacing = scheduleTopSpacing;
    this.sdCardStatus = sdCardStatus;
    this.sdcardRecording = sdcardRecording;
    this.sdcardRecordingTopSpacing = sdcardRecordingTopSpacing;
    this.sdcardSettingsContainer = sdcardSettingsContainer;
    this.totalCapacity = totalCapacity;
    this.usedSpace = usedSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraStorageSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraStorageSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root rather than parent, while parent
    // still supplies the root's layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_tuya_camera_storage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraStorageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block is left at the first null; if both format and
    // used_space are missing, only format is reported, because used_space is never tried.
    missingId: {
      id = R.id.duration;
      DeviceInfoSectionView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_top_spacing;
      View durationTopSpacing = ViewBindings.findChildViewById(rootView, id);
      if (durationTopSpacing == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.free_space;
      DeviceInfoSectionView freeSpace = ViewBindings.findChildViewById(rootView, id);
      if (freeSpace == null) {
        break missingId;
      }

      id = R.id.record_mode;
      DeviceInfoSectionView recordMode = ViewBindings.findChildViewById(rootView, id);
      if (recordMode == null) {
        break missingId;
      }

      id = R.id.record_mode_top_spacing;
      View recordModeTopSpacing = ViewBindings.findChildViewById(rootView, id);
      if (recordModeTopSpacing == null) {
        break missingId;
      }

      id = R.id.schedule;
      DeviceInfoSectionView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_top_spacing;
      View scheduleTopSpacing = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTopSpacing == null) {
        break missingId;
      }

      id = R.id.sd_card_status;
      DeviceInfoSectionView sdCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (sdCardStatus == null) {
        break missingId;
      }

      id = R.id.sdcard_recording;
      DeviceInfoSectionView sdcardRecording = ViewBindings.findChildViewById(rootView, id);
      if (sdcardRecording == null) {
        break missingId;
      }

      id = R.id.sdcard_recording_top_spacing;
      View sdcardRecordingTopSpacing = ViewBindings.findChildViewById(rootView, id);
      if (sdcardRecordingTopSpacing == null) {
        break missingId;
      }

      id = R.id.sdcard_settings_container;
      LinearLayout sdcardSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdcardSettingsContainer == null) {
        break missingId;
      }

      id = R.id.total_capacity;
      DeviceInfoSectionView totalCapacity = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacity == null) {
        break missingId;
      }

      id = R.id.used_space;
      DeviceInfoSectionView usedSpace = ViewBindings.findChildViewById(rootView, id);
      if (usedSpace == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is a ViewGroup but not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityTuyaCameraStorageSettingsBinding((LinearLayout) rootView, duration,
          durationTopSpacing, format, freeSpace, recordMode, recordModeTopSpacing, schedule,
          scheduleTopSpacing, sdCardStatus, sdcardRecording, sdcardRecordingTopSpacing,
          sdcardSettingsContainer, totalCapacity, usedSpace);
    }
    // Turns the numeric ID into its resource name for the message. A missing spacer, for example,
    // is reported as fr.torvifen.iscssentinel:id/schedule_top_spacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
