/*
 * Base binding for the scene-action delete dialog. It exposes the message TextView, keeps the
 * click listener and the SceneAction as bindable fields, and offers static inflate and bind entry
 * points. The setters are abstract; DialogDeleteScenarioActionBindingImpl stores each value and
 * schedules a rebind. Every entry point uses the dialog_delete_scenario_action layout.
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

import com.calverex.smart.scene.model.action.SceneAction;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener;

/**
 * Dialog for deleting one scene action. The caller writes the message into deleteMessageActionTextview.
 */
public abstract class DialogDeleteScenarioActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteMessageActionTextview;

  /**
   * Read by the button's click callback each time it fires; while it is null, clicks do nothing.
   */
  @Bindable
  protected DeleteScenarioActionDialogClickListener mClickListener;

  /**
   * Passed to the listener when delete is clicked; may be null.
   */
  @Bindable
  protected SceneAction mAction;

  protected DialogDeleteScenarioActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteMessageActionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteMessageActionTextview = deleteMessageActionTextview;
  }

  public abstract void setClickListener(@Nullable DeleteScenarioActionDialogClickListener clickListener);

  @Nullable
  public DeleteScenarioActionDialogClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the action and schedule a rebind.
   */
  public abstract void setAction(@Nullable SceneAction action);

  @Nullable
  public SceneAction getAction() {
    return mAction;
  }

  /**
   * Uses the default component registered with DataBindingUtil. With attachToRoot false, root only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static DialogDeleteScenarioActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteScenarioActionBinding>inflateInternal(inflater, R.layout.dialog_delete_scenario_action, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root view itself.
   */
  @NonNull
  public static DialogDeleteScenarioActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteScenarioActionBinding>inflateInternal(inflater, R.layout.dialog_delete_scenario_action, null, false, component);
  }

  /**
   * The view must be the root of a dialog_delete_scenario_action layout.
   */
  @NonNull
  public static DialogDeleteScenarioActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteScenarioActionBinding)bind(component, view, R.layout.dialog_delete_scenario_action);
  }
}
