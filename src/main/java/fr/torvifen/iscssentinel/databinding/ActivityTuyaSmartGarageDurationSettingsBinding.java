/*
 * Binds the views of R.layout.activity_tuya_smart_garage_duration_settings to typed fields.
 * inflate creates the tree and passes its root to bind. bind checks five ids in order and builds
 * the binding only when all are present; otherwise it throws, naming the first missing id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

/**
 * Instances are built only by bind, and the root of the wrapped tree must be a LinearLayout.
 */
public final class ActivityTuyaSmartGarageDurationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar layout, not a raw View. Views inside the include are reached
   * through its fields.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final NumberPicker numberPickerSecond;

  @NonNull
  public final LinearLayout pickersContainer;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing view.
   */
  private ActivityTuyaSmartGarageDurationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding include, @NonNull NumberPicker numberPickerSecond,
      @NonNull LinearLayout pickersContainer, @NonNull MaterialButton save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.include = include;
    this.numberPickerSecond = numberPickerSecond;
    this.pickersContainer = pickersContainer;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageDurationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartGarageDurationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; parent only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_duration_settings, parent,
        false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageDurationSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // break leaves id at the failing lookup, so the exception below names that view.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The raw included view is not kept; only its binding reaches the constructor.
      ToolbarDefaultBinding includeBinding = ToolbarDefaultBinding.bind(include);

      id = R.id.number_picker_second;
      NumberPicker numberPickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSecond == null) {
        break missingId;
      }

      id = R.id.pickers_container;
      LinearLayout pickersContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickersContainer == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ActivityTuyaSmartGarageDurationSettingsBinding((LinearLayout) rootView,
          includeBinding, numberPickerSecond, pickersContainer, save, title);
    }
    // Converts the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
