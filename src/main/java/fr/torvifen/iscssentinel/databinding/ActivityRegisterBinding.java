/*
 * Holds references to the root, an image and a pager from the register layout, so callers skip
 * their own lookups. inflate builds the tree from R.layout.activity_register and passes its root
 * to bind. bind aliases the root, finds the two children by id and throws if either is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import fr.torvifen.iscssentinel.R;

/**
 * A view binding for views in {@link fr.torvifen.iscssentinel.R.layout#activity_register}.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPager2 pager;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull ImageView image, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.image = image;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root view, not the parent, reaches bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before image or pager is searched.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, contextView, image, pager);
    }
    // id holds R.id.image when the image is absent and R.id.pager otherwise, since the lookups
    // stop at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
