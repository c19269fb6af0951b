/*
 * Wraps the accessory-check pairing screen: a ConstraintLayout root with an image, three text
 * views and an included toolbar. bind resolves the image, the include and the three text views by
 * resource ID in that order, wrapping the include's view in a ToolbarDefaultBinding. The root is
 * cast only when the holder is built, after every lookup succeeds. A missing ID ends the search
 * and is reported through a NullPointerException carrying its resource name. Unlike the other
 * screens, there is no contextView field, so getRoot is the only route to the root.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityPairingInitAccessoryCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  /**
   * Holds a nested binding built from the included layout's view, not that view itself, so toolbar
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ActivityPairingInitAccessoryCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull ToolbarDefaultBinding include,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.include = include;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingInitAccessoryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, giving a root the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingInitAccessoryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used for layout parameters, and attaching goes
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pairing_init_accessory_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingInitAccessoryCheckBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The toolbar is bound before the three text views are checked, so this runs even when a
      // later lookup such as text1 fails.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, so a root of another type with every child
      // present passes all lookups and then throws ClassCastException instead of the missing-view
      // exception.
      return new ActivityPairingInitAccessoryCheckBinding((ConstraintLayout) rootView,
          animationView, binding_include, text1, text2, text3);
    }
    // getResourceName gives the package:type/entry form, so a missing text2 view reads "Missing
    // required view with ID: fr.torvifen.iscssentinel:id/text2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
