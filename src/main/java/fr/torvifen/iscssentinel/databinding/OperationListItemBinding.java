/*
 * Typed handle on the operation_list_item layout. It exposes the remove icon and the title and
 * value text views as public fields. The layout declares no bindable variables, so callers set the
 * text and attach the click handling through these fields. The inflate overloads inflate the
 * layout and the bind overloads wrap an existing view; all of them pass this layout's id to
 * ViewDataBinding, which builds the concrete subclass.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public abstract class OperationListItemBinding extends ViewDataBinding {
  /**
   * Icon view; no listener is attached here, so the owner must wire its action.
   */
  @NonNull
  public final ImageView remove;

  /**
   * Filled by the caller, because no binding expression targets it.
   */
  @NonNull
  public final TextView sceneItemTitleTextview;

  @NonNull
  public final TextView sceneItemValueTextview;

  protected OperationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView remove, TextView sceneItemTitleTextview, TextView sceneItemValueTextview) {
    // The local field count given to the superclass is 0 in the subclass, so no observable fields
    // are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.remove = remove;
    this.sceneItemTitleTextview = sceneItemTitleTextview;
    this.sceneItemValueTextview = sceneItemValueTextview;
  }

  @NonNull
  public static OperationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library with the operation_list_item layout id.
    return ViewDataBinding.<OperationListItemBinding>inflateInternal(inflater, R.layout.operation_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OperationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view.
    return ViewDataBinding.<OperationListItemBinding>inflateInternal(inflater, R.layout.operation_list_item, null, false, component);
  }

  public static OperationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperationListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from operation_list_item for this cast to succeed.
    return (OperationListItemBinding)bind(component, view, R.layout.operation_list_item);
  }
}
