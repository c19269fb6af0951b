/*
 * Concrete binding for the delete-condition dialog. The constructor finds the root layout, the
 * button and the message text, creates one click callback and requests a first pass. Each setter
 * records its bit under a lock, notifies property observers and schedules a rebind.
 * executeBindings takes the bits and, on a full rebind, puts the callback on the button. The
 * callback fetches the listener and the condition when clicked, so later setter calls apply
 * without a new pass.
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
 * Dirty bits: 0x1 listener set, 0x2 condition set, 0x4 full rebind. The delete button reports the bound condition.
 */
public class DialogDeleteScenarioTriggerBindingImpl extends DialogDeleteScenarioTriggerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the message text is found by id, at slot 2; slots 0 and 1 hold the root and the
        // button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_message_condition_textview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public DialogDeleteScenarioTriggerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: root, button and message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDeleteScenarioTriggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to react to and returns
        // false.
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
                // Assigns instead of ORing, which replaces the all-ones start value during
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
        // Id 4 is the listener and 5 is the condition, the same ids the setters pass to
        // notifyPropertyChanged; an unknown id returns false.
        if (4 == variableId) {
            setClickListener((fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener) variable);
        }
        else if (5 == variableId) {
            setCondition((com.calverex.smart.scene.model.condition.SceneCondition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so a bit raised during a pass survives
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCondition(@Nullable com.calverex.smart.scene.model.condition.SceneCondition Condition) {
        this.mCondition = Condition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Copies and clears in one locked step; bits set afterwards wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener clickListener = mClickListener;
        com.calverex.smart.scene.model.condition.SceneCondition condition = mCondition;
        // Only a full rebind touches the button. A listener or condition change needs no view
        // update, because the callback reads both when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener clickListener = mClickListener;
        com.calverex.smart.scene.model.condition.SceneCondition condition = mCondition;
        // With no listener a click is ignored; a null condition is passed on unchanged.
        if (clickListener != null) {
            clickListener.onDeleteClick(condition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): condition
        flag 2 (0x4L): null
    flag mapping end*/
}
