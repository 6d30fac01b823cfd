/*
 * Handles the reply to a nickname update. On code "200" it saves the nickname and pushes it to the
 * model's LiveData. The server's message is always shown.
 */
package com.britezo.cine.viewmodel

import android.text.TextUtils
import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.data.ApiResponse
import com.britezo.common.utils.Prefs

class UpdateUserInfoSuccess(private val body: UpdateUserInfoRequest, private val model: MainViewModel) : (ApiResponse<String>) -> Unit {
    override fun invoke(response: ApiResponse<String>) {
        if (TextUtils.equals("200", response.code)) {
            Prefs.getInstance().saveString("usernickname", body.nickName)
            // This requires body.nickName to be set, because a null value throws here.
            model.updateUserNicknameLiveData.value = body.nickName!!
        }
        ToolUtil.show(response.msg)
    }
}
