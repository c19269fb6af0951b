/*
 * Gives an activity typed, non-null references to every view it needs from one inflated layout.
 * inflate builds the view tree from R.layout.activity_tuya_smart_garage and passes the root to
 * bind. bind looks up each required id in a fixed order, wraps the two included sub-layouts in
 * their own binding classes, and hands everything to the private constructor. All fields are final
 * and set once, so each instance stays tied to the one tree it was built from. If any required
 * view is absent, bind throws instead of returning a partial binding.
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

import com.google.android.material.slider.Slider;

import fr.torvifen.iscssentinel.R;

/**
 * Instances exist only through bind because the constructor is private. Each one wraps exactly one
 * view tree, and the root of that tree must be a ConstraintLayout.
 */
public final class ActivityTuyaSmartGarageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as contextView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionContainer;

  /**
   * This field holds a binding for an included layout rather than a raw view. The views inside
   * that include are reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarLayout;

  @NonNull
  public final ImageView arrowHint;

  @NonNull
  public final ConstraintLayout btOpenCloseGarage;

  @NonNull
  public final LinearLayout btSmartGarageHistory;

  /**
   * Like appBarLayout, this is a nested binding built from an included layout's root view.
   */
  @NonNull
  public final CameraLiveLayoutBinding cameraRl;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final ConstraintLayout garageErrorMessage;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final ImageView iconBtHistory;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View lineBtHistory;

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
  public final LinearLayout openingEvolutionContainer;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView photoFilter;

  /**
   * Typed as a Material Components Slider. The view carrying this id in the layout must therefore
   * be a Slider, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Slider progressBarOpenGarage;

  @NonNull
  public final ImageView smartGarageIconClose;

  @NonNull
  public final ImageView smartGarageIconOpen;

  @NonNull
  public final TextView textBtHistory;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Parameters follow the fields in alphabetical order. Many neighbouring parameters share a type
   * such as ImageView or View, so swapping two of them would still compile while wiring the wrong
   * views.
   */
  private ActivityTuyaSmartGarageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionContainer, @NonNull ToolbarDefaultBinding appBarLayout,
      @NonNull ImageView arrowHint, @NonNull ConstraintLayout btOpenCloseGarage,
      @NonNull LinearLayout btSmartGarageHistory, @NonNull CameraLiveLayoutBinding cameraRl,
      @NonNull ImageView changePhoto, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout contextView, @NonNull ConstraintLayout garageErrorMessage,
      @NonNull ConstraintLayout headerContainer, @NonNull LinearLayout hint,
      @NonNull ImageView iconBtHistory, @NonNull ImageView imageView5, @NonNull View lineBtHistory,
      @NonNull View margin, @NonNull ConstraintLayout offlineDevice, @NonNull TextView offlineText,
      @NonNull ImageView onOff, @NonNull ImageView onOffBt,
      @NonNull LinearLayout openingEvolutionContainer, @NonNull ImageView photo,
      @NonNull ImageView photoFilter, @NonNull Slider progressBarOpenGarage,
      @NonNull ImageView smartGarageIconClose, @NonNull ImageView smartGarageIconOpen,
      @NonNull TextView textBtHistory, @NonNull TextView textView8, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.appBarLayout = appBarLayout;
    this.arrowHint = arrowHint;
    this.btOpenCloseGarage = btOpenCloseGarage;
    this.btSmartGarageHistory = btSmartGarageHistory;
    this.cameraRl = cameraRl;
    this.changePhoto = changePhoto;
    this.constraintLayout = constraintLayout;
    this.contextView = contextView;
    this.garageErrorMessage = garageErrorMessage;
    this.headerContainer = headerContainer;
    this.hint = hint;
    this.iconBtHistory = iconBtHistory;
    this.imageView5 = imageView5;
    this.lineBtHistory = lineBtHistory;
    this.margin = margin;
    this.offlineDevice = offlineDevice;
    this.offlineText = offlineText;
    this.onOff = onOff;
    this.onOffBt = onOffBt;
    this.openingEvolutionContainer = openingEvolutionContainer;
    this.photo = photo;
    this.photoFilter = photoFilter;
    this.progressBarOpenGarage = progressBarOpenGarage;
    this.smartGarageIconClose = smartGarageIconClose;
    this.smartGarageIconOpen = smartGarageIconOpen;
    this.textBtHistory = textBtHistory;
    this.textView8 = textView8;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the root held since construction, narrowed to ConstraintLayout by the covariant return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is left detached, and its
   * layout attributes are not resolved against any parent.
   */
  @NonNull
  public static ActivityTuyaSmartGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it directly
   * when attaching.
   */
  @NonNull
  public static ActivityTuyaSmartGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent. parent is still passed so the root's layout parameters are resolved
    // against it. Attaching, if requested, happens separately just below.
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as bind on an existing tree; inflate adds only the creation and
    // optional attaching of the root.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it contains every required id. rootView
   * must be a ConstraintLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static ActivityTuyaSmartGarageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Labeled block: each break jumps past the return to the exception, with id still holding the
    // id whose lookup failed. Reaching the return means all 31 lookups succeeded. id must be
    // assigned before each lookup, or the exception would name the wrong view.
    missingId: {
      id = R.id.action_container;
      // findChildViewById infers its result type from the variable. A view of a different class
      // under this id therefore fails here with ClassCastException, not with the missing-view
      // message.
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // Found as a plain View because it is the root of an included layout. The next line hands it
      // to that layout's own binding class.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarDefaultBinding appBarLayoutBinding = ToolbarDefaultBinding.bind(appBarLayout);

      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.bt_open_close_garage;
      ConstraintLayout btOpenCloseGarage = ViewBindings.findChildViewById(rootView, id);
      if (btOpenCloseGarage == null) {
        break missingId;
      }

      id = R.id.bt_smart_garage_history;
      LinearLayout btSmartGarageHistory = ViewBindings.findChildViewById(rootView, id);
      if (btSmartGarageHistory == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      View cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }
      // Same pattern as the toolbar include: the raw view is only an intermediate, and the field
      // stores the nested binding.
      CameraLiveLayoutBinding cameraRlBinding = CameraLiveLayoutBinding.bind(cameraRl);

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is used, and the cast requires it to be
      // a ConstraintLayout.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.garage_error_message;
      ConstraintLayout garageErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (garageErrorMessage == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.hint;
      LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon_bt_history;
      ImageView iconBtHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconBtHistory == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.line_bt_history;
      View lineBtHistory = ViewBindings.findChildViewById(rootView, id);
      if (lineBtHistory == null) {
        break missingId;
      }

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

      id = R.id.opening_evolution_container;
      LinearLayout openingEvolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingEvolutionContainer == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_filter;
      ImageView photoFilter = ViewBindings.findChildViewById(rootView, id);
      if (photoFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar_open_garage;
      Slider progressBarOpenGarage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOpenGarage == null) {
        break missingId;
      }

      id = R.id.smart_garage_icon_close;
      ImageView smartGarageIconClose = ViewBindings.findChildViewById(rootView, id);
      if (smartGarageIconClose == null) {
        break missingId;
      }

      id = R.id.smart_garage_icon_open;
      ImageView smartGarageIconOpen = ViewBindings.findChildViewById(rootView, id);
      if (smartGarageIconOpen == null) {
        break missingId;
      }

      id = R.id.text_bt_history;
      TextView textBtHistory = ViewBindings.findChildViewById(rootView, id);
      if (textBtHistory == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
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

      // Last lookup. Checks run in field order, so when several views are missing, only the first
      // in that order is reported.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // rootView is cast again here. The earlier contextView cast has already succeeded on the
      // same object, so this one cannot fail.
      return new ActivityTuyaSmartGarageBinding((ConstraintLayout) rootView, actionContainer,
          appBarLayoutBinding, arrowHint, btOpenCloseGarage, btSmartGarageHistory, cameraRlBinding,
          changePhoto, constraintLayout, contextView, garageErrorMessage, headerContainer, hint,
          iconBtHistory, imageView5, lineBtHistory, margin, offlineDevice, offlineText, onOff,
          onOffBt, openingEvolutionContainer, photo, photoFilter, progressBarOpenGarage,
          smartGarageIconClose, smartGarageIconOpen, textBtHistory, textView8, view2, view3, view4,
          view5);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // which is easier to match against the layout file than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers get this exception rather than
    // a null return or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
