/*
 * Shares scenes as JSON files in cloud object storage and imports shared ones into the current
 * project. Upload takes the scene's stored JSON and adds Scene fields, presets and, when given,
 * DMX record data. It stores the file under an account-and-time key and posts the scene name with
 * its URL to showShareScenePopup. Download fetches a file, reads its "platform" field on an IO
 * coroutine and passes it to the Android parser (near field-for-field restore, optional recording
 * zip) or the iOS parser (rebuilds fixtures, libraries and groups from another layout). Both
 * parsers create a new scene file, store the Scene and post finishScanQrCodeActivity.
 */
package com.britezo.cine.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.JSONReader
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.helper.AliyunOSSHelper
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.downloadFile
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.ACNNode
import com.britezo.cine.model.ArtNetNode
import com.britezo.cine.model.ConnectConfig
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.LineConfigInfo
import com.britezo.cine.model.PresetFixture
import com.britezo.cine.model.Scene
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.SubDMXChannel
import com.britezo.cine.model.convert.ConnectConfigConverter
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.model.json.FixtureLibrary
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.model.toSharedScenePreset
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import com.britezo.common.network.hideLoadingDialog
import com.britezo.common.network.showLoadingDialog
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.lib.livedata.QLiveData

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Works through vm for loading dialogs, token-checked requests, file downloads and its
 * viewModelScope, so it shares that view model's lifecycle.
 */
class ShareSceneLogic(private val vm: MainViewModel) {

    /**
     * Posted only after a successful upload, as (scene name, public JSON URL), for the UI to show
     * the share popup.
     */
    val showShareScenePopup = QLiveData<Pair<String, String>>()
    /**
     * Posted at the end of a successful Android or iOS import; a failed parse never posts it.
     */
    val finishScanQrCodeActivity = QLiveData<Unit>()

    /**
     * dmxRecordZipFileUrl null means the share carries no recordings, so neither record key is
     * written.
     */
    fun uploadSceneJsonToAliyunOSS(
        context: Context,
        scene: Scene,
        sceneUpdateTime: Long,
        dmxRecordZipFileUrl: String? = null
    ) {
        // Both non-null assertions throw if the scene has no JSON file or its text is not a JSON
        // object; nothing here catches that.
        val sceneJsonContent = ProjectJsonHelper.getSceneJsonText(scene.jsonUUID!!)
        val json = JSON.parseObject(sceneJsonContent)!!
        json["platform"] = "android"
        // An uninitialised node list is written as an empty string rather than an array.
        json["artNet"] = if (scene.isArtNetNodesInitialized()) scene.artNetNodes else ""
        json["sACN"] = scene.sACNNodes
        json["sceneName"] = scene.name
        json["createDate"] = scene.createDate
        json["modifyDate"] = scene.modifyDate
        json["connectWay"] = scene.connectWay.ordinal
        json["connectConfig"] = scene.connectConfig
        // 处理scene与preset之间的关联数据
        json["scenePresets"] = scene.scenePresets.map { scenePreset ->
            scenePreset.toSharedScenePreset()
        }

        // 处理dmxRecordInfo
        dmxRecordZipFileUrl?.let {
            json["dmxRecordZipFileUrl"] = dmxRecordZipFileUrl
            json["sceneRecords"] = scene.sceneRecords.map {
                JSONObject().apply {
                    this["name"] = it.name
                    this["time"] = it.time
                    this["fileName"] = it.fileName
                    this["lines"] = it.lines
                    this["createDate"] = it.createDate
                    this["modifyDate"] = it.modifyDate
                }
            }
        }

        // The same fileName feeds both the object key and the URL built on success, so the posted
        // URL points at the uploaded object. Example: account "42" and update time 1700 give
        // "42_1700" with ".json".
        val fileName = "${Prefs.getInstance().getString("accountid")}_${sceneUpdateTime}"
        val objectKey = AliyunOSSHelper.getCommonObjectKey(
            "sceneShare",
            fileName,
            ".json"
        )

        // The upload is asynchronous; the popup is posted from the success callback, not when this
        // method returns.
        AliyunOSSHelper.uploadFile(
            objectKey = objectKey,
            uploadData = json.toString().toByteArray(),
            onSuccess = { _, _ ->
                val sceneJsonUrl = AliyunOSSHelper.getCommonFileUrl(
                    "sceneShare",
                    fileName,
                    ".json"
                )
                AppLogger.log("sceneJsonUrl:$sceneJsonUrl")
                ossSceneShareLog(sceneJsonUrl)
                showShareScenePopup.postValue(Pair(scene.name, sceneJsonUrl))
            },
            onFailure = { request, clientException, serviceException ->
                clientException?.printStackTrace()
                clientException?.run {
                    // A client-side failure is reported with a generic network-error string from
                    // resources.
                    printStackTrace()
                    vm.hideLoadingDialog()
                    ToolUtil.show(context.resources.getString(R.string.qjcwllj))
                }
                serviceException?.printStackTrace()
                serviceException?.run {
                    // A server-side failure shows its raw error code as the toast text, and its
                    // details are logged below.
                    vm.hideLoadingDialog()
                    ToolUtil.show(errorCode)
                }
                serviceException?.run {
                    AppLogger.log("ErrorCode:  $errorCode、RequestId: $requestId、HostId: $hostId、RawMessage: $rawMessage")
                }
            }
        )
    }

