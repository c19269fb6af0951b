/*
 * Holds the add button, a separator view and the bound scan device for one list row. All the
 * static inflate and bind methods resolve the concrete binding through ViewDataBinding from the
 * row's layout id. setDevice is left abstract, and getDevice returns whatever reference is in
 * mDevice.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.TuyaBLEScanDevice;
import fr.torvifen.iscssentinel.R;

/**
 * Row of a Bluetooth device found by the scan, with its add button.
 */
public abstract class TuyaBleScanDeviceItemListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btAdd;

  /**
   * Typed as a plain View, so the layout may use any view class here.
   */
  @NonNull
  public final View separator;

  @Bindable
  protected TuyaBLEScanDevice mDevice;

  protected TuyaBleScanDeviceItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btAdd,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAdd = btAdd;
    this.separator = separator;
  }

  /**
   * Abstract here, so the concrete binding decides how the device reaches the row's views.
   */
  public abstract void setDevice(@Nullable TuyaBLEScanDevice device);

  @Nullable
  public TuyaBLEScanDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static TuyaBleScanDeviceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TuyaBleScanDeviceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the row to root, and a non-null root supplies layout params either
    // way.
    return ViewDataBinding.<TuyaBleScanDeviceItemListBinding>inflateInternal(inflater, R.layout.tuya_ble_scan_device_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static TuyaBleScanDeviceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TuyaBleScanDeviceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached.
    return ViewDataBinding.<TuyaBleScanDeviceItemListBinding>inflateInternal(inflater, R.layout.tuya_ble_scan_device_item_list, null, false, component);
  }

  @NonNull
  public static TuyaBleScanDeviceItemListBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TuyaBleScanDeviceItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding, and the cast narrows it to this type.
    return (TuyaBleScanDeviceItemListBinding)bind(component, view, R.layout.tuya_ble_scan_device_item_list);
  }
}
