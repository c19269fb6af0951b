/*
 * Wraps the activity_tuya_qr_pairing_show_qr layout, whose LinearLayout root has no children that
 * bind must find. inflate builds that root and passes it to bind, which only checks the root for
 * null and casts it.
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

public final class ActivityTuyaQrPairingShowQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityTuyaQrPairingShowQrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaQrPairingShowQrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaQrPairingShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by hand, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tuya_qr_pairing_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaQrPairingShowQrBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check on the argument itself is the only check bind
    // makes; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new ActivityTuyaQrPairingShowQrBinding((LinearLayout) rootView);
  }
}
