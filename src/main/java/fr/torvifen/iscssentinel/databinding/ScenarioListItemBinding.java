/*
 * Declares the binding for the scenario list item layout. It exposes five views directly: the
 * action frame, the action bar, the editScene card that serves as root, the end icon and the play
 * icon. It also holds a nullable DashboardScenario item, whose setter the subclass implements. The
 * inflate and bind overloads go through ViewDataBinding's inflateInternal or bind with
 * scenario_list_item, using DataBindingUtil's default component when none is given.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardScenario;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.utils.SquareCardView;

public abstract class ScenarioListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout action;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * Filled from slot 0 of the bindings array, which is the layout root, so it is the same view the
   * binding's root refers to.
   */
  @NonNull
  public final SquareCardView editScene;

  /**
   * Also a binding target: executeBindings sets its state icon from item through
   * scenarioStateIcon.
   */
  @NonNull
  public final ImageView endContainer;

  /**
   * Exposed for callers only; no expression binds it.
   */
  @NonNull
  public final ImageView playSceneImageview;

  /**
   * Written by the subclass's setItem and read by getItem.
   */
  @Bindable
  protected DashboardScenario mItem;

  /**
   * Receives views the subclass has already cast; none are checked for null here.
   */
  protected ScenarioListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout action, LinearLayout actionBar, SquareCardView editScene, ImageView endContainer,
      ImageView playSceneImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBar = actionBar;
    this.editScene = editScene;
    this.endContainer = endContainer;
    this.playSceneImageview = playSceneImageview;
  }

  public abstract void setItem(@Nullable DashboardScenario item);

  @Nullable
  public DashboardScenario getItem() {
    return mItem;
  }

  @NonNull
  public static ScenarioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenarioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScenarioListItemBinding>inflateInternal(inflater, R.layout.scenario_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ScenarioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenarioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<ScenarioListItemBinding>inflateInternal(inflater, R.layout.scenario_list_item, null, false, component);
  }

  public static ScenarioListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScenarioListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from scenario_list_item, since bind selects the binding
    // class by that layout id.
    return (ScenarioListItemBinding)bind(component, view, R.layout.scenario_list_item);
  }
}
