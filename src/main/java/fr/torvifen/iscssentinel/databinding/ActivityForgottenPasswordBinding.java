/*
 * Binds the forgotten-password screen, which has an image and a ViewPager2 under a LinearLayout
 * root. Both inflate methods end in bind, which looks up the two children by id and throws a
 * NullPointerException naming the first one that is absent. The root is stored twice, as the
 * private root and as contextView.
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

public final class ActivityForgottenPasswordBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * This is the root itself, cast in bind, and not a looked-up child, so it is the same object
 * getRoot returns.
 */
@NonNull
public final LinearLayout contextView;

@NonNull
public final ImageView image;

@NonNull
public final ViewPager2 pager;

private ActivityForgottenPasswordBinding(@NonNull LinearLayout rootView,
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
public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params; attaching is left to addView, which needs a non-null
  // parent when attachToParent is true.
  View root = inflater.inflate(R.layout.activity_forgotten_password, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityForgottenPasswordBinding bind(@NonNull View rootView) {
  int id;
  // Any missing view breaks out to the error below.
  missingId: {
    // The cast runs before either lookup, so a root of another type fails with ClassCastException
    // before any missing-view error can arise.
    LinearLayout rootView_ = (LinearLayout) rootView;

    id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      break missingId;
    }

    // Worked case: if image is found but pager is not, id is left at R.id.pager, and the error
    // message ends with its id/pager entry.
    id = R.id.pager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      break missingId;
    }

    return new ActivityForgottenPasswordBinding((LinearLayout) rootView, rootView_, image, pager);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
