package com.lorreto.popupwindow;

public final class R {
    private R() {}
}
