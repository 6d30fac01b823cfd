/*
 * Plans where a batch of new fixtures goes in the DMX channel space and adds them to the scene
 * held in appVM. calculateContinuousIdleChannels fills the shared cache of idle channel runs.
 * calculateLineAndStartChannel and its deprecated twin search that cache and set usedLine,
 * startChannel and isAllocationSuccessful on the AddFixtureInfoBean, so the cache must be filled
 * first. Both add entry points and the layout-position launcher go through
 * detectChannelAllocationStatus, which validates the bean, builds one (line, start channel) pair
 * per fixture and passes the pairs on; insertFixture then registers the fixture library and
 * appends the Fixture records. Two launch helpers open the channel-usage and layout-position
 * screens, and parseActivityResultIntent copies the channel-usage result back into the bean.
 */
package com.britezo.cine.helper

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes

import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.AddFixtureInfoBean
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.data.pageparams.DMXChannelUsagePageParams
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.LibraryFixture
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureLibrary
import com.britezo.cine.ui.dmxchannel.DMXChannelUsageActivity
import com.britezo.cine.ui.homepage.effectediting.ChooseEffectEditingLayoutPosActivity
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.ToolUtil

class AddFixtureLogicHelper {
    /**
     * Cache of idle channel runs as (line, first channel, last channel), with both ends inclusive.
     * It starts empty and is handed to DMXHelper in calculateContinuousIdleChannels, and the
     * search methods below take their idle runs only from it.
     */
    private val continuousIdleChannels = mutableListOf<Triple<Int, Int, Int>>() //line,startChannel,endChannel


    /**
     * Call this before either calculateLineAndStartChannel variant, because those searches see
     * only what this call leaves in the cache.
     */
    fun calculateContinuousIdleChannels() {
        DMXHelper.calculateContinuousIdleChannels(continuousIdleChannels)
    }

    /**
     * 计算灯具基于一到四帧的起始通道, 溢出的使用第二帧或第三帧的起始通道
     */
    @Deprecated("This function is deprecated. Keep the name as-is, but modify the logic. ",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("calculateLineAndStartChannel(dmxChannelCount, infoBean)")
    )
    /**
     * Walks the cached runs in list order and takes the first run whose length covers every
     * fixture. A run that ends at channel 512 is also taken if allocateCrossLineChannels says it
     * can spill into the following runs. Example: 3 fixtures of 8 channels need 24, so the run (2,
     * 100, 130), which holds 31 channels, gives the result (2, 100).
     */
    fun calculateLineAndStartChannelBackup(
        dmxChannelCount: Int,
        infoBean: AddFixtureInfoBean
    ): Pair<Int, Int> {
        val totalDmxChannelCount = dmxChannelCount * infoBean.fixtureNum
        var usedLine = infoBean.usedLine
        // Fallback if nothing fits: the first channel of the current line's first cached run, or 1
        // when that line has no run.
        var startChannel = continuousIdleChannels.find { it.first == usedLine }?.second ?: 1 //当前帧可放置灯具的起始通道
        // Cleared up front so that a search which finds nothing leaves the bean marked as
        // unallocated.
        infoBean.isAllocationSuccessful = false

        for ((i, o) in continuousIdleChannels.withIndex()) {
            // When the user picked the line, runs on every other line are skipped, so success is
            // only possible on that line.
            if (infoBean.userChooseLine && o.first != usedLine) {
                continue
            }
            // Both ends are inclusive: the run 100..130 holds 31 channels.
            val canUseChannel = o.third - o.second + 1
            if (canUseChannel >= totalDmxChannelCount) {
                infoBean.isAllocationSuccessful = true
                usedLine = o.first
                startChannel = o.second
                break
            }

            // A run that reaches channel 512 may continue on the next line, so its capacity is
            // added up together with the runs that follow it.
            if (o.third == 512 && allocateCrossLineChannels(
                    i,
                    dmxChannelCount,
                    totalDmxChannelCount
                )
            ) {
                infoBean.isAllocationSuccessful = true
                usedLine = o.first
                startChannel = o.second
                break
            }
        }
        infoBean.usedLine = usedLine
        infoBean.startChannel = startChannel
        return Pair(usedLine, startChannel)
    }

