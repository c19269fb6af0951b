/*
 * Binds the main camera screen: a ConstraintLayout root holding control icons, a joystick, and two
 * included sub-layouts that are wrapped in their own binding classes. bind checks the views in
 * order and throws on the first missing ID. For each included layout it finds the include's root
 * as a plain View and hands it to that layout's bind, so this binding exposes nested bindings
 * rather than raw views. contextView is not looked up; it is the root itself.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

import io.github.controlwear.virtual.joystick.android.JoystickView;

public final class ActivityTuyaCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as contextView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessActionContainer;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * A nested binding rather than a view: the toolbar's views are reached through its fields, and
   * its root through its getRoot.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarLayout;

  @NonNull
  public final ImageView arrowHint;

  /**
   * Also a nested binding, wrapping the include found under camera_rl.
   */
  @NonNull
  public final CameraLiveLayoutBinding cameraRl;

  /**
   * Not a separate child: bind assigns the root here, so contextView and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final ImageView gate;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final JoystickView joystick;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView platine;

  @NonNull
  public final ImageView playback;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView speak;

  @NonNull
  public final ImageView takePicture;

  /**
   * Private, and called only from bind with non-null arguments. Most parameters are ImageView, so
   * the order in the call must match this list, or icons would end up in the wrong fields without
   * any compile error.
   */
  private ActivityTuyaCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessActionContainer, @NonNull LinearLayout actionContainer,
      @NonNull ToolbarDefaultBinding appBarLayout, @NonNull ImageView arrowHint,
      @NonNull CameraLiveLayoutBinding cameraRl, @NonNull ConstraintLayout contextView,
      @NonNull ImageView gate, @NonNull LinearLayout hint, @NonNull JoystickView joystick,
      @NonNull ImageView lock, @NonNull ImageView mute, @NonNull ImageView platine,
      @NonNull ImageView playback, @NonNull ImageView record, @NonNull ImageView speak,
      @NonNull ImageView takePicture) {
    this.rootView = rootView;
    this.accessActionContainer = accessActionContainer;
    this.actionContainer = actionContainer;
    this.appBarLayout = appBarLayout;
    this.arrowHint = arrowHint;
    this.cameraRl = cameraRl;
    this.contextView = contextView;
    this.gate = gate;
    this.hint = hint;
    this.joystick = joystick;
    this.lock = lock;
    this.mute = mute;
    this.platine = platine;
    this.playback = playback;
    this.record = record;
    this.speak = speak;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated ConstraintLayout is returned rather than the
    // parent. The parent is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_tuya_camera, parent, false);
    // Needs a non-null parent; true with null throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first view that was
    // missing.
    missingId: {
      id = R.id.access_action_container;
      LinearLayout accessActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessActionContainer == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // Looked up as a plain View and null-checked before wrapping, because
      // ToolbarDefaultBinding.bind takes a non-null view.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_appBarLayout = ToolbarDefaultBinding.bind(appBarLayout);

      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      View cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the include's root is wrapped, and the wrapper is what gets
      // stored.
      CameraLiveLayoutBinding binding_cameraRl = CameraLiveLayoutBinding.bind(cameraRl);

      // No lookup and no null check, since the root is used as its own context view. This cast
      // runs partway through the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before gate and the later views are checked.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.gate;
      ImageView gate = ViewBindings.findChildViewById(rootView, id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.hint;
      LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.joystick;
      // The joystick is only located here; no listener or setting is applied by the binding.
      JoystickView joystick = ViewBindings.findChildViewById(rootView, id);
      if (joystick == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.platine;
      ImageView platine = ViewBindings.findChildViewById(rootView, id);
      if (platine == null) {
        break missingId;
      }

      id = R.id.playback;
      ImageView playback = ViewBindings.findChildViewById(rootView, id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.take_picture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the raw include roots. Casting rootView again cannot
      // fail here, because the same cast already succeeded above.
      return new ActivityTuyaCameraBinding((ConstraintLayout) rootView, accessActionContainer,
          actionContainer, binding_appBarLayout, arrowHint, binding_cameraRl, contextView, gate,
          hint, joystick, lock, mute, platine, playback, record, speak, takePicture);
    }
    // Example: if everything up to joystick is found but hint is absent, id is R.id.hint, and the
    // message ends with its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
