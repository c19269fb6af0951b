/*
 * Holds typed references to the views of the R.layout.activity_settings tree. Either inflate
 * method builds that tree and passes its root to bind, which finds seventeen descendants by id and
 * hands them, with the root, to the private constructor. The root is also stored as contextView.
 * Each field is final and is set once, so a binding stays tied to the single tree it was built
 * from. Binding stops with an exception naming the first id that is absent, so a returned binding
 * never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the view it receives to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException before it reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutScs;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final LinearLayout appRating;

  @NonNull
  public final LinearLayout appRatingContainer;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final LinearLayout contactUs;

  /**
   * Not looked up by id: bind assigns the root view itself here, so contextView and getRoot()
   * refer to the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final LinearLayout developerOptions;

  @NonNull
  public final LinearLayout developerOptionsContainer;

  @NonNull
  public final LinearLayout legalNotice;

  @NonNull
  public final LinearLayout manuals;

  @NonNull
  public final LinearLayout myGuests;

  @NonNull
  public final LinearLayout myHomes;

  @NonNull
  public final LinearLayout myProfile;

  @NonNull
  public final LinearLayout notificationsSettings;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private, so instances come only through bind, which has already checked that each argument it
   * found by id is non-null.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutScs, @NonNull TextView appNameTv, @NonNull LinearLayout appRating,
      @NonNull LinearLayout appRatingContainer, @NonNull ImageView changePhoto,
      @NonNull LinearLayout contactUs, @NonNull ConstraintLayout contextView,
      @NonNull LinearLayout developerOptions, @NonNull LinearLayout developerOptionsContainer,
      @NonNull LinearLayout legalNotice, @NonNull LinearLayout manuals,
      @NonNull LinearLayout myGuests, @NonNull LinearLayout myHomes,
      @NonNull LinearLayout myProfile, @NonNull LinearLayout notificationsSettings,
      @NonNull ImageView photo, @NonNull RelativeLayout photoContainer,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.aboutScs = aboutScs;
    this.appNameTv = appNameTv;
    this.appRating = appRating;
    this.appRatingContainer = appRatingContainer;
    this.changePhoto = changePhoto;
    this.contactUs = contactUs;
    this.contextView = contextView;
    this.developerOptions = developerOptions;
    this.developerOptionsContainer = developerOptionsContainer;
    this.legalNotice = legalNotice;
    this.manuals = manuals;
    this.myGuests = myGuests;
    this.myHomes = myHomes;
    this.myProfile = myProfile;
    this.notificationsSettings = notificationsSettings;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.topContainer = topContainer;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the tree whose descendants the
   * public fields reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is created detached and the
   * inflater has no parent from which to build layout params for it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from the parent's type without adding the root. The add is done below, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree that has already been inflated and whose root is a ConstraintLayout. Ids are
   * checked one at a time in the order below, so when several are absent, only the first in that
   * order appears in the exception.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.about_scs;
      LinearLayout aboutScs = ViewBindings.findChildViewById(rootView, id);
      if (aboutScs == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.app_rating;
      LinearLayout appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.app_rating_container;
      LinearLayout appRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (appRatingContainer == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // The root itself serves as contextView. If the root is some other type, this cast throws
      // ClassCastException here, before developer_options and the later ids are checked.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.developer_options;
      LinearLayout developerOptions = ViewBindings.findChildViewById(rootView, id);
      if (developerOptions == null) {
        break missingId;
      }

      id = R.id.developer_options_container;
      LinearLayout developerOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.legal_notice;
      LinearLayout legalNotice = ViewBindings.findChildViewById(rootView, id);
      if (legalNotice == null) {
        break missingId;
      }

      id = R.id.manuals;
      LinearLayout manuals = ViewBindings.findChildViewById(rootView, id);
      if (manuals == null) {
        break missingId;
      }

      id = R.id.my_guests;
      LinearLayout myGuests = ViewBindings.findChildViewById(rootView, id);
      if (myGuests == null) {
        break missingId;
      }

      id = R.id.my_homes;
      LinearLayout myHomes = ViewBindings.findChildViewById(rootView, id);
      if (myHomes == null) {
        break missingId;
      }

      id = R.id.my_profile;
      LinearLayout myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.notifications_settings;
      LinearLayout notificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettings == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so every public field of the result
      // is non-null.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, aboutScs, appNameTv,
          appRating, appRatingContainer, changePhoto, contactUs, contextView, developerOptions,
          developerOptionsContainer, legalNotice, manuals, myGuests, myHomes, myProfile,
          notificationsSettings, photo, photoContainer, topContainer);
    }
    // id still holds the lookup that failed. For example, if only manuals is absent, id is
    // R.id.manuals, and getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly bound object, so callers never receive null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