    /**
     * 检测是否从下标为[startIndex]的帧开始，能否包含灯具所占的所有通道
     */
    private fun allocateCrossLineChannels(
        startIndex: Int,
        dmxChannelCount: Int,
        totalDmxChannelCount: Int
    ): Boolean {
        // Adds up usable channels over consecutive runs from startIndex onward. Any later run must
        // begin at channel 1; otherwise the space is not contiguous and the check fails at once.
        var canUseChannel = 0
        continuousIdleChannels.forEachIndexed { index, continuousIdleChannel ->
            if (index < startIndex) return@forEachIndexed

            if (index != startIndex) {
                if (continuousIdleChannel.second != 1) {
                    return false
                }
            }
            var usableChannelCnt = continuousIdleChannel.third - continuousIdleChannel.second + 1
            // Rounds each run down to whole fixtures, so no fixture is split between two runs: a
            // 30-channel run with 8-channel fixtures counts as 24.
            usableChannelCnt -= usableChannelCnt % dmxChannelCount
            canUseChannel += usableChannelCnt

            if (canUseChannel >= totalDmxChannelCount) {
                return true
            }
        }
        return false
    }

    fun parseActivityResultIntent(
        intent: Intent, infoBean: AddFixtureInfoBean?,
        complete: (result: AddFixtureInfoBean) -> Unit
    ) {
        // All three extras must be present. If one is missing (default -1) or the bean is null,
        // the result is dropped and complete is never called.
        val startChannel = intent.getIntExtra("startChannel", -1)
        val useLine = intent.getIntExtra("useLine", -1)
        val usedFixtureNum = intent.getIntExtra("usedFixtureNum", -1)
        if (startChannel == -1 || useLine == -1 || usedFixtureNum == -1 || infoBean == null) {
            return
        }

        // Overwrites the bean with the user's pick from the channel-usage screen and marks it
        // allocated, so detectChannelAllocationStatus accepts it without another search.
        infoBean.usedLine = useLine
        infoBean.startChannel = startChannel
        infoBean.fixtureNum = usedFixtureNum
        infoBean.isAllocationSuccessful = true
        complete.invoke(infoBean)
    }

    fun launchDMXUsageAct(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        addFixtureInfoBean: AddFixtureInfoBean?, libraryFixture: LibraryFixture,
    ) {
        // Returns silently, with no toast, when there is no bean or launcher.
        if (addFixtureInfoBean == null || launcher == null) return

        // usedMode is 1-based, so the per-fixture channel count is read at index usedMode - 1, and
        // usedMode must lie within channelModeData.
        val dmxChannelUsageAct = DMXChannelUsageActivity.createIntent(
            context,
            DMXChannelUsagePageParams(
                false,
                addFixtureInfoBean.usedLine,
                addFixtureInfoBean.startChannel,
                addFixtureInfoBean.fixtureNo,
                libraryFixture.model,
                addFixtureInfoBean.fixtureNum,
                libraryFixture.channelModeData[addFixtureInfoBean.usedMode - 1].dmxChannelCount
            )
        )
        launcher.launch(dmxChannelUsageAct)
    }

    private fun toast(context: Context, @StringRes msgId: Int) {
        // ToolUtil.show takes text, so the string resource is resolved first.
        ToolUtil.show(context.getString(msgId))
    }

