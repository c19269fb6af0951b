/*
 * Binds the views of the activity_tuya_camera_record_duration_settings layout: three RadioButtons,
 * a RadioGroup, and an included toolbar wrapped in ToolbarDefaultBinding. inflate produces the
 * tree, and bind resolves each id under the root in field order. An instance is returned only when
 * all five are found; otherwise bind throws a NullPointerException naming the first missing id.
 * The root must be a LinearLayout, since bind casts it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaCameraRecordDurationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton fifteenBt;

  /**
   * The nested binding for the layout included under R.id.include, not a view itself.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton thirtyBt;

  @NonNull
  public final RadioButton twentyBt;

  /**
   * Private, so instances come only from bind, which never passes a null argument.
   */
  private ActivityTuyaCameraRecordDurationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton fifteenBt, @NonNull ToolbarDefaultBinding include,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton thirtyBt,
      @NonNull RadioButton twentyBt) {
    this.rootView = rootView;
    this.fifteenBt = fifteenBt;
    this.include = include;
    this.radioGroup = radioGroup;
    this.thirtyBt = thirtyBt;
    this.twentyBt = twentyBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraRecordDurationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ActivityTuyaCameraRecordDurationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_camera_record_duration_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraRecordDurationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fifteen_bt;
      RadioButton fifteenBt = ViewBindings.findChildViewById(rootView, id);
      if (fifteenBt == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built before the radio group and the remaining buttons are looked up, so the toolbar's
      // binding runs even if a later id turns out to be missing.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.thirty_bt;
      RadioButton thirtyBt = ViewBindings.findChildViewById(rootView, id);
      if (thirtyBt == null) {
        break missingId;
      }

      id = R.id.twenty_bt;
      RadioButton twentyBt = ViewBindings.findChildViewById(rootView, id);
      if (twentyBt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new ActivityTuyaCameraRecordDurationSettingsBinding((LinearLayout) rootView, fifteenBt,
          binding_include, radioGroup, thirtyBt, twentyBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
