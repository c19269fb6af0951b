/*
 * Abstract holder for one schedule list row. It exposes six child views and two variables, a
 * CameraSchedule item and a nullable Boolean showDelete; their setters are left to a subclass, and
 * the getters here only read the stored fields. Every factory goes through ViewDataBinding with
 * the camera_schedule_list_item layout. The non-deprecated overloads fill in DataBindingUtil's
 * default component.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.model.CameraSchedule;
import fr.torvifen.iscssentinel.R;

public abstract class CameraScheduleListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView days;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final SwitchCompat enable;

  @NonNull
  public final FrameLayout endContainer;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView todayTomorrow;

  /**
   * Only the abstract setters, implemented in a subclass, assign this field. getItem returns null
   * until an item has been set.
   */
  @Bindable
  protected CameraSchedule mItem;

  /**
   * Boxed, so it has three states: null before setShowDelete is called, then true or false.
   */
  @Bindable
  protected Boolean mShowDelete;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its storage for observed
   * fields. The six views are stored exactly as given.
   */
  protected CameraScheduleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView days, ImageView delete, SwitchCompat enable, FrameLayout endContainer,
      LinearLayout time, TextView todayTomorrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.days = days;
    this.delete = delete;
    this.enable = enable;
    this.endContainer = endContainer;
    this.time = time;
    this.todayTomorrow = todayTomorrow;
  }

  public abstract void setItem(@Nullable CameraSchedule item);

  @Nullable
  public CameraSchedule getItem() {
    return mItem;
  }

  public abstract void setShowDelete(@Nullable Boolean showDelete);

  @Nullable
  public Boolean getShowDelete() {
    return mShowDelete;
  }

  @NonNull
  public static CameraScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the given component. root and
    // attachToRoot are passed on unchanged.
    return ViewDataBinding.<CameraScheduleListItemBinding>inflateInternal(inflater, R.layout.camera_schedule_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CameraScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the overload it calls inflates with a null root and
    // attachToRoot false, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraScheduleListItemBinding>inflateInternal(inflater, R.layout.camera_schedule_list_item, null, false, component);
  }

  @NonNull
  public static CameraScheduleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraScheduleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id passed
    // in selects which binding is built for the view.
    return (CameraScheduleListItemBinding)bind(component, view, R.layout.camera_schedule_list_item);
  }
}
