/*
 * Builds the app's dialog-style popups on top of BasePopupWindow: each public function inflates
 * one layout, fills its text views, wires its button clicks and returns the popup without showing
 * it, so the caller decides when to call show. All of them get their window from createPopup,
 * which accepts either a Fragment or a Context. Button handlers dismiss the popup before running
 * the caller's callback, except the input dialog's confirm, which stays open on blank input or
 * when dismissWhenConfirm is false. Default button labels are read from the top activity at call
 * time, so calls relying on them need an activity in the foreground.
 */
package com.britezo.cine.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.data.FirmwareBean
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.isPortrait
import com.britezo.cine.utils.toDateString1
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.noober.background.view.BLImageView

import razerdp.basepopup.BasePopupWindow

/**
 * 根据输入弹出提示
 * */
fun createCommonTip1Popup(
    context: Any,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    title: String,
    content: String? = null,
    contentTip: String = "",
    cancel: String = ActivityUtils.getTopActivity().getString(R.string.cancel),
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    maxLength: Int = 50,
    onConfirm: (inputText: String) -> Unit = {},
    onCancel: () -> Unit = {},
    dismissWhenConfirm: Boolean = true,
    autoShowKeyboard: Boolean = true
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_style1)
    // errorTip is the container that shakes when confirm is pressed with blank input, not a text
    // view that shows a message.
    val etInput = popup.contentView.findViewById<EditText>(R.id.et_content)
    val errorTip = popup.contentView.findViewById<ConstraintLayout>(R.id.cl_content)
    // Keyboard adaption is switched on only in landscape; in portrait the popup keeps the
    // library's default keyboard handling.
    if (!popup.context.isPortrait) {
        popup.setKeyboardAdaptive(true)
        // keyboard adaption flags of BasePopupWindow
        popup.setKeyboardAdaptionMode(1638400)
    }
    // With autoShowKeyboard true the keyboard opens for etInput as the popup shows, so the user
    // can type at once.
    popup.setAutoShowKeyboard(etInput, autoShowKeyboard)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    etInput.hint = contentTip
    etInput.inputType = inputType
    // Assigning filters replaces any the layout set, leaving one length cap: with the default
    // maxLength of 50, typing or pasting stops at 50 characters.
    etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))

    // Only a non-null content prefills the field; for "abc" the selection is set to 3, putting the
    // cursor after the last character so typing appends.
    content?.let {
        etInput.setText(it)
        etInput.setSelection(it.length)
    }

    popup.contentView.findViewById<TextView>(R.id.tv_cancel).apply {
        text = cancel
        setOnClickListener {
            popup.dismiss()
            onCancel.invoke()
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_done).apply {
        text = confirm
        setOnClickListener {
            // isBlank treats whitespace-only input such as "   " as empty, so the tip shakes, the
            // popup stays open and onConfirm is not called.
            if (etInput.text.isBlank()) {
                errorTip.shakeTip(popup.context)
                return@setOnClickListener
            }
            // When dismissWhenConfirm is false the popup stays visible after onConfirm, leaving
            // the caller to check the text and dismiss the popup itself.
            if (dismissWhenConfirm) {
                popup.dismiss()
            }
            // The text is passed untrimmed, so input "  ab " reaches onConfirm with its spaces.
            onConfirm.invoke(etInput.text.toString())
        }
    }
    return popup
}

/**
 * A Fragment goes to the Fragment constructor of BasePopupWindow; any other value is cast to
 * Context, so passing something that is neither throws a ClassCastException here.
 */
private fun createPopup(context: Any) = when (context) {
    is Fragment -> {
        object : BasePopupWindow(context) {}
    }
    else -> {
        object : BasePopupWindow(context as Context) {}
    }
}

fun createCommonTip3Popup(
    context: Any,
    setOutSideDismiss: Boolean = true,
    content: String,
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_style3)
    // One flag drives both outside taps and back press, so with false the ok button is the only
    // way for the user to close the popup.
    popup.setOutSideDismiss(setOutSideDismiss)
    popup.setBackPressEnable(setOutSideDismiss)
    popup.findViewById<TextView>(R.id.tv_content).text = content
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}

fun createCommonTip4Popup(
    context: Any,
    title: String,
    content: String,
    cancel: String = ActivityUtils.getTopActivity().getString(R.string.cancel),
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_style4)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    popup.contentView.findViewById<TextView>(R.id.tv_content).text = content
    popup.contentView.findViewById<TextView>(R.id.tv_cancle).apply {
        text = cancel
        setOnClickListener {
            popup.dismiss()
            onCancel.invoke()
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}

fun createCommonTip5Popup(
    context: Any,
    title: String,
    content: String,
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_style5)
    // Any open soft keyboard is hidden when this popup appears, since the layout has no input
    // field to keep it for.
    popup.hideKeyboardOnShow(true)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    popup.contentView.findViewById<TextView>(R.id.tv_content).text = content
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}

