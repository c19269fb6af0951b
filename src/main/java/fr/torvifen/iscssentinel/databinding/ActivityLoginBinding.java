/*
 * Binds the activity_login layout to typed fields: the LinearLayout root, exposed also as
 * contextView, plus eleven required children such as the email and password fields, the two
 * buttons and the show_password views. The inflate overloads build the tree and call bind, which
 * finds each child by id in a fixed order, casts the root between the first and second lookups,
 * and constructs the immutable holder. A missing child makes bind throw a NullPointerException
 * naming the first absent id, so a returned binding has every field non-null.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Same object as contextView; bind passes the cast root to both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bkgLoginImage;

    /** Root element */
    @NonNull
    public final LinearLayout contextView;

    /**
     * Plain EditText fields, so bind fails with ClassCastException if the views under email or
     * password are not EditText or a subclass.
     */
    @NonNull
    public final EditText email;

    @NonNull
    public final ImageView emailValidIcon;

    @NonNull
    public final TextView forgottenPassword;

    @NonNull
    public final ScrollView form;

    @NonNull
    public final MaterialButton loginBt;

    @NonNull
    public final LinearLayout mask;

    @NonNull
    public final EditText password;

    @NonNull
    public final MaterialButton registerBt;

    @NonNull
    public final FrameLayout showPassword;

    @NonNull
    public final ImageView showPasswordIcon;

    /**
     * Private so every instance passes through bind's checks; argument order must match the call
     * in bind, since several parameters share a type and a swap would still compile.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bkgLoginImage, @NonNull LinearLayout contextView,
            @NonNull EditText email, @NonNull ImageView emailValidIcon,
            @NonNull TextView forgottenPassword, @NonNull ScrollView form,
            @NonNull MaterialButton loginBt, @NonNull LinearLayout mask,
            @NonNull EditText password, @NonNull MaterialButton registerBt,
            @NonNull FrameLayout showPassword, @NonNull ImageView showPasswordIcon) {
        this.rootView = rootView;
        this.bkgLoginImage = bkgLoginImage;
        this.contextView = contextView;
        this.email = email;
        this.emailValidIcon = emailValidIcon;
        this.forgottenPassword = forgottenPassword;
        this.form = form;
        this.loginBt = loginBt;
        this.mask = mask;
        this.password = password;
        this.registerBt = registerBt;
        this.showPassword = showPassword;
        this.showPasswordIcon = showPasswordIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root that bind casts; the
        // parent only shapes layout params, and addView then attaches when requested, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree of this layout; the root must be a LinearLayout and all
     * eleven ids must exist beneath it.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // bkg_login_image is checked before the root cast below, so with both problems present
            // the missing-view error wins over ClassCastException.
            id = R.id.bkg_login_image;
            ImageView bkgLoginImage = ViewBindings.findChildViewById(rootView, id);
            if (bkgLoginImage == null) {
                break missingId;
            }

            LinearLayout contextView = (LinearLayout) rootView;

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.email_valid_icon;
            ImageView emailValidIcon = ViewBindings.findChildViewById(rootView, id);
            if (emailValidIcon == null) {
                break missingId;
            }

            id = R.id.forgottenPassword;
            TextView forgottenPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPassword == null) {
                break missingId;
            }

            id = R.id.form;
            ScrollView form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.login_bt;
            MaterialButton loginBt = ViewBindings.findChildViewById(rootView, id);
            if (loginBt == null) {
                break missingId;
            }

            id = R.id.mask;
            LinearLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.register_bt;
            MaterialButton registerBt = ViewBindings.findChildViewById(rootView, id);
            if (registerBt == null) {
                break missingId;
            }

            id = R.id.show_password;
            FrameLayout showPassword = ViewBindings.findChildViewById(rootView, id);
            if (showPassword == null) {
                break missingId;
            }

            id = R.id.show_password_icon;
            ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordIcon == null) {
                break missingId;
            }

            return new ActivityLoginBinding((LinearLayout) rootView, bkgLoginImage, contextView,
                    email, emailValidIcon, forgottenPassword, form, loginBt, mask, password,
                    registerBt, showPassword, showPasswordIcon);
        }
        // With email present but login_bt absent, id still holds R.id.login_bt when the block is
        // left, and the message names it even if later views such as mask are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
