/*
 * Binds the developer options screen's views to typed fields so callers can reach each widget
 * without looking it up themselves. Both inflate methods end in bind, or a caller can pass an
 * already inflated root to bind directly. bind looks up eleven child views by id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names its id.
 * Only when all eleven are found does it build the holder, whose fields are all final. The root
 * LinearLayout is stored twice, once as the private root and once as contextView.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityDeveloperOptionsBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the same object as contextView, because bind passes the one cast root
 * for both constructor arguments.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout contextView;

@NonNull
public final MaterialButton corruptTokenBt;

@NonNull
public final LinearLayout envCustomUrlContainer;

@NonNull
public final EditText envCustomUrlEditText;

@NonNull
public final ImageView envCustomUrlValidIcon;

@NonNull
public final MaterialButton forceSessionExpiredBt;

@NonNull
public final RadioButton radioEnvCustom;

@NonNull
public final RadioButton radioEnvPreprod;

@NonNull
public final RadioButton radioEnvProd;

@NonNull
public final RadioGroup radioGroupDeveloperEnv;

@NonNull
public final TextView resetBt;

@NonNull
public final MaterialButton saveBt;

/**
 * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null as
 * annotated.
 */
private ActivityDeveloperOptionsBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout contextView, @NonNull MaterialButton corruptTokenBt,
    @NonNull LinearLayout envCustomUrlContainer, @NonNull EditText envCustomUrlEditText,
    @NonNull ImageView envCustomUrlValidIcon, @NonNull MaterialButton forceSessionExpiredBt,
    @NonNull RadioButton radioEnvCustom, @NonNull RadioButton radioEnvPreprod,
    @NonNull RadioButton radioEnvProd, @NonNull RadioGroup radioGroupDeveloperEnv,
    @NonNull TextView resetBt, @NonNull MaterialButton saveBt) {
  this.rootView = rootView;
  this.contextView = contextView;
  this.corruptTokenBt = corruptTokenBt;
  this.envCustomUrlContainer = envCustomUrlContainer;
  this.envCustomUrlEditText = envCustomUrlEditText;
  this.envCustomUrlValidIcon = envCustomUrlValidIcon;
  this.forceSessionExpiredBt = forceSessionExpiredBt;
  this.radioEnvCustom = radioEnvCustom;
  this.radioEnvPreprod = radioEnvPreprod;
  this.radioEnvProd = radioEnvProd;
  this.radioGroupDeveloperEnv = radioGroupDeveloperEnv;
  this.resetBt = resetBt;
  this.saveBt = saveBt;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes no parent, so the root view gets no layout params from a container and is returned
  // detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false even when attaching is wanted: the parent only supplies layout params
  // here, and addView below does the attaching. A true attachToParent with a null parent fails at
  // addView, so true must come with a real parent.
  View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDeveloperOptionsBinding bind(@NonNull View rootView) {
  // Holds the id of the lookup in progress. After a break it still names the view that was
  // missing, and the error message reports it.
  int id;
  // Any missing view breaks out to the error below.
  missingId: {
    // The cast comes first, so a root of another type fails with ClassCastException before any
    // child is searched.
    LinearLayout rootView_ = (LinearLayout) rootView;

    id = R.id.corrupt_token_bt;
    MaterialButton corruptTokenBt = ViewBindings.findChildViewById(rootView, id);
    if (corruptTokenBt == null) {
      break missingId;
    }

    id = R.id.env_custom_url_container;
    // Worked case: if corrupt_token_bt is found but this container is not, the break leaves id at
    // env_custom_url_container, and none of the later lookups run.
    LinearLayout envCustomUrlContainer = ViewBindings.findChildViewById(rootView, id);
    if (envCustomUrlContainer == null) {
      break missingId;
    }

    id = R.id.env_custom_url_edit_text;
    EditText envCustomUrlEditText = ViewBindings.findChildViewById(rootView, id);
    if (envCustomUrlEditText == null) {
      break missingId;
    }

    id = R.id.env_custom_url_valid_icon;
    ImageView envCustomUrlValidIcon = ViewBindings.findChildViewById(rootView, id);
    if (envCustomUrlValidIcon == null) {
      break missingId;
    }

    id = R.id.force_session_expired_bt;
    MaterialButton forceSessionExpiredBt = ViewBindings.findChildViewById(rootView, id);
    if (forceSessionExpiredBt == null) {
      break missingId;
    }

    id = R.id.radio_env_custom;
    RadioButton radioEnvCustom = ViewBindings.findChildViewById(rootView, id);
    if (radioEnvCustom == null) {
      break missingId;
    }

    id = R.id.radio_env_preprod;
    RadioButton radioEnvPreprod = ViewBindings.findChildViewById(rootView, id);
    if (radioEnvPreprod == null) {
      break missingId;
    }

    id = R.id.radio_env_prod;
    RadioButton radioEnvProd = ViewBindings.findChildViewById(rootView, id);
    if (radioEnvProd == null) {
      break missingId;
    }

    id = R.id.radio_group_developer_env;
    RadioGroup radioGroupDeveloperEnv = ViewBindings.findChildViewById(rootView, id);
    if (radioGroupDeveloperEnv == null) {
      break missingId;
    }

    id = R.id.reset_bt;
    TextView resetBt = ViewBindings.findChildViewById(rootView, id);
    if (resetBt == null) {
      break missingId;
    }

    id = R.id.save_bt;
    MaterialButton saveBt = ViewBindings.findChildViewById(rootView, id);
    if (saveBt == null) {
      break missingId;
    }

    // rootView is passed twice, once as the private root and once as contextView.
    return new ActivityDeveloperOptionsBinding((LinearLayout) rootView, rootView_, corruptTokenBt,
        envCustomUrlContainer, envCustomUrlEditText, envCustomUrlValidIcon, forceSessionExpiredBt,
        radioEnvCustom, radioEnvPreprod, radioEnvProd, radioGroupDeveloperEnv, resetBt, saveBt);
  }
  // getResourceName returns the package:type/entry form, so the message ends with the missing
  // view's id/name entry.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
