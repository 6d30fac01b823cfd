package com.britezo.cine.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.http.ApiService
import com.britezo.cine.http.CheckCaptchaRequest
import com.britezo.cine.http.LoginRequest
import com.britezo.cine.http.RegisterRequest
import com.britezo.cine.http.ResetPasswordRequest
import com.britezo.cine.http.apiService
import com.britezo.cine.ui.common.webview.WebBrowserActivity
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.constant.Key
import com.britezo.common.network.requestNoCheck
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

/**
 * Shared by the login, register and password-reset pages of LoginRegisterActivity.
 */
class LoginRegisterViewModel : BaseViewModel() {
    val curFragment = QLiveData<Bundle>()

    //短信重发倒数（秒），0 表示可以重新获取
    val countDownChange = QLiveData<Int>()
    val getSmsCodeLoadingLiveData = QLiveData<Boolean>()

    //获取验证码返回的key，注册/校验验证码时带上
    var captchakey: String = ""

    private var smsCountDownTimer: CountDownTimer? = null

    // Its JVM getter would clash with getProtocolSpannableString(); both forms have callers.
    @get:JvmName("protocolSpannable")
    val protocolSpannableString: SpannableString get() = getProtocolSpannableString()

    fun switchFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle().apply {
            putInt("fragment_arg_page_type", frag)
        }
        block?.invoke(bundle)
        curFragment.value = bundle
    }

    /**
     * "I agree to the User Agreement and Privacy Policy", each title opening its page.
     */
    fun getProtocolSpannableString(): SpannableString {
        val isChinese = MyLanguageUtil.getCurrentLanguage(appContext) == "chinese"
        val agreement = appContext.getString(com.lorreto.cine.R.string.title_user_agreement)
        val privacy = appContext.getString(com.lorreto.cine.R.string.title_user_privacy)
        val text = appContext.getString(R.string.login_protocol_short, agreement, privacy)
        val spannable = SpannableString(text)
        val links = listOf(
            Triple(agreement, if (isChinese) ApiService.USERAGREEMENT_ZH else ApiService.USERAGREEMENT_EN, com.lorreto.cine.R.string.title_user_agreement),
            Triple(privacy, if (isChinese) ApiService.PRIVACYAGREEMENT_ZH else ApiService.PRIVACYAGREEMENT_EN, com.lorreto.cine.R.string.title_user_privacy),
        )
        links.forEach { (title, url, titleRes) ->
            val start = text.indexOf(title)
            if (start < 0) return@forEach
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebBrowserActivity.Instance.start(appContext, url, titleRes)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(appContext, R.color.color_main_red)
                    ds.isUnderlineText = false
                }
            }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * receiver: "<areaCode>-<phone>" or an e-mail address.
     */
    fun getSmsCode(receiver: String) {
        getSmsCodeLoadingLiveData.value = true
        requestNoCheck(
            block = { apiService.getCaptcha(receiver) },
            success = { res ->
                getSmsCodeLoadingLiveData.value = false
                if (TextUtils.equals("200", res.code)) {
                    captchakey = res.data?.captchaKey ?: ""
                    startSmsCountDownTimer()
                }
                ToolUtil.show(res.msg)
            },
            error = {
                getSmsCodeLoadingLiveData.value = false
                ToolUtil.show(it.errorMsg)
            },
            isShowDialog = false,
        )
    }

    private fun startSmsCountDownTimer() {
        smsCountDownTimer?.cancel()
        smsCountDownTimer = object : CountDownTimer(SMS_COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownChange.value = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                countDownChange.value = 0
            }
        }.start()
    }

    fun stopSmsCountDownTimer() {
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
        countDownChange.value = 0
    }

    fun login(request: LoginRequest) {
        requestNoCheck(
            block = { apiService.normalLogin(request) },
            success = { res ->
                val data = res.data
                if (TextUtils.equals("200", res.code) && data != null) {
                    saveLoginInfo(data.accountId, data.nickName, data.avatar, data.phone, data.email)
                }
                ToolUtil.show(res.msg)
            },
            error = { ToolUtil.show(it.errorMsg) },
        )
    }

    fun register(request: RegisterRequest) {
        requestNoCheck(
            block = { apiService.register(request) },
            success = { res ->
                val data = res.data
                if (TextUtils.equals("200", res.code) && data != null) {
                    saveLoginInfo(data.accountId, data.nickName, data.avatar, data.phone, data.email)
                }
                ToolUtil.show(res.msg)
            },
            error = { ToolUtil.show(it.errorMsg) },
        )
    }

    /**
     * On success the provisional token is kept for PwdForgetStep2Fragment, which gets the request
     * as its "data" argument.
     */
    fun checkCaptcha(request: CheckCaptchaRequest) {
        requestNoCheck(
            block = { apiService.checkCaptcha(request) },
            success = { res ->
                val data = res.data
                if (TextUtils.equals("200", res.code) && data != null) {
                    Prefs.getInstance().saveString(Key.PROVISIONALTOKEN, data.provisionalToken)
                    switchFragment(4) { it.putParcelable("data", request) }
                    return@requestNoCheck
                }
                ToolUtil.show(res.msg)
            },
            error = { ToolUtil.show(it.errorMsg) },
        )
    }

    fun resetPassword(request: ResetPasswordRequest) {
        requestNoCheck(
            block = { apiService.resetPassword(request) },
            success = { res ->
                if (TextUtils.equals("200", res.code)) {
                    Prefs.getInstance().saveString(Key.PROVISIONALTOKEN, "")
                    switchFragment(2)
                }
                ToolUtil.show(res.msg)
            },
            error = { ToolUtil.show(it.errorMsg) },
        )
    }

    //登录/注册成功：保存账号信息（token 由 NetworkApi 从响应头保存），关闭登录页
    private fun saveLoginInfo(accountId: String?, nickName: String?, avatar: String?, phone: String?, email: String?) {
        val prefs = Prefs.getInstance()
        prefs.saveString(Key.ACCOUNTID, accountId ?: "")
        prefs.saveString(Key.USERNICKNAME, nickName ?: "")
        prefs.saveString(Key.USERIMG, avatar ?: "")
        prefs.saveString(Key.USERPHONE, phone ?: "")
        prefs.saveString(Key.USEREMAIL, email ?: "")
        prefs.saveLong(Key.GLIDE_LOAD_AVATAR_SIGNATURE, System.currentTimeMillis())
        appVM.loginStateChangeLiveData.value = true
        ActivityUtils.finishActivity(LoginRegisterActivity::class.java)
    }

    override fun onCleared() {
        super.onCleared()
        smsCountDownTimer?.cancel()
    }

    companion object {
        private const val SMS_COUNT_DOWN_SECONDS = 60
    }
}
