/*
 * Fills three text views of home_guest_list_item from a Home: its name, its address, and its zip
 * code and city joined by a space. The constructor maps the layout's views into an array, keeps
 * the ones it needs, and calls invalidateAll so the first frame is bound. setHome and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the lock and writes the text. Edits made inside a Home after setHome are
 * not picked up, because onFieldChange returns false.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public class HomeGuestListItemBindingImpl extends HomeGuestListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; editHome gets slot 4 of the
        // bindings array, after the four views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editHome, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView zipCityView;
    @NonNull
    private final android.widget.TextView addressView;

    public HomeGuestListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: card, name, address, zip and city, plus editHome.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeGuestListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag the library set on the view while mapping bindings.
        this.cardView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        // Slot 3 holds the zip and city view and slot 2 the address view, so the slot order does
        // not follow the order of the field declarations.
        this.zipCityView = (android.widget.TextView) bindings[3];
        this.zipCityView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[2];
        this.addressView.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so the initial state is pushed to the views even before
        // any Home is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 means a full refresh, and on its own it already
                // passes the 0x3 test in executeBindings, so a pending home bit adds nothing.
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
        // 9 is the library's id for the home variable; any other id returns false to signal that
        // this binding does not handle it.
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the home property, then schedules a rebind instead of writing the
        // views right away.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setHome that arrives while
            // bindings run sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String homeZipCode = null;
        java.lang.String homeName = null;
        java.lang.String homeAddress = null;
        fr.torvifen.domain.model.Home home = mHome;
        java.lang.String homeCity = null;
        java.lang.String dummy = null;
        java.lang.String homeWithCity = null;

        // Either bit, 0x1 for home or 0x2 for a full refresh, forces the values to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null home all four reads stay null. Concatenation then turns the nulls
                // into text: zipCityView gets "null null" while name and address receive null.
                // With zip "75001" and city "Paris" the joined text is "75001 Paris".
                if (home != null) {
                    // read home.zipCode
                    homeZipCode = home.getZipCode();
                    // read home.name
                    homeName = home.getName();
                    // read home.city
                    homeCity = home.getCity();
                    // read home.address
                    homeAddress = home.getAddress();
                }


                // read (home.zipCode) + (" ")
                dummy = (homeZipCode) + (" ");


                // read ((home.zipCode) + (" ")) + (home.city)
                homeWithCity = (dummy) + (homeCity);
        }
        // Uses the same mask, so text is written only when a flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, homeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipCityView, homeWithCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, homeAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
