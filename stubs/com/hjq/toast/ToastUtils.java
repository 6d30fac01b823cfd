// Stand-in for hjq's ToastUtils (com.hjq.toast): init keeps the application; the app shows its
// toasts through blankj's ToastUtils.
package com.hjq.toast;

import android.app.Application;

public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
