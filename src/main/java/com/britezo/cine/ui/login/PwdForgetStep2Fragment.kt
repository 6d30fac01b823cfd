/*
 * Second step of resetting a forgotten password. It takes the verified request passed from the
 * previous page, collects a new password twice, and sends it with a temporary token through the
 * activity-scoped view model. Whether the phone or email form is used is fixed during view setup,
 * from whether the incoming request carries an email. The done button stays disabled until both
 * fields hold non-blank text. A separate link asks the host activity, through a page-type bundle,
 * to open page 3 with the other contact method.
 */
package com.britezo.cine.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLoginRegisterPwdForgetStep2Binding
import com.britezo.cine.http.CheckCaptchaRequest
import com.britezo.cine.http.ResetPasswordRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.britezo.ui.ext.getVmClazz

class PwdForgetStep2Fragment :
    BaseAppFragment<LoginRegisterViewModel, FragLoginRegisterPwdForgetStep2Binding>() {

    /**
     * Read from the required "data" argument in initView. The !! there throws if the argument is
     * missing.
     */
    private lateinit var checkCaptchaRequest: CheckCaptchaRequest
    /**
     * True unless the request's email is non-blank. For example, an email of null or "  " gives
     * true.
     */
    var isPhoneWay = true
    override fun createViewModel(): LoginRegisterViewModel {
        // The view model is scoped to the host activity rather than this fragment, so pages within
        // the same activity share one instance.
        val activity = this.activity as ComponentActivity
        return ViewModelProvider(activity).get(getVmClazz(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        checkCaptchaRequest = requireArguments().getParcelable("data")!!

        isPhoneWay = checkCaptchaRequest.email.isNullOrBlank()
        vBinding.tvChangeWay.text = if (isPhoneWay) {
            getString(R.string.fragment_pwd_forget_xml_sjhzhmm)
        } else {
            getString(R.string.fragment_pwd_forget_xml_yxzhmm)
        }


        // Starts disabled because both fields are empty on first display. The two text watchers
        // below enable it once both are filled.
        vBinding.flDone.isEnabled = false
        // Clicks within 500 ms of the last handled one are ignored
        var lastDoneClick = 0L
        vBinding.flDone.setOnClickListener {
            if (System.currentTimeMillis() - lastDoneClick < 500L) {
                return@setOnClickListener
            }
            lastDoneClick = System.currentTimeMillis()
            resetPwd()
        }

        var lastChangeWayClick = 0L
        vBinding.tvChangeWay.setOnClickListener {
            if (System.currentTimeMillis() - lastChangeWayClick < 500L) {
                return@setOnClickListener
            }
            lastChangeWayClick = System.currentTimeMillis()
            // The host activity maps page type 3 to a navigation that first pops any existing
            // card_3. The flag is inverted so that page is asked for the other contact method.
            mvm.switchFragment(3) { bundle ->
                bundle.putBoolean("fragment_arg_is_phone_way", !isPhoneWay)
            }
        }

        vBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateRegisterBtnState()
            }

        })

        vBinding.etPasswordAgain.addTextChangedListener(object : TextWatcher {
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
        // Only checks that both fields are non-blank. Format and match checks are left to
        // resetPwd.
        vBinding.flDone.isEnabled =
            !vBinding.etPassword.text.isNullOrBlank() && !vBinding.etPasswordAgain.text.isNullOrBlank()
    }

    /**
     * Validates in order and stops at the first failure. A null or blank first password shakes its
     * field. A password rejected by ToolUtil.isPassword shows a toast. A blank second field shakes
     * that field. A mismatch shows a toast. Only when every check passes is the request sent.
     */
    fun resetPwd() {
        var password: String = vBinding.etPassword.text?.toString()?.let { password ->
            if (password.isBlank()) {
                vBinding.etPassword.shakeTip(requireContext())
                return
            } else {
                if (ToolUtil.isPassword(password)) {
                    password
                } else {
                    ToolUtil.show(getString(R.string.pwd_format_error))
                    return
                }
            }
        } ?: kotlin.run {
            vBinding.etPassword.shakeTip(requireContext())
            return
        }

        var passwordAgain = vBinding.etPasswordAgain.text?.toString()
        passwordAgain?.takeIf { it.isNotBlank() }?.let {
            // Compares the exact text, so "abc123" and "abc123 " count as different.
            if (TextUtils.equals(password, passwordAgain).not()) {
                ToolUtil.show(getString(R.string.login_the_passwords_entered_twice_do_not_match))
                return
            }
        } ?: kotlin.run {
            vBinding.etPasswordAgain.shakeTip(requireContext())
            return
        }

        // Read from Prefs with no fallback. The !! below throws NullPointerException if nothing is
        // stored under this key.
        val token = Prefs.getInstance().getString("provisionalToken")
        // Only one contact field is filled in the request: the phone when isPhoneWay is true,
        // otherwise the email.
        if (isPhoneWay) {
            mvm.resetPassword(
                ResetPasswordRequest(
                    checkCaptchaRequest.phone,
                    password = password,
                    provisionalToken = token!!
                )
            )
        } else {
            mvm.resetPassword(
                ResetPasswordRequest(
                    email = checkCaptchaRequest.email,
                    password = password,
                    provisionalToken = token!!
                )
            )
        }
    }


}
