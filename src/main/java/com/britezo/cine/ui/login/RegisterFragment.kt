/*
 * Drives a sign-up screen where the user registers with either a phone number or an email address,
 * plus an SMS code and a password entered twice. The isPhoneWay flag picks which input block is
 * shown, and it decides what both getSmsCode and register read. Every text field and the mode
 * toggle call updateRegisterBtnState, which enables the register button once the fields for the
 * current mode are non-blank. Format checks run only when register is tapped. Requests, countdown
 * and loading state go through the shared LoginRegisterViewModel, and createObserver mirrors them
 * onto the SMS-code control.
 */
package com.britezo.cine.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLoginRegisterRegisterBinding
import com.britezo.cine.http.RegisterRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.ChooseAreaCodePopup
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.ext.getVmClazz

/**
 * Register form fragment; view setup happens in initView and LiveData wiring in createObserver,
 * both driven by the base fragment.
 */
class RegisterFragment : BaseAppFragment<LoginRegisterViewModel, FragLoginRegisterRegisterBinding>() {
    // 通过手机方式注册？还是，通过邮箱方式注册？isPhoneWay，默认通过手机号、验证码方式注册。是则为手机号注册，否则为邮箱注册
    var isPhoneWay = true

    // 选择区号
    private var chooseAreaCodePopup: ChooseAreaCodePopup? = null

    /**
     * The ViewModel is obtained from the host activity's store, not the fragment's. Fragments in
     * the same activity therefore share one instance, and with it captchakey, the countdown and
     * switchFragment.
     */
    override fun createViewModel(): LoginRegisterViewModel {
        return ViewModelProvider(activity as ComponentActivity).get(getVmClazz(this))
    }

