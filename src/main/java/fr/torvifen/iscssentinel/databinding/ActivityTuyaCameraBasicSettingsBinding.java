/*
 * Holds typed references to the views of the camera basic-settings screen so an activity can reach
 * them without doing its own lookups. Callers get an instance either from inflate, which builds
 * R.layout.activity_tuya_camera_basic_settings and passes its root to bind, or by calling bind on
 * a root they already have. bind looks up twenty child views by ID in a fixed order and stops at
 * the first absent one with a NullPointerException. Only when every lookup succeeds does it call
 * the private constructor, so every public field of a returned instance is non-null and, being
 * final, never changes afterwards.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaCameraBasicSettingsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot; it is the same object that
   * was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView flip;

  @NonNull
  public final LinearLayout flipContainer;

  @NonNull
  public final DeviceInfoSectionView lightIndicator;

  @NonNull
  public final LinearLayout lightIndicatorContainer;

  @NonNull
  public final DeviceInfoSectionView motionTracking;

  @NonNull
  public final LinearLayout motionTrackingContainer;

  @NonNull
  public final DeviceInfoSectionView nightVisionMode;

  @NonNull
  public final LinearLayout nightVisionModeContainer;

  @NonNull
  public final ImageView noSoundIcon;

  @NonNull
  public final LinearLayout openingEvolutionContainer;

  @NonNull
  public final DeviceInfoSectionView ptzCalibration;

  @NonNull
  public final LinearLayout ptzCalibrationContainer;

  /**
   * The slider is only located here; no range, value or listener is set by the binding.
   */
  @NonNull
  public final Slider sliderVolume;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final DeviceInfoSectionView soundVolume;

  @NonNull
  public final LinearLayout soundVolumeContainer;

  @NonNull
  public final DeviceInfoSectionView watermark;

  @NonNull
  public final LinearLayout watermarkContainer;

  @NonNull
  public final DeviceInfoSectionView wdrMode;

  @NonNull
  public final LinearLayout wdrModeContainer;

  /**
   * Private, so bind is the only way to build an instance, and it passes a non-null view for every
   * argument. Many parameters share a type (LinearLayout or DeviceInfoSectionView), so the
   * argument order in bind must match this list exactly; a swap would still compile and silently
   * put views in the wrong fields.
   */
  private ActivityTuyaCameraBasicSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView flip, @NonNull LinearLayout flipContainer,
      @NonNull DeviceInfoSectionView lightIndicator,
      @NonNull LinearLayout lightIndicatorContainer,
      @NonNull DeviceInfoSectionView motionTracking,
      @NonNull LinearLayout motionTrackingContainer,
      @NonNull DeviceInfoSectionView nightVisionMode,
      @NonNull LinearLayout nightVisionModeContainer, @NonNull ImageView noSoundIcon,
      @NonNull LinearLayout openingEvolutionContainer,
      @NonNull DeviceInfoSectionView ptzCalibration,
      @NonNull LinearLayout ptzCalibrationContainer, @NonNull Slider sliderVolume,
      @NonNull ImageView soundIcon, @NonNull DeviceInfoSectionView soundVolume,
      @NonNull LinearLayout soundVolumeContainer, @NonNull DeviceInfoSectionView watermark,
      @NonNull LinearLayout watermarkContainer, @NonNull DeviceInfoSectionView wdrMode,
      @NonNull LinearLayout wdrModeContainer) {
    this.rootView = rootView;
    this.flip = flip;
    this.flipContainer = flipContainer;
    this.lightIndicator = lightIndicator;
    this.lightIndicatorContainer = lightIndicatorContainer;
    this.motionTracking = motionTracking;
    this.motionTrackingContainer = motionTrackingContainer;
    this.nightVisionMode = nightVisionMode;
    this.nightVisionModeContainer = nightVisionModeContainer;
    this.noSoundIcon = noSoundIcon;
    this.openingEvolutionContainer = openingEvolutionContainer;
    this.ptzCalibration = ptzCalibration;
    this.ptzCalibrationContainer = ptzCalibrationContainer;
    this.sliderVolume = sliderVolume;
    this.soundIcon = soundIcon;
    this.soundVolume = soundVolume;
    this.soundVolumeContainer = soundVolumeContainer;
    this.watermark = watermark;
    this.watermarkContainer = watermarkContainer;
    this.wdrMode = wdrMode;
    this.wdrModeContainer = wdrModeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraBasicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent, and the caller
    // must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraBasicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachToRoot so that it returns the inflated root
    // rather than the parent. A non-null parent is still passed so the root's layout parameters
    // are built for that parent.
    View root = inflater.inflate(R.layout.activity_tuya_camera_basic_settings, parent, false);
    // Attaching is done by hand, which needs a parent: attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraBasicSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the single error path. Each ID is
    // assigned to id before its lookup, so that after a break id still names the view that was
    // missing.
    missingId: {
      id = R.id.flip;
      // The result type is inferred from the variable. A view that has this ID but belongs to
      // another class therefore fails with ClassCastException instead of producing null.
      DeviceInfoSectionView flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.flip_container;
      LinearLayout flipContainer = ViewBindings.findChildViewById(rootView, id);
      if (flipContainer == null) {
        break missingId;
      }

      id = R.id.light_indicator;
      DeviceInfoSectionView lightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lightIndicator == null) {
        break missingId;
      }

      id = R.id.light_indicator_container;
      LinearLayout lightIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.motion_tracking;
      DeviceInfoSectionView motionTracking = ViewBindings.findChildViewById(rootView, id);
      if (motionTracking == null) {
        break missingId;
      }

      id = R.id.motion_tracking_container;
      LinearLayout motionTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionTrackingContainer == null) {
        break missingId;
      }

      id = R.id.night_vision_mode;
      DeviceInfoSectionView nightVisionMode = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionMode == null) {
        break missingId;
      }

      id = R.id.night_vision_mode_container;
      LinearLayout nightVisionModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionModeContainer == null) {
        break missingId;
      }

      id = R.id.no_sound_icon;
      ImageView noSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (noSoundIcon == null) {
        break missingId;
      }

      // The battery settings layout uses the same ID; IDs only need to be unique within the tree
      // being searched.
      id = R.id.opening_evolution_container;
      LinearLayout openingEvolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingEvolutionContainer == null) {
        break missingId;
      }

      id = R.id.ptz_calibration;
      DeviceInfoSectionView ptzCalibration = ViewBindings.findChildViewById(rootView, id);
      if (ptzCalibration == null) {
        break missingId;
      }

      id = R.id.ptz_calibration_container;
      LinearLayout ptzCalibrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptzCalibrationContainer == null) {
        break missingId;
      }

      id = R.id.slider_volume;
      Slider sliderVolume = ViewBindings.findChildViewById(rootView, id);
      if (sliderVolume == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.sound_volume;
      DeviceInfoSectionView soundVolume = ViewBindings.findChildViewById(rootView, id);
      if (soundVolume == null) {
        break missingId;
      }

      id = R.id.sound_volume_container;
      LinearLayout soundVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeContainer == null) {
        break missingId;
      }

      id = R.id.watermark;
      DeviceInfoSectionView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.watermark_container;
      LinearLayout watermarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (watermarkContainer == null) {
        break missingId;
      }

      id = R.id.wdr_mode;
      DeviceInfoSectionView wdrMode = ViewBindings.findChildViewById(rootView, id);
      if (wdrMode == null) {
        break missingId;
      }

      id = R.id.wdr_mode_container;
      LinearLayout wdrModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wdrModeContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The cast of rootView comes last, so a
      // root that is not a LinearLayout throws ClassCastException only after every child has been
      // found.
      return new ActivityTuyaCameraBasicSettingsBinding((LinearLayout) rootView, flip, flipContainer,
          lightIndicator, lightIndicatorContainer, motionTracking, motionTrackingContainer,
          nightVisionMode, nightVisionModeContainer, noSoundIcon, openingEvolutionContainer,
          ptzCalibration, ptzCalibrationContainer, sliderVolume, soundIcon, soundVolume,
          soundVolumeContainer, watermark, watermarkContainer, wdrMode, wdrModeContainer);
    }
    // getResourceName turns the int ID into its package:id/name form. For example, if flip and
    // flip_container are found but light_indicator is absent, the block exits with id equal to
    // R.id.light_indicator, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and the binding do not match, so binding fails immediately
    // instead of handing out a null that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
