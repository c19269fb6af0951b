// Stand-in for com.mukesh:countrypicker (not served by any registry): countries from java.util.Locale, picked in a dialog with an optional search field.
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker {
    private final boolean canSearch;
    private final OnCountryPickerListener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        canSearch = builder.canSearch;
        listener = builder.listener;
        Locale locale = builder.context == null ? Locale.getDefault()
                : builder.context.getResources().getConfiguration().getLocales().get(0);
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry(locale)));
        }
        Collator collator = Collator.getInstance(locale);
        countries.sort((a, b) -> collator.compare(a.getName(), b.getName()));
    }

    public Country getCountryByLocale(Locale locale) {
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(locale.getCountry())) return country;
        }
        return null;
    }

    public Country getCountryByName(String name) {
        for (Country country : countries) {
            if (country.getName().equalsIgnoreCase(name)
                    || new Locale("", country.getCode()).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Here this opens a plain AlertDialog holding a list, where the library shows a bottom sheet.
     */
    public void showBottomSheet(Activity activity) {
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(countries));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (canSearch) {
            EditText search = new EditText(activity);
            search.setHint(android.R.string.search_go);
            search.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }
                @Override public void afterTextChanged(Editable s) {}
            });
            layout.addView(search);
        }
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        layout.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) listener.onSelectCountry(adapter.getItem(position));
        });
        dialog.show();
    }

    public static class Builder {
        private Context context;
        private boolean canSearch;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
