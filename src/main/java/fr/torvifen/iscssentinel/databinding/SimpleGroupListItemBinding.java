/*
 * Declares the binding for simple_group_list_item, which has one TextView, installationName, and
 * one Group variable, item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.simple_group_list_item, and the concrete
 * binding for that layout is what comes back. setItem is abstract, so storing the group and
 * scheduling the rebind falls to the concrete class.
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

import fr.torvifen.domain.model.Group;
import fr.torvifen.iscssentinel.R;

/**
 * Row showing one group name in installationName, tied to R.layout.simple_group_list_item.
 */
public abstract class SimpleGroupListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView installationName;

  /**
   * Returned by getItem. It is null until setItem first runs.
   */
  @Bindable
  protected Group mItem;

  /**
   * The caller passes the TextView already found in the inflated layout. It is stored once and
   * never replaced, since the field is final.
   */
  protected SimpleGroupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installationName = installationName;
  }

  public abstract void setItem(@Nullable Group item);

  @Nullable
  public Group getItem() {
    return mItem;
  }

  @NonNull
  public static SimpleGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. Either way the binding for the new row is
    // returned.
    return ViewDataBinding.<SimpleGroupListItemBinding>inflateInternal(inflater, R.layout.simple_group_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the row comes back detached.
    return ViewDataBinding.<SimpleGroupListItemBinding>inflateInternal(inflater, R.layout.simple_group_list_item, null, false, component);
  }

  @NonNull
  public static SimpleGroupListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGroupListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a simple_group_list_item layout for the cast to hold.
    return (SimpleGroupListItemBinding)bind(component, view, R.layout.simple_group_list_item);
  }
}
