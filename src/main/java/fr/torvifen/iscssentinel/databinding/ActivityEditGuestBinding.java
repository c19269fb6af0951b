/*
 * Binds the guest editing screen's views to typed fields. Both inflate methods end in bind, which
 * looks up thirteen child views by id and stops at the first absent one, throwing a
 * NullPointerException that names it. The root ConstraintLayout is kept twice, as the private root
 * and as contextViewGuest. separator is held only as a plain View, so callers get no
 * widget-specific methods for it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityEditGuestBinding implements ViewBinding {
/**
 * The same object as contextViewGuest; getRoot returns it.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RelativeLayout bottomContainer;

@NonNull
public final ImageView changePhotoGuest;

@NonNull
public final ConstraintLayout contextViewGuest;

@NonNull
public final ImageView emailValidIcon;

@NonNull
public final MaterialButton finishBt;

@NonNull
public final ConstraintLayout homeNameContainer2;

@NonNull
public final TextView mail;

@NonNull
public final TextView nameHome;

@NonNull
public final ImageView photo;

@NonNull
public final RelativeLayout photoContainer;

@NonNull
public final ImageView profile;

@NonNull
public final LinearLayout selectedHome;

/**
 * Typed as View, so any kind of view carrying this id satisfies the lookup.
 */
@NonNull
public final View separator;

@NonNull
public final FrameLayout valid;

private ActivityEditGuestBinding(@NonNull ConstraintLayout rootView,
    @NonNull RelativeLayout bottomContainer, @NonNull ImageView changePhotoGuest,
    @NonNull ConstraintLayout contextViewGuest, @NonNull ImageView emailValidIcon,
    @NonNull MaterialButton finishBt, @NonNull ConstraintLayout homeNameContainer2,
    @NonNull TextView mail, @NonNull TextView nameHome, @NonNull ImageView photo,
    @NonNull RelativeLayout photoContainer, @NonNull ImageView profile,
    @NonNull LinearLayout selectedHome, @NonNull View separator, @NonNull FrameLayout valid) {
  this.rootView = rootView;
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
  this.profile = profile;
  this.selectedHome = selectedHome;
  this.separator = separator;
  this.valid = valid;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEditGuestBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes no parent and no attach, so the returned root has no container layout params and is
  // detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditGuestBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params; attaching happens through addView below. A true
  // attachToParent therefore needs a non-null parent, or addView fails.
  View root = inflater.inflate(R.layout.activity_edit_guest, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditGuestBinding bind(@NonNull View rootView) {
  // Keeps the id being searched, so the error after a break reports exactly the first view that
  // was not found.
  int id;
  // Any missing view breaks out to the error below.
  missingId: {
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

    // This cast sits between lookups. With a root of the wrong type, a missing bottom_container or
    // change_photo_guest is reported first; only once both are found does the cast throw
    // ClassCastException.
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
    TextView mail = ViewBindings.findChildViewById(rootView, id);
    if (mail == null) {
      break missingId;
    }

    id = R.id.nameHome;
    TextView nameHome = ViewBindings.findChildViewById(rootView, id);
    if (nameHome == null) {
      break missingId;
    }

    // Ids such as photo are also used in other layouts. The search runs only under this rootView,
    // so a view with the same id on another screen cannot be picked up.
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

    id = R.id.profile;
    ImageView profile = ViewBindings.findChildViewById(rootView, id);
    if (profile == null) {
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

    id = R.id.valid;
    FrameLayout valid = ViewBindings.findChildViewById(rootView, id);
    if (valid == null) {
      break missingId;
    }

    // The root is passed both as the private root and as contextViewGuest, so both refer to one
    // view.
    return new ActivityEditGuestBinding((ConstraintLayout) rootView, bottomContainer,
        changePhotoGuest, contextViewGuest, emailValidIcon, finishBt, homeNameContainer2, mail,
        nameHome, photo, photoContainer, profile, selectedHome, separator, valid);
  }
  // Example: if every view up to mail is found but nameHome is absent, id still holds
  // R.id.nameHome, and the message ends with its id/nameHome entry.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
