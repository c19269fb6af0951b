/*
 * Binds a DashboardStripSwitch to a card item. The name goes into itemNameTextview, and
 * DashboardWidgetBindAdapter sets the background image, action button colour, state overlay and
 * widget overlay. mDirtyFlags carries bit 0x1 for a changed item and bit 0x2 for a full refresh.
 * setItem and invalidateAll set bits and request a rebind, and executeBindings takes and clears
 * them under the lock before writing every view.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch;
import fr.torvifen.iscssentinel.R;

public class StripswitchListItemBindingImpl extends StripswitchListItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// These four id-only views take slots 6 to 9, the same layout as the garage item. The
		// expression views take slots 0 to 5.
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
	private final android.widget.ImageView mboundView1;
	@NonNull
	private final android.widget.ImageView mboundView4;
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
	// dirty flag
	private  long mDirtyFlags = -1L;
	public StripswitchListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Ten slots, 0 to 9, hold every view that is either bound or has an id in the map above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private StripswitchListItemBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The slot order is action 7, actionBar 6, imageView5 8, text 3, view 2 and view2 9.
		// Changing the layout indices requires matching changes here.
		super(bindingComponent, root, 0
				, (android.widget.FrameLayout) bindings[7]
				, (android.widget.LinearLayout) bindings[6]
				, (android.widget.ImageView) bindings[8]
				, (android.widget.TextView) bindings[3]
				, (android.view.View) bindings[2]
				, (android.view.View) bindings[9]
		);
		// Only the expression views, slots 0 to 5, have their tags cleared here.
		this.itemNameTextview.setTag(null);
		this.mboundView0 = (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView4 = (android.widget.ImageView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.view.setTag(null);
		setRootTag(root);
		// The call comes after every view field is set, because the rebind it requests reads them.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 2 replaces pending bits, and the 0x3 mask still triggers a full refresh.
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
		// Only id 11 is handled. Other ids return false and change nothing.
		if (11 == variableId) {
			setItem((DashboardStripSwitch) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable DashboardStripSwitch Item) {
		this.mItem = Item;
		synchronized(this) {
			// The bit is ORed so that a waiting full refresh is not dropped.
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
			// Zeroing inside the lock means updates made during the view writes set fresh bits and
			// cause a further pass.
			mDirtyFlags = 0;
		}
		java.lang.String itemNameTextviewAndroidStringItemName = null;
		fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch item = mItem;
		boolean itemOnline = false;

		if ((dirtyFlags & 0x3L) != 0) {

			// A null item leaves the name null and online false. The adapters that take the item
			// receive null.
			if (item != null) {
				// read item.name
				itemNameTextviewAndroidStringItemName = item.getName();
				// read item.online
				itemOnline = item.isOnline();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameTextview, itemNameTextviewAndroidStringItemName);
			// The background goes to the private slot-1 image, not to a public field.
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetBackground(this.mboundView1, item);
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.actionButtonColor(this.mboundView4, item);
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.stateOverlay(this.mboundView5, itemOnline);
			fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetOverlay(this.view, item);
		}
	}
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
