/*
 * Holds direct references to the thirteen child views of the set-new-password page layout, whose
 * root is a LinearLayout, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind looks each view up by id under the given root and builds the instance through
 * the private constructor. If a view is absent, it throws an exception naming the first id it
 * could not find. getRoot hands back that root view.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class PageForgottenPasswordSetNewPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView confirmPasswordValidIcon;

  @NonNull
  public final TextView infoPassword;

  @NonNull
  public final TextView infoRecoveryCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordValidIcon;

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

  private PageForgottenPasswordSetNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton changePassword, @NonNull EditText confirmPassword,
      @NonNull ImageView confirmPasswordValidIcon, @NonNull TextView infoPassword,
      @NonNull TextView infoRecoveryCode, @NonNull EditText password,
      @NonNull ImageView passwordValidIcon, @NonNull EditText resetCode,
      @NonNull ImageView resetValidIcon, @NonNull FrameLayout showConfirmPassword,
      @NonNull ImageView showConfirmPasswordIcon, @NonNull FrameLayout showPassword,
      @NonNull ImageView showPasswordIcon) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordValidIcon = confirmPasswordValidIcon;
    this.infoPassword = infoPassword;
    this.infoRecoveryCode = infoRecoveryCode;
    this.password = password;
    this.passwordValidIcon = passwordValidIcon;
    this.resetCode = resetCode;
    this.resetValidIcon = resetValidIcon;
    this.showConfirmPassword = showConfirmPassword;
    this.showConfirmPasswordIcon = showConfirmPasswordIcon;
    this.showPassword = showPassword;
    this.showPasswordIcon = showPasswordIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageForgottenPasswordSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageForgottenPasswordSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent, which is the view bind needs. The parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.page_forgotten_password_set_new_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageForgottenPasswordSetNewPasswordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error names exactly the
    // view that was missing.
    int id;
    // Any lookup that finds nothing leaves this labeled block early, and reaching the return means
    // all thirteen views were found. Lookups run in this order, so when several views are absent
    // only the first one in this sequence is reported.
    missingId: {
      id = R.id.change_password;
      // The result takes its type from the variable it is assigned to, so a view of a different
      // class under this id fails with a ClassCastException rather than a null.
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

      // The cast assumes the root of the inflated layout is a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new PageForgottenPasswordSetNewPasswordBinding((LinearLayout) rootView, changePassword,
          confirmPassword, confirmPasswordValidIcon, infoPassword, infoRecoveryCode, password,
          passwordValidIcon, resetCode, resetValidIcon, showConfirmPassword, showConfirmPasswordIcon,
          showPassword, showPasswordIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing reset_code
    // view gives a message ending in id/reset_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
