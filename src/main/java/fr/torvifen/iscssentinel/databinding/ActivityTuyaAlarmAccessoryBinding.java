/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView, an included toolbar, a plain
 * View with id line and a SwipeRefreshLayout, so callers reach them through typed fields instead
 * of repeated id lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves every required view once, in a fixed order, and either builds the binding or throws an
 * error naming the first missing id. The fields are final and set only by the private constructor,
 * so one binding always refers to one view tree.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaAlarmAccessoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView accessoryRecyclerView;

  /**
   * bind fills this with the root view itself rather than with a child, so it is the same object
   * that getRoot returns.
   */
  public final ConstraintLayout contextView;

  public final ToolbarDefaultBinding include;

  public final View line;

  public final SwipeRefreshLayout refresh;

  private ActivityTuyaAlarmAccessoryBinding(ConstraintLayout rootView,
      RecyclerView accessoryRecyclerView, ConstraintLayout contextView,
      ToolbarDefaultBinding include, View line,
      SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.accessoryRecyclerView = accessoryRecyclerView;
    this.contextView = contextView;
    this.include = include;
    this.line = line;
    this.refresh = refresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTuyaAlarmAccessoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTuyaAlarmAccessoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then
    // attaches below when asked. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTuyaAlarmAccessoryBinding bind(View rootView) {
    // Each lookup stores its id so that the failing one can be reported
    int id;
    missingId: {
      id = R.id.accessory_recycler_view;
      RecyclerView accessoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accessoryRecyclerView == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-id error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ActivityTuyaAlarmAccessoryBinding((ConstraintLayout) rootView,
          accessoryRecyclerView, constraintLayout, binding_include, line, refresh);
    }
    // id still holds the lookup that failed, because each step assigns it before searching. For
    // example, if both line and refresh are absent, the message names line, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
