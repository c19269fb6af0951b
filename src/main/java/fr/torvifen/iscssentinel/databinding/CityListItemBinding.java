/*
 * Abstract binding for a city list row. It holds the single TextView and the last city string and
 * leaves setCity to the concrete subclass. It also offers static inflate and bind entry points
 * that all resolve to the city_list_item layout.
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

public abstract class CityListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView installationName;

  /**
   * getCity returns this value; the subclass writes it in setCity before requesting a rebind.
   */
  @Bindable
  protected String mCity;

  protected CityListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installationName = installationName;
  }

  /**
   * The subclass must store the value, mark it dirty and request a rebind.
   */
  public abstract void setCity(@Nullable String city);

  @Nullable
  public String getCity() {
    return mCity;
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CityListItemBinding>inflateInternal(inflater, R.layout.city_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CityListItemBinding>inflateInternal(inflater, R.layout.city_list_item, null, false, component);
  }

  @NonNull
  public static CityListItemBinding bind(@NonNull View view) {
    // For a view already inflated from city_list_item; the cast assumes the view really comes from
    // that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CityListItemBinding)bind(component, view, R.layout.city_list_item);
  }
}
