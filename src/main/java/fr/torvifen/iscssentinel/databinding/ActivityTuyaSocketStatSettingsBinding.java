/*
 * Gives typed access to the five views that bind finds in the activity_tuya_socket_stat_settings
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * current_container, light, light_container, relay and relay_container in that order and
 * constructs the binding only if all are present. A missing id ends the lookup at that id and
 * throws a NullPointerException carrying its resource name.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.info.util.DeviceInfoSectionView;

public final class ActivityTuyaSocketStatSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentContainer;

  @NonNull
  public final DeviceInfoSectionView light;

  @NonNull
  public final LinearLayout lightContainer;

  @NonNull
  public final DeviceInfoSectionView relay;

  @NonNull
  public final LinearLayout relayContainer;

  /**
   * Private: bind is the only caller and passes only non-null views.
   */
  private ActivityTuyaSocketStatSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentContainer, @NonNull DeviceInfoSectionView light,
      @NonNull LinearLayout lightContainer, @NonNull DeviceInfoSectionView relay,
      @NonNull LinearLayout relayContainer) {
    this.rootView = rootView;
    this.currentContainer = currentContainer;
    this.light = light;
    this.lightContainer = lightContainer;
    this.relay = relay;
    this.relayContainer = relayContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityTuyaSocketStatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSocketStatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The
    // optional attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_socket_stat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSocketStatSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.current_container;
      LinearLayout currentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentContainer == null) {
        break missingId;
      }

      id = R.id.light;
      DeviceInfoSectionView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.light_container;
      LinearLayout lightContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightContainer == null) {
        break missingId;
      }

      id = R.id.relay;
      DeviceInfoSectionView relay = ViewBindings.findChildViewById(rootView, id);
      if (relay == null) {
        break missingId;
      }

      id = R.id.relay_container;
      LinearLayout relayContainer = ViewBindings.findChildViewById(rootView, id);
      if (relayContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ActivityTuyaSocketStatSettingsBinding((LinearLayout) rootView, currentContainer,
          light, lightContainer, relay, relayContainer);
    }
    // Example: with light_container absent, id is R.id.light_container here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
