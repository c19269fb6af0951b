/*
 * Carries out the bindings of group_list_item. The constructor maps tagged and id'd views into a
 * 10-slot array, keeps them and marks everything dirty. setItem stores the group, sets a dirty bit
 * and asks for a rebind. executeBindings, run later by ViewDataBinding, takes and clears the dirty
 * bits under the lock and pushes the name, the online state and the group into the adapters.
 * mDirtyFlags is the state shared by the setter, the rebind request and the binding pass.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.torvifen.domain.interaction.dashboard.DashboardGroup;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter;
import fr.torvifen.iscssentinel.ui.utils.SquareCardView;

/**
 * Binds a DashboardGroup to a square tile. The name comes from item.getName() and the state
 * overlay from item.isOnline().
 */
public class GroupListItemBindingImpl extends GroupListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 6 to 9. Slots 0 to 5 hold the
        // views with expressions, as the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.action, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.view2, 9);
    }
    // views
    @NonNull
    private final SquareCardView mboundView0;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ConstraintLayout mboundView5;

    public GroupListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GroupListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (View) bindings[2]
            , (View) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.imageView3.setTag(null);
        this.itemNameTextview.setTag(null);
        this.mboundView0 = (SquareCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass runs even if setItem is never called, in which case it
        // binds a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the same id setItem notifies with. Any other id is left alone and reported as not
        // set.
        if (11 == variableId) {
            setItem((DashboardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DashboardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared under the lock, so a setItem arriving mid-pass sets fresh
            // bits and requests another pass rather than being lost.
            mDirtyFlags = 0;
        }
        DashboardGroup item = mItem;
        String itemName = null;
        boolean itemOnline = false;

        // 0x3 covers bit 0 (item set) and bit 1 (invalidateAll). For example, a setItem before the
        // first pass leaves 0x3, and a single pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.online
                    itemOnline = item.isOnline();
                }
        }
        // With a null item, the name is cleared, stateOverlay gets false, and the other adapters
        // receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            DashboardWidgetBindAdapter.widgetBackground(this.imageView3, item);
            TextViewBindingAdapter.setText(this.itemNameTextview, itemName);
            DashboardWidgetBindAdapter.actionButtonColor(this.mboundView4, item);
            DashboardWidgetBindAdapter.stateOverlay(this.mboundView5, itemOnline);
            DashboardWidgetBindAdapter.widgetOverlay(this.view, item);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
