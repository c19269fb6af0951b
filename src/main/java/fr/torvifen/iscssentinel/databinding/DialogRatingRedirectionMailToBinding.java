/*
 * Wraps the inflated dialog_rating_redirection_mail_to layout and exposes its two MaterialButtons,
 * btNo and btYes. Inflation goes through bind, which checks both ids before the private
 * constructor runs, so a returned binding never holds a null button and its root is the
 * LinearLayout the layout inflated to.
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

public final class DialogRatingRedirectionMailToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btNo;

  @NonNull
  public final MaterialButton btYes;

  private DialogRatingRedirectionMailToBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btNo, @NonNull MaterialButton btYes) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingRedirectionMailToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller adds getRoot() to a
    // window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingRedirectionMailToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating_redirection_mail_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingRedirectionMailToBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // btNo is checked before btYes. When both are absent the error names bt_no, since the block is
    // left at the first failure.
    missingId: {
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

      return new DialogRatingRedirectionMailToBinding((LinearLayout) rootView, btNo, btYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
