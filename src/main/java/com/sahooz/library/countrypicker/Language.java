package com.sahooz.library.countrypicker;

/**
 * The language country names are shown in; key is the name field of the country JSON.
 */
public enum Language {
    SIMPLIFIED_CHINESE("zh"),
    ENGLISH("en");

    public final String key;

    Language(String key) {
        this.key = key;
    }
}
