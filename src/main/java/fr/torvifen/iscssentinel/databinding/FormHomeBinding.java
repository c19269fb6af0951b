/*
 * Wraps an inflated form_home layout, whose root is a LinearLayout, and keeps direct typed
 * references to seventeen of its descendant views: six EditTexts, four ImageViews, three
 * LinearLayouts, two FrameLayouts, a MaterialButton and a FragmentContainerView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required id and only then
 * calls the private constructor, so every instance holds non-null references in all fields. A
 * caller that already holds an inflated tree can call bind directly and skip inflation.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FormHomeBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed through getRoot; it is typed as
   * LinearLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton finishBt;

  @NonNull
  public final EditText homeAddress;

  @NonNull
  public final EditText homeAddress2;

  @NonNull
  public final ImageView homeAddressValidIcon;

  @NonNull
  public final EditText homeCity;

  @NonNull
  public final LinearLayout homeCityClickZone;

  @NonNull
  public final FrameLayout homeCityDropDown;

  @NonNull
  public final ImageView homeCityValidIcon;

  @NonNull
  public final EditText homeCountry;

  @NonNull
  public final LinearLayout homeCountryClickZone;

  @NonNull
  public final FrameLayout homeCountryDropDown;

  @NonNull
  public final EditText homeName;

  @NonNull
  public final ImageView homeNameValidIcon;

  @NonNull
  public final EditText homePostalCode;

  @NonNull
  public final ImageView homeZipCodeValidIcon;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LinearLayout useMyLocation;

  /**
   * Private, so the only route to an instance is bind, which reaches this call only after checking
   * that every one of the seventeen lookups returned a view.
   */
  private FormHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton finishBt,
      @NonNull EditText homeAddress, @NonNull EditText homeAddress2,
      @NonNull ImageView homeAddressValidIcon, @NonNull EditText homeCity,
      @NonNull LinearLayout homeCityClickZone, @NonNull FrameLayout homeCityDropDown,
      @NonNull ImageView homeCityValidIcon, @NonNull EditText homeCountry,
      @NonNull LinearLayout homeCountryClickZone, @NonNull FrameLayout homeCountryDropDown,
      @NonNull EditText homeName, @NonNull ImageView homeNameValidIcon,
      @NonNull EditText homePostalCode, @NonNull ImageView homeZipCodeValidIcon,
      @NonNull FragmentContainerView map, @NonNull LinearLayout useMyLocation) {
    this.rootView = rootView;
    this.finishBt = finishBt;
    this.homeAddress = homeAddress;
    this.homeAddress2 = homeAddress2;
    this.homeAddressValidIcon = homeAddressValidIcon;
    this.homeCity = homeCity;
    this.homeCityClickZone = homeCityClickZone;
    this.homeCityDropDown = homeCityDropDown;
    this.homeCityValidIcon = homeCityValidIcon;
    this.homeCountry = homeCountry;
    this.homeCountryClickZone = homeCountryClickZone;
    this.homeCountryDropDown = homeCountryDropDown;
    this.homeName = homeName;
    this.homeNameValidIcon = homeNameValidIcon;
    this.homePostalCode = homePostalCode;
    this.homeZipCodeValidIcon = homeZipCodeValidIcon;
    this.map = map;
    this.useMyLocation = useMyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params suited to the parent
    // without attaching; attaching happens below only on request. With attachToParent true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.form_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FormHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Every lookup stores its id in id before searching, so after a break the variable holds
    // exactly the id that was not found. Lookups run in alphabetical order of id name, and the
    // first absent one ends the search: if both home_city and map are absent, only home_city is
    // reported.
    missingId: {
      id = R.id.finish_bt;
      MaterialButton finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.home_address;
      EditText homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.home_address2;
      EditText homeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress2 == null) {
        break missingId;
      }

      id = R.id.home_address_valid_icon;
      ImageView homeAddressValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressValidIcon == null) {
        break missingId;
      }

      id = R.id.home_city;
      EditText homeCity = ViewBindings.findChildViewById(rootView, id);
      if (homeCity == null) {
        break missingId;
      }

      id = R.id.home_city_click_zone;
      LinearLayout homeCityClickZone = ViewBindings.findChildViewById(rootView, id);
      if (homeCityClickZone == null) {
        break missingId;
      }

      id = R.id.home_city_drop_down;
      FrameLayout homeCityDropDown = ViewBindings.findChildViewById(rootView, id);
      if (homeCityDropDown == null) {
        break missingId;
      }

      id = R.id.home_city_valid_icon;
      ImageView homeCityValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeCityValidIcon == null) {
        break missingId;
      }

      id = R.id.home_country;
      EditText homeCountry = ViewBindings.findChildViewById(rootView, id);
      if (homeCountry == null) {
        break missingId;
      }

      id = R.id.home_country_click_zone;
      LinearLayout homeCountryClickZone = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryClickZone == null) {
        break missingId;
      }

      id = R.id.home_country_drop_down;
      FrameLayout homeCountryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryDropDown == null) {
        break missingId;
      }

      id = R.id.home_name;
      EditText homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_name_valid_icon;
      ImageView homeNameValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeNameValidIcon == null) {
        break missingId;
      }

      id = R.id.home_postal_code;
      EditText homePostalCode = ViewBindings.findChildViewById(rootView, id);
      if (homePostalCode == null) {
        break missingId;
      }

      id = R.id.home_zip_code_valid_icon;
      ImageView homeZipCodeValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeZipCodeValidIcon == null) {
        break missingId;
      }

      // Only the container view is bound here, not any fragment placed inside it.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.use_my_location;
      LinearLayout useMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (useMyLocation == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // bind is given a root that is not a LinearLayout, because the child lookups above never
      // check the root's own type.
      return new FormHomeBinding((LinearLayout) rootView, finishBt, homeAddress, homeAddress2,
          homeAddressValidIcon, homeCity, homeCityClickZone, homeCityDropDown, homeCityValidIcon,
          homeCountry, homeCountryClickZone, homeCountryDropDown, homeName, homeNameValidIcon,
          homePostalCode, homeZipCodeValidIcon, map, useMyLocation);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, so the message names the view, for example ending in id/home_city.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported at bind time as a NullPointerException whose message carries that
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
