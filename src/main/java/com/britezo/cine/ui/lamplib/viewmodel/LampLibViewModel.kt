/*
 * Holds the shared state of the lamp library screens and turns network calls and page switches
 * into callbacks and observable values. Page and dialog switches are published as Bundles whose
 * FRAGMENT_ARG_PAGE_TYPE entry names the target page. Requests go through requestCheckToken and
 * count as successful only when the response code is the string "200". debounceFetchData wraps
 * getData with a shared job and sequence counter so that only the newest request reports its
 * result.
 */
package com.britezo.cine.ui.lamplib.viewmodel

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import com.britezo.cine.R
import com.britezo.cine.http.AddFixtureBrandRequest
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.data.ApiResponse
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LampLibViewModel : BaseViewModel() {

    companion object {
        const val FRAGMENT_LAMP_LIB_MAIN = 500
        const val FRAGMENT_PUBLISH_LAMP_LIB = 501
        const val FRAGMENT_PUBLISH_RECORD = 502
        const val FRAGMENT_MY_LAMP_LIB = 101
        const val FRAGMENT_ADD_NEW_LIGHT_LIB = 100

        const val FRAGMENT_DIALOG_DISMISS = 201
        const val FRAGMENT_DIALOG_CROP_IMAGE = 200

        const val RESHOOT_TYPE_CAMERA = 300
        const val RESHOOT_TYPE_ALBUM = 301

        const val FRAGMENT_ARG_PAGE_TYPE = "fragment_arg_page_type"
        const val FRAGMENT_LAMP_LIB_COMMUNITY = 101

        /**
         * Position i holds the drawable named for fixture type i + 1, so index 0 maps to type1 and
         * index 11 to type12.
         */
        @DrawableRes
        val typeImgResIds = listOf(
            R.drawable.ic_fixture_type1_unselected,
            R.drawable.ic_fixture_type2_unselected,
            R.drawable.ic_fixture_type3_unselected,
            R.drawable.ic_fixture_type4_unselected,
            R.drawable.ic_fixture_type5_unselected,
            R.drawable.ic_fixture_type6_unselected,
            R.drawable.ic_fixture_type7_unselected,
            R.drawable.ic_fixture_type8_unselected,
            R.drawable.ic_fixture_type9_unselected,
            R.drawable.ic_fixture_type10_unselected,
            R.drawable.ic_fixture_type11_unselected,
            R.drawable.ic_fixture_type12_unselected
        )
    }

    var lampLibTab = 0
    /**
     * Starts at -1, which matches neither RESHOOT_TYPE_CAMERA nor RESHOOT_TYPE_ALBUM.
     */
    var reshootType = -1
    val isReshoot = QLiveData<Boolean>()
    var isSelectedAllLampLibs = false
    var selectedLampLibs = mutableListOf<CommunityLampLibFixture>()
    val isCropDone = QLiveData<Boolean>()
    var lastPos = 0
    var lastPos2 = 0
    var sortProperty = 0
    var sortProperty2 = 0
    val curCommunityFragment = QLiveData<Bundle>()
    var isNeedToSyncMyLampLibs = true
    var isFloatPanelViewVisible = false
    var isMaterialLibViewVisible = false
    val showUserInfoPopup = QLiveData<Unit>()
    val curDialogFragment = QLiveData<Bundle>()
    var imageUri: Uri? = null
    var outputUri: Uri? = null

    fun showUserInfoPopup() {
        showUserInfoPopup.value = Unit
    }

    fun isCropDone(isDone: Boolean) {
        // Uses postValue rather than assigning value, unlike showUserInfoPopup.
        isCropDone.postValue(isDone)
    }

    private var debounceJob: Job? = null
    private var debounceSeq = 0

    /**
     * 取消上一次的任务后再请求数据
     */
    fun <T> debounceFetchData(
        apiRequest: suspend () -> ApiResponse<T>,
        handleResult: (Boolean, T?) -> Unit
    ) {
        // Cancels the previous job, and the sequence number captured below drops any result from
        // an older call that still arrives. For example, call A takes seq 1 and call B takes seq
        // 2. If A's result comes in afterwards, 1 != 2, so it is ignored.
        debounceJob?.cancel()
        val seq = ++debounceSeq
        debounceJob = viewModelScope.launch {
            getData(apiRequest) { success, data ->
                if (seq == debounceSeq) handleResult(success, data)
            }
        }
    }

    fun <T> getData(
        apiRequest: suspend () -> ApiResponse<T>,
        handleResult: (Boolean, T?) -> Unit
    ) {
        // TextUtils.equals compares the code to "200" without throwing on a null code. On error
        // the handler gets false and null, and the error message is shown to the user.
        requestCheckToken(block = apiRequest, success = {
            handleResult(TextUtils.equals("200", it.code), it.data)
        }, error = {
            handleResult(false, null)
            ToolUtil.show(it.errorMsg)
        })
    }

    fun <T> getLatestPublishedLampLibs(
        apiRequest: suspend () -> ApiResponse<T>,
        handleResult: (Boolean, T?, Long) -> Unit
    ) {
        // Works like getData but also passes the server timestamp to the handler, or 0 when the
        // request fails.
        requestCheckToken(block = apiRequest, success = {
            val timestamp = it.timestamp
            handleResult(TextUtils.equals("200", it.code), it.data, timestamp)
        }, error = {
            handleResult(false, null, 0)
            ToolUtil.show(it.errorMsg)
        })
    }

    fun postAddBrand(
        brandNames: List<AddFixtureBrandRequest>,
        onAddCallback: (success: Boolean, msg: String?, data: List<FixtureBrandRecord>?) -> Unit
    ) {
        // Unlike getData, shows nothing itself: the server message or error text goes to the
        // callback along with the success flag.
        requestCheckToken(block = {
            apiService.postAddBrand(brandNames)
        }, success = {
            onAddCallback(it.code == "200", it.msg, it.data)
        }, error = {
            onAddCallback(false, it.errorMsg, null)
        })
    }

    fun switchFragment(
        @LampLibPageType frag: Int,
        block: ((Bundle) -> Unit)? = null
    ) {
        val bundle = Bundle()
        // The page type is written before block runs, so block can add arguments or overwrite this
        // key.
        bundle.putInt(FRAGMENT_ARG_PAGE_TYPE, frag)
        block?.invoke(bundle)
        // Assigning value publishes the finished Bundle to whatever observes curCommunityFragment.
        curCommunityFragment.value = bundle
    }

    fun switchDialogFragment(
        @LampLibPageType frag: Int,
        block: ((Bundle) -> Unit)? = null
    ) {
        val bundle = Bundle()
        bundle.putInt(FRAGMENT_ARG_PAGE_TYPE, frag)
        block?.invoke(bundle)
        // Same as switchFragment, but it publishes to curDialogFragment, so dialog pages have a
        // stream separate from the main pages.
        curDialogFragment.value = bundle
    }
}
