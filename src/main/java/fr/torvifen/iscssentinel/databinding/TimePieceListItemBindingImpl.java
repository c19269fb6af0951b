/*
 * Binds a TimePieceBean and a selection flag onto a row of three views: a LinearLayout root and
 * two TextViews. Each setter adds its own dirty bit and schedules a rebind. executeBindings reads
 * and clears the bits, then runs only the adapter calls those bits affect, so a selection change
 * restyles the row without touching the times. All formatting and styling is done by
 * TimePieceBeanBindAdapter.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 item set, 0x2 selected set, 0x4 full rebind. Slot 1 shows the times, slot 2 the duration.
 */
public class TimePieceListItemBindingImpl extends TimePieceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TimePieceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two TextViews at 1 and 2. They are found through
        // layout tags because no ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TimePieceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is passed up besides the zero field count. The three views are kept as private
        // fields here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, the bit that both guards in executeBindings
        // test, so the first pass writes text and styling together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 11 and 15 are the ids setItem and setSelected report through notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (11 == variableId) {
            setItem((com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean) variable);
        }
        else if (15 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only 0x1 is set, so the next pass rewrites the times and duration but leaves the
            // styling alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Only 0x2 is set, so the next pass restyles the row without recomputing its text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean item = mItem;
        java.lang.Boolean selected = mSelected;
        // safeUnbox turns a null flag into false, so an unset selection styles the row as
        // unselected.
        boolean isSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);

        // For example, flags 0x1 give 0x1 & 0x5 = 1, so the text is written, while flags 0x2 give
        // 0. A null item skips this block, and the TextViews keep what they showed before.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TimePieceBeanBindAdapter.timePieceTime(this.mboundView1, item);
            fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TimePieceBeanBindAdapter.duration(this.mboundView2, item);
        }
        // Runs on 0x2 or 0x4. After setItem alone (0x1) it is skipped, so the previous styling
        // stays. All three views get the same flag.
        if ((dirtyFlags & 0x6L) != 0) {
            fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TimePieceBeanBindAdapter.selectedBackground(this.mboundView0, isSelected);
            fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TimePieceBeanBindAdapter.selectedTextStyle(this.mboundView1, isSelected);
            fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.TimePieceBeanBindAdapter.selectedTextStyle(this.mboundView2, isSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
