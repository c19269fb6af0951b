/*
 * Binds the garage settings layout, a LinearLayout root with 28 named children:
 * DeviceInfoSectionView rows, their LinearLayout containers, photo images, offline banner views
 * and plain spacer views. Both inflate overloads end in bind, which can also wrap a view that is
 * already inflated. bind looks the ids up in a fixed order and stops at the first one not found,
 * so only that id appears in the error. When every lookup succeeds, the private constructor stores
 * the root, the 28 found views and contextView, which is the root itself.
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

public final class ActivityTuyaSmartGarageSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView associateCamera;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final DeviceInfoSectionView closeNotif;

  /**
   * The same object as rootView: bind fills it by casting the root, not by looking up an id, so it
   * and getRoot always refer to one view.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final LinearLayout deviceNameContainer;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final DeviceInfoSectionView dissociateCamera;

  @NonNull
  public final LinearLayout dissociateCameraContainer;

  @NonNull
  public final DeviceInfoSectionView firmware;

  @NonNull
  public final DeviceInfoSectionView garageType;

  @NonNull
  public final LinearLayout garageTypeContainer;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final DeviceInfoSectionView info;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final DeviceInfoSectionView notifyOffline;

  @NonNull
  public final LinearLayout notifyOfflineContainer;

  @NonNull
  public final ConstraintLayout offlineDevice;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final DeviceInfoSectionView openNotif;

  @NonNull
  public final DeviceInfoSectionView openingTime;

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
  public final DeviceInfoSectionView setGooglePassword;

  /**
   * view2 and view3 are typed as plain View, so their lookups accept a view of any class with the
   * matching id.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, after all 28 lookups have succeeded; the 30
   * arguments map one to one onto the fields.
   */
  private ActivityTuyaSmartGarageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView associateCamera, @NonNull ImageView changePhoto,
      @NonNull DeviceInfoSectionView closeNotif, @NonNull LinearLayout contextView,
      @NonNull LinearLayout deviceNameContainer, @NonNull TextView deviceNameTv,
      @NonNull DeviceInfoSectionView dissociateCamera,
      @NonNull LinearLayout dissociateCameraContainer, @NonNull DeviceInfoSectionView firmware,
      @NonNull DeviceInfoSectionView garageType, @NonNull LinearLayout garageTypeContainer,
      @NonNull ImageView imageView5, @NonNull DeviceInfoSectionView info,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout notificationContainer,
      @NonNull DeviceInfoSectionView notifyOffline,
      @NonNull LinearLayout notifyOfflineContainer, @NonNull ConstraintLayout offlineDevice,
      @NonNull TextView offlineText, @NonNull DeviceInfoSectionView openNotif,
      @NonNull DeviceInfoSectionView openingTime, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull TextView release,
      @NonNull DeviceInfoSectionView scenario, @NonNull LinearLayout scenarioContainer,
      @NonNull DeviceInfoSectionView setGooglePassword, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.associateCamera = associateCamera;
    this.changePhoto = changePhoto;
    this.closeNotif = closeNotif;
    this.contextView = contextView;
    this.deviceNameContainer = deviceNameContainer;
    this.deviceNameTv = deviceNameTv;
    this.dissociateCamera = dissociateCamera;
    this.dissociateCameraContainer = dissociateCameraContainer;
    this.firmware = firmware;
    this.garageType = garageType;
    this.garageTypeContainer = garageTypeContainer;
    this.imageView5 = imageView5;
    this.info = info;
    this.infoContainer = infoContainer;
    this.notificationContainer = notificationContainer;
    this.notifyOffline = notifyOffline;
    this.notifyOfflineContainer = notifyOfflineContainer;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.openNotif = openNotif;
    this.openingTime = openingTime;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.release = release;
    this.scenario = scenario;
    this.scenarioContainer = scenarioContainer;
    this.setGooglePassword = setGooglePassword;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the LinearLayout that bind received, the same view held in contextView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartGarageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent, if given, only supplies layout
    // params for the new root.
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_settings, parent, false);
    // The caller attaches here instead; attachToParent true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same binding path is used whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // Every break leaves this block with id set to the lookup that failed, and the code after the
    // block builds the error from that id.
    missingId: {
      id = R.id.associate_camera;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException when assigned to the typed local.
      DeviceInfoSectionView associateCamera = ViewBindings.findChildViewById(rootView, id);
      if (associateCamera == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.close_notif;
      DeviceInfoSectionView closeNotif = ViewBindings.findChildViewById(rootView, id);
      if (closeNotif == null) {
        break missingId;
      }

      // Cast after three lookups, so a root that is not a LinearLayout still throws the
      // missing-view exception if one of those first three ids is absent, and ClassCastException
      // here otherwise.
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

      id = R.id.dissociate_camera;
      DeviceInfoSectionView dissociateCamera = ViewBindings.findChildViewById(rootView, id);
      if (dissociateCamera == null) {
        break missingId;
      }

      id = R.id.dissociate_camera_container;
      LinearLayout dissociateCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (dissociateCameraContainer == null) {
        break missingId;
      }

      id = R.id.firmware;
      DeviceInfoSectionView firmware = ViewBindings.findChildViewById(rootView, id);
      if (firmware == null) {
        break missingId;
      }

      id = R.id.garage_type;
      DeviceInfoSectionView garageType = ViewBindings.findChildViewById(rootView, id);
      if (garageType == null) {
        break missingId;
      }

      id = R.id.garage_type_container;
      LinearLayout garageTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (garageTypeContainer == null) {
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

      id = R.id.notification_container;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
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

      id = R.id.open_notif;
      DeviceInfoSectionView openNotif = ViewBindings.findChildViewById(rootView, id);
      if (openNotif == null) {
        break missingId;
      }

      id = R.id.opening_time;
      DeviceInfoSectionView openingTime = ViewBindings.findChildViewById(rootView, id);
      if (openingTime == null) {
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

      // Worked case: if release alone is missing, the 22 lookups before it pass, the break happens
      // here, and the later ids from scenario to view3 are never checked.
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

      id = R.id.set_google_password;
      DeviceInfoSectionView setGooglePassword = ViewBindings.findChildViewById(rootView, id);
      if (setGooglePassword == null) {
        break missingId;
      }

      // Accepts any View subclass, because the local is typed as View.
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

      // The second cast of the root to LinearLayout cannot fail here, since the cast for
      // contextView has already succeeded.
      return new ActivityTuyaSmartGarageSettingsBinding((LinearLayout) rootView, associateCamera,
          changePhoto, closeNotif, contextView, deviceNameContainer, deviceNameTv,
          dissociateCamera, dissociateCameraContainer, firmware, garageType, garageTypeContainer,
          imageView5, info, infoContainer, notificationContainer, notifyOffline,
          notifyOfflineContainer, offlineDevice, offlineText, openNotif, openingTime, photo,
          photoContainer, release, scenario, scenarioContainer, setGooglePassword, view2, view3);
    }
    // Resolves the id kept from the failed lookup into its resource name, so the message names the
    // layout id and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
