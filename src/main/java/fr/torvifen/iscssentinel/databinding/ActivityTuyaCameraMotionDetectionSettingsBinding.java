/*
 * Holds typed references to the views of the motion-detection settings layout, whose root is a
 * LinearLayout. An instance comes from inflate, which builds the layout and hands its root to
 * bind, or from bind called on a root inflated elsewhere. bind looks up 26 child views by id in a
 * fixed order and throws on the first one missing, so every public field of a constructed binding
 * is non-null. No field aliases the root, which is reachable only through getRoot().
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;
import fr.torvifen.iscssentinel.ui.device.settings.util.DrawView;

public final class ActivityTuyaCameraMotionDetectionSettingsBinding implements ViewBinding {
  /**
   * Assigned the same view that bind searched, and only once every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView autoSirenSwitch;

  @NonNull
  public final ImageView bkgError;

  @NonNull
  public final LinearLayout btRetry;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorMessage;

  @NonNull
  public final DrawView mask;

  @NonNull
  public final DeviceInfoSectionView motionAreaEditZone;

  @NonNull
  public final DeviceInfoSectionView motionAreaToggle;

  /**
   * Containers are bound separately from the section views they hold. The layout must therefore
   * keep an id on each container as well as on its inner view, and removing either id makes bind
   * throw.
   */
  @NonNull
  public final LinearLayout motionAreaToggleContainer;

  @NonNull
  public final LinearLayout motionAreaZoneContainer;

  @NonNull
  public final DeviceInfoSectionView motionDetection;

  @NonNull
  public final LinearLayout motionDetectionContainer;

  @NonNull
  public final DeviceInfoSectionView motionHumanoidToggle;

  @NonNull
  public final LinearLayout motionHumanoidToggleContainer;

  @NonNull
  public final ImageView noSoundIcon;

  @NonNull
  public final LinearLayout openingEvolutionContainer;

  @NonNull
  public final DeviceInfoSectionView schedule;

  @NonNull
  public final DeviceInfoSectionView sensitivity;

  @NonNull
  public final LinearLayout sensitivityContainer;

  @NonNull
  public final DeviceInfoSectionView sensitivityPir;

  @NonNull
  public final LinearLayout sensitivityPirContainer;

  @NonNull
  public final LinearLayout sirenContainer;

  /**
   * A Material Components Slider. The layout element with this id must be an instance of this
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Slider sirenVolume;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ProgressBar streamLoading;

  @NonNull
  public final ThingCameraView tuyaCameraView;

  /**
   * Private, and bind is its only caller. bind passes the views in field declaration order, so
   * adding a view means changing the field, this parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityTuyaCameraMotionDetectionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView autoSirenSwitch, @NonNull ImageView bkgError,
      @NonNull LinearLayout btRetry, @NonNull ConstraintLayout container,
      @NonNull LinearLayout errorMessage, @NonNull DrawView mask,
      @NonNull DeviceInfoSectionView motionAreaEditZone,
      @NonNull DeviceInfoSectionView motionAreaToggle,
      @NonNull LinearLayout motionAreaToggleContainer,
      @NonNull LinearLayout motionAreaZoneContainer, @NonNull DeviceInfoSectionView motionDetection,
      @NonNull LinearLayout motionDetectionContainer,
      @NonNull DeviceInfoSectionView motionHumanoidToggle,
      @NonNull LinearLayout motionHumanoidToggleContainer, @NonNull ImageView noSoundIcon,
      @NonNull LinearLayout openingEvolutionContainer, @NonNull DeviceInfoSectionView schedule,
      @NonNull DeviceInfoSectionView sensitivity, @NonNull LinearLayout sensitivityContainer,
      @NonNull DeviceInfoSectionView sensitivityPir,
      @NonNull LinearLayout sensitivityPirContainer, @NonNull LinearLayout sirenContainer,
      @NonNull Slider sirenVolume, @NonNull ImageView soundIcon,
      @NonNull ProgressBar streamLoading, @NonNull ThingCameraView tuyaCameraView) {
    this.rootView = rootView;
    this.autoSirenSwitch = autoSirenSwitch;
    this.bkgError = bkgError;
    this.btRetry = btRetry;
    this.container = container;
    this.errorMessage = errorMessage;
    this.mask = mask;
    this.motionAreaEditZone = motionAreaEditZone;
    this.motionAreaToggle = motionAreaToggle;
    this.motionAreaToggleContainer = motionAreaToggleContainer;
    this.motionAreaZoneContainer = motionAreaZoneContainer;
    this.motionDetection = motionDetection;
    this.motionDetectionContainer = motionDetectionContainer;
    this.motionHumanoidToggle = motionHumanoidToggle;
    this.motionHumanoidToggleContainer = motionHumanoidToggleContainer;
    this.noSoundIcon = noSoundIcon;
    this.openingEvolutionContainer = openingEvolutionContainer;
    this.schedule = schedule;
    this.sensitivity = sensitivity;
    this.sensitivityContainer = sensitivityContainer;
    this.sensitivityPir = sensitivityPir;
    this.sensitivityPirContainer = sensitivityPirContainer;
    this.sirenContainer = sirenContainer;
    this.sirenVolume = sirenVolume;
    this.soundIcon = soundIcon;
    this.streamLoading = streamLoading;
    this.tuyaCameraView = tuyaCameraView;
  }

  /**
   * The return type narrows ViewBinding.getRoot() to LinearLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraMotionDetectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the XML are dropped, because no
    // container exists to generate layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraMotionDetectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root, which bind needs.
    // Passing parent still lets that root get matching layout parameters.
    View root = inflater.inflate(R.layout.activity_tuya_camera_motion_detection_settings, parent, false);
    // A true attachToParent with a null parent fails here at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is assigned to a local of the view's declared type. If the layout element has a
   * different class, the assignment throws ClassCastException rather than reaching the
   * missing-view error below.
   */
  @NonNull
  public static ActivityTuyaCameraMotionDetectionSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: only the
      // first absent one in this sequence reaches the message.
      id = R.id.auto_siren_switch;
      DeviceInfoSectionView autoSirenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSirenSwitch == null) {
        break missingId;
      }

      id = R.id.bkg_error;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, so an id placed on the root cannot satisfy any of these checks.
      ImageView bkgError = ViewBindings.findChildViewById(rootView, id);
      if (bkgError == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      LinearLayout btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_message;
      LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.mask;
      DrawView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.motion_area_edit_zone;
      DeviceInfoSectionView motionAreaEditZone = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaEditZone == null) {
        break missingId;
      }

      id = R.id.motion_area_toggle;
      DeviceInfoSectionView motionAreaToggle = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaToggle == null) {
        break missingId;
      }

      id = R.id.motion_area_toggle_container;
      LinearLayout motionAreaToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaToggleContainer == null) {
        break missingId;
      }

      id = R.id.motion_area_zone_container;
      LinearLayout motionAreaZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaZoneContainer == null) {
        break missingId;
      }

      id = R.id.motion_detection;
      DeviceInfoSectionView motionDetection = ViewBindings.findChildViewById(rootView, id);
      if (motionDetection == null) {
        break missingId;
      }

      id = R.id.motion_detection_container;
      LinearLayout motionDetectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionContainer == null) {
        break missingId;
      }

      id = R.id.motion_humanoid_toggle;
      DeviceInfoSectionView motionHumanoidToggle = ViewBindings.findChildViewById(rootView, id);
      if (motionHumanoidToggle == null) {
        break missingId;
      }

      id = R.id.motion_humanoid_toggle_container;
      LinearLayout motionHumanoidToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionHumanoidToggleContainer == null) {
        break missingId;
      }

      id = R.id.no_sound_icon;
      ImageView noSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (noSoundIcon == null) {
        break missingId;
      }

      id = R.id.opening_evolution_container;
      LinearLayout openingEvolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingEvolutionContainer == null) {
        break missingId;
      }

      id = R.id.schedule;
      DeviceInfoSectionView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.sensitivity;
      DeviceInfoSectionView sensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sensitivity == null) {
        break missingId;
      }

      id = R.id.sensitivity_container;
      LinearLayout sensitivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityContainer == null) {
        break missingId;
      }

      id = R.id.sensitivity_pir;
      DeviceInfoSectionView sensitivityPir = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityPir == null) {
        break missingId;
      }

      id = R.id.sensitivity_pir_container;
      LinearLayout sensitivityPirContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityPirContainer == null) {
        break missingId;
      }

      id = R.id.siren_container;
      LinearLayout sirenContainer = ViewBindings.findChildViewById(rootView, id);
      if (sirenContainer == null) {
        break missingId;
      }

      id = R.id.siren_volume;
      Slider sirenVolume = ViewBindings.findChildViewById(rootView, id);
      if (sirenVolume == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.stream_loading;
      ProgressBar streamLoading = ViewBindings.findChildViewById(rootView, id);
      if (streamLoading == null) {
        break missingId;
      }

      // Last check. Passing it means the layout defines all 26 ids with views of the expected
      // types.
      id = R.id.tuya_camera_view;
      ThingCameraView tuyaCameraView = ViewBindings.findChildViewById(rootView, id);
      if (tuyaCameraView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A layout whose root is not a LinearLayout
      // therefore passes all child checks and then throws ClassCastException.
      return new ActivityTuyaCameraMotionDetectionSettingsBinding((LinearLayout) rootView, autoSirenSwitch,
          bkgError, btRetry, container, errorMessage, mask, motionAreaEditZone, motionAreaToggle,
          motionAreaToggleContainer, motionAreaZoneContainer, motionDetection,
          motionDetectionContainer, motionHumanoidToggle, motionHumanoidToggleContainer, noSoundIcon,
          openingEvolutionContainer, schedule, sensitivity, sensitivityContainer, sensitivityPir,
          sensitivityPirContainer, sirenContainer, sirenVolume, soundIcon, streamLoading,
          tuyaCameraView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // sirenVolume view gives a name ending in id/siren_volume. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
