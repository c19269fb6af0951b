/*
 * Wraps the inflated dialog_register_congratulation layout and keeps its ImageView banner and
 * MaterialButton okBt as public final fields. Both inflate overloads funnel into bind, which
 * resolves each id under the root and throws before construction if one is missing, so callers
 * never see a partially filled binding.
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

public final class DialogRegisterCongratulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialButton okBt;

  private DialogRegisterCongratulationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner, @NonNull MaterialButton okBt) {
    this.rootView = rootView;
    this.banner = banner;
    this.okBt = okBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogRegisterCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_register_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterCongratulationBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ok_bt;
      MaterialButton okBt = ViewBindings.findChildViewById(rootView, id);
      if (okBt == null) {
        break missingId;
      }

      // Reached only after banner and okBt were both found. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogRegisterCongratulationBinding((LinearLayout) rootView, banner, okBt);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the
    // package and type instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
