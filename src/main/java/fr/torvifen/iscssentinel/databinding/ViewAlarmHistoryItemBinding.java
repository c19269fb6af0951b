/*
 * Binds the view_alarm_history_item layout, a ConstraintLayout root holding two TextViews,
 * mainDescription and timeMessage. inflate builds the tree and hands it to bind, which finds both
 * children by id or throws a NullPointerException naming the first one absent.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ViewAlarmHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainDescription;

  @NonNull
  public final TextView timeMessage;

  private ViewAlarmHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainDescription, @NonNull TextView timeMessage) {
    this.rootView = rootView;
    this.mainDescription = mainDescription;
    this.timeMessage = timeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the result is the inflated item, not parent; attaching, when
    // requested, is done separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alarm_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // main_description is checked before time_message, so if both are missing the message names
    // main_description.
    missingId: {
      id = R.id.main_description;
      TextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.time_message;
      TextView timeMessage = ViewBindings.findChildViewById(rootView, id);
      if (timeMessage == null) {
        break missingId;
      }

      // Cast after both lookups succeed; a root of another type throws ClassCastException here.
      return new ViewAlarmHistoryItemBinding((ConstraintLayout) rootView, mainDescription,
          timeMessage);
    }
    // For example, a layout without time_message gives "Missing required view with ID:
    // fr.torvifen.iscssentinel:id/time_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