    /**
     * Reports the shared URL to the backend through a token-checked request; both result callbacks
     * are empty, so the outcome never reaches the user.
     */
    private fun ossSceneShareLog(sceneFileUrl: String) {
        vm.requestCheckToken(
            {
                apiService.ossSceneShareLog(mutableListOf(sceneFileUrl))
            },
            {

            },
            {

            }
        )
    }

    /**
     * True from the start of downloadSceneShareFile until parsing ends, throws, or the download
     * fails.
     */
    var isHandleSceneShare = false

    /**
     * The downloaded file name is the last URL path segment, so two shares with the same name
     * overwrite each other in the share folder.
     */
    fun downloadSceneShareFile(fileUrl: String) {
        isHandleSceneShare = true
        val forShow = ActivityUtils.getTopActivity().getString(R.string.scene_share_scan_tip_word5)
        vm.showLoadingDialog(forShow)
        val folderPath = ProjectJsonHelper.getShareSceneJsonFileDirPath()
        val folder = File(folderPath)
        // The share folder is created on demand so the download has a target directory.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        //文件名
        val fileName = fileUrl.substringAfterLast("/")
        vm.downloadFile(
            fileUrl,
            folderPath,
            fileName,
            0L,
            {
                // The dialog is hidden as soon as the download succeeds, before parsing starts on
                // the IO dispatcher.
                vm.hideLoadingDialog()
                vm.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val sceneJsonFile = File(ProjectJsonHelper.getShareSceneJsonFilePath(fileName))
                        val sceneJson = JSON.parseObject(sceneJsonFile.readText())
                        val platform = sceneJson.getString("platform")
                        // Any other platform value, including a missing one, imports nothing but
                        // still clears the flag.
                        if (platform == "android") {
                            parseSceneShareFileFromAndroid(sceneJson)
                        }
                        else if (platform == "ios") {
                            parseSceneShareFileFromIos(sceneJson)
                        }
                        isHandleSceneShare = false
                    } catch (e : Exception) {
                        isHandleSceneShare = false
                        withContext(Dispatchers.Main) {
                            ToolUtil.toast(R.string.scene_share_scan_tip1)
                        }
                    }
                }
            },
            {

            },
            {
                // Download failure only clears the flag and hides the dialog; no message is shown.
                isHandleSceneShare = false
                vm.hideLoadingDialog()
            }
        )
    }

    /**
     * Rebuilds a Scene from a file written by uploadSceneJsonToAliyunOSS. It first reads the added
     * keys into the entity, then strips them so the remaining JSON is stored as the new scene's
     * file.
     */
    private fun parseSceneShareFileFromAndroid(sceneJson: JSONObject) {
        val sceneJsonUUID = ProjectJsonHelper.createSceneJsonFile()
        val scene = Scene().apply {
            name = sceneJson.getString("sceneName")
        }
//        这里考虑到安卓端的场景分享文件的版本存在先后顺序，如果存在先后情况需要做兼容性处理
        if (sceneJson.getString("connectConfig") == null) {
            val artNetNodes = sceneJson.getJSONArray("artNet").toList(
                ArtNetNode::class.java,
                JSONReader.Feature.FieldBased
            )
            val sACNNodes = sceneJson.getJSONArray("sACN").toList(
                ACNNode::class.java,
                JSONReader.Feature.FieldBased
            )
            scene.connectConfig = ConnectConfig().apply {
                artNet.notEnhanced =
                    artNetNodes.map { LineConfigInfo(it.isOpen, it.portAddress) }.toMutableList()
                sACN.notEnhanced = sACNNodes.map {
                    LineConfigInfo(
                        it.isOpen,
                        it.universe,
                        it.priority
                    )
                }.toMutableList()
            }
        } else {
            val connectConfig = ConnectConfigConverter.convert(sceneJson.getString("connectConfig"))
            // Throws if the converter returns null; the caller turns that into the failure toast.
            scene.connectConfig = connectConfig!!
        }
        scene.createDate = sceneJson.getLong("createDate")
        scene.modifyDate = sceneJson.getLong("modifyDate")
        scene.jsonUUID = sceneJsonUUID
        // Requires a current project; with none, the non-null assertion throws and the import
        // fails.
        scene.project.targetId = appVM.currentProject!!.id
        scene.fixtureNum = sceneJson.getJSONArray("fixtures").size
        val connectWayOriginalValue = sceneJson.getIntValue("connectWay", 0)
        // Maps the stored ordinal back to an enum value; an unknown number, e.g. 9, falls back to
        // ARTNET, and a missing key reads as 0.
        scene.connectWay = when (connectWayOriginalValue) {
            ConnectWay.sACN.ordinal -> ConnectWay.sACN
            ConnectWay.ARTNET.ordinal -> ConnectWay.ARTNET
            ConnectWay.BLE.ordinal -> ConnectWay.BLE
            ConnectWay.NONE.ordinal -> ConnectWay.NONE
            else -> ConnectWay.ARTNET
        }
        // Presets are stored in ObjectBox before the Scene itself.
        scene.scenePresets.addAll(sceneJson.getScenePresets())
        //对象盒子添加关联对象
        ObjectBox.scenePresetBox.put(scene.scenePresets)

        // Removes the keys upload added except connectWay and connectConfig, which stay in the
        // saved scene JSON.
        sceneJson.remove("platform")
        sceneJson.remove("sceneName")
        sceneJson.remove("artNet")
        sceneJson.remove("sACN")
        sceneJson.remove("createDate")
        sceneJson.remove("modifyDate")
        sceneJson.remove("scenePresets")

        //拿到录制文件分享专属字段后，在json文件里删除处理
        val dmxRecordZipFileUrl = sceneJson.getString("dmxRecordZipFileUrl")
        val sceneRecords = sceneJson.getJSONArray("sceneRecords")
        sceneJson.remove("dmxRecordZipFileUrl")
        sceneJson.remove("sceneRecords")

        // The JSON file is saved before the Scene is put; put returns the new id, which the record
        // download needs to link each record.
        ProjectJsonHelper.saveSceneJson(sceneJsonUUID, sceneJson.toString().toByteArray())
        val newSceneId = ObjectBox.sceneBox.put(scene)

        // Recordings are fetched only when both the zip URL and the record list are present.
        if (dmxRecordZipFileUrl != null && sceneRecords != null) {
            downloadDmxRecordZipFile(dmxRecordZipFileUrl, newSceneId, sceneRecords)
        }

        appVM.currentProject?.run {
            modifyDate = System.currentTimeMillis()
            ObjectBox.projectBox.put(this)
        }
        finishScanQrCodeActivity.postValue(Unit)
    }

    /**
     * Downloads the shared recordings as "tmp.zip" in the parent of filesDir. On success it
     * unzips, inserts one DmxRecordInfo per JSON entry linked to newSceneId, then deletes the
     * temporary zip.
     */
    private fun downloadDmxRecordZipFile(dmxRecordZipFileUrl: String, newSceneId: Long, sceneRecords: JSONArray) {
        vm.downloadFile(
            dmxRecordZipFileUrl,
            appContext.filesDir.parent.toString(),
            "tmp.zip",
            0L,
            {
                AppLogger.log("downloadDmxRecordZipFile-onSuccess")
                DmxRecordFileOptLogic.unzip()

                //拷贝录制场景数据到数据库
                sceneRecords.forEach {
                    // Each element is re-serialized and parsed into a DmxRecordInfo so its scene
                    // relation can be set to the newly created scene.
                    JSON.parseObject(it.toString(), DmxRecordInfo::class.java).apply { scene.targetId = newSceneId }.also {
                        ObjectBox.dmxRecordInfoBox.put(it)
                    }
                }
                DmxRecordFileOptLogic.deleteTmpZipFile()
            },
            { progress ->
                AppLogger.log("downloadDmxRecordZipFile:$progress")
            },
            {
                AppLogger.log("downloadDmxRecordZipFile-onFailure")
            }
        )
    }

    /**
     * Converts an iOS share into the app's SceneJsonBean. Each fixture's library is built or
     * reused, its mode matched by name, and its parameters turned into channel values and a
     * preview colour. Groups are rebuilt after all fixtures exist, then the JSON file and the
     * Scene entity are saved.
     */
    private fun parseSceneShareFileFromIos(sceneJson: JSONObject) {
        // Maps each iOS fixture id string to a new sequential Long id; groups later use it to
        // resolve their members. Example: fixtures "a", "b", "c" become 1, 2, 3.
        val fixtureIdList = mutableMapOf<String, Long>()
        var newId = 1L
        // Starts at 1, so if all fixture numbers are 0 or 1 the saved maximum is 1.
        var maxFixtureNo = 1
        val fixtures = sceneJson.getJSONArray("fixtures")
        val newFixtureList = mutableListOf<Fixture>()
        val newFixtureLibList = mutableListOf<FixtureLibrary>()
        fixtures.forEachIndexed { index, any ->
            val fixture = fixtures.getJSONObject(index)
            val fixtureId = fixture.getString("fixtureProfileId")
            // A missing source defaults to 2, and a source of 0 is also turned into 2.
            val fixtureLibType = fixture.getIntValue("fixtureProfileSource", 2).run { if (this == 0) 2 else this }
            val modeName = fixture.getJSONObject("mode").getString("name")
            val fixtureLib = getFixtureLibFromIosSceneShare(fixtureId, fixtureLibType, newFixtureLibList, fixture)
            var usedFixtureLibMode: Pair<DMXChannelMode, Int>? = null
            // Takes the first mode whose name equals the fixture's mode name, keeping its index
            // for dmxModeIndex.
            fixtureLib.dmxModes.forEachIndexed { index, dmxChannelMode ->
                if (usedFixtureLibMode == null && dmxChannelMode.name == modeName) {
                    usedFixtureLibMode = Pair(dmxChannelMode, index)
                }
            }
            if (usedFixtureLibMode == null) {
                // A fixture whose mode is not in its library aborts the whole import.
                throw IllegalArgumentException("灯具在灯库找不到对应模式")
            }
            // Post-increment: this fixture gets the current id and the counter advances, which is
            // why the Fixture below uses newId-1.
            fixtureIdList[fixture.getString("id")] = newId++
            //记录最大灯具编号
            val fixtureNo = fixture.getIntValue("number")
            fixtureNo.run {
                if (this > maxFixtureNo) {
                    maxFixtureNo = this
                }
            }

            val dmxValues = getDmxChannelValueList(usedFixtureLibMode!!.first, fixture.getJSONArray("parameters"))
            //获取所有参数的actualVale <-> DmxValue
            val dmxChannel2Values = HashMap<Int, Float>()
            var dimmingValue = 100f//dimming(0-100) <-> value(0-255)
            usedFixtureLibMode!!.first.channels.forEachIndexed { index, dmxChannel->
                dmxChannel2Values[dmxChannel.type] = dmxValues[index] + dmxChannel.beginActualValue.toFloat()
                // The type-1 channel's value sets dimmingValue; with no such channel it stays 100,
                // so the colour keeps full alpha.
                if (dmxChannel.type == 1) dimmingValue = dmxValues[index]
            }
            //根据DMX值获取到光色颜色值
            val lightColor = DMXHelper.getLightColorByDMXChannelMode(usedFixtureLibMode!!.first, dmxChannel2Values)
            newFixtureList.add(
                Fixture().apply {
                    id = newId-1L
                    name = fixture.getString("name")
                    // A missing background colour defaults to 0xFFFFFF.
                    val bgColorValue = fixture.getIntValue("backgroundColor", 0xFFFFFF)
                    // Formats as "#" plus uppercase hex padded to six digits, e.g. 0x00FF00
                    // becomes "#00FF00".
                    bgColor = String.format("#%06X", bgColorValue)
                    no = fixtureNo
                    model = fixture.getString("model")
                    type = fixture.getIntValue("type", 0)
                    brand = fixture.getString("manufacturerName")
                    imgUrl = fixture.getString("imageURL")?: ""
                    layoutPos = fixture.getInteger("location")
                    //这里使用当前亮度值对lightColor进行透明度调整
                    this.lightColor = lightColor.modifyColorAlpha((255 * (dimmingValue / 100)).toInt())
                    line = fixture.getIntValue("universe")
                    // The start channel is the first element of the fixture's channelRange array.
                    startChannel = fixture.getJSONArray("channelRange").getIntValue(0)
                    libId = fixtureLib.id!!
                    libType = fixtureLib.type
                    dmxModeIndex = usedFixtureLibMode!!.second
                    this.modeName = fixtureLib.dmxModes[usedFixtureLibMode!!.second].name
                    modeChannelCount = fixtureLib.dmxModes[usedFixtureLibMode!!.second].channels.size
                    modeType = fixtureLib.dmxModes[usedFixtureLibMode!!.second].modelType
                    channelValues = dmxValues
                }
            )
        }

        val sceneJsonUUID = ProjectJsonHelper.createSceneJsonFile()
        val sceneJsonBean = SceneJsonBean().apply {
            this.version = 1
            this.fixtures = newFixtureList
            this.fixtureLibs = newFixtureLibList
            // Groups are resolved only after all fixtures and libraries are built, since they look
            // both up by id.
            this.groups = getFixtureGroupListFromIosSceneShare(sceneJson, newFixtureList, newFixtureLibList, fixtureIdList)
            this.maxFixtureNo = maxFixtureNo
        }
        ProjectJsonHelper.saveSceneJson(sceneJsonUUID, JSON.toJSONBytes(sceneJsonBean))
        createNewSceneFromIosSceneShare(sceneJson, newFixtureList, sceneJsonUUID)
        finishScanQrCodeActivity.postValue(Unit)
    }

    //ios端分享场景文件中fixtureLib数据传递方式与安卓端不同
    private fun getFixtureLibFromIosSceneShare(
        fixtureLibId: String,
        fixtureLibType: Int,
        fixtureLibList: MutableList<FixtureLibrary>,
        fixtureJsonObject: JSONObject
    ): FixtureLibrary {
        var fixtureLib = fixtureLibList.find { it.id == fixtureLibId }
        if (fixtureLib == null) {
            val fixtureLibModes = fixtureJsonObject.getJSONArray("modes")
            val dmxModes = mutableListOf<DMXChannelMode>()
            // Throws if the fixture carries no "modes" array.
            fixtureLibModes!!.forEachIndexed { _, modesObject->
                val modeJsonObject = modesObject as JSONObject
                val dmxChannels = mutableListOf<DMXChannel>()
                val channels = modeJsonObject.getJSONArray("channels")

                channels.forEachIndexed { _, channelsObject->
                    val channel = channelsObject as JSONObject
                    val subChannels = mutableListOf<SubDMXChannel>()
                    val subChannelObjects = channel.getJSONArray("subChannels")
                    // Sub-channels are optional; a channel without them gets an empty list.
                    subChannelObjects?.forEachIndexed { _, subChannelsObject ->
                            subChannelsObject as JSONObject
                            subChannels.add(
                                SubDMXChannel().apply {
                                    name = subChannelsObject.getString("name")
                                    nameEn = subChannelsObject.getString("nameEn")
                                    beginDmxValue = subChannelsObject.getIntValue("beginDmxValue")
                                    endDmxValue = subChannelsObject.getIntValue("endDmxValue")
                                    beginActualValue = subChannelsObject.getIntValue("beginActualValue")
                                    endActualValue = subChannelsObject.getIntValue("endActualValue")
                                }
                            )

                    }

                    dmxChannels.add(
                        DMXChannel().apply {
                            name = channel.getString("name")
                            nameEn = channel.getString("nameEn")
                            beginDmxValue = channel.getIntValue("beginDmxValue")
                            endDmxValue = channel.getIntValue("endDmxValue")
                            beginActualValue = channel.getDoubleValue("beginActualValue")
                            endActualValue = channel.getDoubleValue("endActualValue")
                            index = channel.getIntValue("index")
                            actualUnit = channel.getString("actualUnit")
                            is16Bit = channel.getBoolean("is16Bit")
                            type = channel.getIntValue("type")
                            value = channel.getFloatValue("value")
                            this.subChannels = subChannels
                        }
                    )
                }

                dmxModes.add(
                    DMXChannelMode().apply {
                        name = modeJsonObject.getString("name")
                        updateTimestamp = modeJsonObject.getLongValue("updateTimestamp")
                        dmxChannelCount = modeJsonObject.getIntValue("dmxChannelCount")
                        // A missing modelType makes the conversion throw, aborting the import.
                        modelType = modeJsonObject.getInteger("modelType").toInt()
                        this.channels = dmxChannels
                    }
                )
            }

            fixtureLib = FixtureLibrary().apply {
                id = fixtureLibId
                type = fixtureLibType
                usedFixtureNum = 1
                this.dmxModes = dmxModes
            }
            fixtureLibList.add(fixtureLib)
            return fixtureLib
        } else {
            fixtureLib.run {
                usedFixtureNum++
            }
            return fixtureLib
        }
    }

    /**
     * Turns each iOS fixture group into a FixtureGroup whose library, mode and brand are taken
     * from its first member. Its member ids are translated through fixtureIdMap.
     */
    private fun getFixtureGroupListFromIosSceneShare(
        sceneJson: JSONObject,
        fixtureList: MutableList<Fixture>,
        fixtureLibList: MutableList<FixtureLibrary>,
        fixtureIdMap: MutableMap<String, Long>
    ): MutableList<FixtureGroup> {
        val sceneFixtureGroups = sceneJson.getJSONArray("fixtureGroups")
        val fixtureGroups = mutableListOf<FixtureGroup>()
        sceneFixtureGroups.forEachIndexed { index, any ->
            val fixtureGroup = sceneFixtureGroups.getJSONObject(index)
            val fixtureIds = fixtureGroup.getJSONArray("fixtureIds")
            val fixtureGroupedIds = mutableListOf<Long>()
            var firstOfNewFixtureGroup: FixtureGroup? = null
            fixtureIds.forEachIndexed { index, id ->
                val fixtureId = fixtureIdMap[id as? String] ?: throw IllegalArgumentException("灯具组和灯具列表数据无法对应")
                // The group template is built once from the first member; later members only add
                // their ids.
                if (index == 0 || firstOfNewFixtureGroup == null) {
                    val firstFixture = fixtureList.find { it.id == fixtureId } ?: throw IllegalArgumentException("灯具组和灯具列表数据无法对应")
                    val fixtureLib = fixtureLibList.find { it.id == firstFixture.libId }
                    firstOfNewFixtureGroup = FixtureGroup().apply {
                        name = fixtureGroup.getString("name")
                        brand = firstFixture.brand
                        libId = firstFixture.libId
                        libType = firstFixture.libType
                        dmxModeIndex = firstFixture.dmxModeIndex
                        modeName = firstFixture.modeName
                        // Throws if the first fixture's library is not in fixtureLibList.
                        val dmxMode = fixtureLib!!.dmxModes[firstFixture.dmxModeIndex]
                        // Group parameters are converted against the first member's mode, so they
                        // must line up with that mode's channels.
                        dmxChannelValues = getDmxChannelValueList(dmxMode, fixtureGroup.getJSONArray("parameters"))
                    }
                }
                fixtureGroupedIds.add(fixtureId)
            }
            // A group with no fixture ids has no template and is skipped, while order keeps the
            // source index, so orders can skip numbers.
            firstOfNewFixtureGroup?.run {
                order = index
                this.fixtureIds = fixtureGroupedIds
                fixtureGroups.add(this)
            }
        }
        return fixtureGroups
    }

    /**
     * Creates the Scene entity for an iOS import. Names and date keys differ from the Android
     * layout, and nodes come from artNet.ports and sACN.nodes objects instead of plain arrays.
     */
    private fun createNewSceneFromIosSceneShare(sceneJson: JSONObject, fixtures: MutableList<Fixture>, sceneJsonUUID: String) {
        val scene = Scene().apply {
            name = sceneJson.getString("name")
            createDate = sceneJson.getLong("creationDate")
            modifyDate = sceneJson.getLong("modificationDate")
            fixtureNum = fixtures.size
        }
        // Same ordinal mapping as the Android path: unknown values fall back to ARTNET and a
        // missing key reads as 0.
        val connectWayOriginalValue = sceneJson.getIntValue("connectWay", 0)
        scene.connectWay = when (connectWayOriginalValue) {
            ConnectWay.sACN.ordinal -> ConnectWay.sACN
            ConnectWay.ARTNET.ordinal -> ConnectWay.ARTNET
            ConnectWay.BLE.ordinal -> ConnectWay.BLE
            ConnectWay.NONE.ordinal -> ConnectWay.NONE
            else -> ConnectWay.ARTNET
        }
        val artNetNodes = mutableListOf<ArtNetNode>()
        val artNetPorts = sceneJson.getJSONObject("artNet").getJSONArray("ports")
        artNetPorts.forEachIndexed { index, _ ->
            val port = artNetPorts.getJSONObject(index)
            artNetNodes.add(
                ArtNetNode().apply {
                    portAddress = port.getInteger("portAddress")
                    isOpen = port.getBoolean("isOn")
                }
            )
        }
        scene.artNetNodes = artNetNodes
        val sACNNodes = mutableListOf<ACNNode>()
        val sACNNodeArray = sceneJson.getJSONObject("sACN").getJSONArray("nodes")
        sACNNodeArray.forEachIndexed { index, _ ->
            val node = sACNNodeArray.getJSONObject(index)
            sACNNodes.add(
                ACNNode().apply {
                    universe = node.getInteger("universe")
                    isOpen = node.getBoolean("isOn")
                }
            )
        }
        scene.sACNNodes = sACNNodes
        scene.jsonUUID = sceneJsonUUID
        // Needs a current project, as in the Android path; with none it throws.
        scene.project.targetId = appVM.currentProject!!.id
        ObjectBox.sceneBox.put(scene)
        appVM.currentProject?.run {
            modifyDate = System.currentTimeMillis()
            ObjectBox.projectBox.put(this)
        }
    }

    /**
     * Turns normalized parameters into per-channel values; parameter i pairs with channel i, so
     * the array must not be longer than the mode's channel list.
     */
    private fun getDmxChannelValueList(usedMode: DMXChannelMode, parameterArray: JSONArray): MutableList<Float> {
        val dmxChannelValues = mutableListOf<Float>()
        parameterArray.forEachIndexed { index, any ->
            val progress = parameterArray.getFloat(index)
            val dmxChannel = usedMode.channels[index]
            // For these two types, the raw progress is kept unscaled.
            if (dmxChannel.type == 18 || dmxChannel.type == 19) { //直接返回progress
                dmxChannelValues.add(progress)
            } else {
                // The two beginActualValue terms cancel, so the result is progress * (end -
                // begin). Example: progress 0.25, begin 0, end 360 gives 90.
                dmxChannelValues.add((progress * (dmxChannel.endActualValue - dmxChannel.beginActualValue) + dmxChannel.beginActualValue - dmxChannel.beginActualValue).toFloat())
            }
        }
        return dmxChannelValues
    }

    /**
     * Rebuilds ScenePreset entities from the "scenePresets" array written on upload; it throws if
     * that array is missing.
     */
    private fun JSONObject.getScenePresets(): List<ScenePreset> {
        val scenePresets = mutableListOf<ScenePreset>()
        val scenePresetArray = getJSONArray("scenePresets")
        scenePresetArray.forEachIndexed { index, any ->
            val scenePresetJsonObject = scenePresetArray.getJSONObject(index)
            scenePresets.add(
                ScenePreset().apply {
                    name = scenePresetJsonObject.getString("name")
                    hexColor = scenePresetJsonObject.getString("hexColor")
                    fadeTime = scenePresetJsonObject.getIntValue("fadeTime")
                    onlySaveSelectedFixture = scenePresetJsonObject.getBoolean("onlySaveSelectedFixture")
                    isSelected = scenePresetJsonObject.getBoolean("isSelected")
                    progress = scenePresetJsonObject.getFloat("progress")
                    order = scenePresetJsonObject.getIntValue("order")
                    // A missing type stays null; an unknown name makes enum valueOf throw.
                    presetFxType = scenePresetJsonObject.getString("presetFxType")?.run {
                        FxType.valueOf(this)
                    }
                    presetFixtures = safeGetJsonArray(scenePresetJsonObject, "presetFixtures", PresetFixture::class.java).toMutableList()
                    fxProgramList = safeGetJsonArray(scenePresetJsonObject, "fxProgramList", SystemFxParam::class.java).toMutableList()
                    strobeParamList = safeGetJsonArray(scenePresetJsonObject, "strobeParamList", StrobeParam::class.java).toMutableList()
                    extFxParamList = safeGetJsonArray(scenePresetJsonObject, "extFxParamList", DimGradientFxParam::class.java).toMutableList()
                }
            )
        }
        return scenePresets
    }

    /**
     * Returns an empty list when the key is missing, null or an empty array; otherwise it converts
     * the elements by field into clazz.
     */
    private fun <T> safeGetJsonArray(jsonObject: JSONObject, key: String, clazz: Class<T>): List<T> {
        return if (jsonObject.containsKey(key)) {
            val jsonArray = jsonObject.getJSONArray(key)
            if (jsonArray.isNullOrEmpty()) {
                emptyList()
            } else {
                jsonArray.toList(clazz, JSONReader.Feature.FieldBased)
            }
        } else {
            emptyList()
        }
    }
}
