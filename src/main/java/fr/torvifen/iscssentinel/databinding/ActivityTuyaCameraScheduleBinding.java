/*
 * Binds the views of the activity_tuya_camera_schedule layout: start and end TimePickers, one
 * CheckBox per day name from monday through sunday, two MaterialButtons and several text views,
 * with the root itself exposed again as contextView. inflate turns the layout into a tree and
 * passes its root to bind, which resolves each id under that root in field order. An instance
 * exists only when all fifteen lookups succeed. Otherwise bind throws a NullPointerException
 * naming the first id that failed. No included layout is bound here, so no nested binding runs.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaCameraScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root instead of searching, because the
   * lookups only cover descendants of the root.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final TimePicker end;

  @NonNull
  public final LinearLayout endTv;

  @NonNull
  public final MaterialButton eraseBt;

  /**
   * The seven day boxes are separate fields, not a group, so code that reads the selected days has
   * to query each one.
   */
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final TimePicker start;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final TextView timeSlotDesc;

  @NonNull
  public final TextView todayTomorrow;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final MaterialButton validateBt;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Private, so bind is the only source of instances, and every argument it passes has already
   * been checked for null.
   */
  private ActivityTuyaCameraScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull TimePicker end, @NonNull LinearLayout endTv,
      @NonNull MaterialButton eraseBt, @NonNull CheckBox friday, @NonNull CheckBox monday,
      @NonNull CheckBox saturday, @NonNull TimePicker start, @NonNull TextView startTv,
      @NonNull CheckBox sunday, @NonNull CheckBox thursday, @NonNull TextView timeSlotDesc,
      @NonNull TextView todayTomorrow, @NonNull CheckBox tuesday,
      @NonNull MaterialButton validateBt, @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.end = end;
    this.endTv = endTv;
    this.eraseBt = eraseBt;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.start = start;
    this.startTv = startTv;
    this.sunday = sunday;
    this.thursday = thursday;
    this.timeSlotDesc = timeSlotDesc;
    this.todayTomorrow = todayTomorrow;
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
  public static ActivityTuyaCameraScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView on parent only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static ActivityTuyaCameraScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_camera_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first statement of the block casts the root to LinearLayout before any lookup. A root
      // of another type therefore throws ClassCastException at once, before any id is checked.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.end;
      TimePicker end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_tv;
      LinearLayout endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.erase_bt;
      MaterialButton eraseBt = ViewBindings.findChildViewById(rootView, id);
      if (eraseBt == null) {
        break missingId;
      }

      // Lookups follow field order, which is alphabetical by field name rather than by day. The id
      // reported on failure is the first missing one in that order.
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

      id = R.id.start;
      TimePicker start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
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

      id = R.id.time_slot_desc;
      TextView timeSlotDesc = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotDesc == null) {
        break missingId;
      }

      id = R.id.today_tomorrow;
      TextView todayTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (todayTomorrow == null) {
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

      // Two TimePickers, seven CheckBoxes, three TextViews and two MaterialButtons sit among
      // same-typed neighbours here. A swapped argument would still compile, so the order must
      // track the constructor's parameters.
      return new ActivityTuyaCameraScheduleBinding((LinearLayout) rootView, contextView, end, endTv,
          eraseBt, friday, monday, saturday, start, startTv, sunday, thursday, timeSlotDesc,
          todayTomorrow, tuesday, validateBt, wednesday);
    }
    // For example, a layout lacking the saturday box passes end, end_tv, erase_bt, friday and
    // monday, breaks at saturday, and the message ends in id/saturday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
