/*
 * Binds the dialog_confirm_ptz_calibration layout, a LinearLayout root with one button, to a typed
 * field. bind builds the binding only when confirm_ptz_calibration is found under the root;
 * otherwise it throws NullPointerException carrying that id's resource name.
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

public final class DialogConfirmPtzCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmPtzCalibration;

  private DialogConfirmPtzCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmPtzCalibration) {
    this.rootView = rootView;
    this.confirmPtzCalibration = confirmPtzCalibration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmPtzCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPtzCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout for bind; addView below attaches it when
    // requested and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_confirm_ptz_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPtzCalibrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Only one id is checked, so a break always means confirm_ptz_calibration is absent.
    missingId: {
      id = R.id.confirm_ptz_calibration;
      MaterialButton confirmPtzCalibration = ViewBindings.findChildViewById(rootView, id);
      if (confirmPtzCalibration == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogConfirmPtzCalibrationBinding((LinearLayout) rootView,
          confirmPtzCalibration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
