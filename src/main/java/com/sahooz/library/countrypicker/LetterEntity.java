package com.sahooz.library.countrypicker;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The header row of a letter group in a PyAdapter list.
 */
public class LetterEntity implements PyEntity {
    public final String letter;

    public LetterEntity(String letter) {
        this.letter = letter;
    }

    @NonNull
    @Override
    public String getPinyin() {
        return letter.toLowerCase(Locale.ROOT);
    }
}
