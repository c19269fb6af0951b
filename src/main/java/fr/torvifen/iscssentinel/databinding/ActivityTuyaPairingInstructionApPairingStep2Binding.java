/*
 * Holds typed references to the views of the activity_tuya_pairing_instruction_ap_pairing_step2
 * layout. Both inflate overloads inflate that layout and pass the result to bind. bind looks up
 * each required child by id and either builds the instance or throws, naming the first id it could
 * not find. contextView and rootView end up as the same LinearLayout object.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaPairingInstructionApPairingStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final TextView instructionText1;

  @NonNull
  public final MaterialButton nextBt;

  private ActivityTuyaPairingInstructionApPairingStep2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull TextView instructionText1,
      @NonNull MaterialButton nextBt) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.instructionText1 = instructionText1;
    this.nextBt = nextBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaPairingInstructionApPairingStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPairingInstructionApPairingStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout params while the
    // returned view stays the layout root. Attaching then happens by hand, and only when
    // attachToParent is true; in that case parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_pairing_instruction_ap_pairing_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPairingInstructionApPairingStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as contextView, so a root that is not a LinearLayout fails here
      // with ClassCastException before any child lookup.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.instruction_text_1;
      TextView instructionText1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionText1 == null) {
        break missingId;
      }

      id = R.id.next_bt;
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      return new ActivityTuyaPairingInstructionApPairingStep2Binding((LinearLayout) rootView,
          contextView, instructionText1, nextBt);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // instruction_text_1 is found but next_bt is not, the message ends with the resource name of
    // next_bt, in the package:id/next_bt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
