/*
 * Fills the text views of home_list_item from a Home: its name, its address, and its zip code and
 * city joined by a space. The constructor maps six views into an array, hands the id-only editHome
 * and deleteHome to the superclass and keeps the rest. It then calls invalidateAll so the first
 * frame is bound. setHome and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings reads and clears those bits under the lock before writing the text. Edits inside
 * a Home after setHome are not tracked, because onFieldChange returns false.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public class HomeListItemBindingImpl extends HomeListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views follow the four tagged ones: editHome takes slot 4 and deleteHome slot 5.
        sViewsWithIds.put(R.id.editHome, 4);
        sViewsWithIds.put(R.id.deleteHome, 5);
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

    public HomeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: card, name, address, zip and city, editHome and deleteHome.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes deleteHome before editHome, so slot 5 is passed first here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        // Slot 3 is the zip and city view and slot 2 the address view; the slot order does not
        // match the order of the field declarations.
        this.zipCityView = (android.widget.TextView) bindings[3];
        this.zipCityView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[2];
        this.addressView.setTag(null);
        setRootTag(root);
        // Forces an initial bind so the views are set even before a Home arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is a full refresh and passes the 0x3 check in executeBindings.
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
        // 9 is the library's id for the home variable; any other id returns false.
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
        // Notifies listeners of the home property, then schedules the view update for later.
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
            // Taking and clearing the flags in one locked step means a setHome made during binding
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String homeZipCode = null;
        java.lang.String homeName = null;
        java.lang.String homeAddress = null;
        fr.torvifen.domain.model.Home home = mHome;
        java.lang.String homeCity = null;
        java.lang.String dummy = null;
        java.lang.String homeWithCity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null home every read stays null. The concatenation then produces "null
                // null" for zipCityView, while name and address receive null. With zip "69002" and
                // city "Lyon" the joined text is "69002 Lyon".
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
        // Text is written only when bit 0x1 or 0x2 was set.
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
