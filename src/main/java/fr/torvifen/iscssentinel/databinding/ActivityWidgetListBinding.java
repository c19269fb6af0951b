/*
 * Binds the activity_widget_list layout, whose LinearLayout root holds a home name container and
 * text, an image, a no_data container and text, and a RecyclerView. inflate builds the tree and
 * forwards its root to bind. bind resolves the six ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeNameContainer;

  @NonNull
  public final TextView homeNameText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  /**
   * This binding only exposes the view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: reached only through bind once all six views are found.
   */
  private ActivityWidgetListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeNameContainer, @NonNull TextView homeNameText,
      @NonNull ImageView image, @NonNull LinearLayout noData, @NonNull TextView noDataText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.homeNameContainer = homeNameContainer;
    this.homeNameText = homeNameText;
    this.image = image;
    this.noData = noData;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ActivityWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root, not parent, is returned and passed to bind. A
    // true attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Exiting this block early skips the constructor call and goes to the error path with id set
    // to the failed lookup.
    missingId: {
      id = R.id.home_name_container;
      LinearLayout homeNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNameContainer == null) {
        break missingId;
      }

      id = R.id.home_name_text;
      TextView homeNameText = ViewBindings.findChildViewById(rootView, id);
      if (homeNameText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWidgetListBinding((LinearLayout) rootView, homeNameContainer, homeNameText,
          image, noData, noDataText, recyclerView);
    }
    // Example: with no_data_text absent, id equals R.id.no_data_text here, so the error message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
