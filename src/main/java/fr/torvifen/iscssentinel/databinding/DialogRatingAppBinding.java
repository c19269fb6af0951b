/*
 * Wraps the inflated dialog_rating_app layout and exposes its three views, one MaterialButton and
 * two ImageButtons, as public final fields. The inflate overloads load the layout and pass its
 * root to bind, which finds each view by id before calling the private constructor, so every field
 * of a constructed binding is non-null.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class DialogRatingAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton laterBt;

  @NonNull
  public final ImageButton ratingBadBt;

  @NonNull
  public final ImageButton ratingGoodBt;

  private DialogRatingAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton laterBt,
      @NonNull ImageButton ratingBadBt, @NonNull ImageButton ratingGoodBt) {
    this.rootView = rootView;
    this.laterBt = laterBt;
    this.ratingBadBt = ratingBadBt;
    this.ratingGoodBt = ratingGoodBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingAppBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // Views are looked up in field order, and the first one not found breaks out of this block
    // with id still set to it, so the exception names that view. For example, a layout lacking
    // rating_bad_bt is reported for rating_bad_bt even if rating_good_bt is also absent.
    missingId: {
      id = R.id.later_bt;
      MaterialButton laterBt = ViewBindings.findChildViewById(rootView, id);
      if (laterBt == null) {
        break missingId;
      }

      id = R.id.rating_bad_bt;
      ImageButton ratingBadBt = ViewBindings.findChildViewById(rootView, id);
      if (ratingBadBt == null) {
        break missingId;
      }

      id = R.id.rating_good_bt;
      ImageButton ratingGoodBt = ViewBindings.findChildViewById(rootView, id);
      if (ratingGoodBt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogRatingAppBinding((LinearLayout) rootView, laterBt, ratingBadBt,
          ratingGoodBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
