package com.britezo.lib;

public final class R {
    private R() {
    }
}
