package com.britezo.common.helper.rv.swipe;

/**
 * Lets a caller be notified through recoverEnd once a recovering step has finished.
 */
public interface RecoverCallback {
    //回退结束时回调
    public void recoverEnd();
}
