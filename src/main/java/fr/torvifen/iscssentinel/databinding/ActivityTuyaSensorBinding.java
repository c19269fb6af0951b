/*
 * Binds the activity_tuya_sensor layout, a ConstraintLayout root holding a TextView and an
 * included toolbar. inflate builds the tree and calls bind. bind finds the included view by id and
 * wraps it through ToolbarDefaultBinding.bind, then finds the TextView. A missing view raises a
 * NullPointerException naming its id, so the binding exposes the toolbar as a nested binding
 * rather than a plain view.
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

public final class ActivityTuyaSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final TextView textView;

  private ActivityTuyaSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding include, @NonNull TextView textView) {
    this.rootView = rootView;
    this.include = include;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the returned view is the layout root; addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuya_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSensorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      // The included subtree is first fetched as a plain View, so any view type under this id
      // passes the lookup. Its contents are checked only by the nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before textView is looked up, so anything this nested bind throws ends this bind
      // first, even if textView is also missing.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after both lookups succeed.
      return new ActivityTuyaSensorBinding((ConstraintLayout) rootView, binding_include, textView);
    }
    // Reached only by a break, with id set to either include or textView, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
