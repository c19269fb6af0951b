/*
 * Binds the view_smart_garage_history_item layout, a ConstraintLayout root with the TextViews
 * mainDescriptionSmartGarage and timeMessageSmartGarage. inflate creates the tree, attaches it to
 * parent only on request, and passes it to bind. bind finds both children by id or throws a
 * NullPointerException naming the first one missing.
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

public final class ViewSmartGarageHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainDescriptionSmartGarage;

  @NonNull
  public final TextView timeMessageSmartGarage;

  private ViewSmartGarageHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainDescriptionSmartGarage, @NonNull TextView timeMessageSmartGarage) {
    this.rootView = rootView;
    this.mainDescriptionSmartGarage = mainDescriptionSmartGarage;
    this.timeMessageSmartGarage = timeMessageSmartGarage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartGarageHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartGarageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item itself; when attaching is
    // requested the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_smart_garage_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartGarageHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming it, main_description_smart_garage being checked
    // first.
    missingId: {
      id = R.id.main_description_smart_garage;
      TextView mainDescriptionSmartGarage = ViewBindings.findChildViewById(rootView, id);
      if (mainDescriptionSmartGarage == null) {
        break missingId;
      }

      id = R.id.time_message_smart_garage;
      TextView timeMessageSmartGarage = ViewBindings.findChildViewById(rootView, id);
      if (timeMessageSmartGarage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; any other root type throws
      // ClassCastException.
      return new ViewSmartGarageHistoryItemBinding((ConstraintLayout) rootView,
          mainDescriptionSmartGarage, timeMessageSmartGarage);
    }
    // For example, a missing time_message_smart_garage gives "Missing required view with ID:
    // fr.torvifen.iscssentinel:id/time_message_smart_garage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
