/*
 * Declares the data-binding base for a camera alarm list cell. It holds the views the layout
 * exposes, namely an action bar, a DecryptImageView, a trash icon and an unread marker, plus three
 * bindable variables: item, mode and selected. Subclasses implement the setters, which store the
 * value and schedule a rebind, while the getters here return whatever was last stored. The static
 * inflate and bind methods all resolve to the library's inflateInternal or bind with this layout,
 * using the default component when none is given.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calverex.drawee.view.DecryptImageView;

import fr.torvifen.domain.model.CameraAlarm;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm.Mode;

public abstract class CameraAlarmListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final DecryptImageView decryptImageView;

  @NonNull
  public final ImageView trash;

  @NonNull
  public final ImageView unread;

  /**
   * Written only through setItem and read by executeBindings in the subclass.
   */
  @Bindable
  protected CameraAlarm mItem;

  @Bindable
  protected Mode mMode;

  /**
   * Boxed, so it can be null; the subclass unboxes a null value as false.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass in this
   * package passes 0.
   */
  protected CameraAlarmListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, DecryptImageView decryptImageView, ImageView trash, ImageView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.decryptImageView = decryptImageView;
    this.trash = trash;
    this.unread = unread;
  }

  public abstract void setItem(@Nullable CameraAlarm item);

  @Nullable
  public CameraAlarm getItem() {
    return mItem;
  }

  public abstract void setMode(@Nullable Mode mode);

  @Nullable
  public Mode getMode() {
    return mMode;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static CameraAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding class for this layout id and returns it cast to
    // this type.
    return ViewDataBinding.<CameraAlarmListItemBinding>inflateInternal(inflater, R.layout.camera_alarm_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CameraAlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraAlarmListItemBinding>inflateInternal(inflater, R.layout.camera_alarm_list_item, null, false, component);
  }

  @NonNull
  public static CameraAlarmListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAlarmListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from camera_alarm_list_item, since the
    // library chooses the binding class by layout id.
    return (CameraAlarmListItemBinding)bind(component, view, R.layout.camera_alarm_list_item);
  }
}
