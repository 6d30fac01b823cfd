/*
 * Holds state and actions shared by the main screen: page switching published as Bundles,
 * camera-mapping and canvas values, a find-lights routine, account requests, a brand index built
 * from the local database, and image uploads to Aliyun OSS. findLight and the shared flow fill a
 * map of line-channel countdowns. startFindLightTimer snapshots the wifi DMX data and runs a
 * once-per-second loop that flashes those channels over BLE or wifi. When the map empties or
 * stopTimer is called, the loop writes the snapshot back. Account calls go through request helpers
 * whose success handlers branch on the response code and report through LiveData fields and
 * toasts.
 */
package com.britezo.cine.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray

import androidx.lifecycle.viewModelScope

import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.helper.AliyunOSSHelper
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.http.ApiService
import com.britezo.cine.http.HasNewAppResponse
import com.britezo.cine.http.UpdatePasswordRequest
import com.britezo.cine.http.UpdateUserInfoRequest
import com.britezo.cine.ktx.downloadFile
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.PinyinUtils
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.getDrawableByFixtureType
import com.britezo.cine.viewmodel.fixtureconfig.LibraryConfigUploadManager
import com.britezo.common.network.hideLoadingDialog
import com.britezo.common.network.requestNoCheck
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Besides the LiveData events, the class keeps plain var fields that screens read and write
 * directly.
 */
class MainViewModel : BaseViewModel() {
    val curFragment = QLiveData<Bundle>()

