/*
 * Controls the save button and submits a password change. Each of the three text watchers sets or
 * clears one bit of btnState, and check() enables save only while all three fields hold non-blank
 * text. A debounced click runs save(), which validates the fields and passes an
 * UpdatePasswordRequest to the MainViewModel. When clearChangePwdData emits true, the fields are
 * emptied, which clears the bits and disables save again.
 */
package com.britezo.cine.ui.my

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.britezo.cine.R
import com.britezo.cine.databinding.FragChangePwdBinding
import com.britezo.cine.http.UpdatePasswordRequest
import com.britezo.cine.ktx.shakeTip
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment

class ChangePwdFragment : BaseAppFragment<MainViewModel, FragChangePwdBinding>() {
    override fun createViewModel(): MainViewModel {
        // Gets the MainViewModel through getShareScopeViewModel with the key "A", not as a view
        // model private to this fragment.
        return getShareScopeViewModel<MainViewModel>("A")
    }

    /**
     * @brief 标记位 填充顺序 原密码 新密码 再次输入
     */
    var btnState = 0b000
    override fun initView(savedInstanceState: Bundle?) {
        vBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only text clears this field's bit and any other text sets
                // it. For example, 0b111 and 0b110 gives 0b110.
                btnState =
                    if (s.isNullOrBlank()) btnState and 0b110 else btnState or 0b001 //与上110 或上001
                check()
            }
        })
        vBinding.etPasswordNew.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnState =
                    if (s.isNullOrBlank()) btnState and 0b101 else btnState or 0b010 //与上101 或上010
                check()
            }
        })
        vBinding.etPasswordNewAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                btnState =
                    if (s.isNullOrBlank()) btnState and 0b011 else btnState or 0b100 //与上011 或上100
                check()
            }
        })
        // 防重复点击
        var lastClick = 0L
        val delayMill = 500L
        vBinding.tvSave.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < delayMill) return@setOnClickListener
            lastClick = System.currentTimeMillis()
            save()
        }
    }

    private fun check() {
        vBinding.tvSave.isEnabled = btnState == 0b111
    }

    override fun createObserver() {
        super.createObserver()
        mvm.clearChangePwdData.observe(viewLifecycleOwner) {
            if (it!!){
                // Setting empty text fires the watchers above, which brings btnState back to 0 and
                // disables save.
                vBinding.etPasswordNew.setText("")
                vBinding.etPasswordNewAgain.setText("")
                vBinding.etPassword.setText("")
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first failure: a blank field shakes and a bad
     * format shows a toast. The request is sent only when every check passes.
     */
    internal fun save() {
        val oldPwd = vBinding.etPassword.text?.toString()
        if (oldPwd.isNullOrBlank()) {
            vBinding.etPassword.shakeTip(requireActivity())
            return
        }
        if (!ToolUtil.isPassword(oldPwd)) {
            ToolUtil.show(getString(R.string.pwd_format_error))
            return
        }
        val newPwd = vBinding.etPasswordNew.text?.toString()
        if (newPwd.isNullOrBlank()) {
            vBinding.etPasswordNew.shakeTip(requireActivity())
            return
        }
        if (!ToolUtil.isPassword(newPwd)) {
            ToolUtil.show(getString(R.string.pwd_format_error))
            return
        }
        val newAgainPwd = vBinding.etPasswordNewAgain.text?.toString()
        if (newAgainPwd.isNullOrBlank()) {
            vBinding.etPasswordNewAgain.shakeTip(requireActivity())
            return
        }
        // The repeat entry gets no format check of its own, because it must equal newPwd, which
        // already passed isPassword.
        if (!TextUtils.equals(newPwd,newAgainPwd)) {
            ToolUtil.show(getString(R.string.login_the_passwords_entered_twice_do_not_match))
            return
        }
        mvm.updatePassword(UpdatePasswordRequest(oldPwd,newPwd))
    }
}
