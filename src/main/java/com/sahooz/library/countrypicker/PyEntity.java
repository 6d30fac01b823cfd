package com.sahooz.library.countrypicker;

import androidx.annotation.NonNull;

/**
 * An entry of a PyAdapter list, sorted and grouped by its pinyin (or plain name).
 */
public interface PyEntity {
    @NonNull
    String getPinyin();
}
