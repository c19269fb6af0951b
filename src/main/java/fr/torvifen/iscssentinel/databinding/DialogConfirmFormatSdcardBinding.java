/*
 * Binds the dialog_confirm_format_sdcard layout, a LinearLayout root with one button, to a typed
 * field. inflate hands the root to bind, which builds the binding only if the format button is
 * found and otherwise throws NullPointerException naming its id.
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

public final class DialogConfirmFormatSdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton format;

  private DialogConfirmFormatSdcardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton format) {
    this.rootView = rootView;
    this.format = format;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmFormatSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmFormatSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so root stays the layout root for
    // bind; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_confirm_format_sdcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmFormatSdcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // With a single lookup, the only id that can reach the throw below is format.
    missingId: {
      id = R.id.format;
      MaterialButton format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new DialogConfirmFormatSdcardBinding((LinearLayout) rootView, format);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
