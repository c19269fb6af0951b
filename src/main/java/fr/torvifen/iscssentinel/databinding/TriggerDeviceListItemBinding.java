/*
 * Exposes the chevron ImageView and the name TextView of trigger_device_list_item as typed fields,
 * with no bindable variables. Every inflate and bind path goes through ViewDataBinding with that
 * layout id. The concrete binding resolved there supplies both views from the inflated tree.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

/**
 * Row of a device function; the adapters set the name and show or hide the chevron.
 */
public abstract class TriggerDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevronImageview;

  @NonNull
  public final TextView sceneItemNameTextview;

  /**
   * Both views are stored once and never replaced. Code that shows a row writes to them directly,
   * because nothing is bound by expression.
   */
  protected TriggerDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevronImageview,
      TextView sceneItemNameTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImageview = chevronImageview;
    this.sceneItemNameTextview = sceneItemNameTextview;
  }

  @NonNull
  public static TriggerDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the row to root. A non-null root supplies layout params either way.
    return ViewDataBinding.<TriggerDeviceListItemBinding>inflateInternal(inflater, R.layout.trigger_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TriggerDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached and without container layout params.
    return ViewDataBinding.<TriggerDeviceListItemBinding>inflateInternal(inflater, R.layout.trigger_device_list_item, null, false, component);
  }

  @NonNull
  public static TriggerDeviceListItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating another one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete binding comes from the layout id, and the cast narrows it to this type.
    return (TriggerDeviceListItemBinding)bind(component, view, R.layout.trigger_device_list_item);
  }
}
