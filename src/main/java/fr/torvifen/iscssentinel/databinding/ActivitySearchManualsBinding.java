/*
 * Holds references to the views of the manual search layout: two FrameLayouts named back and
 * clear, a search field, a progress bar, a no-data text and a recycler view. inflate builds the
 * tree from R.layout.activity_search_manuals and passes its root to bind. bind finds each child by
 * id in order, aliases the root as contextView, and throws naming the first child not found.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

/**
 * A view binding for views in {@link fr.torvifen.iscssentinel.R.layout#activity_search_manuals}.
 */
public final class ActivitySearchManualsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout clear;

  /**
   * Same object as the private root. It is exposed under this name while getRoot returns the same
   * view.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  private ActivitySearchManualsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout clear, @NonNull LinearLayout contextView, @NonNull ProgressBar loading,
      @NonNull TextView noData, @NonNull RecyclerView recyclerView, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.contextView = contextView;
    this.loading = loading;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchManualsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchManualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_manuals, parent, false);
    // attachToRoot was false above, so root is the inflated view and not the parent. Attaching
    // happens here and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchManualsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      FrameLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // This cast runs after back and clear are found, so a root that is not a LinearLayout but
      // has those two children fails here with ClassCastException.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new ActivitySearchManualsBinding((LinearLayout) rootView, back, clear, contextView,
          loading, noData, recyclerView, searchEt);
    }
    // Worked case: if back is present but clear is not, id was last set to R.id.clear. The message
    // names clear, and the loading, no_data, recyclerView and search_et lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
