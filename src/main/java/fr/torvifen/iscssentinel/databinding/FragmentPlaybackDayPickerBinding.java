/*
 * Wraps an inflated fragment_playback_day_picker layout, whose root is a LinearLayout, with typed
 * references to two descendants: an ImageView and a CalendarView. inflate builds the tree and
 * passes it to bind. bind resolves both ids before constructing the binding and throws, naming the
 * first id not found, if either is absent.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class FragmentPlaybackDayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CalendarView calendar;

  /**
   * Private; reached only from bind once both lookups have returned views, so neither field is
   * null.
   */
  private FragmentPlaybackDayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull CalendarView calendar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; attaching is done separately
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playback_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackDayPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // back_button is looked up before calendar, so if both are absent, the error names
    // back_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentPlaybackDayPickerBinding((LinearLayout) rootView, backButton, calendar);
    }
    // id holds the id of the failed lookup; its full resource name makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
