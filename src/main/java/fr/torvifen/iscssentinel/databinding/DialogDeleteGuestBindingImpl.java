/*
 * Implements the delete-guest dialog binding by tracking changes in a bit mask and redoing only
 * the matching view work in executeBindings. Each setter stores its value, sets a bit, notifies
 * property observers and schedules a rebind, so the views change on the next binding pass rather
 * than at once. The description text is reformatted from the guest's mail when the guest changes
 * or on a full refresh. The delete button gets one fixed click callback on a full refresh, and
 * that callback reads the current listener and guest when the button is pressed.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.generated.callback.OnClickListener;

public class DialogDeleteGuestBindingImpl extends DialogDeleteGuestBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageView2 has an id and is placed in slot 3 of the bindings array; slots 0 to 2 hold
        // the views this class updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 3);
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
    private final android.view.View.OnClickListener mCallback5;

    public DialogDeleteGuestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDeleteGuestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new fr.torvifen.iscssentinel.generated.callback.OnClickListener(this, 1);
        // The click callback has source id 1 and is the only one created, so
        // _internalCallbackOnClick can ignore sourceId. The pass scheduled here sets both the text
        // and the click handling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed: bit 0x4 alone stands for a full refresh, and
                // executeBindings treats it as covering both the text and the listener. The
                // assignment also replaces the all-ones starting value of mDirtyFlags.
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
        // Routes by the same ids the setters pass to notifyPropertyChanged: 4 goes to the click
        // listener and 8 to the guest. Any other id returns false and changes nothing. A value of
        // the wrong type throws ClassCastException.
        if (4 == variableId) {
            setClickListener((fr.torvifen.iscssentinel.ui.guest.list.DeleteGuestDialogClickListener) variable);
        }
        else if (8 == variableId) {
            setGuest((fr.torvifen.domain.interaction.guest.GuestWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable fr.torvifen.iscssentinel.ui.guest.list.DeleteGuestDialogClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings acts only on 0x2 and 0x4, so a new listener
            // causes no view update. The click callback picks it up when the button is pressed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGuest(@Nullable fr.torvifen.domain.interaction.guest.GuestWidget Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs during this pass sets bits
        // that schedule another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.iscssentinel.ui.guest.list.DeleteGuestDialogClickListener clickListener = mClickListener;
        fr.torvifen.domain.interaction.guest.GuestWidget guest = mGuest;
        java.lang.String guestGetMailMboundView1AndroidStringGuestListDeleteDialogDescGetMail = null;
        android.content.res.Resources guestListDeleteDialogDescMboundView1Resources = null;
        java.lang.String guestGetMail = null;

        // Example: after setGuest alone, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero, the text
        // is rebuilt; since 0x2 & 0x4 is zero, the click listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read guest != null
                    boolean guestJavaLangObjectNull = false;
                    guestGetMail = null;
                    guestJavaLangObjectNull = (guest) != (null);
                    if (guestJavaLangObjectNull) {
                        // read guest.mail
                        guestGetMail = guest.getMail();
                    }

                    // The format string comes from the TextView's resources and takes the mail as
                    // its argument, which is null when guest is null.
                    guestListDeleteDialogDescMboundView1Resources = mboundView1.getResources();
                    guestGetMailMboundView1AndroidStringGuestListDeleteDialogDescGetMail = (java.lang.String.format(guestListDeleteDialogDescMboundView1Resources.getString(R.string.guest_list_delete_dialog_desc), guestGetMail));
            }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, guestGetMailMboundView1AndroidStringGuestListDeleteDialogDescGetMail);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.torvifen.iscssentinel.ui.guest.list.DeleteGuestDialogClickListener clickListener = mClickListener;
        fr.torvifen.domain.interaction.guest.GuestWidget guest = mGuest;

        // With no listener a press does nothing; guest is passed even if it is null.
        if (clickListener != null) {
            clickListener.onDeleteClick(guest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
