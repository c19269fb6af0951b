/*
 * Binds the view_alarm_init_accessory_item layout: a ConstraintLayout root and six children named
 * access, checked, container, line, name and photo. inflate creates the tree, optionally attaches
 * it by hand, and passes it to bind, which resolves each id in turn and throws a
 * NullPointerException for the first one missing.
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

public final class ViewAlarmInitAccessoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView access;

  @NonNull
  public final ImageView checked;

  /**
   * Typed as plain View, as is line, so any widget carrying that id passes the lookup; a caller
   * needing a specific widget type has to cast it.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  private ViewAlarmInitAccessoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView access, @NonNull ImageView checked, @NonNull View container,
      @NonNull View line, @NonNull TextView name, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.access = access;
    this.checked = checked;
    this.container = container;
    this.line = line;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmInitAccessoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmInitAccessoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the layout params here; the returned root is the new item
    // because attachToRoot is false, and attaching with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_alarm_init_accessory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmInitAccessoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves this block with id still set to the id that failed, which the
    // message below reports.
    missingId: {
      id = R.id.access;
      ImageView access = ViewBindings.findChildViewById(rootView, id);
      if (access == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root is cast only once all six lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new ViewAlarmInitAccessoryItemBinding((ConstraintLayout) rootView, access, checked,
          container, line, name, photo);
    }
    // Example message: "Missing required view with ID: fr.torvifen.iscssentinel:id/checked".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
