/*
 * Holds the guest_item layout's three interactive views and its GuestWidget variable, and offers
 * factories that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.guest_item, so the object returned is the
 * concrete binding built for that layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). setItem is left to the subclass, which stores mItem and
 * schedules the rebind.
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

import fr.torvifen.domain.interaction.guest.GuestWidget;
import fr.torvifen.iscssentinel.R;

/**
 * Guest card: the adapter loads photo and listens on deleteGuest and editGuest.
 */
public abstract class GuestItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout deleteGuest;

  @NonNull
  public final LinearLayout editGuest;

  @NonNull
  public final ImageView photo;

  /**
   * Set by setItem and returned as is by getItem. It is null until setItem first runs.
   */
  @Bindable
  protected GuestWidget mItem;

  /**
   * The three views arrive already found by id in the inflated layout. They are stored once and
   * never replaced, since the fields are final.
   */
  protected GuestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout deleteGuest,
      LinearLayout editGuest,
      ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteGuest = deleteGuest;
    this.editGuest = editGuest;
    this.photo = photo;
  }

  public abstract void setItem(@Nullable GuestWidget item);

  @Nullable
  public GuestWidget getItem() {
    return mItem;
  }

  @NonNull
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuestItemBinding>inflateInternal(inflater, R.layout.guest_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached with no layout
    // params from a parent.
    return ViewDataBinding.<GuestItemBinding>inflateInternal(inflater, R.layout.guest_item, null, false, component);
  }

  @NonNull
  public static GuestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated guest_item layout for this cast to hold.
    return (GuestItemBinding)bind(component, view, R.layout.guest_item);
  }
}
