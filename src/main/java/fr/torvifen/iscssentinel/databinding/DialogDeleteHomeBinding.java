/*
 * Declares the data-binding contract for layout dialog_delete_home, holding a click listener and a
 * Home as bindable fields. Their setters are implemented by DialogDeleteHomeBindingImpl. The
 * static inflate and bind overloads delegate to ViewDataBinding with DataBindingUtil's default
 * component and cast the result. Unlike the guest dialog, no view is exposed as a public field.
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

import fr.torvifen.domain.model.Home;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.home.list.DeleteHomeDialogClickListener;

public abstract class DialogDeleteHomeBinding extends ViewDataBinding {
  /**
   * Read when the delete button is pressed rather than when bound, so a listener assigned late
   * still counts.
   */
  @Bindable
  protected DeleteHomeDialogClickListener mClickListener;

  /**
   * May be null; the description is then formatted with a null name.
   */
  @Bindable
  protected Home mHome;

  protected DialogDeleteHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable DeleteHomeDialogClickListener clickListener);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  public abstract void setHome(@Nullable Home home);

  @Nullable
  public DeleteHomeDialogClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Equivalent to calling the deprecated overload with the default component.
   */
  @NonNull
  public static DialogDeleteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteHomeBinding>inflateInternal(inflater, R.layout.dialog_delete_home, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteHomeBinding>inflateInternal(inflater, R.layout.dialog_delete_home, null, false, component);
  }

  @NonNull
  public static DialogDeleteHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated view tree of dialog_delete_home; the layout id tells ViewDataBinding
   * which layout's binding to create.
   */
  @NonNull
  @Deprecated
  public static DialogDeleteHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteHomeBinding)bind(component, view, R.layout.dialog_delete_home);
  }
}
