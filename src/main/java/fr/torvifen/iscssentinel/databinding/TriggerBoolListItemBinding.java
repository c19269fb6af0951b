/*
 * Exposes the title TextView and stateImageView of trigger_bool_list_item as typed fields, with no
 * bindable variables. All the static inflate and bind methods go through ViewDataBinding with that
 * layout id. The concrete binding chosen there fills both fields from the inflated tree.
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

/**
 * Row of a boolean condition value; the adapter sets the title and the check icon.
 */
public abstract class TriggerBoolListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stateImageView;

  @NonNull
  public final TextView title;

  /**
   * Both fields are final and set only here. The layout binds no expressions, so callers write to
   * these views directly.
   */
  protected TriggerBoolListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stateImageView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateImageView = stateImageView;
    this.title = title;
  }

  @NonNull
  public static TriggerBoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerBoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the row to root, and a non-null root supplies its layout params.
    return ViewDataBinding.<TriggerBoolListItemBinding>inflateInternal(inflater, R.layout.trigger_bool_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TriggerBoolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerBoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached.
    return ViewDataBinding.<TriggerBoolListItemBinding>inflateInternal(inflater, R.layout.trigger_bool_list_item, null, false, component);
  }

  @NonNull
  public static TriggerBoolListItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriggerBoolListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding, and the cast narrows it to this type.
    return (TriggerBoolListItemBinding)bind(component, view, R.layout.trigger_bool_list_item);
  }
}
