/*
 * Binds the socket layout, a ConstraintLayout root whose children include image buttons, an on/off
 * area, a hint row, photo views, an offline banner, spacer views and an included toolbar. Both
 * inflate overloads end in bind, which can also wrap a view that is already inflated. bind looks
 * up 18 ids in a fixed order, stops at the first one not found and reports it. The toolbar is
 * found as a plain View and then passed to ToolbarDefaultBinding.bind, so this binding holds a
 * nested binding instead of that view.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaSocketBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowHint;

  @NonNull
  public final ImageView botBt;

  @NonNull
  public final ConstraintLayout buttonOnOff;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding built by ToolbarDefaultBinding.bind from the view with id include, not the
   * raw view.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final View margin;

  @NonNull
  public final ConstraintLayout offlineDevice;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ImageView onOff;

  @NonNull
  public final ImageView onOffBt;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ImageView topBt;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so only bind creates instances, after every lookup and the toolbar bind have
   * completed.
   */
  private ActivityTuyaSocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowHint, @NonNull ImageView botBt,
      @NonNull ConstraintLayout buttonOnOff, @NonNull ImageView changePhoto,
      @NonNull LinearLayout hint, @NonNull ImageView imageView5,
      @NonNull ToolbarDefaultBinding include, @NonNull View margin,
      @NonNull ConstraintLayout offlineDevice, @NonNull TextView offlineText,
      @NonNull ImageView onOff, @NonNull ImageView onOffBt, @NonNull ImageView photo,
      @NonNull ConstraintLayout photoContainer, @NonNull ImageView topBt, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.arrowHint = arrowHint;
    this.botBt = botBt;
    this.buttonOnOff = buttonOnOff;
    this.changePhoto = changePhoto;
    this.hint = hint;
    this.imageView5 = imageView5;
    this.include = include;
    this.margin = margin;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.onOff = onOff;
    this.onOffBt = onOffBt;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.topBt = topBt;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSocketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the layout gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_tuya_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSocketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Ids are used as declared, mixed case included, such as bot_Bt and on_Off_Bt; a view of the
      // wrong class with one of these ids fails with ClassCastException on assignment.
      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.bot_Bt;
      ImageView botBt = ViewBindings.findChildViewById(rootView, id);
      if (botBt == null) {
        break missingId;
      }

      id = R.id.button_on_off;
      ConstraintLayout buttonOnOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnOff == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.hint;
      LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View, because the include needs only to exist before it is wrapped.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before margin and the later ids are checked, and nothing catches what it throws, so a
      // failure in the toolbar binding surfaces even if a later view is also missing.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.offlineDevice;
      ConstraintLayout offlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (offlineDevice == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.on_Off;
      ImageView onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.on_Off_Bt;
      ImageView onOffBt = ViewBindings.findChildViewById(rootView, id);
      if (onOffBt == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.top_Bt;
      ImageView topBt = ViewBindings.findChildViewById(rootView, id);
      if (topBt == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityTuyaSocketBinding((ConstraintLayout) rootView, arrowHint, botBt,
          buttonOnOff, changePhoto, hint, imageView5, binding_include, margin, offlineDevice,
          offlineText, onOff, onOffBt, photo, photoContainer, topBt, view2, view3, view4);
    }
    // id holds the id that failed. For example, if margin is missing, the first seven lookups and
    // the toolbar bind pass, and the message names R.id.margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
