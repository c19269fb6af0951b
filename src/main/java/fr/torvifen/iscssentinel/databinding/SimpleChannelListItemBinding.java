/*
 * Declares the binding for the simple channel list item layout. It exposes the channelName text
 * view directly and two nullable variables, a TuyaPlatine channel and a Boolean selection flag,
 * whose setters the subclass implements. The static inflate and bind overloads route to
 * ViewDataBinding's inflateInternal or bind with the simple_channel_list_item id, using
 * DataBindingUtil's default component when none is passed.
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

import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.TuyaPlatine;

public abstract class SimpleChannelListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @Bindable
  protected TuyaPlatine mChannel;

  /**
   * A boxed Boolean, so it can be null as well as true or false; readers must handle null before
   * unboxing.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * channelName comes from the subclass constructor and is not checked for null here.
   */
  protected SimpleChannelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
  }

  public abstract void setChannel(@Nullable TuyaPlatine channel);

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    // Returns null until setIsSelected has stored a value.
    return mIsSelected;
  }

  @Nullable
  public TuyaPlatine getChannel() {
    return mChannel;
  }

  @NonNull
  public static SimpleChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so every inflate path
    // shares one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleChannelListItemBinding>inflateInternal(inflater, R.layout.simple_channel_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<SimpleChannelListItemBinding>inflateInternal(inflater, R.layout.simple_channel_list_item, null, false, component);
  }

  public static SimpleChannelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleChannelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from simple_channel_list_item, since bind
    // selects the binding class by that layout id.
    return (SimpleChannelListItemBinding)bind(component, view, R.layout.simple_channel_list_item);
  }
}
