/*
 * Binds the alarm settings screen's layout, R.layout.activity_tuya_alarm_settings, to 36 typed
 * public fields so callers can reach its views without searching by id. inflate builds the tree
 * and passes its root to bind. bind looks up 35 children by id in a fixed order and takes
 * contextView from the root itself. Then it hands all of them to the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming the first missing id, so an
 * instance always holds a non-null reference for every field. getRoot and contextView give back
 * the same LinearLayout.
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

public final class ActivityTuyaAlarmSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, and the same object is also stored
   * in contextView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView centrePhoneNumber;

  @NonNull
  public final ImageView changePhoto;

  /**
   * Not a separate child: bind fills it with the root view itself, so contextView and getRoot()
   * return one and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final DeviceInfoSectionView delayActivation;

  @NonNull
  public final DeviceInfoSectionView delayTrigger;

  @NonNull
  public final LinearLayout deviceNameContainer;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final DeviceInfoSectionView firmware;

  @NonNull
  public final DeviceInfoSectionView googleCode;

  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final DeviceInfoSectionView helpInstallation;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final DeviceInfoSectionView info;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final DeviceInfoSectionView notificationArmDisarm;

  @NonNull
  public final DeviceInfoSectionView notificationArmDisarmRfid;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final DeviceInfoSectionView notificationDoorOpen;

  @NonNull
  public final DeviceInfoSectionView notificationGsm;

  @NonNull
  public final DeviceInfoSectionView notifyOffline;

  @NonNull
  public final LinearLayout notifyOfflineContainer;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass. A view
   * of another class makes bind fail with a ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout offlineDevice;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final DeviceInfoSectionView phoneNumberCalled;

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
  public final DeviceInfoSectionView sirenActivation;

  @NonNull
  public final DeviceInfoSectionView sirenDuration;

  @NonNull
  public final DeviceInfoSectionView smsSecurityCode;

  /**
   * Typed as plain View, so any widget class under this id satisfies bind; only its presence is
   * checked, and the same holds for view3.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final DeviceInfoSectionView wiredDetector;

  /**
   * Takes the root plus one argument per public field, in field order, and stores each one
   * unchecked; bind is the only caller.
   */
  private ActivityTuyaAlarmSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView centrePhoneNumber, @NonNull ImageView changePhoto,
      @NonNull LinearLayout contextView, @NonNull DeviceInfoSectionView delayActivation,
      @NonNull DeviceInfoSectionView delayTrigger, @NonNull LinearLayout deviceNameContainer,
      @NonNull TextView deviceNameTv, @NonNull DeviceInfoSectionView firmware,
      @NonNull DeviceInfoSectionView googleCode, @NonNull LinearLayout groupContainer,
      @NonNull DeviceInfoSectionView helpInstallation, @NonNull ImageView imageView5,
      @NonNull DeviceInfoSectionView info, @NonNull LinearLayout infoContainer,
      @NonNull DeviceInfoSectionView notificationArmDisarm,
      @NonNull DeviceInfoSectionView notificationArmDisarmRfid,
      @NonNull LinearLayout notificationContainer, @NonNull DeviceInfoSectionView notificationDoorOpen,
      @NonNull DeviceInfoSectionView notificationGsm, @NonNull DeviceInfoSectionView notifyOffline,
      @NonNull LinearLayout notifyOfflineContainer, @NonNull ConstraintLayout offlineDevice,
      @NonNull TextView offlineText, @NonNull LinearLayout phoneContainer,
      @NonNull DeviceInfoSectionView phoneNumberCalled, @NonNull ImageView photo,
      @NonNull RelativeLayout photoContainer, @NonNull TextView release,
      @NonNull DeviceInfoSectionView scenario, @NonNull LinearLayout scenarioContainer,
      @NonNull DeviceInfoSectionView sirenActivation, @NonNull DeviceInfoSectionView sirenDuration,
      @NonNull DeviceInfoSectionView smsSecurityCode, @NonNull View view2, @NonNull View view3,
      @NonNull DeviceInfoSectionView wiredDetector) {
    this.rootView = rootView;
    this.centrePhoneNumber = centrePhoneNumber;
    this.changePhoto = changePhoto;
    this.contextView = contextView;
    this.delayActivation = delayActivation;
    this.delayTrigger = delayTrigger;
    this.deviceNameContainer = deviceNameContainer;
    this.deviceNameTv = deviceNameTv;
    this.firmware = firmware;
    this.googleCode = googleCode;
    this.groupContainer = groupContainer;
    this.helpInstallation = helpInstallation;
    this.imageView5 = imageView5;
    this.info = info;
    this.infoContainer = infoContainer;
    this.notificationArmDisarm = notificationArmDisarm;
    this.notificationArmDisarmRfid = notificationArmDisarmRfid;
    this.notificationContainer = notificationContainer;
    this.notificationDoorOpen = notificationDoorOpen;
    this.notificationGsm = notificationGsm;
    this.notifyOffline = notifyOffline;
    this.notifyOfflineContainer = notifyOfflineContainer;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.phoneContainer = phoneContainer;
    this.phoneNumberCalled = phoneNumberCalled;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.release = release;
    this.scenario = scenario;
    this.scenarioContainer = scenarioContainer;
    this.sirenActivation = sirenActivation;
    this.sirenDuration = sirenDuration;
    this.smsSecurityCode = smsSecurityCode;
    this.view2 = view2;
    this.view3 = view3;
    this.wiredDetector = wiredDetector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that contextView holds.
    return rootView;
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies layout parameters for the root. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming the
    // failing view. Lookups run in field order, and only the first failure is reported: if
    // firmware and release are both missing, the message names firmware, which is checked earlier.
    missingId: {
      id = R.id.centre_phone_number;
      // First of 35 lookups; each must find a view under its id below rootView, or the block is
      // left at once.
      DeviceInfoSectionView centrePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (centrePhoneNumber == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      // Taken straight from rootView by a cast instead of a lookup, and id is not updated here. A
      // root that is not a LinearLayout therefore fails with a ClassCastException here, not with
      // the missing-view exception.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.delay_activation;
      DeviceInfoSectionView delayActivation = ViewBindings.findChildViewById(rootView, id);
      if (delayActivation == null) {
        break missingId;
      }

      id = R.id.delay_trigger;
      DeviceInfoSectionView delayTrigger = ViewBindings.findChildViewById(rootView, id);
      if (delayTrigger == null) {
        break missingId;
      }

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

      id = R.id.google_code;
      DeviceInfoSectionView googleCode = ViewBindings.findChildViewById(rootView, id);
      if (googleCode == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.help_installation;
      DeviceInfoSectionView helpInstallation = ViewBindings.findChildViewById(rootView, id);
      if (helpInstallation == null) {
        break missingId;
      }

      // Ids keep their exact layout spelling, so camelCase ids such as imageView5, offlineDevice
      // and photoContainer sit beside snake_case ones. The R.id name must match the layout's id
      // exactly.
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

      id = R.id.notification_arm_disarm;
      DeviceInfoSectionView notificationArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (notificationArmDisarm == null) {
        break missingId;
      }

      id = R.id.notification_arm_disarm_rfid;
      DeviceInfoSectionView notificationArmDisarmRfid = ViewBindings.findChildViewById(rootView, id);
      if (notificationArmDisarmRfid == null) {
        break missingId;
      }

      id = R.id.notification_container;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_door_open;
      DeviceInfoSectionView notificationDoorOpen = ViewBindings.findChildViewById(rootView, id);
      if (notificationDoorOpen == null) {
        break missingId;
      }

      id = R.id.notification_gsm;
      DeviceInfoSectionView notificationGsm = ViewBindings.findChildViewById(rootView, id);
      if (notificationGsm == null) {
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

      // The result of the lookup is converted to ConstraintLayout on assignment, so a view of the
      // wrong class fails here with a ClassCastException, not with a null.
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

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_called;
      DeviceInfoSectionView phoneNumberCalled = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCalled == null) {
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

      id = R.id.siren_activation;
      DeviceInfoSectionView sirenActivation = ViewBindings.findChildViewById(rootView, id);
      if (sirenActivation == null) {
        break missingId;
      }

      id = R.id.siren_duration;
      DeviceInfoSectionView sirenDuration = ViewBindings.findChildViewById(rootView, id);
      if (sirenDuration == null) {
        break missingId;
      }

      id = R.id.sms_security_code;
      DeviceInfoSectionView smsSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (smsSecurityCode == null) {
        break missingId;
      }

      // Null is the only failure checked here; any widget class under this id is accepted because
      // the target type is View.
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

      // Last lookup; getting past it means every one of the 35 required views exists.
      id = R.id.wired_detector;
      DeviceInfoSectionView wiredDetector = ViewBindings.findChildViewById(rootView, id);
      if (wiredDetector == null) {
        break missingId;
      }

      // Many arguments share the DeviceInfoSectionView type, so the compiler cannot catch two of
      // them swapped. Their order must match the constructor's parameters by name, and rootView is
      // cast again to the same object as contextView.
      return new ActivityTuyaAlarmSettingsBinding((LinearLayout) rootView, centrePhoneNumber,
          changePhoto, contextView, delayActivation, delayTrigger, deviceNameContainer,
          deviceNameTv, firmware, googleCode, groupContainer, helpInstallation, imageView5, info,
          infoContainer, notificationArmDisarm, notificationArmDisarmRfid, notificationContainer,
          notificationDoorOpen, notificationGsm, notifyOffline, notifyOfflineContainer,
          offlineDevice, offlineText, phoneContainer, phoneNumberCalled, photo, photoContainer,
          release, scenario, scenarioContainer, sirenActivation, sirenDuration, smsSecurityCode,
          view2, view3, wiredDetector);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for example
    // fr.torvifen.iscssentinel:id/firmware, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
