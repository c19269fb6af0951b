/*
 * Holds a click listener and a scene for the dialog_delete_scene layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * setters are abstract, so a concrete subclass decides how a new value marks views for rebinding;
 * the getters here only read the protected fields. Each factory without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component, so both paths end in
 * the same ViewDataBinding call.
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

import fr.torvifen.domain.interaction.dashboard.DashboardScenario;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.scene.edit.DeleteSceneDialogClickListener;

/**
 * Dialog for deleting a scene, bound to the scene and a click listener.
 */
public abstract class DialogDeleteSceneBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read there when views are rebound, which is why it is
   * protected rather than private.
   */
  @Bindable
  protected DeleteSceneDialogClickListener mClickListener;

  @Bindable
  protected DashboardScenario mScene;

  protected DialogDeleteSceneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * DialogDeleteSceneBindingImpl implements this by storing the value in mClickListener, setting a
   * dirty bit and requesting a rebind.
   */
  public abstract void setClickListener(@Nullable DeleteSceneDialogClickListener clickListener);

  @Nullable
  public DeleteSceneDialogClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setScene(@Nullable DashboardScenario scene);

  @Nullable
  public DashboardScenario getScene() {
    return mScene;
  }

  @NonNull
  public static DialogDeleteSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<DialogDeleteSceneBinding>inflateInternal(inflater, R.layout.dialog_delete_scene, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned binding's root has no parent and no parent layout
    // parameters.
    return ViewDataBinding.<DialogDeleteSceneBinding>inflateInternal(inflater, R.layout.dialog_delete_scene, null, false, component);
  }

  @NonNull
  public static DialogDeleteSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_delete_scene; the cast assumes the binding returned for
    // that layout is this type.
    return (DialogDeleteSceneBinding)bind(component, view, R.layout.dialog_delete_scene);
  }
}