    /**
     * Runs its checks in a fixed order and stops with a toast at the first one that fails. success
     * is called only when the bean is valid, marked allocated and its fixture numbers stay within
     * 9999.
     */
    private fun detectChannelAllocationStatus(
        context: Context,
        info: AddFixtureInfoBean,
        showHasOverlappingChannelsPopup: () -> Unit,
        success: (
            startFixtureID: Int,
            fixtureName: String,
            allDmxChannelMode: List<DMXChannelMode>,
            useDmxChannelModeIndex: Int,
            LVs: List<Pair<Int, Int>>
        ) -> Unit,
    ) {
        val usedLine = info.usedLine
        val startChannel = info.startChannel
        val fixtureNum = info.fixtureNum
        val fixtureName = info.fixtureName
        // The fixture count must lie in 1..1000 and the start channel in 1..512, and the name must
        // not be blank.
        if (fixtureNum <= 0) {
            toast(context, R.string.frag_add_fixture_tip0) //灯具数量需要大于等于1
            return
        }
        if (fixtureNum > 1000) {
            toast(context, R.string.frag_add_fixture_tip1) //灯具数量需要小于等于1000
            return
        }
        if (startChannel !in 1..512) {
            toast(context, R.string.frag_add_fixture_tip2) //起始通道[1,512]
            return
        }
        if (fixtureName.isBlank()) {
            toast(context, R.string.frag_add_fixture_tip3) //灯具名称不能为空
            return
        }
        val allDmxChannelMode = info.fixture.channelModeData
        val useDmxChannelModeIndex = info.usedMode - 1
        // A usedMode outside the mode list ends the check silently, with no toast.
        val usedDmxChannelCnt = allDmxChannelMode.getOrNull(useDmxChannelModeIndex)
            ?.dmxChannelCount ?: return
        if (usedDmxChannelCnt * fixtureNum > 513 - startChannel + (4 - usedLine) * 512) {
            toast(context, R.string.frag_add_fixture_tip4) //当前选定通道无法放下这些灯具
            return
        }

        // 按帧依次收集每个灯具的位置, List<Pair<帧行号, 起始通道>>
        val LVs = mutableListOf<Pair<Int, Int>>()
        // Rows of allDMXChannelStatus are 0-based while line numbers are 1-based, so rows before
        // usedLine - 1 are skipped.
        eachLoop@ for ((line, channel) in appVM.allDMXChannelStatus.withIndex()) {
            val iLine = line + 1
            if (line < usedLine - 1) continue@eachLoop
            var count = 0
            // On the start line the scan begins at the 0-based index startChannel - 1, and on
            // later lines at 0. It ends at the last index where a whole fixture still fits in the
            // row.
            for (i in (if (line == usedLine - 1) startChannel - 1 else 0)..(channel.size - usedDmxChannelCnt)) {
                LogUtils.e("line: $line, channel：$i")
                // Stops every loop once each fixture has a position.
                if (LVs.size >= fixtureNum) {

                    break@eachLoop
                }
                // count skips the channels taken by the fixture just placed, so positions are
                // packed back to back. With 8-channel fixtures from start channel 1, the positions
                // are 1, 9, 17 and so on.
                if (count <= 0) {
                    var j = i
                    var isFit = true
                    while (j < i + usedDmxChannelCnt) {
                        // A fixture that would reach index 512 or beyond is not placed at this
                        // index.
                        if (j >= 512) {
                            isFit = false
                            break
                        }
                        j++
                    }
                    if (isFit) {
                        // Stores the line number and the channel converted back to 1-based.
                        LVs.add(Pair(iLine, i + 1))
                        count = usedDmxChannelCnt - 1
                    } else {
                        count = 0
                    }
                } else {
                    count--
                }
            }
        }


        // This decision uses the flag set earlier by a calculateLineAndStartChannel variant or by
        // parseActivityResultIntent, not the positions just collected.
        if (!info.isAllocationSuccessful) {
            // 用户手动选择帧时弹窗提示通道重叠，否则提示通道不足
            if (info.userChooseLine) {
                showHasOverlappingChannelsPopup()
            } else {
                toast(context, R.string.frag_add_fixture_tip4)
            }
            return
        }


        val startFixtureID = info.fixtureNo
        val maxFixtureNum = 9999
        // Rejects the batch if the start number, or the current highest number plus the new
        // fixtures, would go past 9999.
        if (startFixtureID > maxFixtureNum || appVM.sceneJsonBean.maxFixtureNo + LVs.size > maxFixtureNum) {
            toast(context, R.string.frag_add_fixture_java_1) //已超过最大灯具编号 9999
            return
        }

        success(startFixtureID, fixtureName, allDmxChannelMode, useDmxChannelModeIndex, LVs)
    }

    /**
     * 检测通道分配后跳转到选择灯具布局位置页面
     */
    fun launchChooseEffectEditingLayoutPosAct(
        context: Context,
        info: AddFixtureInfoBean,
        showHasOverlappingChannelsPopup: () -> Unit,
        libraryFixture: LibraryFixture,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        detectChannelAllocationStatus(
            context, info, showHasOverlappingChannelsPopup
        ) { startFixtureID, fixtureName, allDmxChannelMode, useDmxChannelModeIndex, LVs ->
            val resultLauncher = launcher ?: return@detectChannelAllocationStatus
            val launchIntent = Intent(context, ChooseEffectEditingLayoutPosActivity::class.java)
            val path = libraryFixture
            val lv01 = ArrayList<FixtureLayoutInfo>()
            // Makes one FixtureLayoutInfo per collected position, numbered consecutively from
            // startFixtureID.
            LVs.forEachIndexed { i, o ->
                lv01.add(
                    FixtureLayoutInfo(
                        startFixtureID + i,
                        0,
                        o.first,
                        o.second,
                        path.imgUrl,
                        0
                    )
                )
            }
            launchIntent.putParcelableArrayListExtra("data", lv01)
            launchIntent.putExtra("fixtureType", path.fixtureType)
            resultLauncher.launch(launchIntent)
        }
    }

