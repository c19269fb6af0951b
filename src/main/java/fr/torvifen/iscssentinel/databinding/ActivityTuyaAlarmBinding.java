/*
 * Connects the activity_tuya_alarm layout to code by holding a typed reference to each view the
 * screen needs. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or hands an already inflated root straight to bind. bind looks up every
 * required view under the root in a fixed sequence, stops at the first one that is absent, and
 * throws with that view's resource name, so a binding object exists only when all its fields are
 * non-null. The included toolbar is wrapped by ToolbarDefaultBinding rather than kept as a raw
 * view. All fields are final, so the references never change after construction.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

/**
 * Binding class for `activity_tuya_alarm`.
 */
public final class ActivityTuyaAlarmBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out only through getRoot; it is the
     * same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowHint;

    @NonNull
    public final ImageView botBt;

    @NonNull
    public final LinearLayout btAlarmAccessories;

    @NonNull
    public final LinearLayout btAlarmHistory;

    @NonNull
    public final ImageView btAlarmHome;

    @NonNull
    public final ImageView btAlarmLock;

    @NonNull
    public final ImageView btAlarmSos;

    @NonNull
    public final ImageView btAlarmUnlock;

    @NonNull
    public final LinearLayout buttonsLock;

    @NonNull
    public final ImageView changePhoto;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout errorMessage;

    @NonNull
    public final LinearLayout hint;

    @NonNull
    public final ImageView iconBtAccessory;

    @NonNull
    public final ImageView iconBtHistory;

    @NonNull
    public final ImageView imageView5;

    /**
     * Holds the included toolbar's own binding, not the included View, so the toolbar's views are
     * reached through this nested binding rather than by searching again.
     */
    @NonNull
    public final ToolbarDefaultBinding include;

    /**
     * Fields declared as plain View, such as this one and view2 to view5, offer View methods only;
     * bind does not check their class beyond View.
     */
    @NonNull
    public final View lignHorizontal;

    @NonNull
    public final View lignVertical;

    @NonNull
    public final View lineBtAccessory;

    @NonNull
    public final View lineBtHistory;

    @NonNull
    public final View margin;

    @NonNull
    public final ConstraintLayout offlineDevice;

    @NonNull
    public final TextView offlineText;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ConstraintLayout photoContainer;

    @NonNull
    public final ImageView photoFilter;

    @NonNull
    public final TextView sosNotification;

    @NonNull
    public final TextView textBtAccessory;

    @NonNull
    public final TextView textBtHistory;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final ImageView topBt;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * Private, so bind is the only way to build an instance. Several parameters share a type (many
     * ImageView, LinearLayout, View and ConstraintLayout), so a call that passes two of them in
     * swapped positions would still compile; the argument list in bind must follow this parameter
     * order exactly.
     */
    private ActivityTuyaAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowHint,
            @NonNull ImageView botBt, @NonNull LinearLayout btAlarmAccessories,
            @NonNull LinearLayout btAlarmHistory, @NonNull ImageView btAlarmHome,
            @NonNull ImageView btAlarmLock, @NonNull ImageView btAlarmSos,
            @NonNull ImageView btAlarmUnlock, @NonNull LinearLayout buttonsLock,
            @NonNull ImageView changePhoto, @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout errorMessage, @NonNull LinearLayout hint,
            @NonNull ImageView iconBtAccessory, @NonNull ImageView iconBtHistory,
            @NonNull ImageView imageView5, @NonNull ToolbarDefaultBinding include,
            @NonNull View lignHorizontal, @NonNull View lignVertical, @NonNull View lineBtAccessory,
            @NonNull View lineBtHistory, @NonNull View margin, @NonNull ConstraintLayout offlineDevice,
            @NonNull TextView offlineText, @NonNull ImageView photo,
            @NonNull ConstraintLayout photoContainer, @NonNull ImageView photoFilter,
            @NonNull TextView sosNotification, @NonNull TextView textBtAccessory,
            @NonNull TextView textBtHistory, @NonNull TextView textView8, @NonNull ImageView topBt,
            @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
        // The assignments only store the references; all checks for presence and type have already
        // happened in bind.
        this.rootView = rootView;
        this.arrowHint = arrowHint;
        this.botBt = botBt;
        this.btAlarmAccessories = btAlarmAccessories;
        this.btAlarmHistory = btAlarmHistory;
        this.btAlarmHome = btAlarmHome;
        this.btAlarmLock = btAlarmLock;
        this.btAlarmSos = btAlarmSos;
        this.btAlarmUnlock = btAlarmUnlock;
        this.buttonsLock = buttonsLock;
        this.changePhoto = changePhoto;
        this.constraintLayout = constraintLayout;
        this.errorMessage = errorMessage;
        this.hint = hint;
        this.iconBtAccessory = iconBtAccessory;
        this.iconBtHistory = iconBtHistory;
        this.imageView5 = imageView5;
        this.include = include;
        this.lignHorizontal = lignHorizontal;
        this.lignVertical = lignVertical;
        this.lineBtAccessory = lineBtAccessory;
        this.lineBtHistory = lineBtHistory;
        this.margin = margin;
        this.offlineDevice = offlineDevice;
        this.offlineText = offlineText;
        this.photo = photo;
        this.photoContainer = photoContainer;
        this.photoFilter = photoFilter;
        this.sosNotification = sosNotification;
        this.textBtAccessory = textBtAccessory;
        this.textBtHistory = textBtHistory;
        this.textView8 = textView8;
        this.topBt = topBt;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root is not attached anywhere and gets no layout parameters
     * from a parent, so the caller must place getRoot() into a hierarchy itself.
     */
    @NonNull
    public static ActivityTuyaAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, when attachToParent is true, adds the root to parent; in both cases
     * the returned binding wraps the layout's own root, never parent.
     */
    @NonNull
    public static ActivityTuyaAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent is still passed so the root gets layout
        // parameters generated by parent, and LayoutInflater then returns the layout root itself
        // rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_tuya_alarm, parent, false);
        // Attachment is done by hand after inflating; parent must be non-null whenever
        // attachToParent is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an inflated view tree. rootView must be a ConstraintLayout with
     * every required id below it; a missing id ends in a NullPointerException and a wrong root
     * type in a ClassCastException at the final cast. Views are only found here, never created or
     * changed.
     */
    @NonNull
    public static ActivityTuyaAlarmBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the error code below; only a full run of lookups reaches the constructor.
        missingId: {
            id = R.id.arrow_hint;
            // findChildViewById searches below rootView by id and returns null when nothing
            // matches; the generic result is cast to the declared variable type, so a view with
            // the right id but a different class throws ClassCastException here.
            ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
            if (arrowHint == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor parameters; when several views are
            // missing, only the first one in this sequence is reported.
            id = R.id.bot_Bt;
            ImageView botBt = ViewBindings.findChildViewById(rootView, id);
            if (botBt == null) {
                break missingId;
            }

            id = R.id.bt_alarm_accessories;
            LinearLayout btAlarmAccessories = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmAccessories == null) {
                break missingId;
            }

            id = R.id.bt_alarm_history;
            LinearLayout btAlarmHistory = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmHistory == null) {
                break missingId;
            }

            id = R.id.bt_alarm_home;
            ImageView btAlarmHome = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmHome == null) {
                break missingId;
            }

            id = R.id.bt_alarm_lock;
            ImageView btAlarmLock = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmLock == null) {
                break missingId;
            }

            id = R.id.bt_alarm_sos;
            ImageView btAlarmSos = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmSos == null) {
                break missingId;
            }

            id = R.id.bt_alarm_unlock;
            ImageView btAlarmUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btAlarmUnlock == null) {
                break missingId;
            }

            id = R.id.buttons_lock;
            LinearLayout buttonsLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLock == null) {
                break missingId;
            }

            id = R.id.change_photo;
            ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
            if (changePhoto == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.error_message;
            ConstraintLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.hint;
            LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.icon_bt_accessory;
            ImageView iconBtAccessory = ViewBindings.findChildViewById(rootView, id);
            if (iconBtAccessory == null) {
                break missingId;
            }

            id = R.id.icon_bt_history;
            ImageView iconBtHistory = ViewBindings.findChildViewById(rootView, id);
            if (iconBtHistory == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            // The include element is looked up as a plain View because only its id is known here;
            // its content is then bound separately.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Any exception thrown by ToolbarDefaultBinding.bind propagates from here, before the
            // lookups below run.
            ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

            id = R.id.lign_horizontal;
            View lignHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (lignHorizontal == null) {
                break missingId;
            }

            id = R.id.lign_vertical;
            View lignVertical = ViewBindings.findChildViewById(rootView, id);
            if (lignVertical == null) {
                break missingId;
            }

            id = R.id.line_bt_accessory;
            View lineBtAccessory = ViewBindings.findChildViewById(rootView, id);
            if (lineBtAccessory == null) {
                break missingId;
            }

            id = R.id.line_bt_history;
            View lineBtHistory = ViewBindings.findChildViewById(rootView, id);
            if (lineBtHistory == null) {
                break missingId;
            }

            id = R.id.margin;
            View margin = ViewBindings.findChildViewById(rootView, id);
            if (margin == null) {
                break missingId;
            }

            id = R.id.offlineDevice;
            ConstraintLayout offlineDevice = ViewBindings.findChildViewById(rootView, id);
            if (offlineDevice == null) {
                break missingId;
            }

            id = R.id.offlineText;
            TextView offlineText = ViewBindings.findChildViewById(rootView, id);
            if (offlineText == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photoContainer;
            ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }

            id = R.id.photo_filter;
            ImageView photoFilter = ViewBindings.findChildViewById(rootView, id);
            if (photoFilter == null) {
                break missingId;
            }

            id = R.id.sos_notification;
            TextView sosNotification = ViewBindings.findChildViewById(rootView, id);
            if (sosNotification == null) {
                break missingId;
            }

            id = R.id.text_bt_accessory;
            TextView textBtAccessory = ViewBindings.findChildViewById(rootView, id);
            if (textBtAccessory == null) {
                break missingId;
            }

            id = R.id.text_bt_history;
            TextView textBtHistory = ViewBindings.findChildViewById(rootView, id);
            if (textBtHistory == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.top_Bt;
            ImageView topBt = ViewBindings.findChildViewById(rootView, id);
            if (topBt == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so this is where a root of another layout
            // type fails. Arguments follow the constructor's parameter order, with binding_include
            // passed in place of the raw include view.
            return new ActivityTuyaAlarmBinding((ConstraintLayout) rootView, arrowHint, botBt,
                    btAlarmAccessories, btAlarmHistory, btAlarmHome, btAlarmLock, btAlarmSos,
                    btAlarmUnlock, buttonsLock, changePhoto, constraintLayout, errorMessage, hint,
                    iconBtAccessory, iconBtHistory, imageView5, binding_include, lignHorizontal,
                    lignVertical, lineBtAccessory, lineBtHistory, margin, offlineDevice, offlineText,
                    photo, photoContainer, photoFilter, sosNotification, textBtAccessory,
                    textBtHistory, textView8, topBt, view2, view3, view4, view5);
        }
        // id still holds the value from the lookup that failed, so the message names that view:
        // for example, if bt_alarm_lock is absent the block breaks with id set to
        // R.id.bt_alarm_lock, and getResourceName returns a name of the form
        // package:id/bt_alarm_lock.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull return true for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
