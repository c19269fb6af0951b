/*
 * Binds the multiple-socket layout, rooted in a ConstraintLayout, to 25 typed public fields. These
 * include a Switch, numbered ImageViews power1 to power3 and socket1 to socket3, photo and
 * offline-state views, and a nested ToolbarDefaultBinding. inflate builds the tree from the layout
 * resource and hands it to bind. bind checks every id in a fixed order, delegates the included
 * toolbar to ToolbarDefaultBinding.bind, and builds the binding only when all lookups succeed. The
 * first id not found is reported by name in a NullPointerException.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaMultipleSocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch allActive;

  @NonNull
  public final ImageView arrowHint;

  @NonNull
  public final ImageView botBt;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding rather than a raw view: bind finds the view under the include id and passes
   * it to ToolbarDefaultBinding.bind.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  /**
   * Typed only as View, so any view class under this id is accepted; the same holds for view2,
   * view3 and view4.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final ConstraintLayout offlineDevice;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ImageView power1;

  @NonNull
  public final ImageView power2;

  @NonNull
  public final ImageView power3;

  @NonNull
  public final TextView s1;

  @NonNull
  public final TextView s2;

  @NonNull
  public final TextView s3;

  @NonNull
  public final ImageView socket1;

  @NonNull
  public final ImageView socket2;

  @NonNull
  public final ImageView socket3;

  @NonNull
  public final ImageView topBt;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private so that an instance exists only after bind has found all 25 children and bound the
   * toolbar.
   */
  private ActivityTuyaMultipleSocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch allActive, @NonNull ImageView arrowHint, @NonNull ImageView botBt,
      @NonNull ImageView changePhoto, @NonNull LinearLayout hint, @NonNull ImageView imageView5,
      @NonNull ToolbarDefaultBinding include, @NonNull View margin,
      @NonNull ConstraintLayout offlineDevice,
      @NonNull TextView offlineText, @NonNull ImageView photo,
      @NonNull ConstraintLayout photoContainer, @NonNull ImageView power1, @NonNull ImageView power2,
      @NonNull ImageView power3, @NonNull TextView s1, @NonNull TextView s2, @NonNull TextView s3,
      @NonNull ImageView socket1, @NonNull ImageView socket2, @NonNull ImageView socket3,
      @NonNull ImageView topBt, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.allActive = allActive;
    this.arrowHint = arrowHint;
    this.botBt = botBt;
    this.changePhoto = changePhoto;
    this.hint = hint;
    this.imageView5 = imageView5;
    this.include = include;
    this.margin = margin;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.power1 = power1;
    this.power2 = power2;
    this.power3 = power3;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.socket1 = socket1;
    this.socket2 = socket2;
    this.socket3 = socket3;
    this.topBt = topBt;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's real class
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaMultipleSocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaMultipleSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is this layout's root, which bind
    // casts to ConstraintLayout; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_multiple_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaMultipleSocketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all_active;
      // The lookup casts without checking, so a view of another class under this id fails with
      // ClassCastException here instead of the missing-view exception.
      Switch allActive = ViewBindings.findChildViewById(rootView, id);
      if (allActive == null) {
        break missingId;
      }

      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.botBt;
      ImageView botBt = ViewBindings.findChildViewById(rootView, id);
      if (botBt == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.hint;
      LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View so the presence check runs before the toolbar binding is built
      // from it.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs the toolbar's own child lookups in the middle of this sequence, before margin and the
      // later ids are checked; the constructor receives this nested binding, not the raw view.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.offlineDevice;
      ConstraintLayout offlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (offlineDevice == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.power1;
      ImageView power1 = ViewBindings.findChildViewById(rootView, id);
      if (power1 == null) {
        break missingId;
      }

      id = R.id.power2;
      ImageView power2 = ViewBindings.findChildViewById(rootView, id);
      if (power2 == null) {
        break missingId;
      }

      id = R.id.power3;
      ImageView power3 = ViewBindings.findChildViewById(rootView, id);
      if (power3 == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      TextView s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.socket1;
      ImageView socket1 = ViewBindings.findChildViewById(rootView, id);
      if (socket1 == null) {
        break missingId;
      }

      id = R.id.socket2;
      ImageView socket2 = ViewBindings.findChildViewById(rootView, id);
      if (socket2 == null) {
        break missingId;
      }

      id = R.id.socket3;
      ImageView socket3 = ViewBindings.findChildViewById(rootView, id);
      if (socket3 == null) {
        break missingId;
      }

      id = R.id.topBt;
      ImageView topBt = ViewBindings.findChildViewById(rootView, id);
      if (topBt == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share the type
      // ImageView or View, so a swap would still compile but would put the wrong view in a field.
      return new ActivityTuyaMultipleSocketBinding((ConstraintLayout) rootView, allActive,
          arrowHint, botBt, changePhoto, hint, imageView5, binding_include, margin, offlineDevice,
          offlineText, photo, photoContainer, power1, power2, power3, s1, s2, s3, socket1, socket2,
          socket3, topBt, view2, view3, view4);
    }
    // For example, if power2 is absent while all earlier ids exist, id still holds R.id.power2
    // here, so the message names it and the lookups from power3 onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
