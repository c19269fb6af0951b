/*
 * Typed handle on the home_guest_list_item layout. It exposes the editHome row and a bindable Home
 * variable to the data binding library. Callers obtain an instance through an inflate overload,
 * which inflates the layout, or through bind, which wraps a view already inflated from it. Every
 * path ends in ViewDataBinding with this layout's id. The concrete subclass implements setHome and
 * writes the Home's fields into the views, and getHome returns whatever was last passed to
 * setHome.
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

import fr.torvifen.domain.model.Home;
import fr.torvifen.iscssentinel.R;

public abstract class HomeGuestListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editHome;

  /**
   * Backing field for the home variable, written by the subclass's setHome and read when bindings
   * execute; it stays null until setHome is called.
   */
  @Bindable
  protected Home mHome;

  protected HomeGuestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout editHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editHome = editHome;
  }

  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  @NonNull
  public static HomeGuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, whatever DataBindingUtil currently
    // holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeGuestListItemBinding>inflateInternal(inflater, R.layout.home_guest_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGuestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached, so the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<HomeGuestListItemBinding>inflateInternal(inflater, R.layout.home_guest_list_item, null, false, component);
  }

  public static HomeGuestListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeGuestListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, so the view must come
    // from home_guest_list_item for this cast to hold.
    return (HomeGuestListItemBinding)bind(component, view, R.layout.home_guest_list_item);
  }
}
