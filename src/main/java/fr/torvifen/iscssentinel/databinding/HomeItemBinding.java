/*
 * Typed handle on the home_item layout. It exposes the nameHome text view and a bindable
 * HomeWidget variable named item. The inflate overloads inflate the layout and the bind overloads
 * wrap an existing view; all of them pass this layout's id to ViewDataBinding. The concrete
 * subclass implements setItem and shows the item's name, and getItem returns the last value given
 * to setItem.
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

import fr.torvifen.domain.interaction.guest.HomeWidget;
import fr.torvifen.iscssentinel.R;

public abstract class HomeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameHome;

  /**
   * Backing field for the item variable; null until setItem is called.
   */
  @Bindable
  protected HomeWidget mItem;

  protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameHome = nameHome;
  }

  public abstract void setItem(@Nullable HomeWidget item);

  @Nullable
  public HomeWidget getItem() {
    return mItem;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemBinding>inflateInternal(inflater, R.layout.home_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view because no parent is passed and attach is false.
    return ViewDataBinding.<HomeItemBinding>inflateInternal(inflater, R.layout.home_item, null, false, component);
  }

  public static HomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from home_item for the library to return a binding of this
    // type.
    return (HomeItemBinding)bind(component, view, R.layout.home_item);
  }
}