    /**
     * 执行添加灯具
     * @param layoutPos 为 -1 时自动分配布局位置
     */
    fun addFixture(
        context: Context,
        info: AddFixtureInfoBean,
        showHasOverlappingChannelsPopup: () -> Unit,
        layoutPos: Int,
        addFixtureSuccess: () -> Unit,
    ) {
        detectChannelAllocationStatus(
            context, info, showHasOverlappingChannelsPopup
        ) { startFixtureID, fixtureName, allDmxChannelMode, useDmxChannelModeIndex, LVs ->
            if (layoutPos == -1) {// 未指定布局位置时自动分配
                // Looks for a free run of layout positions first; insertFixture runs only if one
                // is found.
                checkAndAllocateLayoutPosForFixture(context, LVs) { _layoutPos ->
                    insertFixture(
                        context, info, startFixtureID, fixtureName,
                        allDmxChannelMode, useDmxChannelModeIndex, LVs, _layoutPos,
                        addFixtureSuccess
                    )
                }
            } else {
                insertFixture(
                    context, info, startFixtureID, fixtureName,
                    allDmxChannelMode, useDmxChannelModeIndex, LVs, layoutPos,
                    addFixtureSuccess
                )
            }
        }
    }

    /**
     * 从点灯图页面直接的添加灯具
     * @param context 上下文
     * @param info 灯具基本信息
     * @param showHasOverlappingChannelsPopup 显示有重复通道弹窗和提示信息
     * @param layoutPos 要直接放置灯具的位置值
     * @Param addFixtureSuccess 添加成功后的回调
    */
    fun addFixtureInLightLayoutPage(
        context: Context,
        info: AddFixtureInfoBean,
        showHasOverlappingChannelsPopup: () -> Unit,
        layoutPos: Int,
        addFixtureSuccess: () -> Unit,
    ) {
        // 在检测之前就先检测要上架的灯具和已上架的灯具位置是否有冲突
        val usedLvs = appVM.sceneJsonBean.fixtures.map { fixtureInfo -> fixtureInfo.layoutPos }
        // Each of the fixtureNum positions from layoutPos upward must be free. A clash returns
        // silently, before the channel checks and without any toast.
        for (i in 0..<info.fixtureNum) {
            // 如果有冲突，就不支持上架灯具了
            if (usedLvs.contains(layoutPos + i)) return
        }
        detectChannelAllocationStatus(
            context, info, showHasOverlappingChannelsPopup
        ) { startFixtureID, fixtureName, allDmxChannelMode, useDmxChannelModeIndex, LVs ->
            insertFixture(
                context, info, startFixtureID, fixtureName,
                allDmxChannelMode, useDmxChannelModeIndex, LVs, layoutPos,
                addFixtureSuccess
            )
        }
    }

    fun checkAndAllocateLayoutPosForFixture(
        context: Context,
        LVs: List<Pair<Int, Int>>,
        success: (layoutPos: Int) -> Unit
    ) {
        val fixtures = appVM.sceneJsonBean.fixtures.sortedWith { o1: Fixture, o2: Fixture ->
            o2.no.compareTo(o1.no)
        }
        // A used position is removed once the window moves past it.
        val usedLvs = fixtures.map { it.layoutPos }.toMutableList()
        // Slides a window of LVs.size positions that starts at 1. When the window hits a used
        // position i, it restarts at i + 1. Example: 3 fixtures with positions 2 and 4 taken: 1..3
        // hits 2, then 3..5 hits 4, then 5..7 is free, so 5 is returned.
        var maxLv = LVs.size
        var minLv = 1
        var flag = true
        // 寻找一段连续且未被占用的布局位置
        searchLoop@ while (true) {
            // Gives up with a toast once the end of the window passes 10000.
            if (maxLv > 10000) {
                flag = false
                break
            }
            var i = minLv
            while (i <= maxLv) {
                if (usedLvs.contains(i)) {
                    usedLvs.remove(i)
                    minLv = i + 1
                    maxLv = minLv + LVs.size - 1
                    continue@searchLoop
                }
                i++
            }
            break
        }
        if (!flag) {
            toast(context, R.string.frag_add_fixture_tip7)
            return
        }
        success(minLv)
    }

