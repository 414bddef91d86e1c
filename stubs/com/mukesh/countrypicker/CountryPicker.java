// Small replacement for the country-picker library (com.mukesh.countrypicker), which no registry
// here serves: a list of countries (every ISO country, or the codes given), sorted, shown in a
// dialog with an optional search field; the picked country goes to the listener.
// Renamed names that the app also calls: g() = new Builder(), w = getCountryByISO, y = showDialog,
// and on the Builder n = with, l = canSearch, j = setCountries, m = sortBy, k = listener, i = build.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker {
    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_ISO = 2;

    private final boolean canSearch;
    private final List<Country> countries;
    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        canSearch = builder.canSearch;
        listener = builder.listener;
        countries = new ArrayList<>();
        List<String> codes = builder.codes;
        if (codes == null) {
            codes = new ArrayList<>();
            // Every code that Java's Locale knows is listed, unlike the library, which draws its
            // countries from its own bundled list with flags and dialling codes.
            for (String code : Locale.getISOCountries()) codes.add(code);
        }
        for (String code : codes) countries.add(new Country(code));
        if (builder.sortBy == SORT_BY_NAME) {
            countries.sort(Comparator.comparing(Country::getName));
        } else if (builder.sortBy == SORT_BY_ISO) {
            countries.sort(Comparator.comparing(Country::getCode));
        }
    }

    public static Builder g() {
        return new Builder();
    }

    /** The picker's country with that ISO code (case ignored), or null. */
    public Country getCountryByISO(String code) {
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(code)) return country;
        }
        return null;
    }

    public Country w(String code) {
        return getCountryByISO(code);
    }

    public void showDialog(AppCompatActivity activity) {
        if (activity == null) return;
        List<Country> shown = new ArrayList<>(countries);
        // Rows show only each country's name, through Country.toString, without the flag that the
        // library shows beside it.
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (canSearch) {
            EditText search = new EditText(activity);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    String query = s.toString().toLowerCase(Locale.getDefault());
                    shown.clear();
                    for (Country country : countries) {
                        if (country.getName().toLowerCase(Locale.getDefault()).contains(query)
                                || country.getCode().toLowerCase(Locale.ROOT).startsWith(query)) {
                            shown.add(country);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            content.addView(search);
        }
        content.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSelectCountry(shown.get(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    public void y(AppCompatActivity activity) {
        showDialog(activity);
    }

    public static class Builder {
        private boolean canSearch;
        private List<String> codes;
        private int sortBy = SORT_BY_NONE;
        private OnCountryPickerListener listener;

        /** The picker reads no resources of its own; the context is taken for the caller's sake. */
        public Builder with(Context context) {
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        /** Restricts the picker to these ISO codes. */
        public Builder setCountries(List<String> codes) {
            this.codes = new ArrayList<>(codes);
            return this;
        }

        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }

        public Builder n(Context context) { return with(context); }
        public Builder l(boolean canSearch) { return canSearch(canSearch); }
        public Builder j(List<String> codes) { return setCountries(codes); }
        public Builder m(int sortBy) { return sortBy(sortBy); }
        public Builder k(OnCountryPickerListener listener) { return listener(listener); }
        public CountryPicker i() { return build(); }
    }
}
