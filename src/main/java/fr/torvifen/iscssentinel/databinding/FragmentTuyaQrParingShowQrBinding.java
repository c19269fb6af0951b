/*
 * Binds a layout that shows a QR code image, a bottom instruction text and two buttons whose field
 * names read yes and no. inflate builds the layout and passes its root to bind. bind looks up the
 * four children in order (instruction text, no button, yes button, image) and throws
 * NullPointerException naming the first missing id, so a returned instance holds all four views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentTuyaQrParingShowQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomInstruction;

  @NonNull
  public final MaterialButton btNo;

  @NonNull
  public final MaterialButton btYes;

  /**
   * This class assigns no image to the view; callers set its content after binding.
   */
  @NonNull
  public final ImageView qrCode;

  private FragmentTuyaQrParingShowQrBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomInstruction, @NonNull MaterialButton btNo,
      @NonNull MaterialButton btYes, @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.bottomInstruction = bottomInstruction;
    this.btNo = btNo;
    this.btYes = btYes;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaQrParingShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaQrParingShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tuya_qr_paring_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaQrParingShowQrBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so its last value survives the break and names the
    // missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.bottom_instruction;
      TextView bottomInstruction = ViewBindings.findChildViewById(rootView, id);
      if (bottomInstruction == null) {
        break missingId;
      }

      id = R.id.bt_no;
      MaterialButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      MaterialButton btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new FragmentTuyaQrParingShowQrBinding((LinearLayout) rootView, bottomInstruction, btNo,
          btYes, qrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
