/*
 * Declares the binding for guest_list_item, a layout with no id-bound views and one GuestWidget
 * variable, guest. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand
 * R.layout.guest_list_item to ViewDataBinding.inflateInternal, and bind works the same way through
 * ViewDataBinding.bind. setGuest is abstract so the concrete class can mark its guest bit dirty
 * and schedule the text update.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.guest.GuestWidget;
import fr.torvifen.iscssentinel.R;

/**
 * Row showing one guest mail.
 */
public abstract class GuestListItemBinding extends ViewDataBinding {
  /**
   * Returned by getGuest. It is null until setGuest is first called.
   */
  @Bindable
  protected GuestWidget mGuest;

  /**
   * Takes no view arguments, because the only view, the root TextView, is held by the subclass.
   */
  protected GuestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGuest(@Nullable GuestWidget guest);

  @Nullable
  public GuestWidget getGuest() {
    return mGuest;
  }

  @NonNull
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuestListItemBinding>inflateInternal(inflater, R.layout.guest_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached to any
    // parent.
    return ViewDataBinding.<GuestListItemBinding>inflateInternal(inflater, R.layout.guest_list_item, null, false, component);
  }

  @NonNull
  public static GuestListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a guest_list_item layout for the cast to hold.
    return (GuestListItemBinding)bind(component, view, R.layout.guest_list_item);
  }
}
