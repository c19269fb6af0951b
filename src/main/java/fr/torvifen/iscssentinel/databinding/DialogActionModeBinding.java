/*
 * Wraps the dialog_action_mode layout, a LinearLayout root with three buttons, in typed public
 * fields. Both inflate overloads funnel into bind, which resolves every button by id and builds
 * the binding only if all are found; otherwise it throws with the resource name of the first
 * missing one.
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

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class DialogActionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton delayBt;

  @NonNull
  public final MaterialButton deviceBt;

  @NonNull
  public final MaterialButton notifBt;

  private DialogActionModeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton delayBt,
      @NonNull MaterialButton deviceBt, @NonNull MaterialButton notifBt) {
    this.rootView = rootView;
    this.delayBt = delayBt;
    this.deviceBt = deviceBt;
    this.notifBt = notifBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent, which bind needs; parent only supplies layout params. Attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_action_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Lookup order is delay, device, notif, so if several buttons are absent the message names the
    // first in that order.
    missingId: {
      id = R.id.delay_bt;
      MaterialButton delayBt = ViewBindings.findChildViewById(rootView, id);
      if (delayBt == null) {
        break missingId;
      }

      id = R.id.device_bt;
      MaterialButton deviceBt = ViewBindings.findChildViewById(rootView, id);
      if (deviceBt == null) {
        break missingId;
      }

      id = R.id.notif_bt;
      MaterialButton notifBt = ViewBindings.findChildViewById(rootView, id);
      if (notifBt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DialogActionModeBinding((LinearLayout) rootView, delayBt, deviceBt, notifBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
