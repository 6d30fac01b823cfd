/*
 * Runs the login screen, where the user signs in with either a phone number or an email plus a
 * password, and passes a LoginRequest to a view model shared with the host activity. The
 * isPhoneWay flag picks which input group is shown, which account field enables the login button,
 * and which field doLogin validates and sends. Text watchers and the mode toggle both call
 * updateRegisterBtnState, so the button is enabled only while the active account field and the
 * password are non-blank. doLogin then runs stricter checks before calling mVM.login, and other
 * screens are reached through mVM.switchFragment.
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
import com.blankj.utilcode.util.RegexUtils
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLoginRegisterLoginBinding
import com.britezo.cine.http.LoginRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.ChooseAreaCodePopup
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.ext.getVmClazz

class LoginFragment : BaseAppFragment<LoginRegisterViewModel, FragLoginRegisterLoginBinding>() {

    override fun createViewModel(): LoginRegisterViewModel {
        // The provider is keyed on the activity, not the fragment, so other fragments that ask the
        // same activity get this same view model instance.
        return ViewModelProvider(activity as ComponentActivity)[getVmClazz(this)]
    }

    /**
     * Starts in phone mode. Each accepted click on tvChangeLoginWay flips it and swaps the visible
     * input group and the toggle label together.
     */
    private var isPhoneWay: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.tvProtocolShort.text = mVM.protocolSpannableString
        // LinkMovementMethod makes the clickable spans in the protocol text react to taps, and the
        // transparent highlight hides the tap background.
        vBinding.tvProtocolShort.movementMethod = LinkMovementMethod.getInstance()
        vBinding.tvProtocolShort.setHighlightColor(Color.TRANSPARENT)
        // Each click listener ignores clicks within 500 ms of its previous click
        var areaCodeLastClick = 0L
        // Each last-click timestamp is a local captured by its own lambda, so listeners throttle
        // separately. For example, login clicks at 1000 ms and 1400 ms run doLogin only once,
        // while a register click at 1400 ms still runs.
        vBinding.llAreaCode.setOnClickListener {
            if (System.currentTimeMillis() - areaCodeLastClick < 500) return@setOnClickListener
            areaCodeLastClick = System.currentTimeMillis()
            showChooseAreaCodePopup()
        }

        vBinding.tvChangeLoginWay.text = getString(R.string.fragment_login_xml_yxdl)
        var changeWayLastClick = 0L
        vBinding.tvChangeLoginWay.setOnClickListener {
            if (System.currentTimeMillis() - changeWayLastClick < 500) return@setOnClickListener
            changeWayLastClick = System.currentTimeMillis()
            isPhoneWay = !isPhoneWay
            if (isPhoneWay) {
                vBinding.clPhone.visibility = View.VISIBLE
                vBinding.clEmail.visibility = View.GONE
                vBinding.tvChangeLoginWay.text = getString(R.string.fragment_login_xml_yxdl)
            } else {
                vBinding.clPhone.visibility = View.GONE
                vBinding.clEmail.visibility = View.VISIBLE
                vBinding.tvChangeLoginWay.text = getString(R.string.fragment_login_xml_sjhdl)
            }
            // Switching modes re-evaluates the button because the newly shown field may be empty
            // even though the hidden one had text.
            updateRegisterBtnState()

        }

        var forgetPwdLastClick = 0L
        vBinding.tvForgetPwd.setOnClickListener {
            if (System.currentTimeMillis() - forgetPwdLastClick < 500) return@setOnClickListener
            forgetPwdLastClick = System.currentTimeMillis()
            mVM.switchFragment(3)
        }

        // The button starts disabled because all fields are empty at creation. Only
        // updateRegisterBtnState turns it on afterwards.
        vBinding.flLogin.isEnabled = false
        var loginLastClick = 0L
        vBinding.flLogin.setOnClickListener {
            if (System.currentTimeMillis() - loginLastClick < 500) return@setOnClickListener
            loginLastClick = System.currentTimeMillis()
            doLogin()
        }

        var goRegisterLastClick = 0L
        vBinding.tvGoRegister.setOnClickListener {
            if (System.currentTimeMillis() - goRegisterLastClick < 500) return@setOnClickListener
            goRegisterLastClick = System.currentTimeMillis()
            mVM.switchFragment(1)
        }


        vBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })

        vBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })

        vBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }
        })
    }

    private fun updateRegisterBtnState() {
        // Only the field of the current mode counts. In phone mode, with text in the phone field
        // and a password of spaces, isNullOrBlank makes the password fail, so the button stays
        // disabled whatever the email field holds.
        vBinding.flLogin.isEnabled = (if (isPhoneWay) !vBinding.etPhone.text.isNullOrBlank() else !vBinding.etEmail.text.isNullOrBlank()) && !vBinding.etPassword.text.isNullOrBlank()
    }

    private var chooseAreaCodePopup: ChooseAreaCodePopup? = null

    /**
     * The popup is built on first use, then reused and bound to this fragment's lifecycle. Its
     * callback writes "+code" into tvAreaCode, which doLogin later reads back.
     */
    fun showChooseAreaCodePopup() {
        if (chooseAreaCodePopup == null) {
            chooseAreaCodePopup = ChooseAreaCodePopup(requireActivity()) { code, data ->
                vBinding.tvAreaCode.text = "+$code"
            }
            chooseAreaCodePopup?.bindLifecycleOwner(this@LoginFragment)
            chooseAreaCodePopup?.popupGravity = Gravity.CENTER
        }

        chooseAreaCodePopup?.showPopupWindow()
    }

    fun doLogin() {
        var account: String
        if (isPhoneWay) {
            // Surrounding whitespace is trimmed before the blank and format checks, so "  123 " is
            // checked and sent as "123".
            val phone = vBinding.etPhone.text?.trim()?.toString()
            if (phone.isNullOrBlank()) {
                vBinding.clPhone.shakeTip(requireActivity())
                return
            }
            if (!ToolUtil.isMobileNO(phone)) {
                ToolUtil.show(getString(R.string.please_enter_the_correct_phone_format))
                return
            }
            // Drops the first character of the area-code label, the "+" written by the popup, and
            // joins the rest to the phone with a hyphen. For example, "+44" and "7700900123"
            // become "44-7700900123".
            account = "${vBinding.tvAreaCode.text.subSequence(1, vBinding.tvAreaCode.text.length).toString()}-$phone"

        } else {
            val email = vBinding.etEmail.text?.trim()?.toString()
            if (email.isNullOrBlank()) {
                vBinding.etEmail.shakeTip(requireActivity())
                return
            }
            if (!RegexUtils.isEmail(email)) {
                ToolUtil.show(getString(R.string.please_enter_the_correct_email_format))
                return
            }
            account = email
        }

        // Unlike the account fields, the password is not trimmed, so spaces around it go to
        // isPassword and into the request as typed.
        val pwd = vBinding.etPassword.text?.toString()
        if (pwd.isNullOrBlank()) {
            vBinding.etPassword.shakeTip(requireActivity())
            return
        }

        if (!ToolUtil.isPassword(pwd)) {
            ToolUtil.show(getString(R.string.pwd_format_error))
            return
        }

        // The agreement checkbox is checked after all field checks, so format errors are reported
        // first, and the login call runs only once every check has passed.
        if (!vBinding.cbProtocol.isChecked) {
            ToolUtil.show(getString(R.string.tip_protocol_check))
            vBinding.llProtocol.shakeTip(requireActivity())
            return
        }


        if (isPhoneWay){
            // Phone login passes the account in the first slot, email login in the second.
            mVM.login(LoginRequest(account, null, pwd))
        }else{
            mVM.login(LoginRequest(null, account, pwd))
        }

    }
}
