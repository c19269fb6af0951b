/*
 * Data-binding class for the alarm_list_item layout: it holds the layout's views as fields plus a
 * bindable DashboardAlarm item. Every inflate and bind overload goes through ViewDataBinding with
 * a binding component. That component is the default one from DataBindingUtil unless a deprecated
 * overload receives one explicitly. The class is abstract, so setItem comes from a subclass, and
 * the factory calls below return an instance of it.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardAlarm;
import fr.torvifen.iscssentinel.R;

public abstract class AlarmListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout action;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView itemNameTextview;

  @NonNull
  public final View view2;

  /**
   * Item shown by this row; getItem returns it directly, and it stays null until something assigns
   * it.
   */
  @Bindable
  protected DashboardAlarm mItem;

  /**
   * Protected; _localFieldCount is passed through to ViewDataBinding, which sizes its tracking of
   * observed fields from it.
   */
  protected AlarmListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout action, LinearLayout actionBar, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, TextView itemNameTextview, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBar = actionBar;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.itemNameTextview = itemNameTextview;
    this.view2 = view2;
  }

  public abstract void setItem(@Nullable DashboardAlarm item);

  @Nullable
  public DashboardAlarm getItem() {
    return mItem;
  }

  /**
   * Supplies the default component and delegates to the four-argument form.
   */
  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.alarm_list_item into root, attaching only if attachToRoot
    // is true, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<AlarmListItemBinding>inflateInternal(inflater, R.layout.alarm_list_item, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent.
   */
  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is created detached.
    return ViewDataBinding.<AlarmListItemBinding>inflateInternal(inflater, R.layout.alarm_list_item, null, false, component);
  }

  @NonNull
  public static AlarmListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding chosen for R.layout.alarm_list_item; the cast
    // narrows it to this class.
    return (AlarmListItemBinding)bind(component, view, R.layout.alarm_list_item);
  }
}
