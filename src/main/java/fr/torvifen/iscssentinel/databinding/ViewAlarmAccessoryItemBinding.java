/*
 * Holds direct references to the thirteen named child views of the view_alarm_accessory_item
 * layout, whose root is a ConstraintLayout. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id and creates the instance only when every one is found;
 * otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final, so one binding stays tied to the single view tree it was built from.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ViewAlarmAccessoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout batteryContainer;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView modeName;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView stateText;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ViewAlarmAccessoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout batteryContainer, @NonNull ImageView batteryImage,
      @NonNull TextView batteryText, @NonNull FrameLayout delete, @NonNull View line,
      @NonNull LinearLayout linearLayout5, @NonNull TextView modeName, @NonNull TextView modeText,
      @NonNull TextView name, @NonNull ImageView photo, @NonNull LinearLayout stateContainer,
      @NonNull ImageView stateImage, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.batteryContainer = batteryContainer;
    this.batteryImage = batteryImage;
    this.batteryText = batteryText;
    this.delete = delete;
    this.line = line;
    this.linearLayout5 = linearLayout5;
    this.modeName = modeName;
    this.modeText = modeText;
    this.name = name;
    this.photo = photo;
    this.stateContainer = stateContainer;
    this.stateImage = stateImage;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmAccessoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not turned into layout params,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmAccessoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching was requested, so parent only supplies
    // layout params and the returned view is the item itself rather than parent; the attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.view_alarm_accessory_item, parent, false);
    if (attachToParent) {
      // A caller asking to attach must pass a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmAccessoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.battery_container;
      // Lookups run in the order of these statements, so with several ids absent the message names
      // the earliest, for example battery_container before state_text.
      LinearLayout batteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer == null) {
        break missingId;
      }

      id = R.id.battery_image;
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_text;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.mode_name;
      TextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.mode_text;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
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

      id = R.id.state_container;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass; a root that is not a ConstraintLayout
      // gives a ClassCastException, not the missing-view error.
      return new ViewAlarmAccessoryItemBinding((ConstraintLayout) rootView, batteryContainer,
          batteryImage, batteryText, delete, line, linearLayout5, modeName, modeText, name, photo,
          stateContainer, stateImage, stateText);
    }
    // Reached only through a break. For example, a missing battery_text gives "Missing required
    // view with ID: fr.torvifen.iscssentinel:id/battery_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
