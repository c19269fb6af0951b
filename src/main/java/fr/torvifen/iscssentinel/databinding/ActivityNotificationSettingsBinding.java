/*
 * Holds typed references to the notification settings screen's root LinearLayout, its four
 * switches and one inner container, so callers use fields instead of ID lookups. Both inflate
 * overloads end in bind, which looks up each required child by resource ID and builds the holder
 * only when every lookup succeeds; otherwise it throws with the name of the first missing ID. The
 * private constructor means bind is the only way to get an instance, and each field is set once
 * there.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat alarmSwitch;

  /**
   * This is the same object that getRoot returns, because bind casts rootView itself instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final SwitchCompat familySwitch;

  @NonNull
  public final LinearLayout firstLevelContainer;

  @NonNull
  public final SwitchCompat masterSwitch;

  @NonNull
  public final SwitchCompat notifySwitch;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat alarmSwitch, @NonNull LinearLayout contextView,
      @NonNull SwitchCompat familySwitch, @NonNull LinearLayout firstLevelContainer,
      @NonNull SwitchCompat masterSwitch, @NonNull SwitchCompat notifySwitch) {
    this.rootView = rootView;
    this.alarmSwitch = alarmSwitch;
    this.contextView = contextView;
    this.familySwitch = familySwitch;
    this.firstLevelContainer = firstLevelContainer;
    this.masterSwitch = masterSwitch;
    this.notifySwitch = notifySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout parameters from, so
    // the root's own layout attributes wait until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false even when attaching lets parent supply only layout
    // parameters; the view is added by hand below, and with attachToParent true parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.alarm_switch;
      SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      // This casts the root itself, so a root that is not a LinearLayout throws ClassCastException
      // here, after the alarm switch lookup has already passed.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.family_switch;
      SwitchCompat familySwitch = ViewBindings.findChildViewById(rootView, id);
      if (familySwitch == null) {
        break missingId;
      }

      id = R.id.first_level_container;
      LinearLayout firstLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelContainer == null) {
        break missingId;
      }

      id = R.id.master_switch;
      SwitchCompat masterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (masterSwitch == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, alarmSwitch,
          contextView, familySwitch, firstLevelContainer, masterSwitch, notifySwitch);
    }
    // id still holds the last ID assigned before the break, which is the first child found
    // missing; with alarm and family switches present but neither first_level_container nor
    // master_switch, only first_level_container is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
