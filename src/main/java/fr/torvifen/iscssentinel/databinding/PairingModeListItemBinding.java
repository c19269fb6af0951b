/*
 * Declares the binding for the pairing-mode list item layout, which exposes one nullable string
 * variable, name, whose setter the subclass implements. The static inflate and bind overloads all
 * route to ViewDataBinding's inflateInternal or bind with this layout's id. When no component is
 * given, they use DataBindingUtil's default component, and they cast the result to this type.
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

import fr.torvifen.iscssentinel.R;

public abstract class PairingModeListItemBinding extends ViewDataBinding {
  /**
   * Backing field read by getName and written by the subclass in its setName.
   */
  @Bindable
  protected String mName;

  protected PairingModeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static PairingModeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so every inflate path
    // shares one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingModeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingModeListItemBinding>inflateInternal(inflater, R.layout.pairing_mode_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PairingModeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingModeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<PairingModeListItemBinding>inflateInternal(inflater, R.layout.pairing_mode_list_item, null, false, component);
  }

  public static PairingModeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingModeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from pairing_mode_list_item, since bind
    // selects the binding class by that layout id.
    return (PairingModeListItemBinding)bind(component, view, R.layout.pairing_mode_list_item);
  }
}