fun createCommonTip6Popup(
    context: Any,
    title: String,
    cancel: String = ActivityUtils.getTopActivity().getString(R.string.cancel),
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_style6)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    popup.contentView.findViewById<TextView>(R.id.tv_cancle).apply {
        text = cancel
        setOnClickListener {
            popup.dismiss()
            onCancel.invoke()
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}

fun createFirmwareUpdatePopup(
    context: Any,
    title: String,
    firmwareBean: FirmwareBean,
    cancel: String = ActivityUtils.getTopActivity().getString(R.string.cancel),
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_common_update)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    // versionCode is turned into text and inserted into the localized format string, giving for
    // example the version line for 12 as "12" inside that string.
    popup.contentView.findViewById<TextView>(R.id.tv_latest_version).apply {
        text = popup.context.getString(
            R.string.frag_ble_setting_timolink_box_word19, firmwareBean.versionCode.toString()
        )
    }
    popup.contentView.findViewById<TextView>(R.id.tv_published_date).apply {
        text = popup.context.getString(
            R.string.frag_ble_setting_timolink_box_word20, firmwareBean.created.toDateString1()
        )
    }
    popup.contentView.findViewById<TextView>(R.id.tv_file_size).apply {
        text = popup.context.getString(
            R.string.frag_ble_setting_timolink_box_word21, firmwareBean.fileSize
        )
    }
    popup.contentView.findViewById<TextView>(R.id.tv_version_point).let {
        // Only the exact language value "chinese" selects the zh release notes; every other
        // language, including an unknown one, shows the en text.
        val isChinese = MyLanguageUtil.getCurrentLanguage(appContext) == "chinese"
        it.text = popup.context.getString(
            R.string.frag_ble_setting_timolink_box_word22,
            if (isChinese) firmwareBean.versionPoint.zh else firmwareBean.versionPoint.en
        )
    }
    popup.contentView.findViewById<TextView>(R.id.tv_cancle).apply {
        text = cancel
        setOnClickListener {
            popup.dismiss()
            onCancel.invoke()
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}

/**
 * The loading popup has no buttons, so it closes by an outside tap or when the caller dismisses it
 * after its work ends.
 */
fun createLoadingPopup(
    context: Any,
    title: String,
): BasePopupWindow {
    val popup = createPopup(context)
    popup.setContentView(R.layout.popup_loading)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv).text = title
    return popup
}

fun createCommonTip9Popup(
    context: Any,
    title: String,
    cancel: String = ActivityUtils.getTopActivity().getString(R.string.cancel),
    confirm: String = ActivityUtils.getTopActivity().getString(R.string.btn_text_confirm),
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
): BasePopupWindow {
    val popup = createPopup(context)
    // isCheck is shared by the row's click listener and the confirm handler, so both see the same
    // current checkbox state.
    var isCheck = false
    popup.setContentView(R.layout.popup_common_style9)
    popup.setOutSideDismiss(true)
    popup.contentView.findViewById<TextView>(R.id.tv_title).text = title
    popup.contentView.findViewById<TextView>(R.id.tv_content).text =
        ActivityUtils.getTopActivity().getString(R.string.common_word1)
    popup.contentView.findViewById<BLImageView>(R.id.iv_icon).let { ivIcon ->
        isCheck = Prefs.getInstance().getBoolean("DISABLE_TIP_DMX_CLEAR", false)
        ivIcon.isSelected = isCheck
        // Tapping anywhere on the content row flips the state and the icon together; two taps from
        // unchecked end unchecked again.
        popup.contentView.findViewById<ConstraintLayout>(R.id.cl_content).setOnClickListener {
            isCheck = !isCheck
            ivIcon.isSelected = isCheck
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_cancle).apply {
        text = cancel
        // Cancel does not write isCheck, so toggles made before cancelling are discarded and the
        // stored value stays as it was.
        setOnClickListener {
            popup.dismiss()
            onCancel.invoke()
        }
    }
    popup.contentView.findViewById<TextView>(R.id.tv_ok).apply {
        text = confirm
        setOnClickListener {
            // The choice is saved before dismissing, so onConfirm can already read the new
            // DISABLE_TIP_DMX_CLEAR value from Prefs.
            Prefs.getInstance().saveBoolean("DISABLE_TIP_DMX_CLEAR", isCheck)
            popup.dismiss()
            onConfirm.invoke()
        }
    }
    return popup
}
