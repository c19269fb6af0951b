/*
 * Binds the activity_change_password layout, which has a ConstraintLayout root and fifteen
 * required child views: three text fields, their valid icons, two show-password toggles with
 * icons, info texts, a photo with its container and the change button. inflate builds the tree
 * unattached, optionally adds it to the given parent, and passes the root to bind. bind looks each
 * child up by id in a fixed order and builds the binding only when every one is present; the first
 * missing one ends the search with a NullPointerException carrying its resource name. getRoot
 * returns the ConstraintLayout root.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The same object as contextView; both are the layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView confirmPasswordValidIcon;

  /**
   * Taken straight from the root in bind rather than by lookup, so it never causes a missing-view
   * error and always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final TextView infoPassword;

  @NonNull
  public final TextView infoRecoveryCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordValidIcon;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final EditText resetCode;

  @NonNull
  public final ImageView resetValidIcon;

  @NonNull
  public final FrameLayout showConfirmPassword;

  @NonNull
  public final ImageView showConfirmPasswordIcon;

  @NonNull
  public final FrameLayout showPassword;

  @NonNull
  public final ImageView showPasswordIcon;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePassword, @NonNull EditText confirmPassword,
      @NonNull ImageView confirmPasswordValidIcon, @NonNull ConstraintLayout contextView,
      @NonNull TextView infoPassword, @NonNull TextView infoRecoveryCode, @NonNull EditText password,
      @NonNull ImageView passwordValidIcon, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull EditText resetCode,
      @NonNull ImageView resetValidIcon, @NonNull FrameLayout showConfirmPassword,
      @NonNull ImageView showConfirmPasswordIcon, @NonNull FrameLayout showPassword,
      @NonNull ImageView showPasswordIcon) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordValidIcon = confirmPasswordValidIcon;
    this.contextView = contextView;
    this.infoPassword = infoPassword;
    this.infoRecoveryCode = infoRecoveryCode;
    this.password = password;
    this.passwordValidIcon = passwordValidIcon;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.resetCode = resetCode;
    this.resetValidIcon = resetValidIcon;
    this.showConfirmPassword = showConfirmPassword;
    this.showConfirmPasswordIcon = showConfirmPasswordIcon;
    this.showPassword = showPassword;
    this.showPasswordIcon = showPasswordIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind casts to ConstraintLayout;
    // attaching is done afterwards by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found; for
    // example, if password and photo are both missing, only password is reported because it is
    // checked first.
    missingId: {
      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_valid_icon;
      ImageView confirmPasswordValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordValidIcon == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root itself is taken by cast; no id
      // is set here, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.info_password;
      TextView infoPassword = ViewBindings.findChildViewById(rootView, id);
      if (infoPassword == null) {
        break missingId;
      }

      id = R.id.info_recovery_code;
      TextView infoRecoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (infoRecoveryCode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_valid_icon;
      ImageView passwordValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The container must be a RelativeLayout in the layout; if the found view has another type,
      // the assignment fails with ClassCastException rather than a missing-view error.
      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.reset_code;
      EditText resetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetCode == null) {
        break missingId;
      }

      id = R.id.reset_valid_icon;
      ImageView resetValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetValidIcon == null) {
        break missingId;
      }

      id = R.id.show_confirm_password;
      FrameLayout showConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPassword == null) {
        break missingId;
      }

      id = R.id.show_confirm_password_icon;
      ImageView showConfirmPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordIcon == null) {
        break missingId;
      }

      id = R.id.show_password;
      FrameLayout showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.show_password_icon;
      ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field passed here is non-null.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, changePassword,
          confirmPassword, confirmPasswordValidIcon, contextView, infoPassword, infoRecoveryCode,
          password, passwordValidIcon, photo, photoContainer, resetCode, resetValidIcon,
          showConfirmPassword, showConfirmPasswordIcon, showPassword, showPasswordIcon);
    }
    // Turns the failing int id into package:type/entry form, such as
    // fr.torvifen.iscssentinel:id/reset_code when the reset code field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
