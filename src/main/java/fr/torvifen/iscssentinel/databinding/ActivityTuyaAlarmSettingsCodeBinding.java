/*
 * Binds the code-entry settings screen's layout, R.layout.activity_tuya_alarm_settings_code, to
 * typed fields. The screen holds a text field, a save button, a show-password control with its
 * icon, a title and an included toolbar. inflate builds the tree and passes it to bind. bind finds
 * each required view by id, or throws a NullPointerException naming the first missing one.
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

public final class ActivityTuyaAlarmSettingsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  /**
   * Nested binding of the included toolbar layout rather than a raw view.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final FrameLayout showPassword;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance; references are stored as given,
   * without checks.
   */
  private ActivityTuyaAlarmSettingsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEt, @NonNull ToolbarDefaultBinding include,
      @NonNull MaterialButton save, @NonNull FrameLayout showPassword,
      @NonNull ImageView showPasswordIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.include = include;
    this.save = save;
    this.showPassword = showPassword;
    this.showPasswordIcon = showPasswordIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds root by hand; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_settings_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. codeEt is
    // checked first, so if codeEt and title are both missing, the message names code_et.
    missingId: {
      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is found as a plain View, then passed to ToolbarDefaultBinding.bind to
      // build its nested binding.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityTuyaAlarmSettingsCodeBinding((LinearLayout) rootView, codeEt,
          binding_include, save, showPassword, showPasswordIcon, title);
    }
    // Resource name in package:type/entry form, for example fr.torvifen.iscssentinel:id/save, used
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
