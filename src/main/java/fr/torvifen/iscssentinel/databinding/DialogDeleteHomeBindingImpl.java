/*
 * Implements the delete-home dialog binding with a dirty-bit scheme: 0x1 for the listener, 0x2 for
 * the home and 0x4 for a full refresh. Setters store their value, set a bit, notify observers and
 * schedule a rebind. executeBindings then formats the description from the home's name when 0x2 or
 * 0x4 is set, and attaches the fixed click callback only on 0x4. Pressing the delete button hands
 * the current home to the current listener, if there is one.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.generated.callback.OnClickListener;

public class DialogDeleteHomeBindingImpl extends DialogDeleteHomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: the three slots mapBindings fills are exactly the views this
        // class updates, and the abstract parent takes no views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public DialogDeleteHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDeleteHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new fr.torvifen.iscssentinel.generated.callback.OnClickListener(this, 1);
        // The click callback has source id 1 and is the only one, so _internalCallbackOnClick
        // ignores sourceId. The pass scheduled here sets both the text and the click handling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone means a full refresh. Assigning it instead of OR-ing also replaces the
                // all-ones initial value of mDirtyFlags.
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
        // 4 goes to setClickListener and 9 to setHome, the same ids those setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setClickListener((fr.torvifen.iscssentinel.ui.home.list.DeleteHomeDialogClickListener) variable);
        }
        else if (9 == variableId) {
            setHome((fr.torvifen.domain.model.Home) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable fr.torvifen.iscssentinel.ui.home.list.DeleteHomeDialogClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings, so no view changes; the new
            // listener is used at the next press.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setHome(@Nullable fr.torvifen.domain.model.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the description is rebuilt on the next pass.
            mDirtyFlags |= 0x2L;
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
        // The flags are swapped out under the lock, so bits set concurrently survive for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.iscssentinel.ui.home.list.DeleteHomeDialogClickListener clickListener = mClickListener;
        fr.torvifen.domain.model.Home home = mHome;
        java.lang.String homeGetNameMboundView1AndroidStringHomeListDeleteDialogDescGetName = null;
        android.content.res.Resources homeListDeleteDialogDescMboundView1Resources = null;
        java.lang.String homeGetName = null;

        // Example: right after construction, dirtyFlags is 0x4. Since 0x4 & 0x6 is nonzero, the
        // text is built even if home is still null, and 0x4 & 0x4 attaches the callback.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read home != null
                    boolean homeJavaLangObjectNull = false;
                    homeGetName = null;
                    homeJavaLangObjectNull = (home) != (null);
                    if (homeJavaLangObjectNull) {
                        // read home.name
                        homeGetName = home.getName();
                    }

                    homeListDeleteDialogDescMboundView1Resources = mboundView1.getResources();
                    // The resource format string receives the home name, or null when no home is
                    // set.
                    homeGetNameMboundView1AndroidStringHomeListDeleteDialogDescGetName = (java.lang.String.format(homeListDeleteDialogDescMboundView1Resources.getString(R.string.home_list_delete_dialog_desc), homeGetName));
            }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, homeGetNameMboundView1AndroidStringHomeListDeleteDialogDescGetName);
        }
        // mCallback3 never changes, so attaching it only on a full refresh is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.torvifen.iscssentinel.ui.home.list.DeleteHomeDialogClickListener clickListener = mClickListener;
        fr.torvifen.domain.model.Home home = mHome;

        // A press with no listener is ignored; home is forwarded even when it is null.
        if (clickListener != null) {
            clickListener.onDeleteClick(home);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
