/*
 * Binds the sound detection settings layout to typed fields: two radio buttons and a radio group,
 * plus a section view and a container. inflate builds the tree, attaches it by hand only when
 * asked, and passes the root to bind; bind looks up each ID under the root in field order and
 * throws on the first one absent, so a returned binding has no null fields. The root must be a
 * LinearLayout, because bind casts it when building the binding.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaCameraSoundDetectionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton highBt;

  @NonNull
  public final RadioButton lowBt;

  @NonNull
  public final DeviceInfoSectionView soundDetectionToggle;

  @NonNull
  public final LinearLayout soundDetectionToggleContainer;

  @NonNull
  public final RadioGroup soundSensitivityRadioGroup;

  /**
   * Parameter order must match the call in bind; highBt and lowBt share a type, so swapping them
   * would compile and exchange the two buttons.
   */
  private ActivityTuyaCameraSoundDetectionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton highBt, @NonNull RadioButton lowBt,
      @NonNull DeviceInfoSectionView soundDetectionToggle,
      @NonNull LinearLayout soundDetectionToggleContainer,
      @NonNull RadioGroup soundSensitivityRadioGroup) {
    this.rootView = rootView;
    this.highBt = highBt;
    this.lowBt = lowBt;
    this.soundDetectionToggle = soundDetectionToggle;
    this.soundDetectionToggleContainer = soundDetectionToggleContainer;
    this.soundSensitivityRadioGroup = soundSensitivityRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraSoundDetectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraSoundDetectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; parent only supplies layout
    // params, and when attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_tuya_camera_sound_detection_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraSoundDetectionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // highBt and lowBt are looked up under the root independently of soundSensitivityRadioGroup,
    // so bind only checks that each ID exists somewhere below the root, not that the buttons sit
    // inside that group.
    missingId: {
      id = R.id.high_bt;
      RadioButton highBt = ViewBindings.findChildViewById(rootView, id);
      if (highBt == null) {
        break missingId;
      }

      id = R.id.low_bt;
      RadioButton lowBt = ViewBindings.findChildViewById(rootView, id);
      if (lowBt == null) {
        break missingId;
      }

      id = R.id.sound_detection_toggle;
      DeviceInfoSectionView soundDetectionToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundDetectionToggle == null) {
        break missingId;
      }

      id = R.id.sound_detection_toggle_container;
      LinearLayout soundDetectionToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundDetectionToggleContainer == null) {
        break missingId;
      }

      id = R.id.sound_sensitivity_radio_group;
      RadioGroup soundSensitivityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityRadioGroup == null) {
        break missingId;
      }

      // This cast is the only type check on the root; a root of another ViewGroup type passes
      // every lookup and then throws ClassCastException here.
      return new ActivityTuyaCameraSoundDetectionSettingsBinding((LinearLayout) rootView, highBt, lowBt,
          soundDetectionToggle, soundDetectionToggleContainer, soundSensitivityRadioGroup);
    }
    // id still holds the lookup that failed. A missing low_bt, for example, is reported as
    // fr.torvifen.iscssentinel:id/low_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
