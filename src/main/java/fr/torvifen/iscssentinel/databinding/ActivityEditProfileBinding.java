/*
 * Binds the profile editing screen's views to typed fields. Both inflate methods end in bind,
 * which looks up ten child views by id in order and stops at the first one missing, throwing a
 * NullPointerException that names its id. The root LinearLayout is stored twice, as the private
 * root and as contextView. The name fields and email are EditTexts, while deleteAccount is a plain
 * TextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityEditProfileBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView changePhoto;

@NonNull
public final LinearLayout contextView;

@NonNull
public final TextView deleteAccount;

@NonNull
public final EditText email;

@NonNull
public final EditText firstName;

@NonNull
public final EditText lastName;

@NonNull
public final MaterialButton logout;

@NonNull
public final ImageView photo;

@NonNull
public final RelativeLayout photoContainer;

@NonNull
public final MaterialButton resetPassword;

@NonNull
public final MaterialButton save;

private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView changePhoto, @NonNull LinearLayout contextView,
    @NonNull TextView deleteAccount, @NonNull EditText email, @NonNull EditText firstName,
    @NonNull EditText lastName, @NonNull MaterialButton logout, @NonNull ImageView photo,
    @NonNull RelativeLayout photoContainer, @NonNull MaterialButton resetPassword,
    @NonNull MaterialButton save) {
  this.rootView = rootView;
  this.changePhoto = changePhoto;
  this.contextView = contextView;
  this.deleteAccount = deleteAccount;
  this.email = email;
  this.firstName = firstName;
  this.lastName = lastName;
  this.logout = logout;
  this.photo = photo;
  this.photoContainer = photoContainer;
  this.resetPassword = resetPassword;
  this.save = save;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes no parent, so the root is inflated without container layout params and is not attached
  // anywhere.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so that addView below does any attaching. A true attachToParent with
  // a null parent fails there.
  View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditProfileBinding bind(@NonNull View rootView) {
  // Always set just before each lookup, so after a break it identifies the missing view.
  int id;
  // Any missing view breaks out to the error below.
  missingId: {
    id = R.id.change_photo;
    ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
    if (changePhoto == null) {
      break missingId;
    }

    // The cast runs after the change_photo lookup. A missing change_photo is reported before a
    // wrong root type, which would otherwise throw ClassCastException here.
    LinearLayout rootView_ = (LinearLayout) rootView;

    id = R.id.delete_account;
    TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
    if (deleteAccount == null) {
      break missingId;
    }

    id = R.id.email;
    EditText email = ViewBindings.findChildViewById(rootView, id);
    if (email == null) {
      break missingId;
    }

    id = R.id.first_name;
    EditText firstName = ViewBindings.findChildViewById(rootView, id);
    if (firstName == null) {
      break missingId;
    }

    id = R.id.last_name;
    EditText lastName = ViewBindings.findChildViewById(rootView, id);
    if (lastName == null) {
      break missingId;
    }

    id = R.id.logout;
    MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
    if (logout == null) {
      break missingId;
    }

    // This id also appears in other layouts. The search stays under this rootView, so views from
    // other screens cannot match.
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

    id = R.id.reset_password;
    MaterialButton resetPassword = ViewBindings.findChildViewById(rootView, id);
    if (resetPassword == null) {
      break missingId;
    }

    id = R.id.save;
    MaterialButton save = ViewBindings.findChildViewById(rootView, id);
    if (save == null) {
      break missingId;
    }

    // Argument order matters: rootView_ goes third, into contextView, matching the constructor's
    // parameter list.
    return new ActivityEditProfileBinding((LinearLayout) rootView, changePhoto, rootView_,
        deleteAccount, email, firstName, lastName, logout, photo, photoContainer, resetPassword,
        save);
  }
  // Example: if change_photo through logout are found but photo is missing, id is R.id.photo, and
  // the message ends with its id/photo entry.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
