/*
 * Binds activity_tuya_alarm_info, whose LinearLayout root holds four DeviceInfoSectionView
 * children. bind looks up device_id, ip_address, owner and time_zone in that order, returning a
 * binding only when all four are found and otherwise throwing with the first missing id's name;
 * both inflate methods inflate the layout and delegate to bind.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

/**
 * Binding class for `activity_tuya_alarm_info`.
 */
public final class ActivityTuyaAlarmInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All four fields share the DeviceInfoSectionView type, so the constructor and the call in
     * bind must keep them in the same order; a swap would compile and bind the wrong section.
     */
    @NonNull
    public final DeviceInfoSectionView deviceId;

    @NonNull
    public final DeviceInfoSectionView ipAddress;

    @NonNull
    public final DeviceInfoSectionView owner;

    @NonNull
    public final DeviceInfoSectionView timeZone;

    private ActivityTuyaAlarmInfoBinding(@NonNull LinearLayout rootView,
            @NonNull DeviceInfoSectionView deviceId, @NonNull DeviceInfoSectionView ipAddress,
            @NonNull DeviceInfoSectionView owner, @NonNull DeviceInfoSectionView timeZone) {
        this.rootView = rootView;
        this.deviceId = deviceId;
        this.ipAddress = ipAddress;
        this.owner = owner;
        this.timeZone = timeZone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuyaAlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaAlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root, not parent, is returned and bound; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tuya_alarm_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaAlarmInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.device_id;
            // The generic lookup result is cast to DeviceInfoSectionView, so a view with this id
            // but of another class throws ClassCastException instead of yielding null.
            DeviceInfoSectionView deviceId = ViewBindings.findChildViewById(rootView, id);
            if (deviceId == null) {
                break missingId;
            }

            id = R.id.ip_address;
            DeviceInfoSectionView ipAddress = ViewBindings.findChildViewById(rootView, id);
            if (ipAddress == null) {
                break missingId;
            }

            id = R.id.owner;
            DeviceInfoSectionView owner = ViewBindings.findChildViewById(rootView, id);
            if (owner == null) {
                break missingId;
            }

            id = R.id.time_zone;
            DeviceInfoSectionView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            // Reached only with all four sections found; the root must be a LinearLayout for the
            // cast to succeed.
            return new ActivityTuyaAlarmInfoBinding((LinearLayout) rootView, deviceId, ipAddress,
                    owner, timeZone);
        }
        // Example: if only time_zone is absent, the first three lookups pass, id ends as
        // R.id.time_zone, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
