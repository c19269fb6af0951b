/*
 * Binds the activity_create_group layout: a ConstraintLayout root with a name field and its valid
 * icon, a photo with its container and change-photo icon, an add-device icon, a RecyclerView and a
 * finish button. inflate builds the tree unattached, optionally adds it to the given parent, and
 * passes the root to bind. bind looks up each of the eight children by id in a fixed order and
 * builds the binding only if all are found; otherwise it throws NullPointerException naming the
 * first missing one. contextView is the root itself, not a looked-up child.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final ImageView changePhoto;

  /**
   * Set from the root by cast in bind, so it is the same object as rootView and never triggers a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView nameValidIcon;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull ImageView changePhoto,
      @NonNull ConstraintLayout contextView, @NonNull MaterialButton finishButton,
      @NonNull EditText name, @NonNull ImageView nameValidIcon, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.changePhoto = changePhoto;
    this.contextView = contextView;
    this.finishButton = finishButton;
    this.name = name;
    this.nameValidIcon = nameValidIcon;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root; when attachToParent is true the
    // root is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the first absent view; for example,
    // with name and recyclerView both missing, only name is reported.
    missingId: {
      id = R.id.add_device;
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root is used directly; this cast
      // throws ClassCastException if the layout root is not a ConstraintLayout, and leaves id
      // unchanged.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // If a view with this id exists but is not a RelativeLayout, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; rootView is cast again here
      // and is the same object as contextView.
      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, addDevice, changePhoto,
          contextView, finishButton, name, nameValidIcon, photo, photoContainer, recyclerView);
    }
    // getResourceName gives package:type/entry form, so a missing finish button yields a message
    // ending in fr.torvifen.iscssentinel:id/finish_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
