/*
 * Base class for a device name row. It holds one TextView and the last device name string, and
 * leaves the setter to the subclass. All of its static inflate and bind overloads resolve to
 * device_name_list_item.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public abstract class DeviceNameListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView installationName;

  /**
   * getDeviceName returns this value; the subclass writes it in setDeviceName.
   */
  @Bindable
  protected String mDeviceName;

  protected DeviceNameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installationName) {
    super(_bindingComponent, _root, _localFieldCount);
    // In DeviceNameListItemBindingImpl this TextView is the root view itself (slot 0).
    this.installationName = installationName;
  }

  public abstract void setDeviceName(@Nullable String deviceName);

  @Nullable
  public String getDeviceName() {
    return mDeviceName;
  }

  @NonNull
  public static DeviceNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceNameListItemBinding>inflateInternal(inflater, R.layout.device_name_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceNameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceNameListItemBinding>inflateInternal(inflater, R.layout.device_name_list_item, null, false, component);
  }

  @NonNull
  public static DeviceNameListItemBinding bind(@NonNull View view) {
    // For a view already inflated from device_name_list_item; the cast assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceNameListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceNameListItemBinding)bind(component, view, R.layout.device_name_list_item);
  }
}
