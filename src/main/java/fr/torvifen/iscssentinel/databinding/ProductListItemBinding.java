/*
 * Declares the binding for the product list item layout. It exposes the actionBar LinearLayout
 * directly and a nullable ProductManual item variable, whose setter the subclass implements. The
 * static inflate and bind overloads resolve to ViewDataBinding's inflateInternal or bind with the
 * product_list_item layout id, supplying DataBindingUtil's default component when the caller gives
 * none.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.ProductManual;
import fr.torvifen.iscssentinel.R;

public abstract class ProductListItemBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass constructor from the view with id action_bar; no binding expression
   * writes to it.
   */
  @NonNull
  public final LinearLayout actionBar;

  /**
   * Read by getItem and written by the subclass's setItem, which also schedules the rebind.
   */
  @Bindable
  protected ProductManual mItem;

  protected ProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  public abstract void setItem(@Nullable ProductManual item);

  @Nullable
  public ProductManual getItem() {
    return mItem;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, so every inflate path shares one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductListItemBinding>inflateInternal(inflater, R.layout.product_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root gets no layout params from a container and
    // must be added by the caller.
    return ViewDataBinding.<ProductListItemBinding>inflateInternal(inflater, R.layout.product_list_item, null, false, component);
  }

  public static ProductListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from product_list_item, since bind selects
    // the binding class by that layout id.
    return (ProductListItemBinding)bind(component, view, R.layout.product_list_item);
  }
}