    /**
     * The page type is stored first, and the optional block runs before the bundle is published,
     * so observers of curFragment get the caller's extra arguments and the page type in one
     * update.
     */
    fun switchFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle().apply {
            putInt(FRAGMENT_ARG_PAGE_TYPE, frag)
        }
        block?.invoke(bundle)
        curFragment.value = bundle
    }

    /**
     * These defaults are the same values resetCameraMappingParam restores, so a change to one
     * should be mirrored in the other.
     */
    var zoomOfCameraMappingParam: Float = 0f
    var hasLoadVideo = false
    var scaleSizeOfCameraParam: Float = 10f
    var brightnessOfCameraParam: Float = 9f
    var awbAuto: Boolean = true
    var awbManual: Int = 101
    var exposureAuto: Boolean = true
    var exposureManual: Int = 101
    var updateMainPageDataLiveData =
        QLiveData<Unit>()  //通知刷新mainpage用户相关数据
    val showHideHomePageBottomNavigationLiveData =
        QLiveData<Boolean>()   //通知MainActivity显示或隐藏底部导航菜单

    var scale = 1f
    var tx = 0f
    var ty = 0f
    var scaleX = 0f
    var scaleY = 0f
    var needClearCanvasStep = false

    //用户在画布上选中的对象
    var selectedObjectByUser: Any? = null

    fun showUserInfoPopup() {
        this.showUserInfoPopup.value = Unit
    }

    val showUserInfoPopup = QLiveData<Unit>()


    /**
     * 找灯请求, 收集后加入闪灯数据并启动闪灯定时器
     */
    private val findLightsFlow = MutableSharedFlow<Fixture>()

    /**
     * The collector starts once, when the view model is created. The flow has no replay, so a
     * value emitted while no collector is subscribed is dropped.
     */
    init {
        viewModelScope.launch {
            initFindLightsFlow()
        }
    }

    /**
     * Unlike findLight, each request here adds its channels to the existing map without clearing
     * it, so several fixtures can flash together. A fixture whose library or DMX mode index cannot
     * be resolved is ignored.
     */
    private suspend fun initFindLightsFlow() {
        findLightsFlow.collect { fix ->
            val fixtureLib = appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == fix.libId }
            if (fixtureLib == null) return@collect

            val dmxMode = fixtureLib.dmxModes.getOrNull(fix.dmxModeIndex) ?: return@collect
            for (i in dmxMode.channels.indices) {
                val type = dmxMode.channels[i].type
                // Only channels of type 1 to 16 get a countdown, keyed by line and absolute
                // channel; with startChannel 10, the third channel (i = 2) becomes "line-12" with
                // a count of 3.
                if (type in 1..16)
                    findLightsData["${fix.line}-${fix.startChannel + i}"] = 3
            }

            // A new loop starts only when none exists or the last one was cancelled; a running
            // loop picks up the new entries on its next tick.
            if (findLightsTimerJob == null) startFindLightTimer()
            else if (findLightsTimerJob!!.isCancelled) startFindLightTimer()
        }
    }

    /**
     * Emits from a fresh coroutine so the caller never suspends while the collector is busy.
     */
    fun addFindLightsFlow(value: Fixture) {
        viewModelScope.launch {
            findLightsFlow.emit(value)
        }
    }

    /**
     * Key: 灯线数-通道号, 比如 1-1, 1-2, 2-11
     * Value: 需要把灯快速闪几次
     */
    private val findLightsData = HashMap<String, Int>()
    private var findLightsTimerJob: Job? = null

    /**
     * Created on first use and reused for every tick; each tick clears it before filling in the
     * channels being flashed.
     */
    private val dmxDataForBle: BleDMXDataBean by lazy { BleDMXDataBean() }

    /**
     * 原始数据, 找灯停止后用来还原数据
     */
    private var actualDMXChannelDataCopy: List<MutableList<Int>>? = null

    /**
     * Replaces any pending flashes with the given fixtures, using the same channel selection as
     * the flow collector. It always restarts the timer, even when no channel was added; in that
     * case the first tick only restores the snapshot and ends.
     */
    fun findLight(fixtures: List<Fixture>) {
        viewModelScope.launch {
            findLightsData.clear()

            for (fix in fixtures) {
                val fixtureLib =
                    appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == fix.libId } ?: continue
                val dmxMode = fixtureLib.dmxModes.getOrNull(fix.dmxModeIndex) ?: continue
                for (i in dmxMode.channels.indices) {
                    val type = dmxMode.channels[i].type
                    if (type in 1..16)
                        findLightsData["${fix.line}-${fix.startChannel + i}"] = 3
                }
            }

            startFindLightTimer()
        }
    }

    private fun startFindLightTimer() {
        // A start takes a snapshot of the wifi channel data unless one from a running flash is
        // still held. Restoring reads this copy, never the live array that the flashing overwrites.
        if (actualDMXChannelDataCopy == null) {
            actualDMXChannelDataCopy = appVM.dmxDataNet.mainDMXChannelData.map {
                it.toMutableList()
            }
        }

        // Cancelling the old job before launching the new one keeps a single loop writing channel
        // data. The field always names the newest loop, which the active checks below read.
        findLightsTimerJob?.cancel()
        findLightsTimerJob = viewModelScope.launch {
            while (this.isActive) {
                // An empty map means every countdown has run out. The snapshot is written back as
                // the wifi channel data and then dropped, so the next start takes a fresh one.
                if (findLightsData.isEmpty()) {
                    findLightsTimerJob?.cancel()
                    actualDMXChannelDataCopy?.let {
                        appVM.dmxDataNet.mainDMXChannelData = it
                    }
                    actualDMXChannelDataCopy = null
                    return@launch
                }

                dmxDataForBle.clearAllChannel()

                // This loop and the code that fills the map both run in viewModelScope, and
                // nothing inside this pass suspends, so entries added elsewhere land between
                // ticks, not during the iteration.
                try {
                    val iterator = findLightsData.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()

                        // Trace for a count of 3, one tick per second: 3 gives 255, 2 gives 0 and
                        // 1 gives 255. Then 0 and -1 both write the stored value back, and the
                        // entry is removed on the -1 tick, so the channel shows on, off, on and is
                        // then restored.
                        var countDown = entry.value
                        // The key must be "line-channel" with both parts numeric. A malformed key
                        // throws, which ends this tick's pass through the catch below.
                        val (line, channel) = entry.key.split("-")
                        var lineInt = line.toInt()
                        var channelInt = channel.toInt()
                        var flashValue: Int

                        // Channel values are written only while the newest timer job is active;
                        // the countdown advances either way.
                        if (findLightsTimerJob != null && findLightsTimerJob!!.isActive) {
                            if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
                                // For BLE the line is reduced by one while the channel index is
                                // passed as is. The restore value comes from appVM.dmxDataBle, or
                                // 0 when it holds none.
                                if (countDown > 0) flashValue =
                                    if (countDown % 2 == 0) 0 else 255 // 偶数闪次时灯要灭, 奇数次时灯要亮
                                else flashValue =
                                    appVM.dmxDataBle[lineInt - 1, channelInt] ?: 0 // 闪灯结束后把数据还原

                                //这里更新的是蓝牙命令
                                dmxDataForBle[lineInt - 1, channelInt] = flashValue
                            } else {
                                // For wifi, both line and channel become 0-based indexes into the
                                // live array. The restore value is read from the snapshot, because
                                // the live array already holds flash values.
                                if (countDown > 0)
                                    flashValue =
                                        if (countDown % 2 == 0) 0 else 255 // 偶数闪次时灯要灭, 奇数次时灯要亮
                                else
                                    flashValue =
                                        actualDMXChannelDataCopy!![lineInt - 1][channelInt - 1] // 闪灯结束后把数据还原

                                //这里更新的是wifi dmx数据
                                appVM.dmxDataNet.mainDMXChannelData[lineInt - 1][channelInt - 1] =
                                    flashValue
                            }
                        }

                        // Changing the value of an existing key is not a structural change to the
                        // HashMap, so it is allowed during iteration; removal has to go through
                        // the iterator to avoid a ConcurrentModificationException.
                        if (countDown < 0) iterator.remove()
                        else findLightsData[entry.key] = --countDown
                    }

                    // The BLE bean is sent once per tick, after all entries are processed, and
                    // only while the timer is still active.
                    if (findLightsTimerJob != null && findLightsTimerJob!!.isActive) {
                        appVM.sendBleDmxData(dmxDataForBle)
                    }
                } catch (e: Exception) {
                    // The exception is only printed; the loop still waits and runs the next tick.
                    e.printStackTrace()
                }


                //每秒切换一次亮灭
                delay(1_000)
            }
        }
    }

    /**
     * Cancels the loop before writing the snapshot back, so a tick waiting in delay cannot
     * overwrite the restored values. The map is cleared so a later start begins with no leftover
     * countdowns.
     */
    fun stopTimer() {
        findLightsTimerJob?.cancel()
        actualDMXChannelDataCopy?.let {
            appVM.dmxDataNet.mainDMXChannelData = it
        }

        actualDMXChannelDataCopy = null
        findLightsData.clear()
    }

    //画布上当前场景选中的灯
    var curSceneFixture: Fixture? = null
    var curSceneFixtureGroup: FixtureGroup? = null

    /**
     * Decoded fixture-type images keyed by fixtureType - 1, with an initial capacity of 11; the
     * array grows if more keys are added.
     */
    val fixtureTypeImgMap = SparseArray<Bitmap>(11)

    /**
     * The drawable for a type is decoded only on its first request and then cached, so type 3 is
     * decoded once and afterwards served from key 2.
     */
    fun getBitmapByFixtureType(fixtureType: Int): Bitmap {
        return fixtureTypeImgMap[fixtureType - 1] ?: let {
            val drawable = BitmapFactory.decodeResource(
                appContext.resources,
                getDrawableByFixtureType(fixtureType)
            )
            fixtureTypeImgMap.put(fixtureType - 1, drawable)
            drawable
        }
    }

    //场景切换事件通知
    val storesAllStateOfTheCurrentSceneLiveData = QLiveData<Unit>()

    //退出场景事件通知
    fun doExitScene() {
        storesAllStateOfTheCurrentSceneLiveData.value = Unit
    }

    fun resetCameraMappingParam() {
        hasLoadVideo = false
        zoomOfCameraMappingParam = 0f
        scaleSizeOfCameraParam = 10f
        brightnessOfCameraParam = 9f
        exposureAuto = true
        exposureManual = 101
        awbAuto = true
        awbManual = 101
    }

    //-------------------accountFragment-------start
    val updateUserNicknameLiveData = QLiveData<String>()
    val clearChangePwdData = QLiveData<Boolean>() //是否清除修改密码页面的数据

    val findLastAppVersionLiveData = QLiveData<HasNewAppResponse>() //最后app版本

    /**
     * 上传日志
     */
    fun startLog() {
        // Unlike the other account calls, this one goes through the request helper without the
        // token check, with named success and error handlers.
        requestNoCheck(
            block = { startLogCall() },
            success = StartLogSuccess,
            error = StartLogError
        )
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Codes 200, 400 and 401 all count as logged out. The account id is copied to
        // PRE_ACCOUNT_ID before clearLoginInfo blanks it, then brand flags are reset and local
        // brand records deleted. Any other code leaves login data untouched; either way the server
        // message is shown once.
        requestCheckToken(
            block = { logoutCall() },
            success = { res ->
                when (res.code) {
                    "200", "400", "401" -> {
                        val accountId = Prefs.getInstance().getString("accountid")
                        Prefs.getInstance().saveString("PRE_ACCOUNT_ID", accountId)
                        clearLoginInfo()
                        appVM.isAccountChange = true
                        appVM.isFixtureBrandsTheLatest = false
                        ObjectBox.fixtureBrandBox.removeAll()
                    }

                    else -> {
                        ToolUtil.show(res.msg)
                        return@requestCheckToken
                    }
                }

                ToolUtil.show(res.msg)
            },
            error = LogoutError,
        )
    }

    //注销账户
    fun logoff() {
        // Local login data is cleared only on code 200; the server message is shown for every
        // response.
        requestCheckToken(
            block = { logoffCall() },
            success = { res ->
                if (TextUtils.equals("200", res.code)) {
                    clearLoginInfo()
                }
                ToolUtil.show(res.msg)
            },
            error = LogoffError,
        )
    }

    /**
     * On code 200 the main page is told to reload user data. The response is then handed to
     * UpdateUserInfoSuccess, which is called for every response reaching this callback.
     */
    fun updateUserInfo(body: UpdateUserInfoRequest) {
        requestCheckToken(
            block = { updateUserInfoCall(body) },
            success = { res ->
                if (TextUtils.equals("200", res.code)) {
                    updateMainPageDataLiveData.value = Unit
                }
                UpdateUserInfoSuccess(body, this).invoke(res)
            },
            error = UpdateUserInfoFailure,
        )
    }

    /**
     * 只有选择本地照片后,点击确定按钮 才去调用此方法上传选择的用户头像图片
     */
    internal fun updateUserAvatar(body: UpdateUserInfoRequest) {
        // The same request body goes to both the call and its success handler.
        requestCheckToken(
            block = { updateUserAvatarCall(body) },
            success = UpdateUserAvatarSuccess(body),
            error = UpdateUserAvatarFailure,
        )
    }

    //修改密码
    fun updatePassword(body: UpdatePasswordRequest) {
        requestCheckToken(
            block = { updatePasswordCall(body) },
            success = { res ->
                if (TextUtils.equals("200", res.code)) {
                    // Code 200 tells the change-password page to clear its inputs; every response
                    // shows the server message.
                    clearChangePwdData.value = true
                }
                ToolUtil.show(res.msg)
            },
            error = UpdatePasswordError,
        )
    }

    /**
     * 是否有新版本APP？
     */
    fun hasNewApp() {
        // On code 200 the version data is posted and no message is shown, and res.data must then
        // be non-null or the assertion throws. Other codes only show the message.
        requestCheckToken(
            block = { hasNewAppCall() },
            success = { res ->
                if (TextUtils.equals("200", res.code)) {
                    findLastAppVersionLiveData.value = res.data!!
                    return@requestCheckToken
                }
                ToolUtil.show(res.msg)
            },
            error = HasNewAppError,
        )
    }

    //清除登陆相关数据
    private fun clearLoginInfo() {
        // Login fields are set to empty strings rather than removed, and the login state event
        // fires only after all five are written.
        val prefs = Prefs.getInstance()
        prefs.saveString("accountid", "")
        prefs.saveString("usernickname", "")
        prefs.saveString("token", "")
        prefs.saveString("phone", "")
        prefs.saveString("email", "")
        appVM.loginStateChangeLiveData.value = true
    }

    /**
     * Created on first access and bound to this view model.
     */
    val shareSceneLogic: ShareSceneLogic by lazy {
        ShareSceneLogic(this)
    }

    fun downloadCountryCodeJsonFile() {
        // The stored last-modified time is handed to the download, defaulting to 0 when none has
        // been saved.
        downloadFile(
            fileUrl = ApiService.COUNTRY_CODES_URL,
            fileDirPath = MyApp.instance.filesDir.path,
            fileName = ApiService.COUNTRY_CODES_FILE_NAME,
            lastModifyTimeMillis = Prefs.getInstance()
                .getLong("Country_Code_Last_Modified_Time_Millils", 0L),
            onSuccess = DownloadCountryCodeFileReady,
            onProgress = DownloadCountryCodeProgress,
            onFailure = DownloadCountryCodeFailure,
        )
    }

    //----------MainActivityFixtureSettingLiveData-----start
    val libraryConfigUploadManager: LibraryConfigUploadManager by lazy { LibraryConfigUploadManager(this) }
    //----------MainActivityFixtureSettingLiveData-----end

    //----------FixtureBrandLiveData-----start
    fun getAndSaveFixtureBrandsList() {
        requestCheckToken(
            block = { fetchFixtureBrandsListCall() },
            success = SaveFixtureBrandsListResult,
        )
    }

    /**
     * Builds a flat list for an indexed brand picker, plus the list of index labels. Header
     * records carry only letterName, and each is followed by its brands.
     */
    fun getBrandsFromDb(): Pair<List<FixtureBrandRecord>, List<String>> {
        val finalBrands = mutableListOf<FixtureBrandRecord>()
        val specialBrands = mutableListOf<FixtureBrandRecord>()
        // "▲" labels the top section and is always the first label, even when no featured brand is
        // found.
        var letterNumList = mutableListOf("▲")
        val brands = ObjectBox.fixtureBrandBox.all
        //添加godox默认品牌
        val curBrand = brands.firstOrNull { it.companyName.lowercase().contains("lorreto") }
        // The lookup runs over all records, before empty names are filtered out, and matches
        // case-insensitively. The matched brand also stays in its letter group, so it appears
        // twice in the result.
        if (curBrand != null) {
            //先添加“常用分类”，再添加品牌
            finalBrands.add(FixtureBrandRecord(letterName ="Hot"))
            finalBrands.add(curBrand)
        }
        //过滤数据
        val filterData = brands.filter {
            // Brands with an empty name are dropped here because the grouping key calls first() on
            // the name's pinyin.
            !TextUtils.isEmpty(it.companyName)
        }

        //按拼音首字母分组
        val groupedBrands = filterData.groupBy {
            (PinyinUtils.ccs2Pinyin(it.companyName).first()).uppercaseChar()
        }
        // Groups come out in order of first appearance in the box, not alphabetically. For
        // example, "Aputure", "Lorreto" and "3X" give [Hot, Lorreto, A, Aputure, G, Lorreto, #, 3X] and
        // the index [▲, A, G, #].
        groupedBrands.forEach { (group, groupBrands) ->
            if (!group.isLetter()) run {
                // Groups keyed by a non-letter character are held back and appended under the
                // closing "#" header instead of getting their own.
                specialBrands.addAll(groupBrands)
                return@forEach
            }
            finalBrands.add(FixtureBrandRecord(letterName = group.toString()))
            finalBrands.addAll(groupBrands)
            letterNumList.add(group.toString())
        }

        //添加"#"分组
        letterNumList.add("#")
        // The "#" header and its index label are added even when no brand falls into it.
        finalBrands.add(FixtureBrandRecord(letterName = "#"))
        finalBrands.addAll(specialBrands)

        AppLogger.log("getBrandsFromDb的数据长度:${finalBrands.size}")
        return Pair(finalBrands, letterNumList)
    }
    //----------FixtureBrandLiveData-----end


    //----------负责上传图片到阿里OSS--start
    fun uploadImageToAliyunOSS(
        context: Context,
        imagePath: String,
        isUpdateUserAvatar: Boolean
    ) {
        AppLogger.log("要上传的图片路径：$imagePath")
        // The avatar flag picks the OSS folder; the same folder and fileId are later passed to the
        // success handler.
        val url = if (isUpdateUserAvatar) AliyunOSSHelper.OSS_AVATAR_CATALOG else AliyunOSSHelper.OSS_LAMP_CATALOG
        // The current time in milliseconds serves as the file id and, together with the folder,
        // forms the object key.
        val fileId = System.currentTimeMillis().toString()
        val objectKey = AliyunOSSHelper.getCommonObjectKey(url, fileId)

        AliyunOSSHelper.uploadFile(
            objectKey = objectKey,
            filePath = imagePath,
            // The OSS SDK calls back on its own thread; the success path continues on the main one.
            onSuccess = { request, result ->
                viewModelScope.launch {
                    UploadImageToAliyunOssSuccess(url, fileId, isUpdateUserAvatar, this@MainViewModel).invoke(request, result)
                }
            },
            onFailure = { request, clientException, serviceException ->
                clientException?.printStackTrace()

                clientException?.let {
                    it.printStackTrace()
                    // Each exception kind hides the loading dialog and shows its own message:
                    // client errors use a fixed string resource, service errors show the service
                    // error code.
                    hideLoadingDialog() // 隐藏加载中动画
                    ToolUtil.show(context.resources.getString(R.string.qjcwllj))
                }

                serviceException?.let {
                    it.printStackTrace()

                    hideLoadingDialog() // 隐藏加载中动画
                    ToolUtil.show(
                        it.errorCode
                    )
                }

                /**
                 * 你需要记录的错误日志：
                 *   |- ErrorCode
                 *   |- RequestId
                 *   |- HostId
                 */
                serviceException?.let {
                    AppLogger.log(
                        "ErrorCode:  " + it.errorCode + "、" +
                                "RequestId: " + it.requestId + "、" +
                                "HostId: " + it.hostId + "、" +
                                "RawMessage: " + it.rawMessage
                    )
                }
            },
        )
    }
    //----------负责上传图片到阿里OSS--end

    override fun onCleared() {
        // Only logging is added to the base cleanup; the find-lights loop runs in viewModelScope,
        // which is cancelled when the view model is cleared.
        super.onCleared()

        AppLogger.log("MainViewModel-onCleared")
    }

    /**
     * Page type values that switchFragment stores under FRAGMENT_ARG_PAGE_TYPE for observers of
     * curFragment.
     */
    companion object {
        const val FRAGMENT_ARG_PAGE_TYPE = "fragment_arg_page_type"

        //项目管理页面
        const val FRAGMENT_PROJECT = 1

        //场景页面
        const val FRAGMENT_SCENE = 2
        const val FRAGMENT_MAIN = 3

        //检测灯页面
        const val FRAGMENT_CHANNEL_DETECTION = 4

        //添加本地灯
        const val FRAGMENT_NEW_LOCAL_FIXTURE = 5
        const val FRAGMENT_LIGHT_LIST = 6

        const val FRAGMENT_LIGHT_LAYOUT_ADD_FIXTURE = 18 // 灯设置页面，控制 添加灯具、素材库的 Fragment
        const val FRAGMENT_LIGHT_LAYOUT_ADD_FIXTURE_FRAGMENTS_SHOW = 19 // 显示 添加灯具 页面的所有Fragment
        const val FRAGMENT_LIGHT_LAYOUT_ADD_FIXTURE_FRAGMENTS_HIDE = 20 // 隐藏 添加灯具 页面的所有Fragment
        const val FRAGMENT_LIGHT_LAYOUT_MATERIAL_LIB_FRAGMENTS_SHOW = 21
        const val FRAGMENT_LIGHT_LAYOUT_MATERIAL_LIB_FRAGMENTS_HIDE = 22
    }
}
