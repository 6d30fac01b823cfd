/*
 * Builds and drives the recording list screen, showing the locally stored records of the current
 * scene and a slide-up play panel. show() wires a RecordListAdapter to the RecyclerView, adds a
 * single source tab and the per-row menus, then loads rows from ObjectBox. Tapping a row that has
 * a length opens the play panel, whose buttons and LiveData observers route to
 * dmxRecordVM.playingDmxLogic. A zero-length row, the add action or re-record instead hands a
 * RecordInfo to mainLayer.showRecordDMXPage. The chosen record is shared through
 * dmxRecordVM.recordInfo, and existNameList tracks stored names for the rename dialog.
 */
package com.britezo.cine.ui.dmxrecord.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.data.dmxrecord.RecordSource
import com.britezo.cine.data.dmxrecord.RecordSourceInfo
import com.britezo.cine.databinding.LayoutRecordListBinding
import com.britezo.cine.databinding.LayoutRecordPlayPanelBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.DmxRecordInfo_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dmxrecord.DmxRecordMainLayer
import com.britezo.cine.ui.dmxrecord.adapter.RecordListAdapter
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.dmxrecord.DmxMediaState
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import com.noober.background.view.BLTextView

/**
 * 录制，添加
 */
class RecordListPage(
    val context: Context,
    internal val dmxRecordVM: DmxRecordViewModel,
    internal val mainLayer: DmxRecordMainLayer,
    val viewLifecycleOwner:LifecycleOwner
) {

    /**
     * Inflated once on first use; getRootView and every show() call share this instance, so
     * calling show() again rewires the same views.
     */
    internal val recordListBinding: LayoutRecordListBinding by lazy {
        LayoutRecordListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Pixel size from a dimension resource. It is used as the horizontal item spacing and as the
     * list's bottom padding, to which the panel height is added while the panel is shown.
     */
    internal val tenDpSize = context.resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt()
    /**
     * A single lazy instance lets show() remove the decoration it added on an earlier call before
     * adding it again, so spacing is not applied twice.
     */
    private val recordListItemDecoration by lazy {
        SpaceItemDecoration(tenDpSize, 0, tenDpSize, 0)
    }

    fun getRootView(): View {
        return recordListBinding.root
    }

    /**
     * Names of the rows from the last local load, rebuilt by setExistNameList and edited by rename
     * and re-record. The leading placeholder row contributes an empty string.
     */
    var existNameList:MutableList<String> = mutableListOf()
        private set



    /**
     * Safe to call repeatedly, but each call creates a new adapter. If a recording is playing or
     * paused, the panel reopens with clickToPlay false, so playback is neither restarted nor
     * reset.
     */
    fun show() {
        val listAdapter = RecordListAdapter()

        when (dmxRecordVM.dmxMediaState) {
            DmxMediaState.PLAYING, DmxMediaState.PLAYBACK_PAUSED -> {
                dmxRecordVM.recordInfo?.let {
                    initPlayPanel(
                        recordListBinding.playPanel,
                        it,
                        false
                    )
                    showHidePlayPanel(recordListBinding, true)
                }
            }

            else -> {}
        }


        // A row with time above zero is an existing recording. Only that row is flagged selected,
        // all rows are re-bound, and initPlayPanel starts playing it. A zero-time row, such as the
        // leading placeholder, opens the recording page for that item.
        listAdapter.onItemClickListener = { item, _ ->
            if(item.time>0L){//点击录制更新在缓存中的选中标识
                listAdapter.items.forEach {
                    it.selected=item==it
                }
                listAdapter.notifyDataSetChanged()
                initPlayPanel(recordListBinding.playPanel, item, true)
                showHidePlayPanel(recordListBinding, true)
            }else{
                mainLayer.showRecordDMXPage(item)
            }

        }

        listAdapter.onAddClickListener = {
            addRecord(listAdapter)
        }


        // Rows without a recording (time <= 0) get no menu. The menu text tapped is matched back
        // to an action by string in handleMoreMenuClick, so both menu lists and that method must
        // use the same resources.
        listAdapter.addOnItemChildClickListener(R.id.iv_more) { adapter, view, position ->
            val item = adapter.items[position]
            AppLogger.log("ItemChildClick-pos:${position},info:${item.name}")
            if (item.time <= 0) return@addOnItemChildClickListener
            val moreMenuList = when (item.recordSource) {
                RecordSource.Local -> localSourceMoreMenuList
                RecordSource.TimoLinkBox -> boxSourceMoreMenuList
            }

            mainLayer.showMoreMenuPopup(context, view, moreMenuList) { data, _ ->
                handleMoreMenuClick(
                    data,
                    item,
                    listAdapter,
                    position
                )
            }
        }

        recordListBinding.rv.adapter = listAdapter
        recordListBinding.rv.layoutManager = LinearLayoutManager(context)
        recordListBinding.rv.removeItemDecoration(recordListItemDecoration)
        recordListBinding.rv.addItemDecoration(recordListItemDecoration)



        // Clear tabs and listeners so that repeated `show()` calls do not add duplicates.
        recordListBinding.tabLayout.clearOnTabSelectedListeners()
        recordListBinding.tabLayout.removeAllTabs()
        // Only the local source gets a tab. Index 0 shows its underline from the start, because
        // TabLayout selects the first added tab before any listener is attached.
        listOf(RecordSourceInfo(RecordSource.Local, context.getString(R.string.dmx_record_word7)))
                .forEachIndexed { index, info ->
                val tab = recordListBinding.tabLayout.newTab()
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tablayout_dmxrecord, null)
                tabView.findViewById<BLTextView>(R.id.tv_name).text = info.name
                tabView.findViewById<View>(R.id.line).visibility = if (index == 0) View.VISIBLE else View.GONE
                // The custom tab view wraps its text width and fills the tab height.
                tabView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                tab.customView = tabView
                // The tag carries the RecordSourceInfo that onTabSelected casts back, so every tab
                // must be given one.
                tab.tag = info
                recordListBinding.tabLayout.addTab(tab)
        }

        // The listener is attached after the first tab is already selected, so no callback fires
        // for it. The initial load is therefore done by the explicit call below.
        recordListBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<View>(R.id.line)?.visibility = View.VISIBLE
                    // Selecting a tab shows its underline and reloads the list for that tab's
                    // source.
                    loadRecordInfoList(listAdapter,tab.tag as RecordSourceInfo)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<View>(R.id.line)?.visibility = View.GONE
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        // Initial load for the local source, since adding the tab triggered no selection callback.
        loadRecordInfoList(listAdapter,RecordSourceInfo(RecordSource.Local, context.getString(R.string.dmx_record_word7)))

    }




    /**
     * Getters rebuild the lists on each access from the current string resources.
     */
    private val localSourceMoreMenuList: List<String>
        get() {
            return listOf(
                context.getString(R.string.delete),//删除
                context.getString(R.string.dmx_record_word11),//重新录制
                context.getString(R.string.rename),//重命名
            )
        }

    private val boxSourceMoreMenuList: List<String>
        get() {
            return listOf(
                context.getString(R.string.dmx_record_word10),//清空
                context.getString(R.string.dmx_record_word11),//重新录制
                context.getString(R.string.dmx_record_word12),//导入
            )
        }

    /**
     * Matches the tapped text against the same string resources as the menus; text that matches
     * nothing does nothing. position is the adapter index captured when the menu was opened.
     */
    internal fun handleMoreMenuClick(
        menuName: String,
        item: RecordInfo,
        listAdapter: RecordListAdapter,
        position: Int
    ) {
        if (menuName == context.getString(R.string.delete)) {//删除
            showTipDeletePopup(listAdapter, position)
        } else if (menuName == context.getString(R.string.rename)) {//重命名
            showRenamePopup(listAdapter, position)
        } else if (menuName == context.getString(R.string.dmx_record_word10)) {//清空
            showTipClearPopup(listAdapter, position)
        } else if (menuName == context.getString(R.string.dmx_record_word11)) {//重新录制
            reRecord(item)
        } else if (menuName == context.getString(R.string.dmx_record_word12)) {//导入
        }
    }

    /**
     * Stores the item as the current record in the view model first, so later play calls act on
     * it. It is called again on every row tap, replacing the panel's listeners.
     */
    internal fun initPlayPanel(playPanel: LayoutRecordPlayPanelBinding, item: RecordInfo,clickToPlay:Boolean) {
        dmxRecordVM.recordInfo=item
        playPanel.tvTitle.text = item.name
        // The width is fixed to the measured width of this sample text, so the time label does not
        // change size as digits change.
        val maxLength = "99:99.99/99:99.999"
        playPanel.tvTime.layoutParams.width = playPanel.tvTime.paint.measureText(maxLength).toInt()
        // item.time is the recording length. It becomes the progress maximum and the formatted
        // total shown after the slash.
        val maxTime = item.time
        val maxTimeFormat = DmxRecordViewModel.getFormattedTime(maxTime)
        playPanel.progressBar.setMaxProgress(maxTime.toFloat())
        // The listener runs on every progress change to refresh the label, but seeks only while
        // the user is dragging the bar.
        playPanel.progressBar.setOnProgressListener { progress, fromUser, isTouching ->
            playPanel.tvTime.text = DmxRecordViewModel.getFormattedTime(progress.toLong()) + "/" + maxTimeFormat
            if (fromUser && isTouching) {
                dmxRecordVM.playingDmxLogic.seekTo(progress.toLong())
            }
        }


        // A row tap always starts playback. Reopening from show() only restores the paused
        // position, leaves a playing record as is, or starts playback in any other state.
        if(clickToPlay){
            dmxRecordVM.playingDmxLogic.playDmxRecord()
        }else{
            when (dmxRecordVM.dmxMediaState) {//只有播放中或回放已暂停，才更新进度条，其他都播放
                DmxMediaState.PLAYING -> {//播放中时点击切换，直接展示
                }

                DmxMediaState.PLAYBACK_PAUSED -> {//恢复播放进度
                    playPanel.progressBar.setProgress(dmxRecordVM.playingDmxLogic.currentPlayTime.toFloat())
                }

                else -> {//其他，开始播放
                    dmxRecordVM.playingDmxLogic.playDmxRecord()
                }
            }
        }

        // Observers from a previous initPlayPanel call are removed first, so each update is not
        // handled once per earlier tap.
        dmxRecordVM.playingDmxLogic.updatePlayProgress.removeObservers(viewLifecycleOwner)
        dmxRecordVM.playingDmxLogic.updatePlayingState.removeObservers(viewLifecycleOwner)
        dmxRecordVM.playingDmxLogic.updatePlayProgress.observe(viewLifecycleOwner) {
            playPanel.progressBar.setProgress(it.toFloat())
        }
        dmxRecordVM.playingDmxLogic.updatePlayingState.observe(viewLifecycleOwner) {
            // The play button is selected when not playing, so a state of true clears the
            // selection.
            playPanel.ivPlay.isSelected = !it
        }

        // The loop button is selected in single-play mode, so its initial state is the inverse of
        // isLoopPlay. Each tap flips the selection, the label and the flag together.
        playPanel.ivLoopPlay.isSelected = !dmxRecordVM.playingDmxLogic.isLoopPlay
        playPanel.ivLoopPlay.setOnClickListener {
            if (playPanel.ivLoopPlay.isSelected) {
                playPanel.ivLoopPlay.unSelect()
                playPanel.tvLoopOrSingle.text = context.getString(R.string.dmx_record_word19)//循环
                dmxRecordVM.playingDmxLogic.isLoopPlay = true
            } else {
                playPanel.ivLoopPlay.select()
                playPanel.tvLoopOrSingle.text = context.getString(R.string.dmx_record_word18)//单次
                dmxRecordVM.playingDmxLogic.isLoopPlay = false
            }
        }


        // Selected means paused, so a tap on a selected button resumes playback and a tap
        // otherwise pauses it. The LiveData observer above then updates the selection.
        playPanel.ivPlay.isSelected = !dmxRecordVM.playingDmxLogic.isPlaying// 根据播放状态切换
        playPanel.ivPlay.setOnClickListener {
            if (playPanel.ivPlay.isSelected) {
                dmxRecordVM.playingDmxLogic.resumePlayDmxRecord()
                playPanel.tvPlay.text = context.getString(R.string.dmx_record_word15) //播放
            } else {
                dmxRecordVM.playingDmxLogic.pausePlayDmxRecord()
                playPanel.tvPlay.text = context.getString(R.string.dmx_record_word17) //暂停
            }
        }

        // Only non-local records show the export button.
        if (item.recordSource == RecordSource.Local) {//如果是本地，导出按钮影藏
            playPanel.ivExport.gone()
        } else {
            playPanel.ivExport.visible()
            playPanel.ivExport.setOnClickListener {


            }
        }

    }

    /**
     * For the local source, the list starts with a placeholder row (empty name, time 0), which the
     * click handler sends to the recording page, followed by the stored records.
     */
    private fun loadRecordInfoList(listAdapter: RecordListAdapter, recordSourceInfo: RecordSourceInfo) {

        val listData = mutableListOf<RecordInfo>()

        if (recordSourceInfo.source == RecordSource.Local) {
            listData.add(RecordInfo("", 0L, false, 2))

            val builder = ObjectBox.dmxRecordInfoBox.query()
            // Filters by the current scene's id; the !! throws if no scene is set.
            builder.equal(DmxRecordInfo_.sceneId, getAppVM().currentScene!!.id)
            // Newest recordings come first.
            builder.orderDesc(DmxRecordInfo_.createDate)
            builder.build()
                .find()
                .forEach {
                    // If a stored entity equals the view model's current record entity, that same
                    // RecordInfo object is reused. This keeps its selected state and lets later ==
                    // checks against dmxRecordVM.recordInfo match.
                    listData.add(
                        if (dmxRecordVM.recordInfo?.recordInfo == it) {
                            dmxRecordVM.recordInfo!!
                        } else {
                            RecordInfo(it.name, it.time, recordSource = RecordSource.Local, recordInfo = it)
                        }
                    )
                }
            // Releases the query builder once the results have been read.
            builder.close()
            listAdapter.submitList(listData)
            setExistNameList(listData)
        } else {//设置5个测试数据
            // Rows for the box source: only P3 has a length, so the other rows open the recording
            // page when tapped.
            listData.add(RecordInfo("P1", 0L, recordSource = RecordSource.TimoLinkBox))
            listData.add(RecordInfo("P2", 0L, recordSource = RecordSource.TimoLinkBox))
            listData.add(RecordInfo("P3", 6090L, recordSource = RecordSource.TimoLinkBox))
            listData.add(RecordInfo("P4", 0L, recordSource = RecordSource.TimoLinkBox))
            listData.add(RecordInfo("P5", 0L, recordSource = RecordSource.TimoLinkBox))
        }

        listAdapter.submitList(listData)

    }

    /**
     * Shows or hides the panel with a 300 ms slide along translationY, from the panel's own height
     * to 0 and back.
     */
    internal fun showHidePlayPanel(binding: LayoutRecordListBinding, isShow: Boolean) {
        if (isShow) {
            // Returns early when the panel is already visible, so repeated calls do not replay the
            // slide or change the padding.
            if (binding.playPanel.root.visibility == View.VISIBLE) {
                return
            }
            binding.playPanel.root.visible()
            val animator = ObjectAnimator.ofFloat(
                binding.playPanel.root,
                "translationY",
                binding.playPanel.root.height.toFloat(),
                0f
            )
            animator.duration = 300
            animator.start()

            // The bottom padding lets the last rows scroll clear of the panel. Example: a 200 px
            // panel and a tenDpSize of 30 give 230 px.
            binding.rv.setPadding(
                0,
                0,
                0,
                binding.playPanel.root.height + tenDpSize
            )


        } else {
            // The hide path runs whatever the current visibility is. Its end callback makes the
            // panel invisible and resets the padding to tenDpSize.
            val animator = ObjectAnimator.ofFloat(
                binding.playPanel.root,
                "translationY",
                0f,
                binding.playPanel.root.height.toFloat()
            )

            animator.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Invisible rather than gone keeps the panel laid out, so its height stays
                    // available for the next show animation.
                    binding.playPanel.root.invisible()
                    binding.rv.setPadding(0, 0, 0, tenDpSize)
                }
            })
            animator.duration = 300
            animator.start()
        }
    }

    private fun addRecord(listAdapter: RecordListAdapter) {
        // The limit counts only rows with a stored entity, not the leading placeholder row that
        // `loadRecordInfoList` inserts for the local source.
        if (listAdapter.items.count { it.recordInfo != null } >= 31) {
            createCommonTip3Popup(
                context,
                false,
                context.getString(R.string.dmx_record_word4),//最多保存31条
                context.getString(R.string.popup_ok_btn_0),
            ).apply {
                popupGravity = Gravity.CENTER
                showPopupWindow()
            }
            return
        }

        // Recording needs at least one connected data line; otherwise a tip is shown and nothing
        // else happens.
        val lineInfos = KnowLedUtil.getConnectedLineInfo()
        if(lineInfos.isEmpty()){//未连接数据线提示
            mainLayer.showTipUnableRecordingPopup()
            return
        }

        // Closes the panel before moving to the recording page.
        showHidePlayPanel(recordListBinding,false)

        // Names from all rows, including the placeholder's empty name, are passed so the generated
        // name can be chosen against them.
        val otherNameList = listAdapter.items.map { it.name }
        val recordName = DmxRecordViewModel.getNewRecordItemName(otherNameList)
        val recordFileName = DmxRecordFileOptLogic.newRecordFileName()

        val dmxRecordInfo = DmxRecordInfo(
            name = recordName,
            fileName = recordFileName,
            lines = lineInfos,//录制中，添加的是当前连接的DMX数据线信息
            createDate = System.currentTimeMillis()
            , modifyDate = System.currentTimeMillis()
        )
        // A zero time marks a record that has not been recorded yet. The new entity is not put
        // into ObjectBox here, only handed to the recording page.
        val recordInfo = RecordInfo(recordName, 0L, false, 1, RecordSource.Local, dmxRecordInfo)


        mainLayer.showRecordDMXPage(recordInfo)


    }

    /**
     * Re-recording needs connected lines, like addRecord. Playback is stopped and the panel closed
     * only when the record being redone is the current playing or paused one.
     */
    private fun reRecord(item: RecordInfo) {

        val lineInfos = KnowLedUtil.getConnectedLineInfo()
        if(lineInfos.isEmpty()){//未连接数据线提示
            mainLayer.showTipUnableRecordingPopup()
            return
        }

        //如果正在播放中停止
        //如果重新录制的是当前已开在播放的文件，则需要停播，并收起播放面板
        if (dmxRecordVM.dmxMediaState in listOf(DmxMediaState.PLAYING, DmxMediaState.PLAYBACK_PAUSED) && dmxRecordVM.recordInfo == item) {
            dmxRecordVM.playingDmxLogic.stopPlayDmxRecord()
            showHidePlayPanel(recordListBinding,false)
        }

        when (item.recordSource) {
            RecordSource.Local -> {//临时变更RecordInfo的文件名、时长、修改日期
                val newItemName=item.name
                // The record's own name is taken out of existNameList and stays out until the next
                // local load resets the list.
                existNameList.remove(newItemName)

                // The entity copy keeps the stored id, file name, lines and creation date, so it
                // points at the same record and file. Only modifyDate is refreshed.
                val dmxRecordInfo = DmxRecordInfo(
                    id = item.recordInfo!!.id,
                    name = newItemName,
                    fileName = item.recordInfo!!.fileName,
                    lines = item.recordInfo!!.lines,
                    createDate = item.recordInfo!!.createDate,
                    modifyDate = System.currentTimeMillis()
                )
                val recordInfo = RecordInfo(newItemName, 0L, false, 1, RecordSource.Local, dmxRecordInfo)
                mainLayer.showRecordDMXPage(recordInfo)
            }

            else -> {

            }
        }


    }


    /**
     * The confirm callback reads the row again by pos. Rows without a stored entity are ignored.
     */
    private fun showTipDeletePopup(adapter: RecordListAdapter, pos: Int) {

        AppLogger.log("showTipDeletePopup1pos:${pos},info:${adapter.items[pos].name}")
        createCommonTip6Popup(
            context, //context
            context.getString(R.string.scene_preset_word7, adapter.items[pos].name),
            onConfirm = {
                val item = adapter.items[pos]
                item.recordInfo?.let{
                    // Stops playback and closes the panel if the record being deleted is the
                    // current playing or paused one. Then the file, the ObjectBox entity and the
                    // adapter row are removed in that order.
                    if (dmxRecordVM.dmxMediaState in listOf(DmxMediaState.PLAYING, DmxMediaState.PLAYBACK_PAUSED) && dmxRecordVM.recordInfo == item) {//如果删除的是当前正在播放中，需要停止播放
                        dmxRecordVM.playingDmxLogic.stopPlayDmxRecord()
                        showHidePlayPanel(recordListBinding,false)
                    }
                    AppLogger.log("showTipDeletePopup2pos:${pos},info:${item.name}")
                    DmxRecordFileOptLogic.deleteRecordFileSafely(it.fileName)
                    ObjectBox.dmxRecordInfoBox.remove(it)
                    adapter.removeAt(pos)
                }
            }, //触发一次回调事件
        ).apply {
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }

    /**
     * On confirm, the name is swapped in existNameList and set on both the row and its entity.
     * modifyDate is updated, the entity is stored with put, and only that row is re-bound. The
     * popup is dismissed even when the row has no entity.
     */
    private fun showRenamePopup(adapter: RecordListAdapter, pos: Int) {
        CommonTip11Popup(context).apply {
            popupGravity = Gravity.CENTER
            initData(
                context.getString(R.string.dmx_record_word6),
                onConfirm = { enterName ->//enterNow
                    val item = adapter.items[pos]
                    item.recordInfo?.let{
                        existNameList.remove(it.name)
                        existNameList.add(enterName)
                        item.name = enterName
                        it.name = enterName
                        it.modifyDate = System.currentTimeMillis()
                        ObjectBox.dmxRecordInfoBox.put(it)
                        adapter.notifyItemChanged(pos)
                    }
                    dismiss()
                },
                existNameList = existNameList,
                inputFilterArrays = arrayOf(KnowLedUtil.getNormalTextInputFilter(20))
            )
            showPopupWindow()
        }
    }

    /**
     * Shows a centered confirmation popup with the clear-list message.
     */
    private fun showTipClearPopup(adapter: RecordListAdapter, pos: Int) {
        createCommonTip6Popup(
            context, //context
            context.getString(R.string.dmx_record_word3), //是否确定清空当前列表数据？
            onConfirm = {
            }, //触发一次回调事件
        ).apply {
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }

    /**
     * Replaces the list rather than editing it. Rows without an entity add an empty string.
     */
    private fun setExistNameList(listData: List<RecordInfo>) {
        existNameList = listData.map { it.recordInfo?.name ?: ""}.toMutableList()
    }

}