    override fun initView(savedInstanceState: Bundle?){
        vBinding.tvProtocolShort.text = mvm.getProtocolSpannableString()
        vBinding.tvProtocolShort.movementMethod = LinkMovementMethod.getInstance()
        // 去除点击时的高亮背景
        vBinding.tvProtocolShort.setHighlightColor(Color.TRANSPARENT)
        // Each click listener keeps its own timestamp in a captured local, so taps on that control
        // within 500 ms of its last accepted tap are dropped. Taps on other controls are not
        // affected.
        var areaCodeLastClickTime = 0L
        // 选择区号
        vBinding.llAreaCode.setOnClickListener {
            if ((System.currentTimeMillis() - areaCodeLastClickTime) < 500) return@setOnClickListener
            areaCodeLastClickTime = System.currentTimeMillis()
            showChooseAreaCodePopup()
        }

        var changeWayLastClickTime = 0L
        // 切换注册方式
        vBinding.tvChangeRegisterWay.setOnClickListener {
            if ((System.currentTimeMillis() - changeWayLastClickTime) < 500) return@setOnClickListener
            changeWayLastClickTime = System.currentTimeMillis()
            isPhoneWay = !isPhoneWay
            if (isPhoneWay){
                vBinding.clPhone.visibility = View.VISIBLE
                vBinding.clEmail.visibility = View.GONE
                vBinding.tvChangeRegisterWay.text = getString(R.string.fragment_register_xml_yxzc)
            }else{
                vBinding.clPhone.visibility = View.GONE
                vBinding.clEmail.visibility = View.VISIBLE
                vBinding.tvChangeRegisterWay.text = getString(R.string.fragment_register_xml_sjhzc)
            }
            updateRegisterBtnState()
        }
        // The toggle label names the mode the user can switch to; since isPhoneWay starts true, it
        // initially offers the email option.
        vBinding.tvChangeRegisterWay.text = getString(R.string.fragment_register_xml_yxzc)

        var goLoginLastClickTime = 0L
        // 有账号。去登录！
        vBinding.tvGoLogin.setOnClickListener {
            if ((System.currentTimeMillis() - goLoginLastClickTime) < 500) return@setOnClickListener
            goLoginLastClickTime = System.currentTimeMillis()
            mvm.switchFragment(2)
        }

        // 获取短信
        vBinding.tvSmsCodeTip.text = getString(R.string.login_get_sms_code)
        var smsCodeLastClickTime = 0L
        vBinding.tvSmsCodeTip.setOnClickListener {
            if ((System.currentTimeMillis() - smsCodeLastClickTime) < 500) return@setOnClickListener
            smsCodeLastClickTime = System.currentTimeMillis()
            getSmsCode()
        }

        // The button starts disabled and is enabled only by updateRegisterBtnState after text
        // input or a mode switch.
        vBinding.flRegister.isEnabled = false
        // 注册
        var registerLastClickTime = 0L
        vBinding.flRegister.setOnClickListener {
            if ((System.currentTimeMillis() - registerLastClickTime) < 500) return@setOnClickListener
            registerLastClickTime = System.currentTimeMillis()
            register()
        }

        // The five watchers differ only in their field; each re-evaluates the button state after
        // every edit, including deletions.
        vBinding.etPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateRegisterBtnState()

            }

        })

        vBinding.etEmail.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateRegisterBtnState()

            }

        })

        vBinding.etSmsCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateRegisterBtnState()

            }

        })

        vBinding.etPassword.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateRegisterBtnState()

            }

        })
        vBinding.etPasswordAgain.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateRegisterBtnState()

            }

        })

    }

    /**
     * Only non-blank checks happen here. Only the visible identifier field counts, so text left in
     * the hidden field neither enables nor blocks the button.
     */
    private fun updateRegisterBtnState(){
        vBinding.flRegister.isEnabled = (if (isPhoneWay) !vBinding.etPhone.text.isNullOrBlank() else !vBinding.etEmail.text.isNullOrBlank()) &&
                !vBinding.etSmsCode.text.isNullOrBlank() &&
                !vBinding.etPassword.text.isNullOrBlank() &&
                !vBinding.etPasswordAgain.text.isNullOrBlank()
    }

    /**
     * A countdown of 0 restores the tappable "get code" text. Any other value disables the control
     * and formats the remaining count into the resend message.
     */
    override fun createObserver() {
        super.createObserver()
        // 短信 重发倒数
        mvm.countDownChange.observe(viewLifecycleOwner){ currCountDown ->
            if (currCountDown == 0){
                vBinding.tvSmsCodeTip.text = getString(R.string.login_get_sms_code)
                vBinding.tvSmsCodeTip.isEnabled = true
            }else{
                vBinding.tvSmsCodeTip.isEnabled = false
                vBinding.tvSmsCodeTip.text = String.format(getString(R.string.tip_resend), currCountDown)
            }
        }
        // 获取短信验证码中
        mvm.getSmsCodeLoadingLiveData.observe(viewLifecycleOwner){ isLoading ->
            if (isLoading){
                // While a code request is in flight, the tip text is swapped for the loading
                // indicator, so it cannot be tapped again.
                vBinding.tvSmsCodeTip.visibility = View.GONE
                vBinding.avGetSmsCode.visibility = View.VISIBLE
            }else{
                vBinding.tvSmsCodeTip.visibility = View.VISIBLE
                vBinding.avGetSmsCode.visibility = View.GONE
            }
        }
    }

    /**
     * 选择区号
     */
    internal fun showChooseAreaCodePopup(){
        // The popup is built once and reused; bindLifecycleOwner ties it to this fragment's
        // lifecycle.
        if (chooseAreaCodePopup==null){
            // The selection callback writes the code with a leading "+", the form that getSmsCode
            // and register strip off again.
            chooseAreaCodePopup = ChooseAreaCodePopup(requireActivity()){
                areaCode, areaName ->
                vBinding.tvAreaCode.text = "+" + areaCode
            }
            // 绑定生命周期
            chooseAreaCodePopup?.bindLifecycleOwner(this)
            chooseAreaCodePopup?.popupGravity = Gravity.CENTER
        }
        chooseAreaCodePopup?.showPopupWindow()
    }

    /**
     * Builds the target for the code request: "areaCode-phone" in phone mode or the trimmed email
     * otherwise. A blank value shakes the field and sends nothing; no format check is made here.
     */
    internal fun getSmsCode(){
        var phoneOrMailBox: String? = null
        if (isPhoneWay){
            val phone = vBinding.etPhone.text?.trim()?.toString()
            if (phone.isNullOrBlank()){
                vBinding.clPhone.shakeTip(requireActivity())
                return
            }
            // Drops the first character of the area-code label, e.g. "+86" becomes "86", giving
            // "86-13800000000". The label must hold at least one character, or subSequence throws.
            val areaCode = vBinding.tvAreaCode.text.subSequence(1, vBinding.tvAreaCode.text.length).toString()
            phoneOrMailBox = "$areaCode-$phone"
        }else{
            val mailBox = vBinding.etEmail.text?.trim()?.toString()
            if (mailBox.isNullOrBlank()){
                vBinding.etEmail.shakeTip(requireActivity())
                return
            }
            phoneOrMailBox = mailBox
        }
        mvm.getSmsCode(phoneOrMailBox)

    }

    /**
     * Validates in a fixed order (identifier, password, repeat, SMS code, protocol checkbox) and
     * returns at the first failure with a shake or a toast. Only when all pass is a
     * RegisterRequest sent.
     */
    internal fun register(){
        // 先备份captchakey，再清空
        val captchakey = mvm.captchakey
        var phoneOrMailBox: String? = null
        if (isPhoneWay){
            val phone = vBinding.etPhone.text?.trim()?.toString()
            if (phone.isNullOrBlank()){
                vBinding.etPhone.shakeTip(requireActivity())
                return
            }else if (!ToolUtil.isMobileNO(phone)){
                ToolUtil.show(getString(R.string.please_enter_the_correct_phone_format))
                return
            }
            val areaCode = vBinding.tvAreaCode.text.subSequence(1, vBinding.tvAreaCode.text.length).toString()
            phoneOrMailBox = "$areaCode-$phone"
        }else{
            val mailBox = vBinding.etEmail.text?.trim()?.toString()
            if (mailBox.isNullOrBlank()){
                vBinding.etEmail.shakeTip(requireContext())
                return
            }else if(!RegexUtils.isEmail(mailBox)){
                ToolUtil.show(getString(R.string.please_enter_the_correct_email_format))
                return
            }
            phoneOrMailBox = mailBox
        }
        // Both passwords are trimmed before checking and comparing, so surrounding spaces are
        // ignored, while the SMS code below is taken untrimmed.
        val pwd = vBinding.etPassword.text?.trim()?.toString()
        if (pwd.isNullOrBlank()){
            vBinding.etPassword.shakeTip(requireContext())
            return
        }else if(!ToolUtil.isPassword(pwd)){
            ToolUtil.show(getString(R.string.pwd_format_error))
            return
        }
        val rePwd = vBinding.etPasswordAgain.text?.trim()?.toString()
        if (rePwd.isNullOrBlank()){
            vBinding.etPasswordAgain.shakeTip(requireContext())
            return
        }else if(!TextUtils.equals(pwd, rePwd)){
            ToolUtil.show(getString(R.string.login_the_passwords_entered_twice_do_not_match))
            return
        }
        // The code is only checked for blankness here; its correctness is left to the server.
        val smsCode = vBinding.etSmsCode.text?.toString()
        if (smsCode.isNullOrBlank()){
            vBinding.clSmsCode.shakeTip(requireContext())
            return
        }
        if (!vBinding.cbProtocol.isChecked){
            ToolUtil.show(getString(R.string.tip_protocol_check))
            vBinding.llProtocol.shakeTip( requireActivity())
            return
        }

        // The key is cleared only after every check has passed, so a rejected form keeps it for
        // the next attempt while an actual submission consumes it.
        mvm.captchakey = ""
        if (isPhoneWay){
            // The same combined string goes into the phone field in phone mode and into the email
            // field otherwise.
            mvm.register(RegisterRequest(phone = phoneOrMailBox,
                password = pwd,
                code = smsCode!!,
                captchaKey = captchakey,
                ))
        }else{
            mvm.register(RegisterRequest(email = phoneOrMailBox,
                password = pwd,
                code = smsCode,
                captchaKey = captchakey,
                ))
        }

    }

}
