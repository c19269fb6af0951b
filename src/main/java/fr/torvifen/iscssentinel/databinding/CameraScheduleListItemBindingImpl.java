/*
 * Binds one camera schedule row. A schedule object fills the time, day and today/tomorrow texts
 * and sets the switch's checked state, and a showDelete Boolean is passed to the visibility
 * adapter for the delete icon, with its negation going to the switch. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later copies and clears the bits
 * under the same lock and updates only the views whose mask matches. The constructor maps the
 * inflated views into an eight-slot array and ends with invalidateAll, so the first pass binds
 * every view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import fr.torvifen.domain.model.CameraSchedule;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule.MotionDetectionScheduleBindAdapter;

public class CameraScheduleListItemBindingImpl extends CameraScheduleListItemBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have IDs but no binding expressions; each value is the slot that mapBindings
        // fills in the array, here 6 and 7, which the private constructor then reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.end_container, 7);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;
    @NonNull
    private final TextView mboundView1;

    public CameraScheduleListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root at 0, the bound views at 1 to 5 and the two ID-only views at 6
        // and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CameraScheduleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so their order must match the parent constructor's
        // parameter list, not slot order; localFieldCount is 0 because no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (SwitchCompat) bindings[4]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the view tags once the views are held in the array.
        this.days.setTag(null);
        this.delete.setTag(null);
        this.enable.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.todayTomorrow.setTag(null);
        // Stores this binding on the root view so bind and DataBindingUtil can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x4 rebinds everything: 0x4 & 0x5 and 0x4 & 0x6 are both
                // non-zero, so both branches of executeBindings run.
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
        // Unknown ids fall through and return false; a value of the wrong type throws
        // ClassCastException on the cast.
        if (11 == variableId) {
            setItem((CameraSchedule) variable);
        }
        else if (16 == variableId) {
            setShowDelete((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CameraSchedule Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only the flag update is locked, on the same monitor executeBindings uses when it
            // reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShowDelete(@Nullable Boolean ShowDelete) {
        this.mShowDelete = ShowDelete;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a setter called during binding sets a
            // fresh bit and schedules another pass, so its update is not lost.
            mDirtyFlags = 0;
        }
        CameraSchedule item = mItem;
        Boolean showDelete = mShowDelete;
        boolean itemIsEnablegetVal = false;
        boolean showDeleteValue = false;
        boolean showDeleteZeroShowDeleteShowDelete0 = false;

        // 0x5 is the item bit plus the full-invalidate bit; a null item reads as not enabled, so
        // the switch is unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.isEnable()
            itemIsEnablegetVal = (item) != null ? item.isEnable() : false;
        }
        // safeUnbox turns a null showDelete into false, so enable then receives true. Example:
        // after setShowDelete(true) alone the flags are 0x2, so 0x2 & 0x5 is 0 and the item views
        // keep their content, while delete receives true and enable receives false.
        if ((dirtyFlags & 0x6L) != 0) {
                // read showDelete
                showDeleteValue = ViewDataBinding.safeUnbox(showDelete);
                // read !showDelete
                showDeleteZeroShowDeleteShowDelete0 = ViewDataBinding.safeUnbox(Boolean.valueOf(!showDeleteValue));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            MotionDetectionScheduleBindAdapter.loopsText(this.days, item);
            // The switch is updated by both branches: its checked state follows the item and its
            // visibility follows showDelete.
            CompoundButtonBindingAdapter.setChecked(this.enable, itemIsEnablegetVal);
            // mboundView1 is the text view at slot 1 that receives the time text.
            MotionDetectionScheduleBindAdapter.timeText(this.mboundView1, item);
            MotionDetectionScheduleBindAdapter.todayTomorrowText(this.todayTomorrow, item);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MotionDetectionScheduleBindAdapter.isVisible(this.delete, showDeleteValue);
            MotionDetectionScheduleBindAdapter.isVisible(this.enable, showDeleteZeroShowDeleteShowDelete0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): showDelete
        flag 2 (0x4L): null
    flag mapping end*/
}
