/*
 * Binds activity_tuya_alarm_history, exposing five views, among them a RecyclerView and an
 * included toolbar wrapped in its own binding. Both inflate methods inflate the layout and
 * delegate to bind, which performs five lookups in a fixed order and throws naming the first
 * absent id, so a returned binding never holds a null field.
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
 * Binding class for `activity_tuya_alarm_history`.
 */
public final class ActivityTuyaAlarmHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btDeleteHistory;

    @NonNull
    public final TextView date;

    @NonNull
    public final RecyclerView historyRecyclerView;

    /**
     * Nested binding for the included toolbar, built from the include view during bind.
     */
    @NonNull
    public final ToolbarDefaultBinding include;

    @NonNull
    public final View line;

    private ActivityTuyaAlarmHistoryBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityTuyaAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout parameters
        // while still returning the layout root for bind; attaching, if asked for, is done next
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tuya_alarm_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaAlarmHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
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
            // A view found under this id must be a RecyclerView, or the assignment throws
            // ClassCastException.
            RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Exceptions from ToolbarDefaultBinding.bind propagate before the line lookup runs.
            ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityTuyaAlarmHistoryBinding((ConstraintLayout) rootView, btDeleteHistory,
                    date, historyRecyclerView, binding_include, line);
        }
        // id holds the failing lookup's value: if date is missing, the block breaks with id equal
        // to R.id.date, and the message ends with that resource's full name, package:id/date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
