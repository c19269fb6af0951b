/*
 * Base type of the data binding for group_list_item. It exposes the views that have ids as final
 * fields and keeps the DashboardGroup variable in mItem. GroupListItemBindingImpl supplies setItem
 * and the binding work. All static inflate and bind overloads go through ViewDataBinding, using
 * DataBindingUtil's default component when none is given. The layout id decides which binding is
 * built.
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

import fr.torvifen.domain.interaction.dashboard.DashboardGroup;
import fr.torvifen.iscssentinel.R;

/**
 * Dashboard tile for one DashboardGroup. The item sets the background, name, action button colour
 * and overlays.
 */
public abstract class GroupListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout action;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView itemNameTextview;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @Bindable
  protected DashboardGroup mItem;

  /**
   * _localFieldCount is the number of observable fields the binding listens to; the shown subclass
   * passes 0.
   */
  protected GroupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout action, LinearLayout actionBar, ImageView imageView3, ImageView imageView5,
      TextView itemNameTextview, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBar = actionBar;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.itemNameTextview = itemNameTextview;
    this.view = view;
    this.view2 = view2;
  }

  public abstract void setItem(@Nullable DashboardGroup Item);

  @Nullable
  public DashboardGroup getItem() {
    return mItem;
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component, which stays
   * null unless the app has set one.
   */
  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupListItemBinding>inflateInternal(inflater, R.layout.group_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item root's layout params are not resolved against a container.
    return ViewDataBinding.<GroupListItemBinding>inflateInternal(inflater, R.layout.group_list_item, null, false, component);
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of group_list_item for the result to be this type.
    return (GroupListItemBinding)bind(component, view, R.layout.group_list_item);
  }
}
