/*
 * Shows a privacy consent popup whose localized tip text carries two tappable red links, one to
 * the user agreement page and one to the privacy page, each opened in WebBrowserActivity. The
 * current language decides which character ranges become links and which page addresses they open:
 * "chinese" picks one set, and any other value picks the English set. Construction fills the text
 * and blocks dismissal by tapping outside. The caller must then call initData to wire the OK and
 * cancel buttons, because the popup has no other way to close.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.http.ApiService
import com.britezo.cine.ui.common.webview.WebBrowserActivity
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.lib.appContext
import razerdp.basepopup.BasePopupWindow

class PrivacyPolicyPopup(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_privacy_policy))
        val contentTV = getContentView().findViewById<TextView>(R.id.tv_content)
        contentTV.text = getProtocolSpannableString()
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links are
        // drawn but never react.
        contentTV.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a colored background from flashing over a link while it is
        // pressed.
        contentTV.highlightColor = Color.TRANSPARENT
        // Tapping outside does nothing, so the popup closes only through the buttons wired in
        // initData.
        setOutSideDismiss(false)
    }

    /**
     * Span ranges are start-inclusive and end-exclusive, so 44 to 50 covers the six characters at
     * indexes 44 through 49. Each range must fit inside the localized string, or setSpan throws.
     */
    private fun getProtocolSpannableString(): SpannableString {
        val spannable = SpannableString(context.getString(R.string.zeniko_splash_popup_tip))
        LogUtils.e("当前语言： " + MyLanguageUtil.getCurrentLanguage(getContext()))
        // Span offsets point at the agreement and privacy links inside the localized tip text
        if(MyLanguageUtil.getCurrentLanguage(getContext()) == "chinese"){
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebBrowserActivity.Instance.start(appContext, ApiService.USERAGREEMENT_ZH, com.lorreto.cine.R.string.title_user_agreement)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The super call applies the default link style first, and the two lines after
                    // it replace the color with red and drop the underline.
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(appContext, R.color.color_main_red)
                    ds.isUnderlineText = false
                }
            }, 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebBrowserActivity.Instance.start(appContext, ApiService.PRIVACYAGREEMENT_ZH, com.lorreto.cine.R.string.title_user_privacy)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(appContext, R.color.color_main_red)
                    ds.isUnderlineText = false
                }
            }, 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else{
            // The English ranges are 86 to 100 and 105 to 120, which cover 14 and 15 characters.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebBrowserActivity.Instance.start(appContext, ApiService.USERAGREEMENT_EN, com.lorreto.cine.R.string.title_user_agreement)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(appContext, R.color.color_main_red)
                    ds.isUnderlineText = false
                }
            }, 86, 100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebBrowserActivity.Instance.start(appContext, ApiService.PRIVACYAGREEMENT_EN, com.lorreto.cine.R.string.title_user_privacy)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(appContext, R.color.color_main_red)
                    ds.isUnderlineText = false
                }
            }, 105, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * Both callbacks default to doing nothing, so a caller can pass only the one it needs.
     */
    fun initData(cancel: () -> Unit = {}, ok: () -> Unit = {}) {
        getContentView().findViewById<TextView>(R.id.tv_title).requestFocus()
        getContentView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // The popup is dismissed before the callback runs, so the callback always sees it
            // closed.
            dismiss()
            ok.invoke()
        }

        getContentView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            cancel.invoke()
        }
    }
}
