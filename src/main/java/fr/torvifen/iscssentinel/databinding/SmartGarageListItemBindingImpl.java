/*
 * Binds a DashboardSmartGarage to a card item. The name goes into itemNameTextview.
 * DashboardWidgetBindAdapter sets the background, the action button colour and the widget overlay
 * from the item, and sets the state overlay from its online flag. mDirtyFlags holds bit 0x1 for a
 * changed item and bit 0x2 for a full refresh. setItem and invalidateAll set bits and request a
 * rebind, and executeBindings snapshots and clears them before updating the views.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage;
import fr.torvifen.iscssentinel.R;

public class SmartGarageListItemBindingImpl extends SmartGarageListItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// These four views have ids but no expressions. They fill slots 6 to 9 of the bindings
		// array, after the expression-bearing views at 0 to 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.action_bar, 6);
		sViewsWithIds.put(R.id.action, 7);
		sViewsWithIds.put(R.id.imageView5, 8);
		sViewsWithIds.put(R.id.view2, 9);
	}
	// views
	@NonNull
	private final fr.torvifen.iscssentinel.ui.utils.SquareCardView mboundView0;
	@NonNull
	private final android.widget.ImageView mboundView4;
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
	// dirty flag
	private  long mDirtyFlags = -1L;
	public SmartGarageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// There are ten slots, 0 to 9, covering the six expression views plus the four id-only
		// views mapped above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private SmartGarageListItemBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The slot order is action 7, actionBar 6, imageView4 1, imageView5 8, text 3, view 2 and
		// view2 9. Each index must match both the layout and the id map above.
		super(bindingComponent, root, 0
				, (android.widget.FrameLayout) bindings[7]
				, (android.widget.LinearLayout) bindings[6]
				, (android.widget.ImageView) bindings[1]
				, (android.widget.ImageView) bindings[8]
				, (android.widget.TextView) bindings[3]
				, (android.view.View) bindings[2]
				, (android.view.View) bindings[9]
		);
		// Tags are cleared only on the views that carry expressions, slots 0 to 5. The id-only
		// views in slots 6 to 9 are left alone.
		this.imageView4.setTag(null);
		this.itemNameTextview.setTag(null);
		this.mboundView0 = (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView4 = (android.widget.ImageView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.view.setTag(null);
		setRootTag(root);
		// invalidateAll runs last, once every view field is assigned, because the rebind it
		// requests writes to these views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 2 drops any pending item bit, and it still matches the 0x3 mask, so every
			// view is refreshed.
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
		// Only id 11 is accepted. Any other id returns false without touching the item.
		if (11 == variableId) {
			setItem((DashboardSmartGarage) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable DashboardSmartGarage Item) {
		this.mItem = Item;
		synchronized(this) {
			// The change bit is ORed so that an outstanding full refresh is preserved.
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
			// Clearing under the lock before touching the views means a concurrent setItem sets
			// new bits and gets its own pass.
			mDirtyFlags = 0;
		}
		java.lang.String itemNameTextviewAndroidStringItemName = null;
		fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage item = mItem;
		boolean itemOnline = false;

		if ((dirtyFlags & 0x3L) != 0) {

			// When item is null, the name stays null and the online flag stays false. The null
			// item itself is still passed to the three adapters that take the item.
			if (item != null) {
				// read item.name
				itemNameTextviewAndroidStringItemName = item.getName();
				// read item.online
				itemOnline = item.isOnline();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetBackground(this.imageView4, item);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameTextview, itemNameTextviewAndroidStringItemName);
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.actionButtonColor(this.mboundView4, item);
			// The state overlay receives only the boolean, unlike the other adapters here, which
			// receive the whole item.
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.stateOverlay(this.mboundView5, itemOnline);
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetOverlay(this.view, item);
		}
	}
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
