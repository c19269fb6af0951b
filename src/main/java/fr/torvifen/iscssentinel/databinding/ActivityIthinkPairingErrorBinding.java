/*
 * Holds the pairing-error screen's LinearLayout root together with its retry button. It is built
 * by inflating the layout and passing the root to bind, which either finds the button by ID or
 * throws an exception naming it.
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

public final class ActivityIthinkPairingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRetry;

  private ActivityIthinkPairingErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRetry) {
    this.rootView = rootView;
    this.btRetry = btRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIthinkPairingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIthinkPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ithink_pairing_error, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIthinkPairingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_retry;
      MaterialButton btRetry = ViewBindings.findChildViewById(rootView, id);
      // A null lookup jumps past the return to the code that reports the missing ID.
      if (btRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityIthinkPairingErrorBinding((LinearLayout) rootView, btRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
