/*
 * Binds the activity_list_home layout, whose ConstraintLayout root is exposed both through getRoot
 * and as contextView, along with one required RecyclerView. inflate creates the tree and passes
 * its root to bind, which casts the root, finds the list by id and throws a NullPointerException
 * naming that id if it is absent.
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

import fr.torvifen.iscssentinel.R;

public final class ActivityListHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Root element */
    @NonNull
    public final ConstraintLayout contextView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rootView and contextView receive the same object from bind, so changes made through either
     * field affect one view.
     */
    private ActivityListHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contextView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contextView = contextView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind needs; attaching happens through
        // addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_list_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListHomeBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // Casting first means a root that is not a ConstraintLayout fails with
            // ClassCastException before the RecyclerView lookup runs.
            ConstraintLayout contextView = (ConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityListHomeBinding((ConstraintLayout) rootView, contextView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
