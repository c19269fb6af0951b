/*
 * Holds typed references to the views of the camera_list_item layout and to the bound
 * DashboardCamera, and offers static factories that inflate that layout or attach to an existing
 * view of it. Each factory goes through ViewDataBinding.inflateInternal or bind with the layout id
 * and returns a concrete subclass. That subclass's setItem drives the view updates. The view
 * fields are final and set once in the constructor, and mItem changes only through setItem.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardCamera;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.utils.SquareCardView;

public abstract class CameraListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RelativeLayout cameraAlarm;

  @NonNull
  public final TextView cameraAlarmTime;

  @NonNull
  public final SquareCardView dashboardCard;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView itemNameTextview;

  @NonNull
  public final RelativeLayout selectedCheck;

  @NonNull
  public final View view2;

  /**
   * Protected and Bindable so a subclass's setItem can store it and notify listeners; it stays
   * null until setItem is called, and getItem returns it unchanged.
   */
  @Bindable
  protected DashboardCamera mItem;

  protected CameraListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, RelativeLayout cameraAlarm, TextView cameraAlarmTime,
      SquareCardView dashboardCard, ImageView imageView4, ImageView imageView5,
      TextView itemNameTextview, RelativeLayout selectedCheck, View view2) {
    // The superclass takes the binding component, the root view and the number of observed local
    // fields before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cameraAlarm = cameraAlarm;
    this.cameraAlarmTime = cameraAlarmTime;
    this.dashboardCard = dashboardCard;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.itemNameTextview = itemNameTextview;
    this.selectedCheck = selectedCheck;
    this.view2 = view2;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable DashboardCamera item);

  @Nullable
  public DashboardCamera getItem() {
    return mItem;
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not pass one to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, and it gets no
    // layout params from a parent.
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, null, false, component);
  }

  public static CameraListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is mapped against R.layout.camera_list_item, so it should be the root of a view
    // tree inflated from that layout.
    return (CameraListItemBinding)bind(component, view, R.layout.camera_list_item);
  }
}
