/*
 * Wraps the root of R.layout.activity_tuya_smart_garage_hint_installation_settings. It exposes no
 * child views, only getRoot, so inflate and bind just create or accept the tree and check that its
 * root is a LinearLayout.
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

public final class ActivityTuyaSmartGarageHintInstallationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityTuyaSmartGarageHintInstallationSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageHintInstallationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartGarageHintInstallationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_hint_installation_settings,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageHintInstallationSettingsBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the null root is the only failure checked, reported
    // with the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ActivityTuyaSmartGarageHintInstallationSettingsBinding((LinearLayout) rootView);
  }
}
