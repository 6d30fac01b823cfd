package com.britezo.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.britezo.ui.ext.GetVmClazzKt;
import com.britezo.ui.viewmodel.BaseViewModel;

import java.lang.reflect.Method;

/**
 * Base of the app's activities: a view model (mViewModel, created by {@link #createViewModel()},
 * by default from the VM type argument) and a view binding inflated from the VB type argument
 * and set as the content view (getVBinding(), vBinding in Kotlin).
 */
public abstract class BaseVmVbActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {

    public VM mViewModel;
    public VB binding;

    public VM getMViewModel() {
        return mViewModel;
    }

    public VB getVBinding() {
        return binding;
    }

    /** Layout of a screen that has no binding type; 0 when the binding gives the view. */
    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void createObserver();

    /** The screen's view model; by default an activity-scoped one of the VM type argument. */
    public VM createViewModel() {
        Class<VM> clazz = GetVmClazzKt.getVmClazz(this);
        return new ViewModelProvider(this).get(clazz);
    }

    public abstract void showLoading(@NonNull String message);

    public void showLoading() {
        showLoading("");
    }

    public abstract void dismissLoading();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        } else if (layoutId() != 0) {
            setContentView(layoutId());
        }
        mViewModel = createViewModel();
        initView(savedInstanceState);
        createObserver();
        mViewModel.getLoadingChange().getShowDialog().observe(this, this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(this, unit -> dismissLoading());
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> clazz = GetVmClazzKt.getVbClazz(this);
        if (clazz == null) return null;
        try {
            Method inflate = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (VB) inflate.invoke(null, getLayoutInflater(), null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + clazz.getName(), e);
        }
    }
}
