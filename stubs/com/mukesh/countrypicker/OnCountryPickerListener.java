// Part of the small replacement for the country-picker library (com.mukesh.countrypicker):
// told the country the user picked.
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