    /**
     * Modes match only when both lists have the same size and every pair of modes has the same
     * channel count, with equal type and index at each channel position.
     */
    private fun isSameDmxChannelMode(
        newModeList: List<DMXChannelMode>, oldModeList: List<DMXChannelMode>
    ): Boolean {
        if (oldModeList.size != newModeList.size) {
            return false
        }
        newModeList.forEachIndexed { index, dmxChannelMode ->
            val oldDmxChannelMode = oldModeList[index]
            if (dmxChannelMode.channels.size != oldDmxChannelMode.channels.size) {
                return false
            }
            dmxChannelMode.channels.forEachIndexed { cnlIndex, dmxChannel ->
                val oldDmxChannel = oldDmxChannelMode.channels[cnlIndex]
                if (dmxChannel.type != oldDmxChannel.type || dmxChannel.index != oldDmxChannel.index) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * @param firstLayoutPos 第一个灯具放置的位置
     */
    fun insertFixture(
        context: Context,
        info: AddFixtureInfoBean,
        startFixtureID: Int,
        fixtureName: String,
        allDmxChannelMode: List<DMXChannelMode>,
        useDmxChannelModeIndex: Int,
        LVs: List<Pair<Int, Int>>,
        firstLayoutPos: Int,
        addFixtureSuccess: () -> Unit,
    ) {
        // Library type 2 is keyed by its library id combined with updateTimestamp, so each
        // timestamp gets its own library entry. Other types share one entry per library id.
        val libId = if (info.fixture.libraryType == 2) {
            info.fixture.libraryId + info.fixture.updateTimestamp
        } else {
            info.fixture.libraryId
        }
        val libInfo = appVM.sceneJsonBean.fixtureLibs.find { it.id == libId }
        // The first use of a library registers it with its modes. Later uses must bring identical
        // modes and only raise usedFixtureNum.
        if (libInfo == null) {
            appVM.sceneJsonBean.fixtureLibs.add(FixtureLibrary().apply {
                id = libId
                type = info.fixture.libraryType
                usedFixtureNum = LVs.size
                dmxModes = allDmxChannelMode
            })
        } else {
            // 同一灯库之前使用了不同的DMX通道模式时不允许添加
            if (!this.isSameDmxChannelMode(allDmxChannelMode, libInfo.dmxModes)) {
                toast(context, R.string.add_fixture_error_tip1)
                return
            }
            libInfo.usedFixtureNum += LVs.size
        }
        // Each fixture takes its number from startFixtureID and its layout position from
        // firstLayoutPos, each offset by its index in LVs. Its line and start channel come from
        // its collected position.
        for ((i, o) in LVs.withIndex()) {
            appVM.sceneJsonBean.fixtures.add(Fixture().apply {
                id = i + appVM.sceneJsonBean.getMaxFixtureId() + 1
                name = fixtureName
                bgColor = info.selectColor
                no = i + startFixtureID
                this.model = info.fixture.model
                type = info.fixture.fixtureType
                brand = info.fixture.brand
                imgUrl = info.fixture.imgUrl
                layoutPos = i + firstLayoutPos
                line = o.first
                startChannel = o.second
                this.libId = libId
                libType = info.fixture.libraryType
                dmxModeIndex = useDmxChannelModeIndex
                modeName = allDmxChannelMode[useDmxChannelModeIndex].name
                modeChannelCount = allDmxChannelMode[useDmxChannelModeIndex].dmxChannelCount
                modeType = allDmxChannelMode[useDmxChannelModeIndex].modelType
                channelValues = DMXHelper.createModeDefaultDmxValue(
                    allDmxChannelMode[useDmxChannelModeIndex]
                )
                lightColor = DMXHelper.getInitLightColor(
                    allDmxChannelMode[useDmxChannelModeIndex]
                )
            })
        }

        // The counters move forward only after every fixture is appended, each by the number of
        // fixtures added.
        appVM.sceneJsonBean.maxFixtureNo = appVM.sceneJsonBean.maxFixtureNo + LVs.size
        appVM.sceneJsonBean.setMaxFixtureId(LVs.size)
        KnowLedUtil.updateProjectAndSceneOptTime()
        toast(context, R.string.light_layout_word2)
        addFixtureSuccess.invoke()
    }

    /**
     * 在一到四帧中寻找能连续放下所有灯具的空闲通道段，计算使用的帧与起始通道
     */
    fun calculateLineAndStartChannel(dmxChannelCount: Int, infoBean: AddFixtureInfoBean): Pair<Int, Int> {
        //dmxChannelCount是一个灯的通道个数，fixtureNum是要添加的灯具数量
        val totalDmxChannelCount = dmxChannelCount * infoBean.fixtureNum
        // Fallback start: the run getIdleChannels returns for a single channel on the current
        // line, or 1 if there is none.
        var usedLine = infoBean.usedLine
        var startChannel = getIdleChannels(usedLine, 1)?.second ?: 1
        infoBean.isAllocationSuccessful = false

        var targetTriple: Triple<Int, Int, Int>? = null
        // 行号
        for (line in 1..4) {
            // 如果用户已选择行，则只能放在已选择行
            if (infoBean.userChooseLine && line != usedLine) {
                // When the user picked a line, that line is the only one searched.
                continue
            }
            // 在该行查找能放下所有灯具通道的空闲段
            targetTriple = getIdleChannels(line, totalDmxChannelCount)
            if (targetTriple != null) break
        }
        // If nothing fits, the bean keeps the fallback line and channel but stays marked as
        // unallocated.
        if (targetTriple != null) {
            infoBean.isAllocationSuccessful = true
            usedLine = targetTriple.first
            startChannel = targetTriple.second
        }

        infoBean.usedLine = usedLine
        infoBean.startChannel = startChannel
        return Pair(usedLine, startChannel)
    }

    /**
     * 寻找到一些已存在的灯具，然后寻找到一块足够灯具新增的DMX范围
     * @param currentLine: 要查找的行
     * @param totalDmxChannelCount: 需要的连续通道总数
     */
    private fun getIdleChannels(
        currentLine: Int,
        totalDmxChannelCount: Int
    ): Triple<Int, Int, Int>? {
        // Splits the line's runs at the run that starts right after the last used channel. That
        // run and all later ones are searched first; the earlier runs are searched only when none
        // of those fit. If no run starts exactly there, every run falls into the earlier group.
        // Example: last used channel 48 and runs (1,1,40) and (1,49,512); a 40-channel request
        // gets (1,49,512).
        val curLineLastUsedChannel = getCurrentLineLastUsedChannel(currentLine)
        // 当前行的空闲通道段
        val copyContinuousIdleChannels = continuousIdleChannels.filter { it.first == currentLine }
        val idleChannelsLt = mutableListOf<Triple<Int, Int, Int>>()
        val idleChannelsGt = mutableListOf<Triple<Int, Int, Int>>()
        var isAddTo = false
        for (channels in copyContinuousIdleChannels) {
            if (channels.second == curLineLastUsedChannel + 1) {
                isAddTo = true
            }
            if (isAddTo) {
                idleChannelsGt.add(channels)
            } else {
                idleChannelsLt.add(channels)
            }
        }
        // 从已存在灯具的后面找
        var resChannels: Triple<Int, Int, Int>? = getContinuousIdlChannels(totalDmxChannelCount, idleChannelsGt)
        // 如果在已存在灯具的后面找不到位置，就从该行开头到有灯具的地方找
        if (resChannels == null) {
            resChannels = getContinuousIdlChannels(totalDmxChannelCount, idleChannelsLt)
        }
        return resChannels
    }

    /**
     * 获取当前行(currentLine)上最后一个被灯使用的通道
     * 如果没有被使用过就是1
     * @param currentLine: 要查找的行
     */
    private fun getCurrentLineLastUsedChannel(currentLine: Int): Int {
        // 获取当前行中的灯具，然后找起始通道最大的灯具
        // 如果当前行没有存在过灯具，表示没有被使用的通道，那么就从1通道开始分配
        val fixture = appVM.sceneJsonBean.fixtures.filter {
            it.line == currentLine
        }.maxByOrNull { it.startChannel }
        // 从最后一个灯开始，结束通道的DMX通道，让灯具连续排列
        return if (fixture == null) {
            1
        } else {
            // Last channel of the fixture with the highest start channel: start 41 with 8 channels
            // gives 48.
            fixture.startChannel + fixture.modeChannelCount - 1
        }
    }

    /**
     * 获取第一个能放下当前灯具的空闲连续段
     * @param totalDmxChannelCount: 需要的连续通道总数
     * @param continuesIdleChannels: List<Triple<line: int, SC:int, EC:int>> 连续的空闲的DMX通道段
     */
    private fun getContinuousIdlChannels(
        totalDmxChannelCount: Int,
        continuesIdleChannels: List<Triple<Int, Int, Int>>,
    ): Triple<Int, Int, Int>? {
        // Returns the first run in list order that is long enough, not the shortest such run.
        return continuesIdleChannels.find {
            (it.third - it.second + 1) >= totalDmxChannelCount
        }
    }

}
