/*
 * Holds direct references to every view of the registration form layout. Callers can read the
 * email, password and confirmation fields, toggle the validity and show-password icons, and react
 * to the privacy switch and register button without repeated lookups. An instance comes from
 * inflate, which builds the layout and hands its root to bind, or from calling bind directly on a
 * view that is already inflated. bind resolves fifteen children by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. So an instance exists
 * only when all fifteen were found.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentRegisterFormBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the supplied root to
   * LinearLayout, so a root of any other type fails with ClassCastException before an instance is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmMail;

  @NonNull
  public final ImageView confirmMailValidIcon;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView confirmPasswordValidIcon;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailValidIcon;

  /**
   * Not looked up by id: bind assigns the root itself here, so form and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout form;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordValidIcon;

  @NonNull
  public final SwitchCompat privacyPolicyCb;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final MaterialButton registerBt;

  @NonNull
  public final FrameLayout showConfirmPassword;

  @NonNull
  public final ImageView showConfirmPasswordIcon;

  @NonNull
  public final FrameLayout showPassword;

  @NonNull
  public final ImageView showPasswordIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentRegisterFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmMail, @NonNull ImageView confirmMailValidIcon,
      @NonNull EditText confirmPassword, @NonNull ImageView confirmPasswordValidIcon,
      @NonNull EditText email, @NonNull ImageView emailValidIcon, @NonNull LinearLayout form,
      @NonNull EditText password, @NonNull ImageView passwordValidIcon,
      @NonNull SwitchCompat privacyPolicyCb, @NonNull TextView privacyPolicyTv,
      @NonNull MaterialButton registerBt, @NonNull FrameLayout showConfirmPassword,
      @NonNull ImageView showConfirmPasswordIcon, @NonNull FrameLayout showPassword,
      @NonNull ImageView showPasswordIcon) {
    this.rootView = rootView;
    this.confirmMail = confirmMail;
    this.confirmMailValidIcon = confirmMailValidIcon;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordValidIcon = confirmPasswordValidIcon;
    this.email = email;
    this.emailValidIcon = emailValidIcon;
    this.form = form;
    this.password = password;
    this.passwordValidIcon = passwordValidIcon;
    this.privacyPolicyCb = privacyPolicyCb;
    this.privacyPolicyTv = privacyPolicyTv;
    this.registerBt = registerBt;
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

  /**
   * Inflates with no parent and no attachment, so the root carries no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attach is
    // always false here. Attaching is done on the next step and only when asked, so a null parent
    // with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.confirm_mail;
      // A null result means no descendant of rootView carries this id; every lookup below follows
      // the same check-and-break pattern.
      EditText confirmMail = ViewBindings.findChildViewById(rootView, id);
      if (confirmMail == null) {
        break missingId;
      }

      id = R.id.confirm_mail_valid_icon;
      ImageView confirmMailValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmMailValidIcon == null) {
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

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_valid_icon;
      ImageView emailValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailValidIcon == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it needs no missing-id check; the cast throws if
      // the root is not a LinearLayout.
      LinearLayout form = (LinearLayout) rootView;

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

      id = R.id.privacy_policy_cb;
      SwitchCompat privacyPolicyCb = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCb == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.register_bt;
      MaterialButton registerBt = ViewBindings.findChildViewById(rootView, id);
      if (registerBt == null) {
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

      // Reached only if every lookup above returned non-null. The root is cast again to fill the
      // private rootView field.
      return new FragmentRegisterFormBinding((LinearLayout) rootView, confirmMail,
          confirmMailValidIcon, confirmPassword, confirmPasswordValidIcon, email, emailValidIcon,
          form, password, passwordValidIcon, privacyPolicyCb, privacyPolicyTv, registerBt,
          showConfirmPassword, showConfirmPasswordIcon, showPassword, showPasswordIcon);
    }
    // Turns the numeric id into its full resource name, for example package:id/email, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
