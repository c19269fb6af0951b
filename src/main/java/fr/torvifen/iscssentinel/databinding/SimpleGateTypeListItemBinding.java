/*
 * Declares the binding for simple_gate_type_list_item. Its only view is gateTypeTextView and it
 * has no data variables, so there is no setter or getter. The inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.simple_gate_type_list_item, and
 * the returned object is the concrete binding for that layout.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

/**
 * Row showing one gate type; the adapter writes gateTypeTextView itself.
 */
public abstract class SimpleGateTypeListItemBinding extends ViewDataBinding {
  /**
   * Public so callers can set its text directly. The concrete class's binding pass leaves it
   * untouched.
   */
  @NonNull
  public final TextView gateTypeTextView;

  /**
   * The concrete class passes 0 for _localFieldCount because no observable fields exist.
   */
  protected SimpleGateTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gateTypeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gateTypeTextView = gateTypeTextView;
  }

  @NonNull
  public static SimpleGateTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGateTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. The binding is returned in both cases.
    return ViewDataBinding.<SimpleGateTypeListItemBinding>inflateInternal(inflater, R.layout.simple_gate_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleGateTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGateTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is returned detached, with no layout params from a parent.
    return ViewDataBinding.<SimpleGateTypeListItemBinding>inflateInternal(inflater, R.layout.simple_gate_type_list_item, null, false, component);
  }

  @NonNull
  public static SimpleGateTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleGateTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a simple_gate_type_list_item layout for the cast to succeed.
    return (SimpleGateTypeListItemBinding)bind(component, view, R.layout.simple_gate_type_list_item);
  }
}
