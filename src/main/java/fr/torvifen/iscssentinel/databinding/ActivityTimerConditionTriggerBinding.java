/*
 * Holds typed references to nine descendants of R.layout.activity_timer_condition_trigger, whose
 * root is a LinearLayout: a TimePicker, four MaterialButtons, three TextViews and a plain View.
 * inflate creates the tree and delegates to bind. bind finds each descendant by id in a fixed
 * order and builds the binding only when all nine exist. If any is missing, it throws with that
 * id's resource name. The fields are final and set once, so each binding refers to exactly one
 * inflated tree.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTimerConditionTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btDate;

  @NonNull
  public final MaterialButton btRepeat;

  @NonNull
  public final TextView currentTimeTextview;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final MaterialButton eraseBt;

  @NonNull
  public final TextView repetitionDayTextview;

  /**
   * Declared as a plain View, so a view of any class carrying the separator id satisfies the
   * lookup.
   */
  @NonNull
  public final View separator;

  /**
   * The TimePicker found under the id start. Its type is enforced only by the field declaration,
   * not by a check in bind.
   */
  @NonNull
  public final TimePicker start;

  @NonNull
  public final MaterialButton validateBt;

  /**
   * Private, so instances exist only through bind, after every argument has been checked for null.
   */
  private ActivityTimerConditionTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btDate, @NonNull MaterialButton btRepeat,
      @NonNull TextView currentTimeTextview, @NonNull TextView dateTextview,
      @NonNull MaterialButton eraseBt, @NonNull TextView repetitionDayTextview,
      @NonNull View separator, @NonNull TimePicker start, @NonNull MaterialButton validateBt) {
    this.rootView = rootView;
    this.btDate = btDate;
    this.btRepeat = btRepeat;
    this.currentTimeTextview = currentTimeTextview;
    this.dateTextview = dateTextview;
    this.eraseBt = eraseBt;
    this.repetitionDayTextview = repetitionDayTextview;
    this.separator = separator;
    this.start = start;
    this.validateBt = validateBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerConditionTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, then adds the root to parent itself when attachToParent is true.
   * In that case parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityTimerConditionTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timer_condition_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, which the cast at construction enforces. Ids are checked from
   * bt_date to validate_bt, and the first absent one stops the search.
   */
  @NonNull
  public static ActivityTimerConditionTriggerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bt_date;
      MaterialButton btDate = ViewBindings.findChildViewById(rootView, id);
      if (btDate == null) {
        break missingId;
      }

      id = R.id.bt_repeat;
      MaterialButton btRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btRepeat == null) {
        break missingId;
      }

      id = R.id.current_time_textview;
      TextView currentTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextview == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.erase_bt;
      MaterialButton eraseBt = ViewBindings.findChildViewById(rootView, id);
      if (eraseBt == null) {
        break missingId;
      }

      id = R.id.repetition_day_textview;
      TextView repetitionDayTextview = ViewBindings.findChildViewById(rootView, id);
      if (repetitionDayTextview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TimePicker start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.validate_bt;
      MaterialButton validateBt = ViewBindings.findChildViewById(rootView, id);
      if (validateBt == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new ActivityTimerConditionTriggerBinding((LinearLayout) rootView, btDate, btRepeat,
          currentTimeTextview, dateTextview, eraseBt, repetitionDayTextview, separator, start,
          validateBt);
    }
    // For example, if only erase_bt is absent, id equals R.id.erase_bt when the block exits, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
