/*
 * Runs the first step of password recovery. The user enters a phone number with an area code or an
 * email address, requests a verification code, types it in, and taps Next so the view model can
 * check it. The starting mode comes from a fragment argument and can be toggled. Each toggle swaps
 * the visible input block and re-evaluates the Next button, as does every text change. The view
 * model is shared at activity scope, and its countdown and loading LiveData drive the get-code
 * label and its spinner.
 */
package com.britezo.cine.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLoginRegisterPwdForgetStep1Binding
import com.britezo.cine.http.CheckCaptchaRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.view.ChooseAreaCodePopup
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.ext.getVmClazz

//找回密码第一步
class PwdForgetStep1Fragment : BaseAppFragment<LoginRegisterViewModel, FragLoginRegisterPwdForgetStep1Binding>() {

    //是否是手机短信方式
    private var isPhoneWay = true

    /**
     * Created on the first area-code tap and reused after that. Its callback writes "+code" into
     * tvAreaCode, and getSmsCode and doNext later drop that first character.
     */
    private var chooseAreaCodePopup: ChooseAreaCodePopup? = null

    override fun createViewModel(): LoginRegisterViewModel {
        // The provider is keyed to the activity rather than the fragment, so any other fragment in
        // the same activity that asks for the same class gets this instance, including its
        // captchakey and countdown state.
        return ViewModelProvider(activity as ComponentActivity).get(getVmClazz(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            get("fragment_arg_is_phone_way")?.apply {
                // A missing key keeps the default true, while a non-Boolean value under this key
                // makes the cast throw.
                isPhoneWay = this as Boolean
            }
        }

        vBinding.tvProtocolShort.text = mVM.getProtocolSpannableString()
        vBinding.tvProtocolShort.movementMethod = LinkMovementMethod.getInstance()
        vBinding.tvProtocolShort.highlightColor = Color.TRANSPARENT

        // Sets the initial visibility and toggle label to match the mode read from the arguments.
        updateWay()

        vBinding.tvChangeWay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                // Each click listener ignores clicks within 500 ms of its last accepted click.
                // Each listener keeps its own lastClickTime, so tapping one button never blocks
                // another.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                isPhoneWay = !isPhoneWay
                updateWay()
                // The toggle changes which account field counts, so Next is re-checked. Text in
                // the hidden field is kept.
                updateRegisterBtnState()
            }
        })

        vBinding.llAreaCode.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                showChooseAreaCodePopup()
            }
        })

        vBinding.tvSmsCodeTip.text = getString(R.string.login_get_sms_code)
        vBinding.tvSmsCodeTip.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                getSmsCode()
            }
        })

        // Next starts disabled and is only enabled by updateRegisterBtnState, which runs from the
        // three text watchers and the mode toggle.
        vBinding.flNext.isEnabled = false
        vBinding.flNext.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                doNext()
            }
        })

        vBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })

        vBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })

        vBinding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })
    }


    private fun updateRegisterBtnState() {
        // Next is enabled once the code is non-blank and the account field of the current way is
        // filled.
        vBinding.flNext.isEnabled = ((isPhoneWay && !vBinding.etPhone.text.isNullOrBlank()) ||
                (!isPhoneWay && !vBinding.etEmail.text.isNullOrBlank())) &&
                !vBinding.etSmsCode.text.isNullOrBlank()
    }

    //更新切换按钮，以及对应控件显示
    private fun updateWay() {
        if (isPhoneWay) {
            vBinding.clPhone.visibility = View.VISIBLE
            vBinding.clEmail.visibility = View.GONE
            vBinding.tvChangeWay.text = getString(R.string.fragment_pwd_forget_xml_yxzhmm)
        } else {
            vBinding.clPhone.visibility = View.GONE
            vBinding.clEmail.visibility = View.VISIBLE
            vBinding.tvChangeWay.text = getString(R.string.fragment_pwd_forget_xml_sjhzhmm)
        }
    }

    //监听
    override fun createObserver() {
        super.createObserver()
        mVM.countDownChange.observe(viewLifecycleOwner) {
            // A value of 0 means the countdown has ended, so the label returns to its get-code
            // text and becomes clickable. Any other value is shown as the remaining count through
            // the tip_resend format, for example 42 gives that string with 42 filled in.
            if (it == 0) {
                vBinding.tvSmsCodeTip.text = getString(R.string.login_get_sms_code)
                vBinding.tvSmsCodeTip.isEnabled = true
            } else {
                vBinding.tvSmsCodeTip.isEnabled = false
                vBinding.tvSmsCodeTip.text = String.format(getString(R.string.tip_resend), it)
            }
        }
        mVM.getSmsCodeLoadingLiveData.observe(viewLifecycleOwner) {
            // While a code request is loading, the clickable label is hidden and the spinner takes
            // its place. When loading ends they swap back.
            if (it) {
                vBinding.tvSmsCodeTip.visibility = View.GONE
                vBinding.avGetSmsCode.visibility = View.VISIBLE
            } else {
                vBinding.tvSmsCodeTip.visibility = View.VISIBLE
                vBinding.avGetSmsCode.visibility = View.GONE
            }
        }
    }

    //展示选择区号弹窗
    private fun showChooseAreaCodePopup() {
        // The popup is built only once and bound to this fragment's lifecycle. Later taps just
        // show the same popup again.
        if (null == chooseAreaCodePopup) {
            chooseAreaCodePopup = ChooseAreaCodePopup(requireActivity()) { code, json ->
                vBinding.tvAreaCode.text = "+$code"
            }
            chooseAreaCodePopup!!.bindLifecycleOwner(this)
            chooseAreaCodePopup!!.setPopupGravity(Gravity.CENTER)
        }
        chooseAreaCodePopup?.showPopupWindow()
    }

    private fun getSmsCode() {
        var account: String? = null
        if (isPhoneWay) {
            account = vBinding.etPhone.text?.trim()?.toString()
            if (account.isNullOrBlank()) {
                vBinding.clPhone.shakeTip(requireActivity())
                return
            }
            // Builds "code-number" from the label without its leading "+" and the trimmed phone.
            // For example, a label of "+44" and an input of " 7000000000 " give "44-7000000000".
            account =
                vBinding.tvAreaCode.text.subSequence(1, vBinding.tvAreaCode.text.length).toString() +
                        "-" +
                        account
        } else {
            account = vBinding.etEmail.text?.trim()?.toString()
            if (account.isNullOrBlank()) {
                vBinding.etEmail.shakeTip(requireActivity())
                return
            }
        }

        // Both branches return on blank input, so account is non-null here.
        mVM.getSmsCode(account!!)
    }

    private fun doNext() {
        // The key is read and cleared in the shared view model before any field checks, so even a
        // call that returns early leaves captchakey empty.
        val captchatoken = mVM.captchakey
        mVM.captchakey = ""
        // Account is validated and formatted exactly as in getSmsCode, shaking the matching block
        // when it is blank.
        var account: String? = null
        if (isPhoneWay) {
            account = vBinding.etPhone.text?.trim()?.toString()
            if (account.isNullOrBlank()) {
                vBinding.clPhone.shakeTip(requireActivity())
                return
            }
            account =
                vBinding.tvAreaCode.text.subSequence(1, vBinding.tvAreaCode.text.length).toString() +
                        "-" +
                        account
        } else {
            account = vBinding.etEmail.text?.trim()?.toString()
            if (account.isNullOrBlank()) {
                vBinding.etEmail.shakeTip(requireActivity())
                return
            }
        }
        // Unlike the account, the code is not trimmed, so surrounding spaces are sent as typed.
        var smsCode = vBinding.etSmsCode.text?.toString()
        if (smsCode.isNullOrBlank()) {
            vBinding.clSmsCode.shakeTip(requireContext())
            return
        }
        // 手机方式只传手机号，邮箱方式只传邮箱，另一项取默认值
        if (isPhoneWay) {
            // Only the field for the current mode is passed by name, and the other field keeps the
            // request's default value.
            mVM.checkCaptcha(CheckCaptchaRequest(phone = account!!, code = smsCode!!, captchaKey = captchatoken))
        } else {
            mVM.checkCaptcha(CheckCaptchaRequest(email = account!!, code = smsCode!!, captchaKey = captchatoken))
        }
    }
}
