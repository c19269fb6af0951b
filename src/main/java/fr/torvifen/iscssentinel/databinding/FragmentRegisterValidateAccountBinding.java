/*
 * Binds the account-validation layout, exposing the validation code field, its validity icon and
 * the button that submits it. inflate builds the layout and passes its root to bind. bind looks up
 * the three children in order and throws NullPointerException naming the first absent id, so a
 * returned instance always holds all three.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentRegisterValidateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton validateRegistration;

  @NonNull
  public final EditText validationCode;

  @NonNull
  public final ImageView validationCodeValidIcon;

  private FragmentRegisterValidateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton validateRegistration, @NonNull EditText validationCode,
      @NonNull ImageView validationCodeValidIcon) {
    this.rootView = rootView;
    this.validateRegistration = validateRegistration;
    this.validationCode = validationCode;
    this.validationCodeValidIcon = validationCodeValidIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and the view is never attached during inflation.
    // addView runs afterwards when attachToParent is true, so a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_validate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding bind(@NonNull View rootView) {
    // Records the id currently sought; after break missingId it still identifies the absent view
    // for the message below.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.validate_registration;
      MaterialButton validateRegistration = ViewBindings.findChildViewById(rootView, id);
      if (validateRegistration == null) {
        break missingId;
      }

      id = R.id.validation_code;
      EditText validationCode = ViewBindings.findChildViewById(rootView, id);
      if (validationCode == null) {
        break missingId;
      }

      id = R.id.validation_code_valid_icon;
      ImageView validationCodeValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (validationCodeValidIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top view
      // is of another type.
      return new FragmentRegisterValidateAccountBinding((LinearLayout) rootView,
          validateRegistration, validationCode, validationCodeValidIcon);
    }
    // Builds the message from the resource name of the failed id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
