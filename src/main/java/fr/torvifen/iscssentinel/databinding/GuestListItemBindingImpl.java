/*
 * Keeps the root TextView in step with the guest's mail. setGuest stores the GuestWidget, raises
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the bits under the object lock. If either bit is set, it reads getMail, which gives
 * null when there is no guest, and writes the result with TextViewBindingAdapter.setText.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the guest mail to the root TextView.
 */
public class GuestListItemBindingImpl extends GuestListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no views are looked up by id. mapBindings only fills slot 0 with the tagged
        // root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public GuestListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GuestListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the tag mapBindings used to find the root, which frees the view's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass writes the text even when no guest is set.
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
        // 8 must equal the id given to notifyPropertyChanged in setGuest. Other ids return false.
        if (8 == variableId) {
            setGuest((fr.torvifen.domain.interaction.guest.GuestWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuest(@Nullable fr.torvifen.domain.interaction.guest.GuestWidget Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit, so a full rebind is not lost when the guest is set
            // before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Clearing inside the lock means a setGuest arriving after this point sets a new bit
            // and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.interaction.guest.GuestWidget guest = mGuest;
        java.lang.String guestMail = null;

        // Example: setGuest alone leaves 0x1, and 0x1 & 0x3 is nonzero, so the text updates. With
        // flags at 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (guest != null) {
                guestMail = guest.getMail();
            }
            // With a null guest, guestMail stays null and is still passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, guestMail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guest
        flag 1 (0x2L): null
    flag mapping end*/
}
