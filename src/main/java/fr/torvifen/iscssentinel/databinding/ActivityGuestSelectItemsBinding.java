/*
 * Binds the views of the activity_guest_select_items layout to typed fields so callers reach them
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind locates each required child by id, wraps the included toolbar in its
 * own ToolbarDefaultBinding, and builds the immutable holder through the private constructor. Any
 * absent child stops bind with a NullPointerException naming that id, so a returned instance has
 * every field set. The root must be a LinearLayout because bind casts it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityGuestSelectItemsBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; bind stores the same LinearLayout here and in
     * contextViewGuestSelectItems, so the two always refer to one object.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Root element */
    @NonNull
    public final LinearLayout contextViewGuestSelectItems;

    /**
     * The device, group and scenario sections each bind the same three views, an ImageView, a
     * RecyclerView and a LinearLayout, found by ids that share the section prefix.
     */
    @NonNull
    public final ImageView deviceExpendSectionImageView;

    @NonNull
    public final RecyclerView deviceRecyclerview;

    @NonNull
    public final LinearLayout deviceSectionView;

    @NonNull
    public final MaterialButton finishBt;

    @NonNull
    public final ImageView groupExpendSectionImageView;

    @NonNull
    public final RecyclerView groupRecyclerview;

    @NonNull
    public final LinearLayout groupSectionView;

    @NonNull
    public final ImageView scenarioExpendSectionImageView;

    @NonNull
    public final RecyclerView scenarioRecyclerview;

    @NonNull
    public final LinearLayout scenarioSectionView;

    /**
     * Unlike the other fields this holds a nested binding, not a View, so toolbar children are
     * reached through it rather than through this class.
     */
    @NonNull
    public final ToolbarDefaultBinding toolbarIncludeGuestSelectItems;

    /**
     * Private so that instances come only from bind, which checks every argument before calling;
     * the constructor itself only stores references.
     */
    private ActivityGuestSelectItemsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contextViewGuestSelectItems,
            @NonNull ImageView deviceExpendSectionImageView, @NonNull RecyclerView deviceRecyclerview,
            @NonNull LinearLayout deviceSectionView, @NonNull MaterialButton finishBt,
            @NonNull ImageView groupExpendSectionImageView, @NonNull RecyclerView groupRecyclerview,
            @NonNull LinearLayout groupSectionView,
            @NonNull ImageView scenarioExpendSectionImageView, @NonNull RecyclerView scenarioRecyclerview,
            @NonNull LinearLayout scenarioSectionView,
            @NonNull ToolbarDefaultBinding toolbarIncludeGuestSelectItems) {
        this.rootView = rootView;
        this.contextViewGuestSelectItems = contextViewGuestSelectItems;
        this.deviceExpendSectionImageView = deviceExpendSectionImageView;
        this.deviceRecyclerview = deviceRecyclerview;
        this.deviceSectionView = deviceSectionView;
        this.finishBt = finishBt;
        this.groupExpendSectionImageView = groupExpendSectionImageView;
        this.groupRecyclerview = groupRecyclerview;
        this.groupSectionView = groupSectionView;
        this.scenarioExpendSectionImageView = scenarioExpendSectionImageView;
        this.scenarioRecyclerview = scenarioRecyclerview;
        this.scenarioSectionView = scenarioSectionView;
        this.toolbarIncludeGuestSelectItems = toolbarIncludeGuestSelectItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes have nothing to be resolved
     * against and the result is not attached anywhere.
     */
    @NonNull
    public static ActivityGuestSelectItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuestSelectItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; false is always
        // given because inflating with true returns the parent instead of the inflated root, which
        // bind could not use.
        View root = inflater.inflate(R.layout.activity_guest_select_items, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree already built from this layout, including one inflated elsewhere; the
     * root must be a LinearLayout and each listed id must exist beneath it.
     */
    @NonNull
    public static ActivityGuestSelectItemsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException rather than the missing-view error.
            LinearLayout contextViewGuestSelectItems = (LinearLayout) rootView;

            id = R.id.device_expend_section_imageView;
            ImageView deviceExpendSectionImageView = ViewBindings.findChildViewById(rootView, id);
            if (deviceExpendSectionImageView == null) {
                break missingId;
            }

            id = R.id.device_recyclerview;
            RecyclerView deviceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerview == null) {
                break missingId;
            }

            id = R.id.device_section_view;
            LinearLayout deviceSectionView = ViewBindings.findChildViewById(rootView, id);
            if (deviceSectionView == null) {
                break missingId;
            }

            id = R.id.finish_bt;
            MaterialButton finishBt = ViewBindings.findChildViewById(rootView, id);
            if (finishBt == null) {
                break missingId;
            }

            id = R.id.group_expend_section_imageView;
            ImageView groupExpendSectionImageView = ViewBindings.findChildViewById(rootView, id);
            if (groupExpendSectionImageView == null) {
                break missingId;
            }

            id = R.id.group_recyclerview;
            RecyclerView groupRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (groupRecyclerview == null) {
                break missingId;
            }

            id = R.id.group_section_view;
            LinearLayout groupSectionView = ViewBindings.findChildViewById(rootView, id);
            if (groupSectionView == null) {
                break missingId;
            }

            id = R.id.scenario_expend_section_imageView;
            ImageView scenarioExpendSectionImageView = ViewBindings.findChildViewById(rootView, id);
            if (scenarioExpendSectionImageView == null) {
                break missingId;
            }

            id = R.id.scenario_recyclerview;
            RecyclerView scenarioRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (scenarioRecyclerview == null) {
                break missingId;
            }

            id = R.id.scenario_section_view;
            LinearLayout scenarioSectionView = ViewBindings.findChildViewById(rootView, id);
            if (scenarioSectionView == null) {
                break missingId;
            }

            id = R.id.toolbar_include_guest_select_items;
            // The include is found as a plain View under its include id and only then wrapped, so
            // a missing include is reported with this id rather than from inside the toolbar
            // binding.
            View toolbarIncludeGuestSelectItems = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeGuestSelectItems == null) {
                break missingId;
            }
            ToolbarDefaultBinding binding_toolbarIncludeGuestSelectItems = ToolbarDefaultBinding.bind(toolbarIncludeGuestSelectItems);

            return new ActivityGuestSelectItemsBinding((LinearLayout) rootView,
                    contextViewGuestSelectItems, deviceExpendSectionImageView, deviceRecyclerview,
                    deviceSectionView, finishBt, groupExpendSectionImageView, groupRecyclerview,
                    groupSectionView, scenarioExpendSectionImageView, scenarioRecyclerview,
                    scenarioSectionView, binding_toolbarIncludeGuestSelectItems);
        }
        // Only the first missing id in lookup order is reported. getResourceName gives the
        // package:type/entry form, e.g. "fr.torvifen.iscssentinel:id/finish_bt".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need not declare it;
        // the message carries the resource name looked up above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
