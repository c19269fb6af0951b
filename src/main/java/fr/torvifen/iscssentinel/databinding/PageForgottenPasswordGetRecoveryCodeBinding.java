/*
 * Wraps the page_forgotten_password_get_recovery_code layout and holds direct references to its
 * email field, validity icon, form container, reset-code button and info text. It is built only
 * through bind, which looks up each child by id and fails fast on the first one that is missing.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and then call bind.
 * It uses plain view binding with no variables, so callers set text and listeners on the public
 * fields themselves.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class PageForgottenPasswordGetRecoveryCodeBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts the view passed in to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailValidIcon;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final MaterialButton getResetCode;

  @NonNull
  public final TextView info;

  private PageForgottenPasswordGetRecoveryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText email, @NonNull ImageView emailValidIcon, @NonNull LinearLayout form,
      @NonNull MaterialButton getResetCode, @NonNull TextView info) {
    this.rootView = rootView;
    this.email = email;
    this.emailValidIcon = emailValidIcon;
    this.form = form;
    this.getResetCode = getResetCode;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageForgottenPasswordGetRecoveryCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller gets back a detached view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageForgottenPasswordGetRecoveryCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so root is the layout's own root
    // and not the parent; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.page_forgotten_password_get_recovery_code, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageForgottenPasswordGetRecoveryCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Checks the views in a fixed order; the first null breaks out of the block with id still
    // naming the view that was not found.
    missingId: {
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

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.get_reset_code;
      MaterialButton getResetCode = ViewBindings.findChildViewById(rootView, id);
      if (getResetCode == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so the root passed in must be one.
      return new PageForgottenPasswordGetRecoveryCodeBinding((LinearLayout) rootView, email,
          emailValidIcon, form, getResetCode, info);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
