/*
 * Binds a list-item layout that shows a Device through data binding and exposes a remove view. It
 * extends ViewDataBinding, so every inflate and bind overload ends in ViewDataBinding's own
 * inflateInternal or bind, passing this layout's id. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The bound Device is kept in mItem, read through
 * getItem and written through the abstract setItem.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.Device;
import fr.torvifen.iscssentinel.R;

public abstract class GroupDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout remove;

  @Bindable
  protected Device mItem;

  protected GroupDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remove = remove;
  }

  /**
   * Abstract: a concrete subclass decides how the item is stored, while getItem only reads mItem.
   */
  public abstract void setItem(@Nullable Device item);

  @Nullable
  public Device getItem() {
    return mItem;
  }

  @NonNull
  public static GroupDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the group_device_list_item layout and returns its binding, typed
    // through the explicit type argument.
    return ViewDataBinding.<GroupDeviceListItemBinding>inflateInternal(inflater, R.layout.group_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GroupDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented overload but with no root and no attachment, so the view carries no
    // layout params from a container.
    return ViewDataBinding.<GroupDeviceListItemBinding>inflateInternal(inflater, R.layout.group_device_list_item, null, false, component);
  }

  @NonNull
  public static GroupDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the component and this layout's id, then
    // casts the result to this type.
    return (GroupDeviceListItemBinding)bind(component, view, R.layout.group_device_list_item);
  }
}
