/*
 * Binds the view_device_info_section layout by inflating its views straight into a parent supplied
 * by the caller and then binding that parent, so getRoot returns the caller's container rather
 * than a view created here. bind looks up ten children by id, from chevron through value, and
 * throws a NullPointerException naming the first one absent. The root is kept as a plain View and
 * never cast, so any view containing these ids can be bound.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ViewDeviceInfoSectionBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate it is the caller's parent, which may contain
   * views besides this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout endElement;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView section;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final SwitchCompat switchBt;

  @NonNull
  public final TextView value;

  private ViewDeviceInfoSectionBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView description, @NonNull FrameLayout endElement, @NonNull TextView endText,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView section,
      @NonNull ImageView sectionIcon, @NonNull ConstraintLayout startContainer,
      @NonNull SwitchCompat switchBt, @NonNull TextView value) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.description = description;
    this.endElement = endElement;
    this.endText = endText;
    this.mainContainer = mainContainer;
    this.section = section;
    this.sectionIcon = sectionIcon;
    this.startContainer = startContainer;
    this.switchBt = switchBt;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added into it; null fails here with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent straight away; its return value is
    // dropped because parent, not a new item root, becomes the binding root.
    inflater.inflate(R.layout.view_device_info_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDeviceInfoSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of these statements, so the first missing id in that order is the
    // one reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.end_element;
      FrameLayout endElement = ViewBindings.findChildViewById(rootView, id);
      if (endElement == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.start_container;
      ConstraintLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      // findChildViewById returns whatever view has the id; if it is not a SwitchCompat, this
      // assignment throws ClassCastException instead of taking the missing-view path.
      SwitchCompat switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewDeviceInfoSectionBinding(rootView, chevron, description, endElement, endText,
          mainContainer, section, sectionIcon, startContainer, switchBt, value);
    }
    // Reached only through a break. For example, a layout without switch_bt gives "Missing
    // required view with ID: fr.torvifen.iscssentinel:id/switch_bt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
