package com.sahooz.library.countrypicker;

/**
 * The country the user picked.
 */
public interface PickCountryCallback {
    void onPick(Country country);
}
