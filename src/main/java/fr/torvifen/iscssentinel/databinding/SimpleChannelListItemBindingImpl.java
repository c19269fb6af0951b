/*
 * Drives the single channelName TextView from two variables: the text comes from a TuyaPlatine and
 * the selected look from a Boolean. Each setter stores its value, ORs in its own dirty bit and
 * requests a rebind, so setting both before the pass runs leaves 0x3 and one executeBindings
 * handles both. executeBindings takes and clears the bits under the object lock, then runs each
 * update only when its own bit or the full-rebind bit is present.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 channel set, 0x2 isSelected set, 0x4 full rebind.
 */
public class SimpleChannelListItemBindingImpl extends SimpleChannelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so the tagged root is the only view mapped.
        sViewsWithIds = null;
    }

    public SimpleChannelListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since channelName is the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleChannelListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag mapBindings used to find the root, which frees the view's tag.
        this.channelName.setTag(null);
        setRootTag(root);
        // Starts at 0x4 so both branches run on the first pass. This gives null text and an
        // unselected look until the setters are called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 alone, which passes both the 0x5 and the 0x6 masks.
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
        // Ids 2 and 10 must match the notifyPropertyChanged calls in setChannel and setIsSelected.
        // Any other id returns false.
        if (2 == variableId) {
            setChannel((fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine) variable);
        }
        else if (10 == variableId) {
            // Casts to Boolean, so a value of another type throws ClassCastException.
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannel(@Nullable fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // ORing keeps any pending isSelected or full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Only the selection branch needs this bit, so the text is left alone when just the
            // selection changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
        fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine channel = mChannel;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String channelN = null;

        // 0x5 is the channel bit plus the full-rebind bit. Example: if only setIsSelected was
        // called the flags are 0x2, and 0x2 & 0x5 = 0, so the text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            if (channel != null) {
                // getN supplies the displayed text. A null channel leaves it null, and setText
                // still runs.
                channelN = channel.getN();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, channelN);
        }
        // 0x6 is the isSelected bit plus the full-rebind bit. Example: setChannel alone gives 0x1
        // & 0x6 = 0, so the selected look is kept.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null isSelected into false, so an unset selection is shown as not
            // current.
            fr.torvifen.iscssentinel.ui.device.tuyacamera.channel.ChannelBindAdapter.isCurrentChannel(this.channelName, androidx.databinding.ViewDataBinding.safeUnbox(isSelected));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channel
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
