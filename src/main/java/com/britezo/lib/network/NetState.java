package com.britezo.lib.network;

/**
 * The network state the app is told about: whether a usable network is there.
 */
public class NetState {

    private final boolean isSuccess;

    public NetState(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
