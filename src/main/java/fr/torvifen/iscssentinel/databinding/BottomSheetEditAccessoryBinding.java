/*
 * Exposes the views of the bottom sheet used to edit an accessory. It has four groups named
 * default, delay, h24 and stay, each with a LinearLayout container, a name TextView and a
 * description TextView, plus a divider line and a title, all under a LinearLayout root. inflate
 * creates the view tree from the layout resource and passes the root to bind, which resolves all
 * fourteen children by id before calling the private constructor. If any lookup fails,
 * construction stops and a NullPointerException carries the resource name of that id, so a binding
 * never holds a null view.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class BottomSheetEditAccessoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultModeContainer;

  @NonNull
  public final TextView defaultModeDescription;

  @NonNull
  public final TextView defaultModeName;

  @NonNull
  public final LinearLayout delayModeContainer;

  @NonNull
  public final TextView delayModeDescription;

  @NonNull
  public final TextView delayModeName;

  @NonNull
  public final LinearLayout h24ModeContainer;

  @NonNull
  public final TextView h24ModeDescription;

  @NonNull
  public final TextView h24ModeName;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout stayModeContainer;

  @NonNull
  public final TextView stayModeDescription;

  @NonNull
  public final TextView stayModeName;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BottomSheetEditAccessoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultModeContainer, @NonNull TextView defaultModeDescription,
      @NonNull TextView defaultModeName, @NonNull LinearLayout delayModeContainer,
      @NonNull TextView delayModeDescription, @NonNull TextView delayModeName,
      @NonNull LinearLayout h24ModeContainer, @NonNull TextView h24ModeDescription,
      @NonNull TextView h24ModeName, @NonNull View line, @NonNull LinearLayout stayModeContainer,
      @NonNull TextView stayModeDescription, @NonNull TextView stayModeName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.defaultModeContainer = defaultModeContainer;
    this.defaultModeDescription = defaultModeDescription;
    this.defaultModeName = defaultModeName;
    this.delayModeContainer = delayModeContainer;
    this.delayModeDescription = delayModeDescription;
    this.delayModeName = delayModeName;
    this.h24ModeContainer = h24ModeContainer;
    this.h24ModeDescription = h24ModeDescription;
    this.h24ModeName = h24ModeName;
    this.line = line;
    this.stayModeContainer = stayModeContainer;
    this.stayModeDescription = stayModeDescription;
    this.stayModeName = stayModeName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which is the same view that inflate produced.
    return rootView;
  }

  @NonNull
  public static BottomSheetEditAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attach set to true it would return the parent and
    // bind would search the wrong view; attaching happens below instead.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_accessory, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditAccessoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first one that returns null breaks out, so with both
    // delay_mode_name and title missing, only delay_mode_name is reported.
    missingId: {
      id = R.id.default_mode_container;
      LinearLayout defaultModeContainer = ViewBindings.findChildViewById(rootView, id);
      // Each null check keeps the later constructor call from receiving a null view.
      if (defaultModeContainer == null) {
        break missingId;
      }

      id = R.id.default_mode_description;
      TextView defaultModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (defaultModeDescription == null) {
        break missingId;
      }

      id = R.id.default_mode_name;
      TextView defaultModeName = ViewBindings.findChildViewById(rootView, id);
      if (defaultModeName == null) {
        break missingId;
      }

      id = R.id.delay_mode_container;
      LinearLayout delayModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayModeContainer == null) {
        break missingId;
      }

      id = R.id.delay_mode_description;
      TextView delayModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (delayModeDescription == null) {
        break missingId;
      }

      id = R.id.delay_mode_name;
      TextView delayModeName = ViewBindings.findChildViewById(rootView, id);
      if (delayModeName == null) {
        break missingId;
      }

      id = R.id.h24_mode_container;
      LinearLayout h24ModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (h24ModeContainer == null) {
        break missingId;
      }

      id = R.id.h24_mode_description;
      TextView h24ModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (h24ModeDescription == null) {
        break missingId;
      }

      id = R.id.h24_mode_name;
      TextView h24ModeName = ViewBindings.findChildViewById(rootView, id);
      if (h24ModeName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.stay_mode_container;
      LinearLayout stayModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (stayModeContainer == null) {
        break missingId;
      }

      id = R.id.stay_mode_description;
      TextView stayModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (stayModeDescription == null) {
        break missingId;
      }

      id = R.id.stay_mode_name;
      TextView stayModeName = ViewBindings.findChildViewById(rootView, id);
      if (stayModeName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Several arguments share the type TextView or LinearLayout, so swapping two of them would
      // still compile but attach the wrong views to the fields.
      return new BottomSheetEditAccessoryBinding((LinearLayout) rootView, defaultModeContainer,
          defaultModeDescription, defaultModeName, delayModeContainer, delayModeDescription,
          delayModeName, h24ModeContainer, h24ModeDescription, h24ModeName, line, stayModeContainer,
          stayModeDescription, stayModeName, title);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
