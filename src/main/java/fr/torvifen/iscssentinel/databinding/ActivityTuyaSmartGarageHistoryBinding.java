/*
 * Binds the views of R.layout.activity_tuya_smart_garage_history to typed fields: a delete
 * control, a date label, a RecyclerView, a divider line and an included toolbar. inflate creates
 * the tree and passes its root to bind. bind checks five ids in alphabetical field order and
 * either builds the binding or throws, naming the first missing one.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

/**
 * Built only by bind. The wrapped tree's root must be a ConstraintLayout.
 */
public final class ActivityTuyaSmartGarageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btDeleteHistory;

  @NonNull
  public final TextView date;

  /**
   * Only the RecyclerView itself is bound here; its adapter and rows must be attached through this
   * field by the caller.
   */
  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final View line;

  private ActivityTuyaSmartGarageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btDeleteHistory, @NonNull TextView date,
      @NonNull RecyclerView historyRecyclerView, @NonNull ToolbarDefaultBinding include,
      @NonNull View line) {
    this.rootView = rootView;
    this.btDeleteHistory = btDeleteHistory;
    this.date = date;
    this.historyRecyclerView = historyRecyclerView;
    this.include = include;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityTuyaSmartGarageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // break leaves id at the failing lookup, so the exception reports that view.
    missingId: {
      id = R.id.bt_delete_history;
      LinearLayout btDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteHistory == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included toolbar root is converted to its own binding, and only that binding is
      // stored.
      ToolbarDefaultBinding includeBinding = ToolbarDefaultBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new ActivityTuyaSmartGarageHistoryBinding((ConstraintLayout) rootView, btDeleteHistory,
          date, historyRecyclerView, includeBinding, line);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
