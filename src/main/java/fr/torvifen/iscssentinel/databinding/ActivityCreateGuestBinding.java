/*
 * Holds typed references to the thirteen public views of the activity_create_guest layout, so
 * callers never look them up by id themselves. Callers obtain an instance from inflate, which
 * builds the layout and then binds it, or from bind, which takes a view tree that already exists.
 * bind searches for each required child by id in a fixed order and calls the constructor only when
 * every search succeeds. Every field is final and set once. The outer ConstraintLayout is both
 * what getRoot returns and the contextViewGuest field.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityCreateGuestBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns. bind casts the incoming view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException rather than the
   * missing-id exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRemoveHome;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView changePhotoGuest;

  /**
   * Same object as rootView, not a child found by id: bind assigns it straight from the cast root.
   */
  @NonNull
  public final ConstraintLayout contextViewGuest;

  @NonNull
  public final ImageView emailValidIcon;

  @NonNull
  public final MaterialButton finishBt;

  @NonNull
  public final ConstraintLayout homeNameContainer2;

  @NonNull
  public final EditText mail;

  @NonNull
  public final TextView nameHome;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final LinearLayout selectedHome;

  @NonNull
  public final View separator;

  /**
   * Only bind calls this private constructor, and only after all twelve searches have returned
   * non-null, so no field ends up null.
   */
  private ActivityCreateGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addRemoveHome, @NonNull RelativeLayout bottomContainer,
      @NonNull ImageView changePhotoGuest, @NonNull ConstraintLayout contextViewGuest,
      @NonNull ImageView emailValidIcon, @NonNull MaterialButton finishBt,
      @NonNull ConstraintLayout homeNameContainer2, @NonNull EditText mail,
      @NonNull TextView nameHome, @NonNull ImageView photo, @NonNull RelativeLayout photoContainer,
      @NonNull LinearLayout selectedHome, @NonNull View separator) {
    this.rootView = rootView;
    this.addRemoveHome = addRemoveHome;
    this.bottomContainer = bottomContainer;
    this.changePhotoGuest = changePhotoGuest;
    this.contextViewGuest = contextViewGuest;
    this.emailValidIcon = emailValidIcon;
    this.finishBt = finishBt;
    this.homeNameContainer2 = homeNameContainer2;
    this.mail = mail;
    this.nameHome = nameHome;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.selectedHome = selectedHome;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated layout rather than the
    // parent, and that layout is what bind needs. The parent, when given, only supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and a failed search breaks out of this labeled
    // block, skipping the constructor. The code after the block then reports whatever id holds.
    // For example, if mail is absent, id is R.id.mail at the break, so the message names mail and
    // the views after it are never checked.
    missingId: {
      id = R.id.add_remove_home;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when none carries the id.
      ImageView addRemoveHome = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveHome == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.change_photo_guest;
      ImageView changePhotoGuest = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoGuest == null) {
        break missingId;
      }

      // No search happens for this view, so it can never take the missing-id path. A root that is
      // not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout contextViewGuest = (ConstraintLayout) rootView;

      id = R.id.email_valid_icon;
      ImageView emailValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailValidIcon == null) {
        break missingId;
      }

      id = R.id.finish_bt;
      MaterialButton finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.home_name_container2;
      ConstraintLayout homeNameContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (homeNameContainer2 == null) {
        break missingId;
      }

      id = R.id.mail;
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.nameHome;
      TextView nameHome = ViewBindings.findChildViewById(rootView, id);
      if (nameHome == null) {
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

      id = R.id.selected_home;
      LinearLayout selectedHome = ViewBindings.findChildViewById(rootView, id);
      if (selectedHome == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all twelve searched views were found.
      return new ActivityCreateGuestBinding((ConstraintLayout) rootView, addRemoveHome,
          bottomContainer, changePhotoGuest, contextViewGuest, emailValidIcon, finishBt,
          homeNameContainer2, mail, nameHome, photo, photoContainer, selectedHome, separator);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // It throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
