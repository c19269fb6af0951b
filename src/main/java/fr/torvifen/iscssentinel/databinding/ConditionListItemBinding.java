/*
 * Holds the views of a condition list row: three text views, a remove icon and two separator
 * views. It declares no bindable variables, so it only gives typed access to those views. All of
 * its static inflate and bind overloads resolve to condition_list_item, and the ones without a
 * component argument use the default component.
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

public abstract class ConditionListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView conditionTypeTextView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView sceneItemTitleTextview;

  @NonNull
  public final TextView sceneItemValueTextview;

  /**
   * Both separators are typed as plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * Parameter order must match the positional arguments the subclass reads from its bindings
   * array.
   */
  protected ConditionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conditionTypeTextView, ImageView remove, TextView sceneItemTitleTextview,
      TextView sceneItemValueTextview, View separator1, View separator2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionTypeTextView = conditionTypeTextView;
    this.remove = remove;
    this.sceneItemTitleTextview = sceneItemTitleTextview;
    this.sceneItemValueTextview = sceneItemValueTextview;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @NonNull
  public static ConditionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConditionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params for the inflated root.
    return ViewDataBinding.<ConditionListItemBinding>inflateInternal(inflater, R.layout.condition_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConditionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConditionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached.
    return ViewDataBinding.<ConditionListItemBinding>inflateInternal(inflater, R.layout.condition_list_item, null, false, component);
  }

  @NonNull
  public static ConditionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConditionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from condition_list_item.
    return (ConditionListItemBinding)bind(component, view, R.layout.condition_list_item);
  }
}
