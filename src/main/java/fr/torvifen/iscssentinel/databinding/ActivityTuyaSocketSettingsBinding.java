/*
 * Holds typed references to the views of the activity_tuya_socket_settings layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves twenty-one child ids in a fixed order and then builds the instance
 * through the private constructor. Only bind creates instances, so every public field is set once
 * and is non-null afterwards. If any id cannot be found below the root, bind stops at the first
 * missing one and throws a NullPointerException naming that id's resource.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaSocketSettingsBinding implements ViewBinding {
  /**
   * The layout's root. getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changePhoto;

  /**
   * Not a separate lookup: bind sets it to the root view itself, so it is the same object as
   * rootView under a public name.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final LinearLayout deviceNameContainer;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * This and the other DeviceInfoSectionView fields are found by id like the stock widgets. The
   * layout must declare them with this exact type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final DeviceInfoSectionView firmware;

  @NonNull
  public final DeviceInfoSectionView group;

  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final DeviceInfoSectionView info;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final DeviceInfoSectionView notifyOffline;

  @NonNull
  public final LinearLayout notifyOfflineContainer;

  @NonNull
  public final ConstraintLayout offlineDevice;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final TextView release;

  @NonNull
  public final DeviceInfoSectionView scenario;

  @NonNull
  public final LinearLayout scenarioContainer;

  @NonNull
  public final DeviceInfoSectionView stateDefault;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityTuyaSocketSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changePhoto, @NonNull LinearLayout contextView,
      @NonNull LinearLayout deviceNameContainer, @NonNull TextView deviceNameTv,
      @NonNull DeviceInfoSectionView firmware, @NonNull DeviceInfoSectionView group,
      @NonNull LinearLayout groupContainer, @NonNull ImageView imageView5,
      @NonNull DeviceInfoSectionView info, @NonNull LinearLayout infoContainer,
      @NonNull DeviceInfoSectionView notifyOffline,
      @NonNull LinearLayout notifyOfflineContainer, @NonNull ConstraintLayout offlineDevice,
      @NonNull TextView offlineText, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull TextView release,
      @NonNull DeviceInfoSectionView scenario, @NonNull LinearLayout scenarioContainer,
      @NonNull DeviceInfoSectionView stateDefault, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.changePhoto = changePhoto;
    this.contextView = contextView;
    this.deviceNameContainer = deviceNameContainer;
    this.deviceNameTv = deviceNameTv;
    this.firmware = firmware;
    this.group = group;
    this.groupContainer = groupContainer;
    this.imageView5 = imageView5;
    this.info = info;
    this.infoContainer = infoContainer;
    this.notifyOffline = notifyOffline;
    this.notifyOfflineContainer = notifyOfflineContainer;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.release = release;
    this.scenario = scenario;
    this.scenarioContainer = scenarioContainer;
    this.stateDefault = stateDefault;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the LinearLayout that bind received, the same object exposed as contextView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityTuyaSocketSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSocketSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that inflate returns the layout's own root
    // rather than parent; parent is used only to build layout params. Attaching is then done by
    // hand below, which keeps bind's argument the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_tuya_socket_settings, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSocketSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: any failed lookup breaks out with id still holding the id just tried. That
    // skips the return and falls through to the error path.
    missingId: {
      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order, so when several views are absent only the first in this
      // order is reported.
      if (changePhoto == null) {
        break missingId;
      }

      // Casts the root itself. If the layout root is not a LinearLayout, this throws
      // ClassCastException here, after change_photo has already been found.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.device_name_container;
      LinearLayout deviceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameContainer == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.firmware;
      DeviceInfoSectionView firmware = ViewBindings.findChildViewById(rootView, id);
      if (firmware == null) {
        break missingId;
      }

      id = R.id.group;
      DeviceInfoSectionView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.info;
      DeviceInfoSectionView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.notify_offline;
      DeviceInfoSectionView notifyOffline = ViewBindings.findChildViewById(rootView, id);
      if (notifyOffline == null) {
        break missingId;
      }

      id = R.id.notify_offline_container;
      LinearLayout notifyOfflineContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyOfflineContainer == null) {
        break missingId;
      }

      id = R.id.offlineDevice;
      ConstraintLayout offlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (offlineDevice == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.release;
      TextView release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.scenario;
      DeviceInfoSectionView scenario = ViewBindings.findChildViewById(rootView, id);
      if (scenario == null) {
        break missingId;
      }

      id = R.id.scenario_container;
      LinearLayout scenarioContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenarioContainer == null) {
        break missingId;
      }

      id = R.id.stateDefault;
      DeviceInfoSectionView stateDefault = ViewBindings.findChildViewById(rootView, id);
      if (stateDefault == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; rootView is cast again for the private
      // root field.
      return new ActivityTuyaSocketSettingsBinding((LinearLayout) rootView, changePhoto, contextView,
          deviceNameContainer, deviceNameTv, firmware, group, groupContainer, imageView5, info,
          infoContainer, notifyOffline, notifyOfflineContainer, offlineDevice, offlineText, photo,
          photoContainer, release, scenario, scenarioContainer, stateDefault, view2, view3);
    }
    // Example: if device_name_container is absent, the block exits right after id was set to
    // R.id.device_name_container, so this yields that id's full resource name (package, type "id"
    // and entry name).
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
