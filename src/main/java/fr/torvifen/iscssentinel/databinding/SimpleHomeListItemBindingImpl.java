/*
 * Shows a DashboardHome in a single TextView, installationName. The text is the home's name, and
 * DashboardHomeBindAdapter.isCurrent adjusts the same view from the whole home object. The shared
 * state is mDirtyFlags: bit 0x1 marks the home variable as changed and bit 0x2 forces a full
 * refresh. setHome and invalidateAll set these bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes the values to the view.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardHome;

public class SimpleHomeListItemBindingImpl extends SimpleHomeListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SimpleHomeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 means the layout has exactly one bound view, found at index 0, which the
        // private constructor casts to the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleHomeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clearing the tag runs before setRootTag, and invalidateAll comes last, so the first
        // binding pass writes the view even if setHome is never called.
        this.installationName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 bit is replaced. Bit
                // 0x2 alone still passes the 0x3 mask in executeBindings, so every expression is
                // re-evaluated.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 left by the constructor before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only id this binding accepts. Any other id returns false and leaves the binding
        // unchanged, so a caller can try the same id on several bindings.
        if (9 == variableId) {
            setHome((DashboardHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHome(@Nullable DashboardHome Home) {
        this.mHome = Home;
        synchronized(this) {
            // The bit is ORed in, so it is not lost if it arrives while an invalidateAll bit is
            // already waiting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // The flags are copied and zeroed inside the lock. A setHome that lands during the
            // view updates below then sets fresh bits and schedules another pass instead of being
            // swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeName = null;
        fr.torvifen.domain.interaction.dashboard.DashboardHome home = mHome;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null home, homeName stays null and is passed on as is, and isCurrent also
                // receives the null home.
                if (home != null) {
                    // read home.name
                    homeName = home.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installationName, homeName);
            fr.torvifen.iscssentinel.ui.dashboard.homelist.DashboardHomeBindAdapter.isCurrent(this.installationName, home);
        }
    }
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
