/*
 * Binds the activity_confirm_new_guest layout, whose ConstraintLayout root holds two buttons, an
 * image, a space, a text view and an included toolbar. inflate creates the tree unattached,
 * optionally adds it to the parent, then calls bind. bind finds each child by id, wraps the
 * included toolbar in its own ToolbarDefaultBinding, and returns the combined binding only when
 * all are found; otherwise it throws NullPointerException with the missing view's resource name.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityConfirmNewGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding rather than a view; its own fields give access to the toolbar's children.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  private ActivityConfirmNewGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btNext, @NonNull MaterialButton buttonCancel,
      @NonNull ImageView imageView, @NonNull ToolbarDefaultBinding include,
      @NonNull Space space, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.buttonCancel = buttonCancel;
    this.imageView = imageView;
    this.include = include;
    this.space = space;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmNewGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmNewGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout root; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_confirm_new_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmNewGuestBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being sought, so a break reports the first one missing in this
    // order.
    missingId: {
      id = R.id.bt_next;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      // The included toolbar is found as a plain View because only its root is needed here; its
      // children are resolved by the nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before space and textView are checked, so a fault inside the toolbar surfaces from
      // ToolbarDefaultBinding.bind even when later views are also missing; nothing here catches
      // what that call throws.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityConfirmNewGuestBinding((ConstraintLayout) rootView, btNext, buttonCancel,
          imageView, binding_include, space, textView);
    }
    // For example, a missing Cancel button gives the message ending
    // fr.torvifen.iscssentinel:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
