/*
 * Binds the activity_manuals layout, whose LinearLayout root is also exposed as contextView, to
 * its progress bar, list, search container and TabLayout. inflate builds the tree from the layout
 * and passes its root to bind, which casts the root, finds the four children by id in order, and
 * stores them through the private constructor. The first absent child stops bind with a
 * NullPointerException naming its id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fr.torvifen.iscssentinel.R;

public final class ActivityManualsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Root element */
    @NonNull
    public final LinearLayout contextView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout search;

    @NonNull
    public final TabLayout tabLayout;

    private ActivityManualsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contextView, @NonNull ProgressBar loading,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout search,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.contextView = contextView;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.search = search;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value for bind; the parent only supplies
        // layout params, and addView attaches when requested, needing a non-null parent.
        View root = inflater.inflate(R.layout.activity_manuals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManualsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // Cast before the lookups, so a root of another type fails with ClassCastException
            // before any missing-view check.
            LinearLayout contextView = (LinearLayout) rootView;

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search;
            LinearLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // tabLayout is a Material TabLayout, so the view under this id must be that class or a
            // subclass or the assignment throws ClassCastException.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityManualsBinding((LinearLayout) rootView, contextView, loading,
                    recyclerView, search, tabLayout);
        }
        // For instance, a layout lacking the search container but having loading and recyclerView
        // leaves id at R.id.search, giving a message ending in id/search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
