package com.britezo.lib.livedata;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * Forwards a value to the wrapped observer only when QLiveData's version has risen since
 * construction or the last delivery. Exceptions thrown by that observer are logged, not rethrown.
 */
class QLiveDataObserverWrapper<T> implements Observer<T> {

    private Observer<T> mTarget;
    private QLiveData<T> mLiveData;
    private int mLastVersion;

    public QLiveDataObserverWrapper(Observer<T> target, QLiveData<T> liveData) {
        this.mTarget = target;
        this.mLiveData = liveData;
        //初始化wrapper的版本为当前LiveData的版本号，这样，新订阅的消息者是不会接收到LiveData的旧数据
        this.mLastVersion = mLiveData.getVersion();
    }

    @Override
    public void onChanged(T t) {
        // For example, a wrapper made at version 2 drops the replay on attach, since 2 < 2 fails.
        // After a setValue makes it 3, the value passes and mLastVersion becomes 3.
        if (mLastVersion < mLiveData.getVersion()) {
            mLastVersion = mLiveData.getVersion();
            if (mTarget != null) {
                try {
                    mTarget.onChanged(t);
                } catch (Exception e) {
                    Log.e("QLiveData", "observer failed", e);
                }
            }
        }
    }
}
