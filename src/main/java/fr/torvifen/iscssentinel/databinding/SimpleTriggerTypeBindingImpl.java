/*
 * Shows a TriggerMode's name in the modeName TextView. mDirtyFlags is shared by every method: bit
 * 0x1 means item changed and bit 0x2 means a full refresh. setItem and invalidateAll set bits and
 * request a rebind. executeBindings then snapshots and clears the bits under the lock and writes
 * the name.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.ui.scene.model.TriggerMode;

public class SimpleTriggerTypeBindingImpl extends SimpleTriggerTypeBinding {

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
	public SimpleTriggerTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// The layout holds a single bound view, so the bindings array has one slot and index 0 is
		// modeName.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private SimpleTriggerTypeBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[0]
				);
		this.modeName.setTag(null);
		setRootTag(root);
		// The constructor ends with invalidateAll, which sets 0x2, so the first pass writes the
		// text even when no item has been set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 2 replaces any pending bits. The 0x3 mask in executeBindings still sees
			// it, so the text is refreshed.
			mDirtyFlags = 2L;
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
		// 11 is the item variable id. Any other id returns false and changes nothing.
		if (11 == variableId) {
			setItem((TriggerMode) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable TriggerMode Item) {
		this.mItem = Item;
		synchronized(this) {
			// The bit is ORed so that an earlier full-refresh request is kept.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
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
			// Reading and zeroing happen together under the lock. A setItem made while the text is
			// being set then triggers a new pass rather than being cleared.
			mDirtyFlags = 0;
		}
		java.lang.String modeNameJavaLangStringName = null;
		fr.torvifen.iscssentinel.ui.scene.model.TriggerMode item = mItem;

		if ((dirtyFlags & 0x3L) != 0) {

			// With a null item the name stays null, and that null is what setText receives.
			if (item != null) {
				// read item.name
				modeNameJavaLangStringName = item.getName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modeName, modeNameJavaLangStringName);
		}
	}
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
