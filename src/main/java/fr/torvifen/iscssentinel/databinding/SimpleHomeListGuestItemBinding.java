/*
 * Declares the typed name view and the Home variable for one list row, and provides the ways to
 * create or attach that row. Every inflate and bind call ends in ViewDataBinding with
 * R.layout.simple_home_list_guest_item, which yields the concrete binding.
 * SimpleHomeListGuestItemBindingImpl fills installationName and implements setHome.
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

import fr.torvifen.domain.model.Home;
import fr.torvifen.iscssentinel.R;

/**
 * Row showing one home name in installationName, tied to R.layout.simple_home_list_guest_item.
 */
public abstract class SimpleHomeListGuestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView installationName;

  @Bindable
  protected Home mHome;

  protected SimpleHomeListGuestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installationName = installationName;
  }

  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  @NonNull
  public static SimpleHomeListGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleHomeListGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root. A non-null root gives the row layout
    // params either way.
    return ViewDataBinding.<SimpleHomeListGuestItemBinding>inflateInternal(inflater, R.layout.simple_home_list_guest_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleHomeListGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleHomeListGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no layout params from a container and is returned detached.
    return ViewDataBinding.<SimpleHomeListGuestItemBinding>inflateInternal(inflater, R.layout.simple_home_list_guest_item, null, false, component);
  }

  @NonNull
  public static SimpleHomeListGuestItemBinding bind(@NonNull View view) {
    // Use this for a view that is already inflated from this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleHomeListGuestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the concrete binding for this layout id, and the cast narrows it to
    // this type.
    return (SimpleHomeListGuestItemBinding)bind(component, view, R.layout.simple_home_list_guest_item);
  }
}
