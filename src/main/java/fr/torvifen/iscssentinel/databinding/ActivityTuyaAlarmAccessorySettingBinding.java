/*
 * Binds a layout whose LinearLayout root holds a name container with an EditText, a validate
 * button, two DeviceInfoSectionView rows, and an ImageView inside a RelativeLayout, exposing each
 * as a final typed field. inflate creates the tree and passes it to bind. bind resolves seven
 * children in a fixed order and returns a binding only when all are present. The root itself fills
 * contextView, so one of the eight public fields is the root. A missing child makes bind throw a
 * NullPointerException naming that child's id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaAlarmAccessorySettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout accessoryNameContainer;

  public final EditText accessoryNameTv;

  public final MaterialButton btValidate;

  /**
   * bind sets this to the root itself, not to a child, so it and getRoot return the same
   * LinearLayout.
   */
  public final LinearLayout contextView;

  /**
   * bind only checks that a view with the mode_switcher id exists. The assignment casts it, so a
   * view of another type there throws ClassCastException.
   */
  public final DeviceInfoSectionView modeSwitcher;

  public final ImageView photo;

  public final RelativeLayout photoContainer;

  public final DeviceInfoSectionView stateSwitcher;

  private ActivityTuyaAlarmAccessorySettingBinding(LinearLayout rootView,
      LinearLayout accessoryNameContainer, EditText accessoryNameTv,
      MaterialButton btValidate, LinearLayout contextView,
      DeviceInfoSectionView modeSwitcher, ImageView photo,
      RelativeLayout photoContainer, DeviceInfoSectionView stateSwitcher) {
    this.rootView = rootView;
    this.accessoryNameContainer = accessoryNameContainer;
    this.accessoryNameTv = accessoryNameTv;
    this.btValidate = btValidate;
    this.contextView = contextView;
    this.modeSwitcher = modeSwitcher;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.stateSwitcher = stateSwitcher;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTuyaAlarmAccessorySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTuyaAlarmAccessorySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then attaches explicitly
    // when attachToParent is true. A null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_accessory_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTuyaAlarmAccessorySettingBinding bind(View rootView) {
    // Each lookup stores its id so that the failing one can be reported
    int id;
    missingId: {
      id = R.id.accessory_name_container;
      LinearLayout accessoryNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessoryNameContainer == null) {
        break missingId;
      }

      id = R.id.accessory_name_tv;
      EditText accessoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accessoryNameTv == null) {
        break missingId;
      }

      id = R.id.bt_validate;
      MaterialButton btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, after bt_validate. A root that is not a
      // LinearLayout throws ClassCastException here, before mode_switcher, photo, photoContainer
      // or state_switcher are checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.mode_switcher;
      DeviceInfoSectionView modeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitcher == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // This lookup uses the camel-case id photoContainer, unlike the snake-case ids around it, so
      // renaming either form in the layout must match here.
      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.state_switcher;
      DeviceInfoSectionView stateSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (stateSwitcher == null) {
        break missingId;
      }

      // The cast root from above is passed again as contextView, which is why contextView and
      // getRoot share one object.
      return new ActivityTuyaAlarmAccessorySettingBinding((LinearLayout) rootView,
          accessoryNameContainer, accessoryNameTv, btValidate, linearLayout, modeSwitcher, photo,
          photoContainer, stateSwitcher);
    }
    // id holds the first failed lookup. For example, with photo and state_switcher both absent,
    // the first four lookups pass, photo fails, and the message names photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
