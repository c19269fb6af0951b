/*
 * Wraps the pairing-init-accessory layout, whose ConstraintLayout root holds a finish button, a
 * RecyclerView and an included toolbar layout. bind looks up the two plain children and the
 * include's view by ID, then passes that view to ToolbarDefaultBinding.bind so the toolbar is
 * exposed as a nested binding. If an ID is not found, bind throws with that ID's resource name.
 * The inflate overloads only inflate the layout and delegate to bind.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityPairingInitAccessoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final MaterialButton finishButton;

  /**
   * Nested binding for the included toolbar, built from the view found under the include3 ID
   * rather than holding that view directly.
   */
  @NonNull
  public final ToolbarDefaultBinding include3;

  @NonNull
  public final RecyclerView listChecked;

  private ActivityPairingInitAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextView, @NonNull MaterialButton finishButton,
      @NonNull ToolbarDefaultBinding include3, @NonNull RecyclerView listChecked) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.finishButton = finishButton;
    this.include3 = include3;
    this.listChecked = listChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingInitAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingInitAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pairing_init_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingInitAccessoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any ID is checked.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Only the include's root is null-checked here; the toolbar binding is built before
      // list_checked is looked up, so it runs even if that later lookup fails.
      ToolbarDefaultBinding binding_include3 = ToolbarDefaultBinding.bind(include3);

      id = R.id.list_checked;
      RecyclerView listChecked = ViewBindings.findChildViewById(rootView, id);
      if (listChecked == null) {
        break missingId;
      }

      return new ActivityPairingInitAccessoryBinding((ConstraintLayout) rootView, contextView,
          finishButton, binding_include3, listChecked);
    }
    // For a layout with finish_button and include3 but no list_checked, id is list_checked's ID
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
