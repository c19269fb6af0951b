/*
 * Binds the pairing-error layout: a LinearLayout root with two MaterialButtons and two TextViews.
 * inflate builds the tree from the layout resource and hands it to bind. bind finds the four
 * children in order and throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityTuyaPairingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRetry;

  @NonNull
  public final MaterialButton changeMode;

  @NonNull
  public final TextView point5;

  @NonNull
  public final TextView step4Text;

  /**
   * Private so that instances come only from bind, once all four children have been found.
   */
  private ActivityTuyaPairingErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRetry, @NonNull MaterialButton changeMode,
      @NonNull TextView point5, @NonNull TextView step4Text) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.changeMode = changeMode;
    this.point5 = point5;
    this.step4Text = step4Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaPairingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind to cast; the root is
    // added to the parent by hand only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_pairing_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPairingErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_retry;
      // MaterialButton comes from the Material Components library; the unchecked lookup means a
      // view of another class under this id throws ClassCastException at this assignment.
      MaterialButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.change_mode;
      MaterialButton changeMode = ViewBindings.findChildViewById(rootView, id);
      if (changeMode == null) {
        break missingId;
      }

      id = R.id.point_5;
      TextView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.step_4_text;
      TextView step4Text = ViewBindings.findChildViewById(rootView, id);
      if (step4Text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even though all four children were found.
      return new ActivityTuyaPairingErrorBinding((LinearLayout) rootView, btRetry, changeMode,
          point5, step4Text);
    }
    // For example, if bt_retry and change_mode exist but point_5 does not, id holds R.id.point_5,
    // so the message names that id and step_4_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
