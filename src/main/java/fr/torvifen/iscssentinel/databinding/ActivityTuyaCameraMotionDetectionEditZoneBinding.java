/*
 * Holds typed references to the views of the motion-detection zone-editing layout, so callers
 * reach each child without repeated id lookups. An instance comes either from inflate, which
 * builds the layout and hands its root to bind, or from bind called on a root inflated elsewhere.
 * bind resolves every required child by id and throws with the id's resource name as soon as one
 * is absent, so a constructed binding never holds a null view.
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

import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.settings.util.DrawView;

public final class ActivityTuyaCameraMotionDetectionEditZoneBinding implements ViewBinding {
  /**
   * Set only through bind, which passes the root after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bkgError;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final LinearLayout btRetry;

  @NonNull
  public final ImageView btReturn;

  @NonNull
  public final ImageView btValidate;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorMessage;

  /**
   * Not found by id: bind puts the root view itself here, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final DrawView mask;

  @NonNull
  public final ProgressBar streamLoading;

  @NonNull
  public final ThingCameraView tuyaCameraView;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityTuyaCameraMotionDetectionEditZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bkgError, @NonNull ImageView btCancel, @NonNull LinearLayout btRetry,
      @NonNull ImageView btReturn, @NonNull ImageView btValidate,
      @NonNull ConstraintLayout container, @NonNull LinearLayout errorMessage,
      @NonNull ConstraintLayout mainContainer, @NonNull DrawView mask,
      @NonNull ProgressBar streamLoading, @NonNull ThingCameraView tuyaCameraView) {
    this.rootView = rootView;
    this.bkgError = bkgError;
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.btReturn = btReturn;
    this.btValidate = btValidate;
    this.container = container;
    this.errorMessage = errorMessage;
    this.mainContainer = mainContainer;
    this.mask = mask;
    this.streamLoading = streamLoading;
    this.tuyaCameraView = tuyaCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraMotionDetectionEditZoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraMotionDetectionEditZoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent. The parent is still passed so the root gets layout parameters that suit it. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_tuya_camera_motion_detection_edit_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraMotionDetectionEditZoneBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.bkg_error;
      ImageView bkgError = ViewBindings.findChildViewById(rootView, id);
      if (bkgError == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      LinearLayout btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.bt_return;
      ImageView btReturn = ViewBindings.findChildViewById(rootView, id);
      if (btReturn == null) {
        break missingId;
      }

      id = R.id.bt_validate;
      ImageView btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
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

      // Because the root itself is the main container, no lookup or null check is needed. The cast
      // throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.mask;
      DrawView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.stream_loading;
      ProgressBar streamLoading = ViewBindings.findChildViewById(rootView, id);
      if (streamLoading == null) {
        break missingId;
      }

      id = R.id.tuya_camera_view;
      ThingCameraView tuyaCameraView = ViewBindings.findChildViewById(rootView, id);
      if (tuyaCameraView == null) {
        break missingId;
      }

      // Reached only after all ten child lookups have returned non-null views.
      return new ActivityTuyaCameraMotionDetectionEditZoneBinding((ConstraintLayout) rootView, bkgError,
          btCancel, btRetry, btReturn, btValidate, container, errorMessage, mainContainer, mask,
          streamLoading, tuyaCameraView);
    }
    // id still holds the value assigned just before the lookup that failed. For example, an absent
    // mask view leaves R.id.mask here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
