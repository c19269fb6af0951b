/*
 * Holds typed references to the views of the camera_live_layout screen, so callers can reach them
 * without looking each one up again. inflate builds the view tree from that layout and hands its
 * root to bind. bind searches the tree for each required id in a fixed order. It stops at the
 * first id that is absent and throws with that view's resource name; otherwise it passes every
 * found view to the private constructor. The result never changes: each field is final and points
 * into the tree whose root getRoot returns.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import fr.torvifen.iscssentinel.R;

import io.github.controlwear.virtual.joystick.android.JoystickView;

public final class CameraLiveLayoutBinding implements ViewBinding {
  /**
   * The root that bind received, narrowed to RelativeLayout. It is the same object as
   * cameraLiveLayout, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once, in the constructor. Each is non-null because bind builds
   * an instance only after every lookup has found its view.
   */
  @NonNull
  public final LinearLayout accessActionContainerFull;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final ImageView batteryFull;

  @NonNull
  public final LinearLayout batteryFullscreen;

  @NonNull
  public final TextView batteryPercentage;

  @NonNull
  public final TextView batteryPercentageFull;

  @NonNull
  public final ImageView bkgError;

  @NonNull
  public final ConstraintLayout bottomCameraBar;

  @NonNull
  public final LinearLayout btRetry;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout cameraLiveLayout;

  @NonNull
  public final LinearLayout errorMessage;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout fullscreenActionContainer;

  @NonNull
  public final ImageView gateFull;

  /**
   * The bind step assigns the lookup result to a JoystickView variable. If a view with this id
   * exists but has another type, bind fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final JoystickView joystickFull;

  @NonNull
  public final Space joystickSpacer;

  @NonNull
  public final ImageView light;

  @NonNull
  public final ImageView lightFull;

  @NonNull
  public final LinearLayout lightList;

  @NonNull
  public final LinearLayout lightListFull;

  @NonNull
  public final ImageView lightMove;

  @NonNull
  public final ImageView lightMoveFull;

  @NonNull
  public final ImageView lightOff;

  @NonNull
  public final ImageView lightOffFull;

  @NonNull
  public final ImageView lightOn;

  @NonNull
  public final ImageView lightOnFull;

  @NonNull
  public final ImageView lockFull;

  @NonNull
  public final ImageView muteFull;

  @NonNull
  public final ImageView platineFull;

  @NonNull
  public final ImageView recordFull;

  @NonNull
  public final LinearLayout recordTimer;

  @NonNull
  public final ImageView recordTimerIv;

  @NonNull
  public final TextView recordTimerText;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final ImageView resolutionFull;

  @NonNull
  public final TextView resolutionHd;

  @NonNull
  public final ImageView resolutionHdFull;

  @NonNull
  public final LinearLayout resolutionList;

  @NonNull
  public final LinearLayout resolutionListFull;

  @NonNull
  public final TextView resolutionSd;

  @NonNull
  public final ImageView resolutionSdFull;

  @NonNull
  public final ImageView showJoystick;

  @NonNull
  public final ImageView speakFull;

  @NonNull
  public final ProgressBar streamLoading;

  @NonNull
  public final ImageView takePictureFull;

  /**
   * The last view bind checks. It is present in an instance only if all 46 earlier lookups also
   * succeeded.
   */
  @NonNull
  public final ThingCameraView tuyaCameraView;

  /**
   * Private, so instances come only from bind, with views already checked for null. The parameter
   * order must match the argument list in bind exactly: many parameters share a type such as
   * ImageView, so a swapped pair would still compile but bind the wrong views.
   */
  private CameraLiveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accessActionContainerFull, @NonNull ImageView backBt,
      @NonNull ImageView battery, @NonNull ImageView batteryFull,
      @NonNull LinearLayout batteryFullscreen, @NonNull TextView batteryPercentage,
      @NonNull TextView batteryPercentageFull, @NonNull ImageView bkgError,
      @NonNull ConstraintLayout bottomCameraBar, @NonNull LinearLayout btRetry,
      @NonNull RelativeLayout cameraLiveLayout, @NonNull LinearLayout errorMessage,
      @NonNull ImageView fullscreen, @NonNull LinearLayout fullscreenActionContainer,
      @NonNull ImageView gateFull, @NonNull JoystickView joystickFull, @NonNull Space joystickSpacer,
      @NonNull ImageView light, @NonNull ImageView lightFull, @NonNull LinearLayout lightList,
      @NonNull LinearLayout lightListFull, @NonNull ImageView lightMove,
      @NonNull ImageView lightMoveFull, @NonNull ImageView lightOff, @NonNull ImageView lightOffFull,
      @NonNull ImageView lightOn, @NonNull ImageView lightOnFull, @NonNull ImageView lockFull,
      @NonNull ImageView muteFull, @NonNull ImageView platineFull, @NonNull ImageView recordFull,
      @NonNull LinearLayout recordTimer, @NonNull ImageView recordTimerIv,
      @NonNull TextView recordTimerText, @NonNull TextView resolution,
      @NonNull ImageView resolutionFull, @NonNull TextView resolutionHd,
      @NonNull ImageView resolutionHdFull, @NonNull LinearLayout resolutionList,
      @NonNull LinearLayout resolutionListFull, @NonNull TextView resolutionSd,
      @NonNull ImageView resolutionSdFull, @NonNull ImageView showJoystick,
      @NonNull ImageView speakFull, @NonNull ProgressBar streamLoading,
      @NonNull ImageView takePictureFull, @NonNull ThingCameraView tuyaCameraView) {
    this.rootView = rootView;
    this.accessActionContainerFull = accessActionContainerFull;
    this.backBt = backBt;
    this.battery = battery;
    this.batteryFull = batteryFull;
    this.batteryFullscreen = batteryFullscreen;
    this.batteryPercentage = batteryPercentage;
    this.batteryPercentageFull = batteryPercentageFull;
    this.bkgError = bkgError;
    this.bottomCameraBar = bottomCameraBar;
    this.btRetry = btRetry;
    this.cameraLiveLayout = cameraLiveLayout;
    this.errorMessage = errorMessage;
    this.fullscreen = fullscreen;
    this.fullscreenActionContainer = fullscreenActionContainer;
    this.gateFull = gateFull;
    this.joystickFull = joystickFull;
    this.joystickSpacer = joystickSpacer;
    this.light = light;
    this.lightFull = lightFull;
    this.lightList = lightList;
    this.lightListFull = lightListFull;
    this.lightMove = lightMove;
    this.lightMoveFull = lightMoveFull;
    this.lightOff = lightOff;
    this.lightOffFull = lightOffFull;
    this.lightOn = lightOn;
    this.lightOnFull = lightOnFull;
    this.lockFull = lockFull;
    this.muteFull = muteFull;
    this.platineFull = platineFull;
    this.recordFull = recordFull;
    this.recordTimer = recordTimer;
    this.recordTimerIv = recordTimerIv;
    this.recordTimerText = recordTimerText;
    this.resolution = resolution;
    this.resolutionFull = resolutionFull;
    this.resolutionHd = resolutionHd;
    this.resolutionHdFull = resolutionHdFull;
    this.resolutionList = resolutionList;
    this.resolutionListFull = resolutionListFull;
    this.resolutionSd = resolutionSd;
    this.resolutionSdFull = resolutionSdFull;
    this.showJoystick = showJoystick;
    this.speakFull = speakFull;
    this.streamLoading = streamLoading;
    this.takePictureFull = takePictureFull;
    this.tuyaCameraView = tuyaCameraView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to turn the root's layout attributes into
   * layout params, and nothing is attached.
   */
  @NonNull
  public static CameraLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root instead
    // of the parent, and bind needs that root. The parent, if given, still supplies the root's
    // layout params. For example, with a parent and attachToParent true, the root is inflated
    // detached and then added by the addView call below.
    View root = inflater.inflate(R.layout.camera_live_layout, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, the caller must
    // supply a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, the root may already have been added to parent by
    // this point.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must be a
   * RelativeLayout, since it is cast for the root field and for cameraLiveLayout. Each lookup runs
   * through ViewBindings.findChildViewById, which returns null when no view in the tree has the
   * id.
   */
  @NonNull
  public static CameraLiveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it holds the one that failed. For
      // example, if both battery and bt_retry were absent, battery is checked first, so its name
      // is the one reported.
      id = R.id.access_action_container_full;
      LinearLayout accessActionContainerFull = ViewBindings.findChildViewById(rootView, id);
      if (accessActionContainerFull == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_full;
      ImageView batteryFull = ViewBindings.findChildViewById(rootView, id);
      if (batteryFull == null) {
        break missingId;
      }

      id = R.id.battery_fullscreen;
      LinearLayout batteryFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (batteryFullscreen == null) {
        break missingId;
      }

      id = R.id.battery_percentage;
      TextView batteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentage == null) {
        break missingId;
      }

      id = R.id.battery_percentage_full;
      TextView batteryPercentageFull = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageFull == null) {
        break missingId;
      }

      id = R.id.bkg_error;
      ImageView bkgError = ViewBindings.findChildViewById(rootView, id);
      if (bkgError == null) {
        break missingId;
      }

      id = R.id.bottom_camera_bar;
      ConstraintLayout bottomCameraBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomCameraBar == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      LinearLayout btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // No lookup and no null check here, and id keeps the previous value. If the root is not a
      // RelativeLayout, bind fails on this cast with a ClassCastException instead.
      RelativeLayout cameraLiveLayout = (RelativeLayout) rootView;

      id = R.id.error_message;
      LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_action_container;
      LinearLayout fullscreenActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenActionContainer == null) {
        break missingId;
      }

      id = R.id.gate_full;
      ImageView gateFull = ViewBindings.findChildViewById(rootView, id);
      if (gateFull == null) {
        break missingId;
      }

      id = R.id.joystick_full;
      JoystickView joystickFull = ViewBindings.findChildViewById(rootView, id);
      if (joystickFull == null) {
        break missingId;
      }

      id = R.id.joystick_spacer;
      Space joystickSpacer = ViewBindings.findChildViewById(rootView, id);
      if (joystickSpacer == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      // The plain and _full ids are distinct, so light and lightFull are always two separate
      // views. The same holds for every such pair below.
      id = R.id.light_full;
      ImageView lightFull = ViewBindings.findChildViewById(rootView, id);
      if (lightFull == null) {
        break missingId;
      }

      id = R.id.light_list;
      LinearLayout lightList = ViewBindings.findChildViewById(rootView, id);
      if (lightList == null) {
        break missingId;
      }

      id = R.id.light_list_full;
      LinearLayout lightListFull = ViewBindings.findChildViewById(rootView, id);
      if (lightListFull == null) {
        break missingId;
      }

      id = R.id.light_move;
      ImageView lightMove = ViewBindings.findChildViewById(rootView, id);
      if (lightMove == null) {
        break missingId;
      }

      id = R.id.light_move_full;
      ImageView lightMoveFull = ViewBindings.findChildViewById(rootView, id);
      if (lightMoveFull == null) {
        break missingId;
      }

      id = R.id.light_off;
      ImageView lightOff = ViewBindings.findChildViewById(rootView, id);
      if (lightOff == null) {
        break missingId;
      }

      id = R.id.light_off_full;
      ImageView lightOffFull = ViewBindings.findChildViewById(rootView, id);
      if (lightOffFull == null) {
        break missingId;
      }

      id = R.id.light_on;
      ImageView lightOn = ViewBindings.findChildViewById(rootView, id);
      if (lightOn == null) {
        break missingId;
      }

      id = R.id.light_on_full;
      ImageView lightOnFull = ViewBindings.findChildViewById(rootView, id);
      if (lightOnFull == null) {
        break missingId;
      }

      id = R.id.lock_full;
      ImageView lockFull = ViewBindings.findChildViewById(rootView, id);
      if (lockFull == null) {
        break missingId;
      }

      id = R.id.mute_full;
      ImageView muteFull = ViewBindings.findChildViewById(rootView, id);
      if (muteFull == null) {
        break missingId;
      }

      // Looked up exactly like its neighbours. A missing platine_full breaks out with that id,
      // after lock_full, mute_full and the views before them have all been found.
      id = R.id.platine_full;
      ImageView platineFull = ViewBindings.findChildViewById(rootView, id);
      if (platineFull == null) {
        break missingId;
      }

      id = R.id.record_full;
      ImageView recordFull = ViewBindings.findChildViewById(rootView, id);
      if (recordFull == null) {
        break missingId;
      }

      id = R.id.record_timer;
      LinearLayout recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.record_timer_iv;
      ImageView recordTimerIv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimerIv == null) {
        break missingId;
      }

      id = R.id.record_timer_text;
      TextView recordTimerText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimerText == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.resolution_full;
      ImageView resolutionFull = ViewBindings.findChildViewById(rootView, id);
      if (resolutionFull == null) {
        break missingId;
      }

      // resolution_hd is a TextView while resolution_hd_full is an ImageView. Code that handles
      // both views of this pair has to treat them by their own types, and the same is true for
      // resolution and resolution_sd.
      id = R.id.resolution_hd;
      TextView resolutionHd = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHd == null) {
        break missingId;
      }

      id = R.id.resolution_hd_full;
      ImageView resolutionHdFull = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHdFull == null) {
        break missingId;
      }

      id = R.id.resolution_list;
      LinearLayout resolutionList = ViewBindings.findChildViewById(rootView, id);
      if (resolutionList == null) {
        break missingId;
      }

      id = R.id.resolution_list_full;
      LinearLayout resolutionListFull = ViewBindings.findChildViewById(rootView, id);
      if (resolutionListFull == null) {
        break missingId;
      }

      id = R.id.resolution_sd;
      TextView resolutionSd = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSd == null) {
        break missingId;
      }

      id = R.id.resolution_sd_full;
      ImageView resolutionSdFull = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSdFull == null) {
        break missingId;
      }

      id = R.id.show_joystick;
      ImageView showJoystick = ViewBindings.findChildViewById(rootView, id);
      if (showJoystick == null) {
        break missingId;
      }

      id = R.id.speak_full;
      ImageView speakFull = ViewBindings.findChildViewById(rootView, id);
      if (speakFull == null) {
        break missingId;
      }

      // streamLoading is the only ProgressBar in the binding. As with every lookup, a view of
      // another type under this id would fail on the cast, not on the null check.
      id = R.id.stream_loading;
      ProgressBar streamLoading = ViewBindings.findChildViewById(rootView, id);
      if (streamLoading == null) {
        break missingId;
      }

      id = R.id.take_picture_full;
      ImageView takePictureFull = ViewBindings.findChildViewById(rootView, id);
      if (takePictureFull == null) {
        break missingId;
      }

      // Final lookup. If it fails, id holds tuya_camera_view when the exception below is built.
      id = R.id.tuya_camera_view;
      ThingCameraView tuyaCameraView = ViewBindings.findChildViewById(rootView, id);
      if (tuyaCameraView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The arguments follow the constructor's
      // parameter order, and the root appears twice: once as rootView and once as
      // cameraLiveLayout.
      return new CameraLiveLayoutBinding((RelativeLayout) rootView, accessActionContainerFull,
          backBt, battery, batteryFull, batteryFullscreen, batteryPercentage, batteryPercentageFull,
          bkgError, bottomCameraBar, btRetry, cameraLiveLayout, errorMessage, fullscreen,
          fullscreenActionContainer, gateFull, joystickFull, joystickSpacer, light, lightFull,
          lightList, lightListFull, lightMove, lightMoveFull, lightOff, lightOffFull, lightOn,
          lightOnFull, lockFull, muteFull, platineFull, recordFull, recordTimer, recordTimerIv,
          recordTimerText, resolution, resolutionFull, resolutionHd, resolutionHdFull, resolutionList,
          resolutionListFull, resolutionSd, resolutionSdFull, showJoystick, speakFull, streamLoading,
          takePictureFull, tuyaCameraView);
    }
    // getResourceName turns the numeric id back into its "package:type/name" form, so the message
    // names the view. For example, a missing bt_retry reads "Missing required view with ID:
    // fr.torvifen.iscssentinel:id/bt_retry".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
