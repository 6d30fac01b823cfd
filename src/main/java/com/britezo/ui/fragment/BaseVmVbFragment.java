package com.britezo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.britezo.ui.ext.GetVmClazzKt;
import com.britezo.ui.viewmodel.BaseViewModel;

import java.lang.reflect.Method;

/**
 * Base of the app's fragments: a view model (created by {@link #createViewModel()}, by default
 * from the VM type argument) and a view binding inflated from the VB type argument.
 * The view model is reachable as mVM, MVM and getMVM() (mvm in Kotlin); the binding as the
 * nullable field binding and as getVBinding() (vBinding in Kotlin).
 */
public abstract class BaseVmVbFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    public VM mVM;
    public VM MVM;
    @Nullable
    public VB binding;

    private boolean isFirst = true;

    public VM getMVM() {
        return mVM;
    }

    public VB getVBinding() {
        return binding;
    }

    /** Layout of a page that has no binding type; 0 when the binding gives the view. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /** Called once the view and the observers are set up. */
    public void initData() {
    }

    /** Called on the first resume of this fragment. */
    public void lazyInitData() {
    }

    public void createObserver() {
    }

    /** The page's view model; by default a fragment-scoped one of the VM type argument. */
    public VM createViewModel() {
        Class<VM> clazz = GetVmClazzKt.getVmClazz(this);
        return new ViewModelProvider(this).get(clazz);
    }

    public abstract void showLoading(@NonNull String message);

    public void showLoading() {
        showLoading("");
    }

    public abstract void dismissLoading();

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVM = createViewModel();
        MVM = mVM;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(this, inflater, container);
        if (binding != null) return binding.getRoot();
        int layoutId = layoutId();
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirst = true;
        initView(savedInstanceState);
        createObserver();
        registerUiChange();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Shows and hides the loading dialog when the view model asks for it. */
    private void registerUiChange() {
        if (mVM == null) return;
        mVM.getLoadingChange().getShowDialog().observe(getViewLifecycleOwner(), this::showLoading);
        mVM.getLoadingChange().getDismissDialog().observe(getViewLifecycleOwner(), unit -> dismissLoading());
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Object owner, LayoutInflater inflater, @Nullable ViewGroup container) {
        Class<?> clazz = GetVmClazzKt.getVbClazz(owner);
        if (clazz == null) return null;
        try {
            Method inflate = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (VB) inflate.invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + clazz.getName(), e);
        }
    }
}
