/*
 * Handles the reply to an avatar update. On code "200" it saves a fresh timestamp and the new
 * avatar, then pushes the avatar to observers. The server's message is shown whatever the code is.
 */
package com.britezo.cine.viewmodel

import android.text.TextUtils
import com.britezo.cine.base.appVM
import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.data.ApiResponse
import com.britezo.common.utils.Prefs

class UpdateUserAvatarSuccess(private val body: UpdateUserInfoRequest) : (ApiResponse<String>) -> Unit {
    override fun invoke(response: ApiResponse<String>) {
        if (TextUtils.equals("200", response.code)) {
            Prefs.getInstance().saveLong("GLIDE_LOAD_AVATAR_SIGNATURE", System.currentTimeMillis())
            Prefs.getInstance().saveString("userimg", body.avatar)

            // Setting value directly must happen on the main thread.
            appVM.updateAvatarLiveData.value = body.avatar
        }
        ToolUtil.show(response.msg)
    }
}
