/*
 * Base binding for the group_home_list_item layout, holding a bindable Home and a public reference
 * to the remove2 frame, with static factories to inflate the layout or bind an existing root view.
 * setItem is abstract; the subclass stores the value in mItem and schedules a rebind, while
 * getItem only reads the field. Each non-deprecated factory forwards with DataBindingUtil's
 * default component.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.Home;
import fr.torvifen.iscssentinel.R;

/**
 * Row of a home granted to a guest; remove2 is the remove button.
 */
public abstract class GroupHomeListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout remove2;

  @Bindable
  protected Home mItem;

  /**
   * remove2 is supplied by the subclass from its id-mapped slot and, being final, stays the same
   * for the binding's life.
   */
  protected GroupHomeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout remove2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remove2 = remove2;
  }

  public abstract void setItem(@Nullable Home item);

  @Nullable
  public Home getItem() {
    return mItem;
  }

  @NonNull
  public static GroupHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<GroupHomeListItemBinding>inflateInternal(inflater, R.layout.group_home_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GroupHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupHomeListItemBinding>inflateInternal(inflater, R.layout.group_home_list_item, null, false, component);
  }

  @NonNull
  public static GroupHomeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupHomeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of group_home_list_item for the cast to hold.
    return (GroupHomeListItemBinding)bind(component, view, R.layout.group_home_list_item);
  }
}
