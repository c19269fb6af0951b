/*
 * Gives typed access to the views of the activity_tuya_qr_pairing_instructions layout: a header
 * text, five instruction texts, five step texts, a product image and a MaterialButton under a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind checks each of the
 * thirteen children by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Each public field is final and set
 * once, so callers can hold the binding as long as its views live.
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

public final class ActivityTuyaQrPairingInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView instructionStep1;

  @NonNull
  public final TextView instructionStep2;

  @NonNull
  public final TextView instructionStep3;

  @NonNull
  public final TextView instructionStep4;

  @NonNull
  public final TextView instructionStep5;

  @NonNull
  public final TextView instructionTextHeader;

  @NonNull
  public final MaterialButton nextBt;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step4;

  @NonNull
  public final TextView step5;

  /**
   * Reachable only from bind, after every view has been checked for null. Eleven of the thirteen
   * children are TextViews, so putting two of them in the wrong argument order would still compile
   * but bind the wrong text to a field.
   */
  private ActivityTuyaQrPairingInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView instructionStep1, @NonNull TextView instructionStep2,
      @NonNull TextView instructionStep3, @NonNull TextView instructionStep4,
      @NonNull TextView instructionStep5, @NonNull TextView instructionTextHeader,
      @NonNull MaterialButton nextBt, @NonNull ImageView productImage, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView step4,
      @NonNull TextView step5) {
    this.rootView = rootView;
    this.instructionStep1 = instructionStep1;
    this.instructionStep2 = instructionStep2;
    this.instructionStep3 = instructionStep3;
    this.instructionStep4 = instructionStep4;
    this.instructionStep5 = instructionStep5;
    this.instructionTextHeader = instructionTextHeader;
    this.nextBt = nextBt;
    this.productImage = productImage;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaQrPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is free for the caller to place,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaQrPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind requires.
    // attachToParent true adds it to parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_tuya_qr_pairing_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaQrPairingInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out of this block and leaves id set to the view that was not found.
    // Only a complete set of views reaches the return at the end of the block.
    missingId: {
      // The five instruction_step ids are checked before the five step ids. If instruction_step_3
      // and step_1 are both missing, only instruction_step_3 appears in the error.
      id = R.id.instruction_step_1;
      TextView instructionStep1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep1 == null) {
        break missingId;
      }

      id = R.id.instruction_step_2;
      TextView instructionStep2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep2 == null) {
        break missingId;
      }

      id = R.id.instruction_step_3;
      TextView instructionStep3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep3 == null) {
        break missingId;
      }

      id = R.id.instruction_step_4;
      TextView instructionStep4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep4 == null) {
        break missingId;
      }

      id = R.id.instruction_step_5;
      TextView instructionStep5 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep5 == null) {
        break missingId;
      }

      id = R.id.instruction_text_header;
      TextView instructionTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextHeader == null) {
        break missingId;
      }

      id = R.id.next_bt;
      // The generic lookup is typed at this assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException rather than returning null.
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_4;
      TextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_5;
      TextView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all thirteen lookups succeed,
      // so a wrong root type is reported after any missing-view error.
      return new ActivityTuyaQrPairingInstructionsBinding((LinearLayout) rootView,
          instructionStep1, instructionStep2, instructionStep3, instructionStep4, instructionStep5,
          instructionTextHeader, nextBt, productImage, step1, step2, step3, step4, step5);
    }
    // id still holds the lookup that broke the block. getResourceName expands it into a readable
    // name in the package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
