/*
 * Declares the binding for the stripswitch_list_item layout. It exposes six views and one
 * DashboardStripSwitch variable, item, whose setter subclasses supply. The static inflate and bind
 * overloads create or attach it. Those without a component pass
 * DataBindingUtil.getDefaultComponent(), and every path resolves through
 * R.layout.stripswitch_list_item.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch;
import fr.torvifen.iscssentinel.R;

public abstract class StripswitchListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout action;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * Unlike the garage item, there is no public background image field. The implementation keeps
   * that image private, so callers cannot reach it from here.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView itemNameTextview;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * This is the strip switch currently shown, set through setItem and returned by getItem, and
   * null until set.
   */
  @Bindable
  protected DashboardStripSwitch mItem;

  protected StripswitchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout action, LinearLayout actionBar, ImageView imageView5, TextView itemNameTextview,
      View view, View view2) {
    // The six views are stored in parameter order. action and view, and imageView5 and view2, sit
    // in a list where a wrong order would still compile, so a subclass must follow this order
    // exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBar = actionBar;
    this.imageView5 = imageView5;
    this.itemNameTextview = itemNameTextview;
    this.view = view;
    this.view2 = view2;
  }

  public abstract void setItem(@Nullable DashboardStripSwitch item);

  @Nullable
  public DashboardStripSwitch getItem() {
    return mItem;
  }

  @NonNull
  public static StripswitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and forwards to the overload that performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StripswitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StripswitchListItemBinding>inflateInternal(inflater, R.layout.stripswitch_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StripswitchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StripswitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so the caller is responsible for
    // adding it.
    return ViewDataBinding.<StripswitchListItemBinding>inflateInternal(inflater, R.layout.stripswitch_list_item, null, false, component);
  }

  @NonNull
  public static StripswitchListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StripswitchListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an existing view under this layout id and casts the result.
    return (StripswitchListItemBinding)bind(component, view, R.layout.stripswitch_list_item);
  }
}
