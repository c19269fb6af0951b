/*
 * Concrete binding for the delete-action dialog. The constructor finds the root layout, the button
 * and the message text, creates one click callback and requests a first pass. Each setter records
 * its bit under a lock, notifies property observers and schedules a rebind. executeBindings takes
 * the bits and, on a full rebind, puts the callback on the button. The callback reads the listener
 * and the action at click time, so values set later apply without a new pass.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.generated.callback.OnClickListener;

/**
 * Dirty bits: 0x1 listener set, 0x2 action set, 0x4 full rebind. The delete button reports the bound action.
 */
public class DialogDeleteScenarioActionBindingImpl extends DialogDeleteScenarioActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the message text is looked up by id, at slot 2; slots 0 and 1 hold the root and the
        // button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_message_action_textview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public DialogDeleteScenarioActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: root, button and message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDeleteScenarioActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first pass attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops the all-ones start value during
                // construction.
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
        // Id 4 is the listener and 1 is the action, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setClickListener((fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener) variable);
        }
        else if (1 == variableId) {
            setAction((com.calverex.smart.scene.model.action.SceneAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so a bit set during a pass is
            // kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable com.calverex.smart.scene.model.action.SceneAction Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Copies and clears in one locked step; bits set after this point wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener clickListener = mClickListener;
        com.calverex.smart.scene.model.action.SceneAction action = mAction;
        // Only a full rebind touches the button. A listener or action change needs no view update,
        // because the callback reads both when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener clickListener = mClickListener;
        com.calverex.smart.scene.model.action.SceneAction action = mAction;
        // With no listener a click is ignored; a null action is handed on as it is.
        if (clickListener != null) {
            clickListener.onDeleteClick(action);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): action
        flag 2 (0x4L): null
    flag mapping end*/
}
