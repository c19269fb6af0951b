/*
 * Holds references to the views of the scene action delay layout: a finish button, hour, minute
 * and second number pickers, a text view, and an included toolbar wrapped in its own binding.
 * inflate builds the tree from R.layout.activity_scene_action_delay and passes its root to bind.
 * bind finds each child by id in order and throws, naming the first child it cannot find. The root
 * is a ConstraintLayout, and no public field aliases it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

/**
 * A view binding for views in {@link fr.torvifen.iscssentinel.R.layout#activity_scene_action_delay}.
 */
public final class ActivitySceneActionDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final NumberPicker hoursNumberPicker;

  /**
   * Nested binding rather than a plain view, so the toolbar's own children are reached through
   * include2.
   */
  @NonNull
  public final ToolbarDefaultBinding include2;

  @NonNull
  public final NumberPicker minutesNumberPicker;

  @NonNull
  public final NumberPicker secondsNumberPicker;

  @NonNull
  public final TextView textView4;

  private ActivitySceneActionDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton finishButton, @NonNull NumberPicker hoursNumberPicker,
      @NonNull ToolbarDefaultBinding include2, @NonNull NumberPicker minutesNumberPicker,
      @NonNull NumberPicker secondsNumberPicker, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.hoursNumberPicker = hoursNumberPicker;
    this.include2 = include2;
    this.minutesNumberPicker = minutesNumberPicker;
    this.secondsNumberPicker = secondsNumberPicker;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneActionDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneActionDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root view itself is returned for bind. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_scene_action_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneActionDelayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.hours_number_picker;
      NumberPicker hoursNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursNumberPicker == null) {
        break missingId;
      }

      id = R.id.include2;
      // Looked up as a plain View and only null-checked here. What it must contain is left to
      // ToolbarDefaultBinding.bind on the following line.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs before the minutes, seconds and textView4 lookups, so any exception this nested bind
      // raises surfaces ahead of a missing view later in the list.
      ToolbarDefaultBinding binding_include2 = ToolbarDefaultBinding.bind(include2);

      id = R.id.minutes_number_picker;
      NumberPicker minutesNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesNumberPicker == null) {
        break missingId;
      }

      id = R.id.seconds_number_picker;
      NumberPicker secondsNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondsNumberPicker == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type fails only once all children were found.
      return new ActivitySceneActionDelayBinding((ConstraintLayout) rootView, finishButton,
          hoursNumberPicker, binding_include2, minutesNumberPicker, secondsNumberPicker, textView4);
    }
    // Worked case: if hours_number_picker is absent, the break happens with id set to
    // R.id.hours_number_picker. The message then ends in id/hours_number_picker, even if later
    // pickers are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
