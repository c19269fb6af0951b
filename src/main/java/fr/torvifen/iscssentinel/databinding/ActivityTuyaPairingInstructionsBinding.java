/*
 * Binds the activity_tuya_pairing_instructions layout, a LinearLayout root holding containers,
 * images, texts and a MaterialButton, into one object with a final field per view. inflate builds
 * the view tree and hands it to bind. bind then resolves nineteen children by id in a fixed order,
 * reuses the root as contextView, and passes all of them to the private constructor. If any lookup
 * returns null, construction stops and a NullPointerException names that id, so an instance always
 * has every field set. Callers read the public fields directly and pass getRoot to whatever
 * displays the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaPairingInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonBlinkFast;

  @NonNull
  public final ConstraintLayout buttonBlinkSlow;

  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView instructionText1;

  @NonNull
  public final TextView instructionText2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialButton nextBt;

  @NonNull
  public final ImageView productBackImage;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productLedImage;

  @NonNull
  public final ImageView productStep2Image;

  @NonNull
  public final ImageView productStep3Image;

  @NonNull
  public final ImageView productStep4Image;

  @NonNull
  public final ImageView productStep5Image;

  @NonNull
  public final ImageView productStep6Image;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ConstraintLayout twoChoiceContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The argument order must match the field list exactly, because many
   * parameters share a type; swapping two ImageViews would still compile.
   */
  private ActivityTuyaPairingInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonBlinkFast, @NonNull ConstraintLayout buttonBlinkSlow,
      @NonNull LinearLayout contextView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView9, @NonNull TextView instructionText1,
      @NonNull TextView instructionText2, @NonNull LinearLayout linearLayout6,
      @NonNull MaterialButton nextBt, @NonNull ImageView productBackImage,
      @NonNull ImageView productImage, @NonNull ImageView productLedImage,
      @NonNull ImageView productStep2Image, @NonNull ImageView productStep3Image,
      @NonNull ImageView productStep4Image, @NonNull ImageView productStep5Image,
      @NonNull ImageView productStep6Image, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull ConstraintLayout twoChoiceContainer) {
    this.rootView = rootView;
    this.buttonBlinkFast = buttonBlinkFast;
    this.buttonBlinkSlow = buttonBlinkSlow;
    this.contextView = contextView;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.instructionText1 = instructionText1;
    this.instructionText2 = instructionText2;
    this.linearLayout6 = linearLayout6;
    this.nextBt = nextBt;
    this.productBackImage = productBackImage;
    this.productImage = productImage;
    this.productLedImage = productLedImage;
    this.productStep2Image = productStep2Image;
    this.productStep3Image = productStep3Image;
    this.productStep4Image = productStep4Image;
    this.productStep5Image = productStep5Image;
    this.productStep6Image = productStep6Image;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.twoChoiceContainer = twoChoiceContainer;
  }

  /**
   * Returns the same object as contextView, since bind passes the root for both.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not resolved against any container
    // until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the layout root rather than parent, which
    // bind needs. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tuya_pairing_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPairingInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block is left by break as soon as a lookup returns null. Code after the block
    // therefore runs only on failure, and the return inside it runs only when all nineteen lookups
    // succeed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one in this
      // sequence is reported. For example, with both button_blink_slow and next_bt absent, the
      // message names button_blink_slow.
      id = R.id.button_blink_fast;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException on assignment instead of returning null.
      ConstraintLayout buttonBlinkFast = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlinkFast == null) {
        break missingId;
      }

      id = R.id.button_blink_slow;
      ConstraintLayout buttonBlinkSlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlinkSlow == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a missing button_blink_fast or
      // button_blink_slow is reported before a root that is not a LinearLayout is detected.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.instruction_text_1;
      TextView instructionText1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionText1 == null) {
        break missingId;
      }

      id = R.id.instruction_text_2;
      TextView instructionText2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionText2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.next_bt;
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.product_back_image;
      ImageView productBackImage = ViewBindings.findChildViewById(rootView, id);
      if (productBackImage == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_led_image;
      ImageView productLedImage = ViewBindings.findChildViewById(rootView, id);
      if (productLedImage == null) {
        break missingId;
      }

      id = R.id.product_step_2_image;
      ImageView productStep2Image = ViewBindings.findChildViewById(rootView, id);
      if (productStep2Image == null) {
        break missingId;
      }

      id = R.id.product_step_3_image;
      ImageView productStep3Image = ViewBindings.findChildViewById(rootView, id);
      if (productStep3Image == null) {
        break missingId;
      }

      id = R.id.product_step_4_image;
      ImageView productStep4Image = ViewBindings.findChildViewById(rootView, id);
      if (productStep4Image == null) {
        break missingId;
      }

      id = R.id.product_step_5_image;
      ImageView productStep5Image = ViewBindings.findChildViewById(rootView, id);
      if (productStep5Image == null) {
        break missingId;
      }

      id = R.id.product_step_6_image;
      ImageView productStep6Image = ViewBindings.findChildViewById(rootView, id);
      if (productStep6Image == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.two_choice_container;
      ConstraintLayout twoChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoChoiceContainer == null) {
        break missingId;
      }

      // Every local here has been checked as non-null above, which is what makes the NonNull field
      // annotations hold.
      return new ActivityTuyaPairingInstructionsBinding((LinearLayout) rootView, buttonBlinkFast,
          buttonBlinkSlow, contextView, imageView10, imageView9, instructionText1, instructionText2,
          linearLayout6, nextBt, productBackImage, productImage, productLedImage, productStep2Image,
          productStep3Image, productStep4Image, productStep5Image, productStep6Image, textView10,
          textView11, twoChoiceContainer);
    }
    // id holds the failing lookup's value at the break. getResourceName turns it into a readable
    // name for the message, giving text such as Missing required view with ID: followed by
    // package:id/two_choice_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
