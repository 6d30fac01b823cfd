/*
 * Extends MutableLiveData so that, by default, an observer only receives values set after it
 * subscribes. Each setValue raises a version counter, and observe and observeForever wrap the
 * observer in QLiveDataObserverWrapper, which passes on only newer versions. The sticky variants
 * register the observer unwrapped, so they also get the current value. Calls made off the main
 * thread are re-posted to it, and observeForever wrappers are stored so removeObserver can detach
 * them when given the original observer.
 */
package com.britezo.lib.livedata;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class QLiveData<T> extends MutableLiveData<T> {
    //定义一个版本号变量（ps:版本号变量，最好记录在LiveData类中，而非LiveData类中的成员内部类中。因为同一个LiveData对象，在每次新增/删除观察者时，都会新建一个对应的LiveDataObserverWrapper对象；不同的LiveDataObserverWrapper对象，会导致对应的LiveDataObserverWrapper对象中的mLastVersion值也不相同，所以不能将版本号变量记录在内部类中）
    private int mVersion;

    /**
     * Maps each observer given to observeForever to its wrapper, so a repeated call reuses one
     * wrapper instead of adding a second, and removeObserver can look the wrapper up.
     */
    private final Map<Observer<? super T>, Observer<? super T>> mForeverWrappers = new HashMap<>();

    public QLiveData() {
        super();
        //初始化版本号为-1
        mVersion = -1;
    }

    /**
     * Off the main thread postValue is used, and LiveData dispatches only the latest of several
     * posts made before the main thread runs them.
     */
    public void send(T value) {
        if (isMainThread()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * Each background call posts its own setValue task, so every value is set in order rather than
     * merged with later posts.
     */
    public void unPendingSend(T value) {//Immediate Notifications Observer
        if (isMainThread()) {
            setValue(value);
        } else {
            ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            });
        }
    }

    @Override
    public void setValue(T value) {
        //1、更新数据的同时，将当前数据的版本号变量+1
        mVersion++;
        // The version must rise before super.setValue, because LiveData dispatches to the wrappers
        // synchronously and they compare against the raised value.
        super.setValue(value);
    }

    int getVersion() {
        //获取当前数据的版本号
        return mVersion;
    }

    @Override
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            if (isMainThread()) {
                super.observe(owner, new QLiveDataObserverWrapper<T>((Observer<T>) observer, this));
            } else {
                ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        QLiveData.this.observe(owner, new QLiveDataObserverWrapper<T>((Observer<T>) observer, QLiveData.this));
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * Without a wrapper, LiveData's normal replay delivers the current value, if one was ever set,
     * once the owner is active.
     */
    public void observeSticky(final LifecycleOwner owner, final Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            if (isMainThread()) {
                super.observe(owner, observer);
            } else {
                ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        QLiveData.this.observeSticky(owner, observer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void observeForever(final Observer<? super T> observer) {
        try {
            if (isMainThread()) {
                Observer<? super T> wrapper = mForeverWrappers.get(observer);
                if (wrapper == null) {
                    wrapper = new QLiveDataObserverWrapper<T>((Observer<T>) observer, this);
                    mForeverWrappers.put(observer, wrapper);
                }
                super.observeForever(wrapper);
            } else {
                ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        QLiveData.this.observeForever(observer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Like observeSticky but with no lifecycle; the observer is not stored in the map, so
     * removeObserver detaches it directly.
     */
    public void observeForeverSticky(final Observer<T> observer) {
        try {
            if (isMainThread()) {
                super.observeForever(observer);
            } else {
                ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        QLiveData.this.observeForeverSticky(observer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void removeObserver(final Observer<? super T> observer) {
        // Removing the map entry here means a later observeForever with the same observer builds a
        // fresh wrapper.
        Observer<? super T> wrapper = mForeverWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
