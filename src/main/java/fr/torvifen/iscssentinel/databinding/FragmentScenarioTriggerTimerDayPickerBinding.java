/*
 * Binds a weekday-picker layout made of one CheckBox per day of the week, a text view for the
 * current date, and erase and validate buttons. inflate builds the layout and hands the root to
 * bind, which looks up the ten views by id. The lookups run in alphabetical order of id name
 * rather than week order, and the first missing view ends the search with a NullPointerException.
 * A returned instance therefore always carries all seven day boxes, the date text and both
 * buttons.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentScenarioTriggerTimerDayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final MaterialButton eraseBt;

  /**
   * The seven day fields are independent CheckBoxes; nothing in this class links them or limits
   * how many can be checked at once.
   */
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final MaterialButton validateBt;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Swapping two CheckBox
   * arguments would still compile but bind the wrong day, so keep the order in step with the call
   * in bind.
   */
  private FragmentScenarioTriggerTimerDayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentDateTv, @NonNull MaterialButton eraseBt, @NonNull CheckBox friday,
      @NonNull CheckBox monday, @NonNull CheckBox saturday, @NonNull CheckBox sunday,
      @NonNull CheckBox thursday, @NonNull CheckBox tuesday, @NonNull MaterialButton validateBt,
      @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.currentDateTv = currentDateTv;
    this.eraseBt = eraseBt;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.validateBt = validateBt;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDayPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDayPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attach false. addView runs when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scenario_trigger_timer_day_picker, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDayPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can name the view that was
    // missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.current_date_tv;
      TextView currentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.erase_bt;
      MaterialButton eraseBt = ViewBindings.findChildViewById(rootView, id);
      if (eraseBt == null) {
        break missingId;
      }

      // Day boxes are checked alphabetically. If both friday and monday are absent, the break
      // happens here at friday and the message names friday, not monday.
      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.validate_bt;
      MaterialButton validateBt = ViewBindings.findChildViewById(rootView, id);
      if (validateBt == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentScenarioTriggerTimerDayPickerBinding((LinearLayout) rootView,
          currentDateTv, eraseBt, friday, monday, saturday, sunday, thursday, tuesday, validateBt,
          wednesday);
    }
    // Converts the failing id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
