/*
 * Keeps a single TextView showing a Group's name in step with the item set on it. Each setter
 * records a dirty bit under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits and pushes the name through the text adapter. The constructor leaves the
 * full-rebind bit set, so the first pass writes the text even if no item was ever set.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the group name to installationName, the layout root, so there is one slot.
 */
public class SimpleGroupListItemBindingImpl extends SimpleGroupListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimpleGroupListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a one-slot array from the inflated tree. With no ids and no includes, slot 0 holds
        // the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleGroupListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag mapBindings used to find this view; setRootTag then ties this binding to
        // the root so it can be looked up from the view later.
        this.installationName.setTag(null);
        setRootTag(root);
        // Field initializers have already run by now, so this replaces the all-ones start value
        // with the single bit 0x2 and schedules the first pass.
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
        // 11 is the same id setItem passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (11 == variableId) {
            setItem((fr.torvifen.domain.model.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable fr.torvifen.domain.model.Group Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone is enough for executeBindings to refresh the text. The field itself is
            // written before the lock is taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Listeners hear of the change first. The rebind is only scheduled, so several setter
        // calls in a row lead to one pass.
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
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass sets them again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.model.Group item = mItem;
        java.lang.String itemName = null;

        // 0x3 covers a new item or a full rebind. After construction the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so the text is written, with a null name if no item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemName = item.getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installationName, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
