/*
 * Declares the binding for the time_piece_list_item layout. It holds no view fields, only two
 * variables: a TimePieceBean item and a Boolean selected flag, whose setters subclasses supply.
 * The static inflate and bind overloads are the entry points. Those without a component pass
 * DataBindingUtil.getDefaultComponent(), and all of them resolve through
 * R.layout.time_piece_list_item.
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

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import fr.torvifen.iscssentinel.R;

public abstract class TimePieceListItemBinding extends ViewDataBinding {
  @Bindable
  protected TimePieceBean mItem;

  /**
   * The flag is a boxed Boolean, so it has three states: true, false and null, where null means
   * never set. It starts as null.
   */
  @Bindable
  protected Boolean mSelected;

  protected TimePieceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the local field count goes up to ViewDataBinding; this layout exposes no view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TimePieceBean item);

  @Nullable
  public TimePieceBean getItem() {
    return mItem;
  }

  /**
   * Subclasses implement this setter. getSelected returns whatever was last stored, including
   * null.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static TimePieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimePieceListItemBinding>inflateInternal(inflater, R.layout.time_piece_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TimePieceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and not attached, so the caller must add it.
    return ViewDataBinding.<TimePieceListItemBinding>inflateInternal(inflater, R.layout.time_piece_list_item, null, false, component);
  }

  @NonNull
  public static TimePieceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePieceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an existing view for this layout id and casts the result to this class.
    return (TimePieceListItemBinding)bind(component, view, R.layout.time_piece_list_item);
  }
}
