/*
 * Binds activity_tuya_alarm_hint_installation_settings, a layout with a LinearLayout root and no
 * exposed child views, so bind needs no lookups and only wraps the root.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.torvifen.iscssentinel.R;

/**
 * Binding class for
 * `activity_tuya_alarm_hint_installation_settings`.
 */
public final class ActivityTuyaAlarmHintInstallationSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityTuyaAlarmHintInstallationSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuyaAlarmHintInstallationSettingsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaAlarmHintInstallationSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tuya_alarm_hint_installation_settings,
                parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaAlarmHintInstallationSettingsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the root is not a LinearLayout; no ids are
        // checked.
        return new ActivityTuyaAlarmHintInstallationSettingsBinding((LinearLayout) rootView);
    }
}
