/*
 * Declares the binding for the simple_trigger_type layout: one TextView, modeName, and one
 * TriggerMode variable, item. Subclasses supply setItem. The static inflate and bind overloads are
 * the entry points. Those without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the overloads that take one, and those overloads all resolve through
 * R.layout.simple_trigger_type.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.scene.model.TriggerMode;

public abstract class SimpleTriggerTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView modeName;

  /**
   * Subclasses write this field only through setItem, and getItem simply reads it back. It is null
   * until an item is set.
   */
  @Bindable
  protected TriggerMode mItem;

  protected SimpleTriggerTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView modeName) {
    // The local field count goes to ViewDataBinding unchanged. It is the number of observable
    // fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.modeName = modeName;
  }

  public abstract void setItem(@Nullable TriggerMode item);

  @Nullable
  public TriggerMode getItem() {
    return mItem;
  }

  @NonNull
  public static SimpleTriggerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default component and forwards to the four-argument overload, where the
    // inflation actually happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTriggerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleTriggerTypeBinding>inflateInternal(inflater, R.layout.simple_trigger_type, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTriggerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTriggerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false here, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<SimpleTriggerTypeBinding>inflateInternal(inflater, R.layout.simple_trigger_type, null, false, component);
  }

  @NonNull
  public static SimpleTriggerTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTriggerTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an already inflated view under this layout id and casts the result to this class.
    return (SimpleTriggerTypeBinding)bind(component, view, R.layout.simple_trigger_type);
  }
}
