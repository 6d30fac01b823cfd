/*
 * endDrawable picks the one end drawable from the input type, focus, text and passwordShown.
 * updateEndDrawable applies it after each text or focus change, and onTouchEvent uses the same
 * pick for its hit test, so what is drawn and what reacts always agree. A password input always
 * shows its toggle, even without focus or text; other inputs show the clear button only while
 * focused and not empty.
 */
package com.britezo.ui.widget.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.britezo.ui.R

/**
 * An edit text with a clear button at its end while it has focus and text, and, for password
 * input, a button that shows or hides the password.
 */
class XEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_clear_24dp)
    private val showPwdDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_show_password_24dp)
    private val hidePwdDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_hide_password_24dp)
    private var passwordShown = false

    init {
        listOf(clearDrawable, showPwdDrawable, hidePwdDrawable).forEach {
            // setCompoundDrawablesRelative needs bounds to draw the drawables, and onTouchEvent
            // reads the width from them.
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateEndDrawable()
        })
        updateEndDrawable()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateEndDrawable()
    }

    private val isPasswordInput: Boolean
        get() {
            // Keeps only the class and variation bits, so flags such as no-suggestions do not
            // break the match.
            val variation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
            return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                    variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) ||
                    variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        }

    private fun endDrawable(): Drawable? = when {
        // passwordShown means the text is visible, so the hide icon is offered.
        isPasswordInput -> if (passwordShown) hidePwdDrawable else showPwdDrawable
        hasFocus() && !text.isNullOrEmpty() -> clearDrawable
        else -> null
    }

    private fun updateEndDrawable() {
        val drawables = compoundDrawablesRelative
        // Keeps the start, top and bottom drawables; index 2 is the end slot.
        setCompoundDrawablesRelative(drawables[0], drawables[1], endDrawable(), drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val end = endDrawable()
        // Only a release inside the drawable's strip before the end padding counts: width 600,
        // paddingEnd 20 and icon 48 give x ≥ 532.
        if (end != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - end.bounds.width()
        ) {
            if (end === clearDrawable) {
                setText("")
            } else {
                passwordShown = !passwordShown
                transformationMethod = if (passwordShown) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end after the transformation changes.
                setSelection(text?.length ?: 0)
                updateEndDrawable()
            }
            // Consumed so the tap does not also reach the text field's own handling.
            return true
        }
        return super.onTouchEvent(event)
    }
}
