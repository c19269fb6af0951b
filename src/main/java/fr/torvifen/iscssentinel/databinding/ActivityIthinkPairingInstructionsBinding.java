/*
 * Binds the pairing-instructions layout, exposing its root, a next button and two image views as
 * typed fields. The inflate overloads build the tree and delegate to bind. bind resolves the three
 * children in order, stopping at the first one absent. contextView is the root itself, so both
 * fields point to the same LinearLayout.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityIthinkPairingInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final MaterialButton nextBt;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productLedImage;

  private ActivityIthinkPairingInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull MaterialButton nextBt,
      @NonNull ImageView productImage, @NonNull ImageView productLedImage) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.nextBt = nextBt;
    this.productImage = productImage;
    this.productLedImage = productLedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIthinkPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIthinkPairingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ithink_pairing_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIthinkPairingInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so on a miss id names the view that was not
    // found; for example, if next_bt is present but product_image is absent, the message names
    // product_image and product_led_image is never searched.
    int id;
    missingId: {
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.next_bt;
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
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

      // Reached only when all three lookups succeed.
      return new ActivityIthinkPairingInstructionsBinding((LinearLayout) rootView, contextView,
          nextBt, productImage, productLedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, not a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
