/*
 * Declares the data-binding contract for layout dialog_delete_guest: a click listener and a
 * GuestWidget are held as bindable fields. The setters that store them are left to
 * DialogDeleteGuestBindingImpl, which also turns them into the dialog text and click handling. The
 * static inflate and bind methods route through ViewDataBinding with the default component from
 * DataBindingUtil and cast the result to this type.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.guest.GuestWidget;
import fr.torvifen.iscssentinel.R;
import fr.torvifen.iscssentinel.ui.guest.list.DeleteGuestDialogClickListener;

public abstract class DialogDeleteGuestBinding extends ViewDataBinding {
  /**
   * imageView2 is the only view exposed publicly; the layout's other views stay private to the
   * subclass.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * Written only by the subclass setter and read when the button is pressed, so a listener set
   * after binding still takes effect.
   */
  @Bindable
  protected DeleteGuestDialogClickListener mClickListener;

  /**
   * Null is allowed; the subclass then formats the dialog text with a null mail.
   */
  @Bindable
  protected GuestWidget mGuest;

  protected DialogDeleteGuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
  }

  public abstract void setClickListener(
      @Nullable DeleteGuestDialogClickListener clickListener);

  @Nullable
  public GuestWidget getGuest() {
    return mGuest;
  }

  public abstract void setGuest(@Nullable GuestWidget guest);

  @Nullable
  public DeleteGuestDialogClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Same as passing DataBindingUtil's default component to the deprecated overload.
   */
  @NonNull
  public static DialogDeleteGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteGuestBinding>inflateInternal(inflater, R.layout.dialog_delete_guest, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteGuestBinding>inflateInternal(inflater, R.layout.dialog_delete_guest, null, false, component);
  }

  @NonNull
  public static DialogDeleteGuestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteGuestBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteGuestBinding)bind(component, view, R.layout.dialog_delete_guest);
  }
}
