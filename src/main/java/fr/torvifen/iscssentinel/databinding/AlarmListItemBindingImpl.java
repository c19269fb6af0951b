/*
 * Binds one dashboard alarm item to a list-cell layout. The constructor maps the layout's views
 * into an array, hands them to the parent class and schedules a first bind. setItem stores the
 * alarm and sets a dirty bit. executeBindings later reads that bit and pushes the alarm's name,
 * its online state and the alarm itself into the views through binding adapters. Dirty bits live
 * in mDirtyFlags and are read and written only while holding this object's lock.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public class AlarmListItemBindingImpl extends AlarmListItemBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed at these slots of the
        // bindings array, after slots 0 to 4, which hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.action, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
        sViewsWithIds.put(R.id.view2, 8);
    }
    @NonNull
    private final fr.torvifen.iscssentinel.ui.utils.SquareCardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public AlarmListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the highest index used, 8, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlarmListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // The 0 means this binding observes no fields, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Tags on bound views only serve to locate them during mapBindings, so they are cleared
        // once each view is in its field.
        this.imageView4.setTag(null);
        this.imageView6.setTag(null);
        this.itemNameTextview.setTag(null);
        this.mboundView0 = (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings fills every view even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value, leaving only bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is known here; any other id returns false so the caller knows the
        // variable was not taken.
        if (11 == variableId) {
            setItem((fr.torvifen.domain.interaction.dashboard.DashboardAlarm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable fr.torvifen.domain.interaction.dashboard.DashboardAlarm Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock so that a concurrent executeBindings either sees this bit or runs
            // again after it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 11 that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setItem arriving during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.interaction.dashboard.DashboardAlarm item = mItem;
        java.lang.String itemName = null;
        boolean itemIsOnline = false;

        // Mask 0x3 covers item and invalidateAll, so either one refreshes all four views; after
        // setItem alone, 0x1 & 0x3 = 0x1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null and the online flag stays false, and the
                // adapters below are still called with the null item.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.isOnline()
                    itemIsOnline = item.isOnline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetBackground(this.imageView4, item);
            fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.iconStateAlarm(this.imageView6, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameTextview, itemName);
            fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.stateOverlay(this.mboundView4, itemIsOnline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    */
}
