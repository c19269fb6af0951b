/*
 * Binds the views of the activity_tuya_camera_settings layout to typed final fields, so callers
 * reach each child through a field instead of repeated findViewById calls. inflate builds the view
 * tree from the layout and hands its root to bind, while bind can also wrap a tree that already
 * exists; both paths end in the private constructor, which only stores references. bind resolves
 * every required ID below the root and stops at the first one it cannot find, so a binding that is
 * returned has every field set. The root must be a LinearLayout, and it is stored twice, as
 * rootView and as contextView.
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

/**
 * Holds one final reference per view and keeps no other state, so anything a view displays or
 * remembers lives in the view itself, not in this object.
 */
public final class ActivityTuyaCameraSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot; it is the same object that bind stores
   * in contextView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advancedSettingsContainer;

  @NonNull
  public final DeviceInfoSectionView basicSettings;

  @NonNull
  public final LinearLayout basicSettingsContainer;

  @NonNull
  public final DeviceInfoSectionView batterySettings;

  @NonNull
  public final LinearLayout batterySettingsContainer;

  @NonNull
  public final ImageView changePhoto;

  /**
   * Not found by ID: bind casts the root itself into this field, so it aliases rootView and a
   * change made through one is visible through the other.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final LinearLayout deviceNameContainer;

  @NonNull
  public final TextView deviceNameTv;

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
  public final DeviceInfoSectionView motionDetection;

  @NonNull
  public final DeviceInfoSectionView nightVisionMode;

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
  public final DeviceInfoSectionView privateMode;

  @NonNull
  public final LinearLayout privateModeContainer;

  @NonNull
  public final TextView release;

  @NonNull
  public final DeviceInfoSectionView scenario;

  @NonNull
  public final LinearLayout scenarioContainer;

  @NonNull
  public final LinearLayout sdcardContainer;

  @NonNull
  public final DeviceInfoSectionView soundDetection;

  @NonNull
  public final LinearLayout soundDetectionContainer;

  @NonNull
  public final DeviceInfoSectionView storage;

  /**
   * Typed only as View, so callers get just the View methods unless they cast it themselves.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument list in bind exactly: many parameters share
   * a type, so a swap would still compile and put views in the wrong fields.
   */
  private ActivityTuyaCameraSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advancedSettingsContainer, @NonNull DeviceInfoSectionView basicSettings,
      @NonNull LinearLayout basicSettingsContainer,
      @NonNull DeviceInfoSectionView batterySettings,
      @NonNull LinearLayout batterySettingsContainer, @NonNull ImageView changePhoto,
      @NonNull LinearLayout contextView, @NonNull LinearLayout deviceNameContainer,
      @NonNull TextView deviceNameTv, @NonNull DeviceInfoSectionView firmware,
      @NonNull DeviceInfoSectionView group, @NonNull LinearLayout groupContainer,
      @NonNull ImageView imageView5, @NonNull DeviceInfoSectionView info,
      @NonNull LinearLayout infoContainer, @NonNull DeviceInfoSectionView motionDetection,
      @NonNull DeviceInfoSectionView nightVisionMode, @NonNull DeviceInfoSectionView notifyOffline,
      @NonNull LinearLayout notifyOfflineContainer, @NonNull ConstraintLayout offlineDevice,
      @NonNull TextView offlineText, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull DeviceInfoSectionView privateMode,
      @NonNull LinearLayout privateModeContainer, @NonNull TextView release,
      @NonNull DeviceInfoSectionView scenario, @NonNull LinearLayout scenarioContainer,
      @NonNull LinearLayout sdcardContainer, @NonNull DeviceInfoSectionView soundDetection,
      @NonNull LinearLayout soundDetectionContainer, @NonNull DeviceInfoSectionView storage,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.advancedSettingsContainer = advancedSettingsContainer;
    this.basicSettings = basicSettings;
    this.basicSettingsContainer = basicSettingsContainer;
    this.batterySettings = batterySettings;
    this.batterySettingsContainer = batterySettingsContainer;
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
    this.motionDetection = motionDetection;
    this.nightVisionMode = nightVisionMode;
    this.notifyOffline = notifyOffline;
    this.notifyOfflineContainer = notifyOfflineContainer;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.privateMode = privateMode;
    this.privateModeContainer = privateModeContainer;
    this.release = release;
    this.scenario = scenario;
    this.scenarioContainer = scenarioContainer;
    this.sdcardContainer = sdcardContainer;
    this.soundDetection = soundDetection;
    this.soundDetectionContainer = soundDetectionContainer;
    this.storage = storage;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as contextView; the LinearLayout return type narrows the ViewBinding signature
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root belongs to no container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it with no
   * check.
   */
  @NonNull
  public static ActivityTuyaCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // for the root and returns the layout's own root rather than the parent; attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_tuya_camera_settings, parent, false);
    if (attachToParent) {
      // Runs before bind, but lookups start from root, so parent's other children are never
      // searched.
      parent.addView(root);
    }
    // Inflation alone does not check the IDs; bind does, and throws if the layout lacks any of
    // them.
    return bind(root);
  }

  /**
   * Works on any view tree, whether just inflated or already on screen; rootView must be a
   * LinearLayout whose descendants carry every ID looked up below.
   */
  @NonNull
  public static ActivityTuyaCameraSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can read whichever ID was
    // being looked up when the block was left.
    int id;
    // Each step sets id, looks it up and leaves the block on null; only a full pass reaches the
    // return inside, so falling out of the block always means a view was missing. Lookups run in
    // field order, so if both photo and storage are absent, only photo is reported.
    missingId: {
      id = R.id.advanced_settings_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, in which case this very first lookup fails. Its generic
      // result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayout advancedSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsContainer == null) {
        break missingId;
      }

      id = R.id.basic_settings;
      DeviceInfoSectionView basicSettings = ViewBindings.findChildViewById(rootView, id);
      if (basicSettings == null) {
        break missingId;
      }

      id = R.id.basic_settings_container;
      LinearLayout basicSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingsContainer == null) {
        break missingId;
      }

      id = R.id.battery_settings;
      DeviceInfoSectionView batterySettings = ViewBindings.findChildViewById(rootView, id);
      if (batterySettings == null) {
        break missingId;
      }

      id = R.id.battery_settings_container;
      LinearLayout batterySettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (batterySettingsContainer == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, so it is never reported as missing; a
      // root that is not a LinearLayout throws ClassCastException at this point, after the six
      // lookups above have already succeeded.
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

      id = R.id.motion_detection;
      DeviceInfoSectionView motionDetection = ViewBindings.findChildViewById(rootView, id);
      if (motionDetection == null) {
        break missingId;
      }

      id = R.id.night_vision_mode;
      DeviceInfoSectionView nightVisionMode = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionMode == null) {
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

      id = R.id.private_mode;
      DeviceInfoSectionView privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.private_mode_container;
      LinearLayout privateModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateModeContainer == null) {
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

      id = R.id.sdcard_container;
      LinearLayout sdcardContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdcardContainer == null) {
        break missingId;
      }

      id = R.id.sound_detection;
      DeviceInfoSectionView soundDetection = ViewBindings.findChildViewById(rootView, id);
      if (soundDetection == null) {
        break missingId;
      }

      id = R.id.sound_detection_container;
      LinearLayout soundDetectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundDetectionContainer == null) {
        break missingId;
      }

      id = R.id.storage;
      DeviceInfoSectionView storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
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

      // The root is cast a second time for the rootView argument, and contextView, cast from the
      // same object, fills its own slot, so both fields end up holding one view.
      return new ActivityTuyaCameraSettingsBinding((LinearLayout) rootView,
          advancedSettingsContainer, basicSettings, basicSettingsContainer, batterySettings,
          batterySettingsContainer, changePhoto, contextView, deviceNameContainer, deviceNameTv,
          firmware, group, groupContainer, imageView5, info, infoContainer, motionDetection,
          nightVisionMode, notifyOffline, notifyOfflineContainer, offlineDevice, offlineText, photo,
          photoContainer, privateMode, privateModeContainer, release, scenario, scenarioContainer,
          sdcardContainer, soundDetection, soundDetectionContainer, storage, view2, view3);
    }
    // The resource name has the form package:type/entry, so a missing view3 reads as
    // fr.torvifen.iscssentinel:id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partial binding; the message names
    // only the first missing ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
