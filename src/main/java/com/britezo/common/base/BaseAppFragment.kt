/*
 * Base fragment that adds a replaceable loading dialog and optional EventBus registration tied to
 * the view lifecycle. Subclasses opt in by overriding isRegisterEventBus. Registration happens in
 * onViewCreated and unregistration in onDestroyView, so the override should return the same value
 * at both points.
 */
package com.britezo.common.base

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.britezo.common.dialog.LoadingDialog
import com.britezo.ui.fragment.BaseVmVbFragment
import com.britezo.ui.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

abstract class BaseAppFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {

    /**
     * Current loading dialog; null before the first showLoading and after onDestroyView.
     */
    var dialog: LoadingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
    }

    override fun lazyInitData() {
        // do nothing
    }

    /**
     * Dismisses any dialog still shown before creating a new one, so repeated calls leave only one
     * open; the message argument is not used.
     */
    override fun showLoading(message: String) {
        dialog?.dismissDialog()
        dialog = LoadingDialog(requireContext())
        dialog?.showDialog()
    }

    override fun dismissLoading() {
        dialog?.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Dismisses the dialog and drops its reference together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismissDialog()
        dialog = null
        //反注册EventBus
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 子类需要使用 eventBus 请重写此方法返回 true
     */
    open fun isRegisterEventBus(): Boolean {
        // Default false, so EventBus registration happens only when a subclass overrides this.
        return false
    }

}
