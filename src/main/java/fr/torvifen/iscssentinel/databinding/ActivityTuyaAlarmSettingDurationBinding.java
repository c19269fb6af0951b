/*
 * Binds the duration-setting screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_tuya_alarm_setting_duration, and bind looks up each required child by id in a
 * fixed order and stores it. Callers reach the views through the public final fields and the root
 * through getRoot. The constructor is private, so an instance exists only after bind has found
 * every listed view. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaAlarmSettingDurationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind and returned by getRoot; every other
   * field lies somewhere inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included toolbar layout, not a raw view, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final NumberPicker numberPickerMinute;

  @NonNull
  public final NumberPicker numberPickerSecond;

  @NonNull
  public final LinearLayout pickersContainer;

  @NonNull
  public final RadioGroup radioButtons;

  @NonNull
  public final RadioButton radioButtonsNormallyClosed;

  @NonNull
  public final RadioButton radioButtonsNormallyOpen;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance; it stores the references exactly as
   * given and checks nothing itself.
   */
  private ActivityTuyaAlarmSettingDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding include, @NonNull NumberPicker numberPickerMinute,
      @NonNull NumberPicker numberPickerSecond, @NonNull LinearLayout pickersContainer,
      @NonNull RadioGroup radioButtons, @NonNull RadioButton radioButtonsNormallyClosed,
      @NonNull RadioButton radioButtonsNormallyOpen, @NonNull MaterialButton save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.include = include;
    this.numberPickerMinute = numberPickerMinute;
    this.numberPickerSecond = numberPickerSecond;
    this.pickersContainer = pickersContainer;
    this.radioButtons = radioButtons;
    this.radioButtonsNormallyClosed = radioButtonsNormallyClosed;
    this.radioButtonsNormallyOpen = radioButtonsNormallyOpen;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaAlarmSettingDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies the root's layout parameters. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_setting_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds the failing view's id. The order matters for the report: if both save and title are
    // missing, the message names save, since save is checked first.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is found as a plain View, then handed to ToolbarDefaultBinding.bind to
      // build its nested binding.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.number_picker_minute;
      NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinute == null) {
        break missingId;
      }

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

      id = R.id.radio_buttons;
      RadioGroup radioButtons = ViewBindings.findChildViewById(rootView, id);
      if (radioButtons == null) {
        break missingId;
      }

      id = R.id.radio_buttons_normally_closed;
      RadioButton radioButtonsNormallyClosed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonsNormallyClosed == null) {
        break missingId;
      }

      id = R.id.radio_buttons_normally_open;
      RadioButton radioButtonsNormallyOpen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonsNormallyOpen == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout, otherwise a ClassCastException is thrown instead.
      return new ActivityTuyaAlarmSettingDurationBinding((LinearLayout) rootView, binding_include,
          numberPickerMinute, numberPickerSecond, pickersContainer, radioButtons,
          radioButtonsNormallyClosed, radioButtonsNormallyOpen, save, title);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for example
    // fr.torvifen.iscssentinel:id/title, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
