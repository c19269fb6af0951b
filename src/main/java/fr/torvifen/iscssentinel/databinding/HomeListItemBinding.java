/*
 * Typed handle on the home_list_item layout. It exposes the editHome row, the deleteHome frame and
 * a bindable Home variable. The inflate overloads inflate the layout and the bind overloads wrap
 * an existing view; every path reaches ViewDataBinding with this layout's id. The concrete
 * subclass implements setHome and fills the text views, and getHome returns the last Home passed
 * to setHome. The two public views have no bindings of their own, so callers can attach listeners
 * to them directly.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.Home;
import fr.torvifen.iscssentinel.R;

public abstract class HomeListItemBinding extends ViewDataBinding {
  /**
   * Id-only view with no binding expression.
   */
  @NonNull
  public final FrameLayout deleteHome;

  @NonNull
  public final LinearLayout editHome;

  /**
   * Backing field for the home variable; null until setHome runs, and read by the subclass when
   * bindings execute.
   */
  @Bindable
  protected Home mHome;

  protected HomeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout deleteHome, LinearLayout editHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteHome = deleteHome;
    this.editHome = editHome;
  }

  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeListItemBinding>inflateInternal(inflater, R.layout.home_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the view is attached.
    return ViewDataBinding.<HomeListItemBinding>inflateInternal(inflater, R.layout.home_list_item, null, false, component);
  }

  public static HomeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_list_item for the library to return this binding type.
    return (HomeListItemBinding)bind(component, view, R.layout.home_list_item);
  }
}
