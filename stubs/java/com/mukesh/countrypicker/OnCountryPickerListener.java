// Stand-in for com.mukesh:countrypicker (not served by any registry): called with the country picked in the dialog.
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
