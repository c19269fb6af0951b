/*
 * Wraps the pair-device screen's inflated layout in an object that exposes its root and its
 * progress view as typed fields. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by ID and either builds the holder or throws an
 * exception naming the missing ID.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import fr.torvifen.iscssentinel.R;

public final class ActivityIthinkPairDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final CircleProgressView progress;

  private ActivityIthinkPairDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextView, @NonNull CircleProgressView progress) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIthinkPairDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIthinkPairDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, while
    // attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_ithink_pair_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIthinkPairDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityIthinkPairDeviceBinding((ConstraintLayout) rootView, contextView,
          progress);
    }
    // Reached only through break missingId, with id still holding the ID that was not found; it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
