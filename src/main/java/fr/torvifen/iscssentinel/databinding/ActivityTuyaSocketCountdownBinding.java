/*
 * Binds the socket countdown screen: a ConstraintLayout root holding an included toolbar, a start
 * label, a time picker and a validate button. Inflation delegates to bind, which looks up the four
 * children in order. bind wraps the toolbar's view in its own ToolbarDefaultBinding, so callers
 * reach toolbar views through include rather than directly. Any missing child stops binding with
 * an exception naming its ID.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaSocketCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar layout, created in bind from the view found under the
   * include ID.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TimePicker time;

  @NonNull
  public final MaterialButton validateBt;

  private ActivityTuyaSocketCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding include, @NonNull TextView startTv, @NonNull TimePicker time,
      @NonNull MaterialButton validateBt) {
    this.rootView = rootView;
    this.include = include;
    this.startTv = startTv;
    this.time = time;
    this.validateBt = validateBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSocketCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSocketCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_socket_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSocketCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // Fetched as a plain View; its children are reached only through the nested binding built
      // below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it runs first even if a
      // later view turns out to be missing.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.time;
      TimePicker time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.validate_bt;
      MaterialButton validateBt = ViewBindings.findChildViewById(rootView, id);
      if (validateBt == null) {
        break missingId;
      }

      return new ActivityTuyaSocketCountdownBinding((ConstraintLayout) rootView, binding_include,
          startTv, time, validateBt);
    }
    // id still holds the last ID tried; for example, it is validate_bt when the first three
    // lookups succeed and the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
