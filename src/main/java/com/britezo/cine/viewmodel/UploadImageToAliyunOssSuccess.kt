/*
 * Runs once an upload reaches OSS and builds the file's URL from catalog and fileName. When
 * isUpdateUserAvatar is set, that URL goes on as the new avatar through the model's update call,
 * and that reply is handled separately. Otherwise the signature timestamp is renewed and the URL
 * is posted to the app-wide image LiveData.
 */
package com.britezo.cine.viewmodel

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AliyunOSSHelper
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.common.utils.Prefs

class UploadImageToAliyunOssSuccess(private val catalog: String,
                                    private val fileName: String, private val isUpdateUserAvatar: Boolean, private val model: MainViewModel
) : (PutObjectRequest?, PutObjectResult) -> Unit {
    override fun invoke(request: PutObjectRequest?, result: PutObjectResult) {
        AppLogger.log("Oss上传成功")
        val imageUrl = AliyunOSSHelper.getCommonFileUrl(catalog, fileName)
        if (isUpdateUserAvatar) {
            model.updateUserAvatar(
                UpdateUserInfoRequest(
                    avatar = imageUrl
                )
            )
        } else {
            Prefs.getInstance().saveLong("GLIDE_LOAD_AVATAR_SIGNATURE", System.currentTimeMillis())
            // postValue may be called from any thread, and the value reaches observers on the main
            // thread.
            appVM.updateCommonImageLiveData.postValue(imageUrl)
        }
    }
}
