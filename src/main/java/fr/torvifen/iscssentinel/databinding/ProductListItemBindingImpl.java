/*
 * Fills a product list item from a ProductManual: the image view gets its picture through
 * ProductBindAdapter.pictureUrl, and the text view gets the product name. setItem and
 * invalidateAll set bits in a dirty mask and request a rebind. executeBindings takes and clears
 * the mask under the object's lock and, if either bit is set, reads the name and pushes both
 * values. No observable fields are tracked, so changes inside an already-set item show only after
 * setItem or invalidateAll runs again.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.ProductManual;
import fr.torvifen.iscssentinel.R;

public class ProductListItemBindingImpl extends ProductListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the action_bar id to slot 3 of the bindings array, so mapBindings places that view
        // there even though no expression binds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
    }
    // views
    @NonNull
    private final fr.torvifen.iscssentinel.ui.utils.SquareCardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ProductListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 hold the card root, the image and the text, and slot 3 holds the
        // action bar from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the parent constructor, which stores it as the public actionBar field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first bind. An item set before that rebind runs only ORs in bit 0x1, so
        // both are applied in a single pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x2 only; any set bit within 0x3 is
                // enough to refresh both views.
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
        // 11 is the variable id this binding pairs with item; any other id returns false and
        // changes nothing.
        if (11 == variableId) {
            setItem((fr.torvifen.domain.model.ProductManual) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProductManual Item) {
        this.mItem = Item;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.model.ProductManual item = mItem;
        // Stays null when item is null, so the text view is set to null rather than keeping a
        // previous name.
        java.lang.String productName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    productName = item.getName();
                }
        }
        // Both views update together, and pictureUrl receives the item even when it is null,
        // leaving that case to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            fr.torvifen.iscssentinel.ui.manuals.ProductBindAdapter.pictureUrl(this.mboundView1, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
