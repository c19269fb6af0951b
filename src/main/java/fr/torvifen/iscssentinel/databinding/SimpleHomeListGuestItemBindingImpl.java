/*
 * Keeps one TextView showing a Home's name in step with the home set on it. setHome marks bit 0x1
 * and schedules a rebind, and the constructor marks bit 0x2. executeBindings takes both bits under
 * the lock, clears them, and writes the name through the text adapter whenever either bit is set.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the home name to installationName, the layout root, so there is one slot.
 */
public class SimpleHomeListGuestItemBindingImpl extends SimpleHomeListGuestItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimpleHomeListGuestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot. No ids or includes are listed, so slot 0 holds the root
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleHomeListGuestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Drops the lookup tag on the view. setRootTag then links this binding to the root view.
        this.installationName.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x2, which makes
        // hasPendingBindings true until the first pass.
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
        // 9 matches the id setHome reports through notifyPropertyChanged. Other ids return false,
        // and a value that is not a Home throws ClassCastException.
        if (9 == variableId) {
            setHome((fr.torvifen.domain.model.Home) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHome(@Nullable fr.torvifen.domain.model.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            // Only bit 0x1 is added, which is enough for the next pass to rewrite the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Only schedules the rebind. The view does not change until executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (the field count passed up is 0), so this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock keeps a setHome that runs during the pass from losing
            // its bit.
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.model.Home home = mHome;
        java.lang.String homeName = null;

        // For example, after setHome(null) the flags are 0x1, and 0x1 & 0x3 is non-zero, so
        // setText runs with a null name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (home != null) {
                homeName = home.getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installationName, homeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
