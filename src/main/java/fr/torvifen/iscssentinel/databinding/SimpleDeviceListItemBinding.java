/*
 * Declares the binding for simple_device_list_item, which has one TextView, installationName, and
 * one Device variable, item. The component-less inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.simple_device_list_item, so the object
 * returned is the concrete binding built for that layout. setItem is left abstract so the concrete
 * class can flag the item dirty and rebind the name.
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

import fr.torvifen.domain.model.Device;
import fr.torvifen.iscssentinel.R;

/**
 * Row showing one device name in installationName, tied to R.layout.simple_device_list_item.
 */
public abstract class SimpleDeviceListItemBinding extends ViewDataBinding {
  /**
   * Filled once from the concrete class, which passes slot 0, the layout root.
   */
  @NonNull
  public final TextView installationName;

  /**
   * Returned by getItem. It stays null until setItem is first called.
   */
  @Bindable
  protected Device mItem;

  protected SimpleDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installationName = installationName;
  }

  public abstract void setItem(@Nullable Device item);

  @Nullable
  public Device getItem() {
    return mItem;
  }

  @NonNull
  public static SimpleDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. The binding is returned either way.
    return ViewDataBinding.<SimpleDeviceListItemBinding>inflateInternal(inflater, R.layout.simple_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is returned detached.
    return ViewDataBinding.<SimpleDeviceListItemBinding>inflateInternal(inflater, R.layout.simple_device_list_item, null, false, component);
  }

  @NonNull
  public static SimpleDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a simple_device_list_item layout for the cast to hold.
    return (SimpleDeviceListItemBinding)bind(component, view, R.layout.simple_device_list_item);
  }
}
