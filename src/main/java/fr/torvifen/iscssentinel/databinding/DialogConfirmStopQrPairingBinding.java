/*
 * Binds the dialog_confirm_stop_qr_pairing layout, a LinearLayout root holding resume and stop
 * buttons, to typed fields. Either inflate overload passes the inflated root to bind, which
 * requires bt_resume and bt_stop and throws NullPointerException naming the first one missing.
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

public final class DialogConfirmStopQrPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btResume;

  @NonNull
  public final MaterialButton btStop;

  private DialogConfirmStopQrPairingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btResume, @NonNull MaterialButton btStop) {
    this.rootView = rootView;
    this.btResume = btResume;
    this.btStop = btStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmStopQrPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmStopQrPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself; attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_stop_qr_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmStopQrPairingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // bt_resume is checked before bt_stop, so when neither exists the message names bt_resume.
    missingId: {
      id = R.id.bt_resume;
      MaterialButton btResume = ViewBindings.findChildViewById(rootView, id);
      if (btResume == null) {
        break missingId;
      }

      id = R.id.bt_stop;
      MaterialButton btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      // Reaching this line means both buttons were found; a root other than a LinearLayout throws
      // ClassCastException here.
      return new DialogConfirmStopQrPairingBinding((LinearLayout) rootView, btResume, btStop);
    }
    // id keeps the value of the lookup that failed, which getResourceName converts for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
