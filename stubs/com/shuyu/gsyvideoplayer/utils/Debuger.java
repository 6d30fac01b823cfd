// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils): warning log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private Debuger() {
    }

    public static void printfWarning(String msg) {
        Log.w("GSYVideoPlayer", msg);
    }
}
