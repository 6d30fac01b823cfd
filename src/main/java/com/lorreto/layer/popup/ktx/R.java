package com.lorreto.layer.popup.ktx;

public final class R {
    private R() {}
}
