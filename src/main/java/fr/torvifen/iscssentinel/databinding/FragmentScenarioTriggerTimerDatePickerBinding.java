/*
 * Binds a date-picker layout made of a CalendarView and two buttons whose field names read erase
 * and validate. inflate creates the layout and passes the root to bind, which finds the calendar,
 * the erase button and the validate button in that order. The first view not found stops the
 * search and its resource name goes into a NullPointerException, so any returned instance holds
 * all three views.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentScenarioTriggerTimerDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final MaterialButton eraseBt;

  @NonNull
  public final MaterialButton validateBt;

  private FragmentScenarioTriggerTimerDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar, @NonNull MaterialButton eraseBt,
      @NonNull MaterialButton validateBt) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.eraseBt = eraseBt;
    this.validateBt = validateBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDatePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDatePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params and never attached here. Attachment
    // follows only when attachToParent is true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scenario_trigger_timer_date_picker, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioTriggerTimerDatePickerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failure path below can read the id of whichever
    // lookup failed.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // The day-picker binding looks up the same id names erase_bt and validate_bt. Each lookup is
      // scoped to this rootView, so they resolve to this layout's own buttons.
      id = R.id.erase_bt;
      MaterialButton eraseBt = ViewBindings.findChildViewById(rootView, id);
      if (eraseBt == null) {
        break missingId;
      }

      id = R.id.validate_bt;
      MaterialButton validateBt = ViewBindings.findChildViewById(rootView, id);
      if (validateBt == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentScenarioTriggerTimerDatePickerBinding((LinearLayout) rootView, calendar,
          eraseBt, validateBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
