/*
 * Wraps the pairing-finish layout and exposes its ConstraintLayout root and sixteen child views
 * (buttons, images, text, the name field, pickers and layout containers) as final fields. The
 * inflate overloads inflate the layout and hand the result to bind; bind can also wrap a view that
 * is already inflated. bind resolves each child by resource ID in a fixed order and constructs the
 * holder only when all sixteen are found. The first ID that is not found stops the search and is
 * reported by name in a NullPointerException.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityPairingFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addCamera;

  @NonNull
  public final ImageView arrowHint;

  @NonNull
  public final TextView associateCamera;

  @NonNull
  public final LinearLayout associateCameraContainer;

  @NonNull
  public final TextView associateHint;

  @NonNull
  public final ImageView changePhoto;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final TextView gateTypeName;

  @NonNull
  public final FrameLayout gateTypePicker;

  @NonNull
  public final LinearLayout gateTypeWrapper;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageView nameValidIcon;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final Space spacerCamera;

  /**
   * Several parameters share a type (four ImageViews, three TextViews, three LinearLayouts), so
   * the argument order in bind must match this list exactly; a swapped pair would still compile
   * and put the wrong view in a field.
   */
  private ActivityPairingFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addCamera, @NonNull ImageView arrowHint,
      @NonNull TextView associateCamera, @NonNull LinearLayout associateCameraContainer,
      @NonNull TextView associateHint, @NonNull ImageView changePhoto,
      @NonNull ConstraintLayout contextView, @NonNull MaterialButton finishButton,
      @NonNull TextView gateTypeName, @NonNull FrameLayout gateTypePicker,
      @NonNull LinearLayout gateTypeWrapper, @NonNull EditText name,
      @NonNull LinearLayout nameContainer, @NonNull ImageView nameValidIcon,
      @NonNull ImageView photo, @NonNull RelativeLayout photoContainer,
      @NonNull Space spacerCamera) {
    this.rootView = rootView;
    this.addCamera = addCamera;
    this.arrowHint = arrowHint;
    this.associateCamera = associateCamera;
    this.associateCameraContainer = associateCameraContainer;
    this.associateHint = associateHint;
    this.changePhoto = changePhoto;
    this.contextView = contextView;
    this.finishButton = finishButton;
    this.gateTypeName = gateTypeName;
    this.gateTypePicker = gateTypePicker;
    this.gateTypeWrapper = gateTypeWrapper;
    this.name = name;
    this.nameContainer = nameContainer;
    this.nameValidIcon = nameValidIcon;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.spacerCamera = spacerCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; callers that set it as content or add it themselves rely on that
    // later parent for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflater call, so parent only provides layout
    // parameters; attaching is done separately through addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pairing_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingFinishBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // Lookups run in the order of the statements below, so a layout missing several views reports
    // only the earliest one, and views after it are never searched.
    missingId: {
      id = R.id.add_camera;
      ImageButton addCamera = ViewBindings.findChildViewById(rootView, id);
      if (addCamera == null) {
        break missingId;
      }

      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.associate_camera;
      TextView associateCamera = ViewBindings.findChildViewById(rootView, id);
      if (associateCamera == null) {
        break missingId;
      }

      id = R.id.associate_camera_container;
      LinearLayout associateCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (associateCameraContainer == null) {
        break missingId;
      }

      id = R.id.associate_hint;
      TextView associateHint = ViewBindings.findChildViewById(rootView, id);
      if (associateHint == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      // The root cast sits after six successful lookups; a root of another type gets past them and
      // then throws ClassCastException here rather than the NullPointerException below.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.gate_type_name;
      TextView gateTypeName = ViewBindings.findChildViewById(rootView, id);
      if (gateTypeName == null) {
        break missingId;
      }

      id = R.id.gate_type_picker;
      FrameLayout gateTypePicker = ViewBindings.findChildViewById(rootView, id);
      if (gateTypePicker == null) {
        break missingId;
      }

      id = R.id.gate_type_wrapper;
      LinearLayout gateTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gateTypeWrapper == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_valid_icon;
      ImageView nameValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameValidIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.spacer_camera;
      Space spacerCamera = ViewBindings.findChildViewById(rootView, id);
      if (spacerCamera == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as contextView, so both fields
      // hold the same view.
      return new ActivityPairingFinishBinding((ConstraintLayout) rootView, addCamera, arrowHint,
          associateCamera, associateCameraContainer, associateHint, changePhoto, contextView,
          finishButton, gateTypeName, gateTypePicker, gateTypeWrapper, name, nameContainer,
          nameValidIcon, photo, photoContainer, spacerCamera);
    }
    // getResourceName gives the package:type/entry form, so a missing photo view reads "Missing
    // required view with ID: fr.torvifen.iscssentinel:id/photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
