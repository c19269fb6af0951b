/*
 * Fills a camera alarm list cell from three variables. Each setter stores its value, sets its own
 * dirty bit under the lock and requests a rebind. executeBindings then takes and clears all bits
 * at once and runs only the adapter calls whose masks overlap them, so changing the selection
 * redraws the trash icon without reloading the image. The item drives the image, the date text and
 * the unread marker, selected drives the trash icon's image, and mode drives its visibility.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public class CameraAlarmListItemBindingImpl extends CameraAlarmListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the action bar has an id without a binding expression; it lands in slot 5, after
        // the bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.action_bar, 5);
    }
    @NonNull
    private final fr.torvifen.iscssentinel.ui.utils.SquareCardView boundCard;
    @NonNull
    private final android.widget.TextView dateTime;

    public CameraAlarmListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CameraAlarmListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.calverex.drawee.view.DecryptImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Tags only locate bound views during mapBindings and are cleared once each view is
        // stored.
        this.decryptImageView.setTag(null);
        this.boundCard = (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0];
        this.boundCard.setTag(null);
        this.dateTime = (android.widget.TextView) bindings[2];
        this.dateTime.setTag(null);
        this.trash.setTag(null);
        this.unread.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, which every mask in executeBindings contains, so the first bind
        // updates all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit; assigning it drops the all-ones starting value.
                mDirtyFlags = 0x8L;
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
        // Ids 11, 12 and 15 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (11 == variableId) {
            setItem((fr.torvifen.domain.model.CameraAlarm) variable);
        }
        else if (12 == variableId) {
            setMode((fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.Mode) variable);
        }
        else if (15 == variableId) {
            // A non-null value that is not a Boolean throws ClassCastException here.
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable fr.torvifen.domain.model.CameraAlarm Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.Mode Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        fr.torvifen.domain.model.CameraAlarm item = mItem;
        java.lang.Boolean selected = mSelected;
        fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.Mode mode = mMode;
        boolean selectedBoolean = false;

        // 0xc is selected plus invalidateAll, and safeUnbox turns a null selected into false.
        if ((dirtyFlags & 0xcL) != 0) {
                selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        // 0x9 is item plus invalidateAll, so a setSelected alone (flags 0x4) skips these three
        // calls because 0x4 & 0x9 is 0.
        if ((dirtyFlags & 0x9L) != 0) {

            fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.CameraAlarmBindAdapter.tuyaImageUri(this.decryptImageView, item);
            fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.CameraAlarmBindAdapter.dateTimeText(this.dateTime, item);
            fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.CameraAlarmBindAdapter.unreadVisibility(this.unread, item);
        }
        // Uses the same 0xc mask as the unbox above, so selectedBoolean has been computed whenever
        // it is used here.
        if ((dirtyFlags & 0xcL) != 0) {

            fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.CameraAlarmBindAdapter.iconSrc(this.trash, selectedBoolean);
        }
        // 0xa is mode plus invalidateAll; the trash icon gets its image and its visibility under
        // separate masks, so a mode change alone leaves its image untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.CameraAlarmBindAdapter.iconVisibility(this.trash, mode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): mode
        flag 2 (0x4L): selected
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
