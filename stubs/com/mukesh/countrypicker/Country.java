// Part of the small replacement for the country-picker library (com.mukesh.countrypicker), which
// no registry here serves: one country, its ISO code and its name in the current language.
// a() and d() are the renamed names of getCode() and getName() that the app also calls.
package com.mukesh.countrypicker;

import java.util.Locale;

public class Country {
    private final String code;

    public Country(String code) {
        this.code = code.toUpperCase(Locale.ROOT);
    }

    public String getCode() {
        return code;
    }

    /**
     * The name comes from the device language, unlike the library, which takes names from its own
     * fixed list.
     */
    public String getName() {
        return new Locale("", code).getDisplayCountry();
    }

    public String a() {
        return getCode();
    }

    public String d() {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
