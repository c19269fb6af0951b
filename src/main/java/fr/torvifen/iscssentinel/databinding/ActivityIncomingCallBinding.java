/*
 * Binds the views of the activity_incoming_call layout, whose root is a ConstraintLayout, to typed
 * fields. The inflate overloads build the view tree from the layout and hand its root to bind,
 * which looks up eight required children by id in a fixed order and stores them in an immutable
 * holder through the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first id that failed, so every returned field is non-null.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.drawee.view.DecryptImageView;

import fr.torvifen.iscssentinel.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
    /**
     * No separate root-element field exists here, so the root ConstraintLayout is reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as DecryptImageView, so a view of an unrelated class under alarm_picture makes bind
     * fail with ClassCastException at the assignment, not with the missing-view error.
     */
    @NonNull
    public final DecryptImageView alarmPicture;

    @NonNull
    public final ImageView defaultPicture;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final LinearLayout errorMessage;

    @NonNull
    public final ImageButton hangUp;

    @NonNull
    public final FrameLayout photo;

    @NonNull
    public final ImageButton pickUp;

    private ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecryptImageView alarmPicture, @NonNull ImageView defaultPicture,
            @NonNull TextView deviceName, @NonNull FrameLayout errorContainer,
            @NonNull LinearLayout errorMessage, @NonNull ImageButton hangUp,
            @NonNull FrameLayout photo, @NonNull ImageButton pickUp) {
        this.rootView = rootView;
        this.alarmPicture = alarmPicture;
        this.defaultPicture = defaultPicture;
        this.deviceName = deviceName;
        this.errorContainer = errorContainer;
        this.errorMessage = errorMessage;
        this.hangUp = hangUp;
        this.photo = photo;
        this.pickUp = pickUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching, because inflate with true would return the
        // parent and bind needs the layout's own root; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // The labelled block lets each failed lookup jump past the constructor call with id still
        // holding the failing resource id.
        missingId: {
            id = R.id.alarm_picture;
            DecryptImageView alarmPicture = ViewBindings.findChildViewById(rootView, id);
            if (alarmPicture == null) {
                break missingId;
            }

            id = R.id.default_picture;
            ImageView defaultPicture = ViewBindings.findChildViewById(rootView, id);
            if (defaultPicture == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.error_container;
            FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.error_message;
            LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.hang_up;
            ImageButton hangUp = ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.photo;
            FrameLayout photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.pick_up;
            ImageButton pickUp = ViewBindings.findChildViewById(rootView, id);
            if (pickUp == null) {
                break missingId;
            }

            // The root cast is done only here, after all lookups, so a missing child is reported
            // before a root of the wrong type would raise ClassCastException.
            return new ActivityIncomingCallBinding((ConstraintLayout) rootView, alarmPicture,
                    defaultPicture, deviceName, errorContainer, errorMessage, hangUp, photo,
                    pickUp);
        }
        // For example, if hang_up were absent, id would still hold R.id.hang_up and the message
        // would end with the package, type and entry name such as
        // fr.torvifen.iscssentinel:id/hang_up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
