/*
 * Binds the ten child views of the camera battery-settings screen, among them a level slider and a
 * warning text, to final typed fields. inflate builds the layout and passes its root to bind. bind
 * checks each ID in field order, throws a NullPointerException naming the first absent view, and
 * otherwise builds the instance through the private constructor, so every field of a returned
 * binding is set.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaCameraBatterySettingsBinding implements ViewBinding {
  /**
   * The same object given to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoSectionView charging;

  @NonNull
  public final LinearLayout chargingContainer;

  @NonNull
  public final ImageView chargingIcon;

  @NonNull
  public final LinearLayout openingEvolutionContainer;

  @NonNull
  public final DeviceInfoSectionView powerSupply;

  @NonNull
  public final LinearLayout powerSupplyContainer;

  /**
   * The slider is only located here; its range and value are not set by the binding.
   */
  @NonNull
  public final Slider sliderLevel;

  @NonNull
  public final LinearLayout warnBatteryContainer;

  @NonNull
  public final DeviceInfoSectionView warnBatteryTitle;

  @NonNull
  public final TextView warnLevel;

  /**
   * Private, and reached only from bind. Several parameters share LinearLayout or
   * DeviceInfoSectionView as their type, so the call in bind must keep this exact order.
   */
  private ActivityTuyaCameraBatterySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoSectionView charging, @NonNull LinearLayout chargingContainer,
      @NonNull ImageView chargingIcon, @NonNull LinearLayout openingEvolutionContainer,
      @NonNull DeviceInfoSectionView powerSupply, @NonNull LinearLayout powerSupplyContainer,
      @NonNull Slider sliderLevel, @NonNull LinearLayout warnBatteryContainer,
      @NonNull DeviceInfoSectionView warnBatteryTitle, @NonNull TextView warnLevel) {
    this.rootView = rootView;
    this.charging = charging;
    this.chargingContainer = chargingContainer;
    this.chargingIcon = chargingIcon;
    this.openingEvolutionContainer = openingEvolutionContainer;
    this.powerSupply = powerSupply;
    this.powerSupplyContainer = powerSupplyContainer;
    this.sliderLevel = sliderLevel;
    this.warnBatteryContainer = warnBatteryContainer;
    this.warnBatteryTitle = warnBatteryTitle;
    this.warnLevel = warnLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraBatterySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent layout parameters until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraBatterySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root. The parent, if
    // given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_tuya_camera_battery_settings, parent, false);
    // Attaching by hand needs a non-null parent; passing true with null throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraBatterySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that
    // could not be found.
    missingId: {
      id = R.id.charging;
      DeviceInfoSectionView charging = ViewBindings.findChildViewById(rootView, id);
      if (charging == null) {
        break missingId;
      }

      id = R.id.charging_container;
      LinearLayout chargingContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargingContainer == null) {
        break missingId;
      }

      id = R.id.charging_icon;
      ImageView chargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargingIcon == null) {
        break missingId;
      }

      id = R.id.opening_evolution_container;
      LinearLayout openingEvolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingEvolutionContainer == null) {
        break missingId;
      }

      id = R.id.power_supply;
      DeviceInfoSectionView powerSupply = ViewBindings.findChildViewById(rootView, id);
      if (powerSupply == null) {
        break missingId;
      }

      id = R.id.power_supply_container;
      LinearLayout powerSupplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (powerSupplyContainer == null) {
        break missingId;
      }

      id = R.id.slider_level;
      Slider sliderLevel = ViewBindings.findChildViewById(rootView, id);
      if (sliderLevel == null) {
        break missingId;
      }

      id = R.id.warn_battery_container;
      LinearLayout warnBatteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (warnBatteryContainer == null) {
        break missingId;
      }

      id = R.id.warn_battery_title;
      DeviceInfoSectionView warnBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnBatteryTitle == null) {
        break missingId;
      }

      id = R.id.warn_level;
      // This is the only TextView here. A view with this ID but of a type that is not a TextView
      // fails with ClassCastException at this assignment rather than returning null.
      TextView warnLevel = ViewBindings.findChildViewById(rootView, id);
      if (warnLevel == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a wrong root type is reported
      // after the children are checked.
      return new ActivityTuyaCameraBatterySettingsBinding((LinearLayout) rootView, charging,
          chargingContainer, chargingIcon, openingEvolutionContainer, powerSupply,
          powerSupplyContainer, sliderLevel, warnBatteryContainer, warnBatteryTitle, warnLevel);
    }
    // Example: if charging_icon is absent while charging and charging_container are found, id is
    // R.id.charging_icon, and the message ends with its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
