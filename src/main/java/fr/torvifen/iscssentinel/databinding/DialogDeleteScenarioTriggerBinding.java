/*
 * Base binding for the scene-condition delete dialog. It exposes the message TextView, keeps the
 * click listener and the SceneCondition as bindable fields, and offers static inflate and bind
 * entry points. The setters are abstract; DialogDeleteScenarioTriggerBindingImpl stores each value
 * and schedules a rebind. Every entry point uses the dialog_delete_scenario_trigger layout.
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

import com.calverex.smart.scene.model.condition.SceneCondition;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener;

/**
 * Dialog for deleting one scene condition. The caller writes the message into deleteMessageConditionTextview.
 */
public abstract class DialogDeleteScenarioTriggerBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteMessageConditionTextview;

  /**
   * Looked up by the button's click callback on every click; while it is null, clicks have no
   * effect.
   */
  @Bindable
  protected DeleteScenarioTriggerDialogClickListener mClickListener;

  /**
   * Given to the listener when delete is clicked; may be null.
   */
  @Bindable
  protected SceneCondition mCondition;

  protected DialogDeleteScenarioTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteMessageConditionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteMessageConditionTextview = deleteMessageConditionTextview;
  }

  /**
   * Implementations store the listener and schedule a rebind.
   */
  public abstract void setClickListener(@Nullable DeleteScenarioTriggerDialogClickListener clickListener);

  @Nullable
  public DeleteScenarioTriggerDialogClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the condition and schedule a rebind.
   */
  public abstract void setCondition(@Nullable SceneCondition condition);

  @Nullable
  public SceneCondition getCondition() {
    return mCondition;
  }

  /**
   * Uses the default component registered with DataBindingUtil. With attachToRoot false, root only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static DialogDeleteScenarioTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteScenarioTriggerBinding>inflateInternal(inflater, R.layout.dialog_delete_scenario_trigger, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root view itself.
   */
  @NonNull
  public static DialogDeleteScenarioTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteScenarioTriggerBinding>inflateInternal(inflater, R.layout.dialog_delete_scenario_trigger, null, false, component);
  }

  /**
   * The view must be the root of a dialog_delete_scenario_trigger layout.
   */
  @NonNull
  public static DialogDeleteScenarioTriggerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteScenarioTriggerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteScenarioTriggerBinding)bind(component, view, R.layout.dialog_delete_scenario_trigger);
  }
}
