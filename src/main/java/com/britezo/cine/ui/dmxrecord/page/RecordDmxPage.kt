/*
 * Builds and drives the DMX recording screen. Its layout is inflated lazily, and show() binds it
 * to a RecordInfo, starting or restoring recording to match the view model's media state. show()
 * then wires the control buttons by record source. Local sources get pause/resume, save and
 * rerecord, with a naming popup on save or timeout. Other sources get an import button that slides
 * up a panel listing the current scene's saved recordings. One SpannableStringBuilder holds the
 * "elapsed/limit" timer text and is rewritten in place on every time update. initTimerStyle must
 * create it before any update, which show() ensures by calling it first.
 */
package com.britezo.cine.ui.dmxrecord.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.data.dmxrecord.RecordSource
import com.britezo.cine.databinding.LayoutRecordDmxBinding
import com.britezo.cine.databinding.LayoutRecordImportPanelBinding
import com.britezo.cine.ktx.enable
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.select
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.unEnable
import com.britezo.cine.ktx.unSelect
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.DmxRecordInfo_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dmxrecord.DmxRecordMainLayer
import com.britezo.cine.ui.dmxrecord.adapter.RecordImportListAdapter
import com.britezo.cine.ui.dmxrecord.view.DmxRecordingView
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.viewmodel.dmxrecord.DmxMediaState
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

/**
 * Every public path reaches recordDMXBinding, so the first call to getRootView() or show()
 * inflates the layout. All LiveData observers here are bound to viewLifecycleOwner, so they stop
 * when that owner is destroyed.
 */
class RecordDmxPage(val context: Context, private val dmxRecordVM: DmxRecordViewModel, private val mainLayer: DmxRecordMainLayer, val viewLifecycleOwner:LifecycleOwner) {
    /**
     * Created once on first access and reused afterwards, so repeated show() calls rebind the same
     * views instead of inflating new ones.
     */
    private val recordDMXBinding:LayoutRecordDmxBinding by lazy {
        LayoutRecordDmxBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * With isStateViewEnable set, the adapter shows this centered TextView instead of rows when
     * the submitted list is empty. (-1, -2) means MATCH_PARENT width and WRAP_CONTENT height.
     */
    private val importPanelListAdapter:RecordImportListAdapter by lazy {
        RecordImportListAdapter().apply {
            isStateViewEnable = true
            stateView = TextView(this@RecordDmxPage.context).apply {
                text = context.getString(R.string.dmx_record_word9)
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(context.getColor(R.color.color_848F99))
                layoutParams = ViewGroup.MarginLayoutParams(-1,-2).apply {
                    topMargin = context.resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
                }
            }
        }
    }
    /**
     * Assigned only in initTimerStyle. getRecordingTimeSpannableStr throws if it runs before the
     * first show().
     */
    private lateinit var spannableStringBuilder: SpannableStringBuilder
    /**
     * Resolved at construction and used as both the left and right spacing of import-list items.
     */
    private val tenDpSize = context.resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()
    private val recordListItemDecoration:SpaceItemDecoration by lazy {
        SpaceItemDecoration(tenDpSize, 0, tenDpSize, 0)
    }

    fun getRootView():View{
        return recordDMXBinding.root
    }

    fun show(recordInfo: RecordInfo){
        dmxRecordVM.recordInfo = recordInfo
        initTimerStyle()
        recordDMXBinding.tvRecordTime.apply {
            // Sets the timer view's width to the measured width of this sample string in the
            // view's own paint. The box therefore no longer follows the text as digits change.
            val length = this.paint.measureText("99:99.999/00:59.59").toInt()
            layoutParams.width = length
        }
        initImportPanel()
        // The line count is stored in the view model, so a later show() in a recording or paused
        // state can redraw from recordingLineNum.
        recordDMXBinding.recordingView.lineNumChangeListener = object :DmxRecordingView.RecordingLineNumChangeListener{
            override fun onChange(lineNum: Int) {
                dmxRecordVM.updateRecordLineNum(lineNum)
            }
        }
        when(dmxRecordVM.dmxMediaState) {
            DmxMediaState.IDLE,
            DmxMediaState.PLAY_START,
            DmxMediaState.PLAYING,
            DmxMediaState.PLAYBACK_PAUSED -> {
                recordDMXBinding.ivPlayOrPause.unSelect()
                recordDMXBinding.recordingView.setLineNum(0)
                changeRecordDMXPageAllBtnEnableState(recordDMXBinding, false)
                dmxRecordVM.prepareCompleteLiveData.removeObservers(viewLifecycleOwner)
                dmxRecordVM.prepareCompleteLiveData.observe(viewLifecycleOwner) {
                    dmxRecordVM.hideCountDownPopup()
                    recordDMXBinding.recordingView.startRecord()
                    changeRecordDMXPageAllBtnEnableState(recordDMXBinding, true)
                }
                dmxRecordVM.startDmxRecordWithPrepare()
            }
            // Preparation is already running, so this only re-attaches the completion observer. It
            // does not start preparation again. On completion, drawing resumes from the stored
            // line count.
            DmxMediaState.PREPARING -> {
                recordDMXBinding.ivPlayOrPause.unSelect()
                recordDMXBinding.recordingView.setLineNum(0)
                changeRecordDMXPageAllBtnEnableState(recordDMXBinding, false)
                dmxRecordVM.prepareCompleteLiveData.removeObservers(viewLifecycleOwner)
                dmxRecordVM.prepareCompleteLiveData.observe(viewLifecycleOwner) {
                    recordDMXBinding.recordingView.startRecord(dmxRecordVM.recordingLineNum)
                    changeRecordDMXPageAllBtnEnableState(recordDMXBinding, true)
                }
            }
            // Recording is already live, so only the drawing is resumed from the stored line
            // count.
            DmxMediaState.START,
            DmxMediaState.RECORDING -> {
                recordDMXBinding.ivPlayOrPause.unSelect()
                recordDMXBinding.recordingView.startRecord(dmxRecordVM.recordingLineNum)
            }
            // Paused or timed out: the selected play/pause icon marks the paused state. The frozen
            // elapsed time comes from recordingDmxLogic.recordingTime and the view keeps its
            // stored lines.
            DmxMediaState.RECORDING_PAUSED,
            DmxMediaState.TIMEOUT -> {
                recordDMXBinding.ivPlayOrPause.select()
                recordDMXBinding.tvRecordTime.text = getRecordingTimeSpannableStr(DmxRecordViewModel.getFormattedTime(dmxRecordVM.recordingDmxLogic.recordingTime))
                recordDMXBinding.recordingView.setLineNum(dmxRecordVM.recordingLineNum)
            }
            else -> {}
        }

        // Local sources use RecordInfo.recordInfo for the title and for the default name in the
        // save popup. The `!!` accesses below require it to be non-null.
        when(recordInfo.recordSource){
            RecordSource.Local ->{
                recordDMXBinding.tvTitle.text = recordInfo.recordInfo?.name ?: ""
                changeControlButtonConstraint(false)
                // Each time update is formatted into the shared builder. `it!!` throws if a null
                // value is posted.
                dmxRecordVM.recordingTimeLiveData.observe(viewLifecycleOwner) {
                    recordDMXBinding.tvRecordTime.text = getRecordingTimeSpannableStr(it!!)
                }
                dmxRecordVM.recordTimeOutLiveData.removeObservers(viewLifecycleOwner)
                // On timeout the page shows paused, stops drawing and opens the naming popup in
                // timeout mode.
                dmxRecordVM.recordTimeOutLiveData.observe(viewLifecycleOwner){
                    recordDMXBinding.ivPlayOrPause.select()
                    recordDMXBinding.recordingView.stopRecord()
                    showInputRecordNamePopup(recordInfo.recordInfo!!.name,true)
                }
                // The icon's selected state means "paused". A click while selected resumes
                // recording and drawing; otherwise it pauses both. The label switches between the
                // two strings each time.
                recordDMXBinding.ivPlayOrPause.setOnClickListener {
                    if(recordDMXBinding.ivPlayOrPause.isSelected) {
                        recordDMXBinding.ivPlayOrPause.unSelect()
                        recordDMXBinding.tvPlayOrPause.text = context.getString(R.string.dmx_record_word15)
                        dmxRecordVM.resumeDmxRecord()
                        recordDMXBinding.recordingView.startRecord(dmxRecordVM.recordingLineNum)
                    }else{
                        recordDMXBinding.ivPlayOrPause.select()
                        recordDMXBinding.tvPlayOrPause.text = context.getString(R.string.dmx_record_word17)
                        dmxRecordVM.pauseDmxRecord()
                        recordDMXBinding.recordingView.stopRecord()
                    }
                }
                // Saving pauses recording first, so the recording stays frozen while the name
                // popup is open.
                recordDMXBinding.ivSave.setOnClickListener {
                    recordDMXBinding.ivPlayOrPause.select()
                    recordDMXBinding.recordingView.stopRecord()
                    dmxRecordVM.pauseDmxRecord()
                    showInputRecordNamePopup(recordInfo.recordInfo!!.name)
                }
                // Restarts recording without the preparation countdown. The view is stopped, reset
                // to 0 lines and restarted so its drawing matches the new recording.
                recordDMXBinding.ivRerecord.setOnClickListener {
                    dmxRecordVM.startDmxRecordWithNotPrepare()
                    recordDMXBinding.ivPlayOrPause.unSelect()
                    recordDMXBinding.tvPlayOrPause.text = context.getString(R.string.dmx_record_word15)
                    recordDMXBinding.recordingView.stopRecord()
                    recordDMXBinding.recordingView.setLineNum(0)
                    recordDMXBinding.recordingView.startRecord()
                }
            }
            else ->{
                recordDMXBinding.tvTitle.text = recordInfo.name
                changeControlButtonConstraint(true)
                recordDMXBinding.ivImport.setOnClickListener {
                    showHideImportPanel(recordDMXBinding.importPanel,true)
                }
                recordDMXBinding.ivSave.setOnClickListener {

                }
                recordDMXBinding.ivRerecord.setOnClickListener {
                    dmxRecordVM.startDmxRecordWithNotPrepare()
                    recordDMXBinding.ivPlayOrPause.unSelect()
                }
            }
        }
    }

    /**
     * Rebuilds the horizontal constraints of every child of clControl. All left/right/start/end
     * anchors are cleared first, so connections from the XML or an earlier call cannot conflict.
     * With the import button, the four items form a chain Import → Rerecord → PlayOrPause → Save,
     * inset size30 from both edges. Without it, llImport is gone, play/pause is centered on the
     * parent, and save and rerecord sit size25 to its right and left.
     */
    private fun changeControlButtonConstraint(showImportBtn:Boolean){
        val size25 = context.resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt()
        val size30 = context.resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
        recordDMXBinding.llImport.apply {
            if(showImportBtn){
                visible()
            }else{
                gone()
            }
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(recordDMXBinding.clControl)
        recordDMXBinding.clControl.children.forEach {
            constraintSet.clear(it.id,ConstraintSet.LEFT)
            constraintSet.clear(it.id,ConstraintSet.RIGHT)
            constraintSet.clear(it.id,ConstraintSet.START)
            constraintSet.clear(it.id,ConstraintSet.END)
        }
        if(showImportBtn){
            constraintSet.connect(recordDMXBinding.llImport.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START, size30)
            constraintSet.connect(recordDMXBinding.llImport.id,ConstraintSet.END,recordDMXBinding.llRerecord.id,ConstraintSet.START)
            constraintSet.connect(recordDMXBinding.llRerecord.id,ConstraintSet.START,recordDMXBinding.llImport.id,ConstraintSet.END)
            constraintSet.connect(recordDMXBinding.llRerecord.id,ConstraintSet.END,recordDMXBinding.llPlayOrPause.id,ConstraintSet.START)
            constraintSet.connect(recordDMXBinding.llPlayOrPause.id,ConstraintSet.START,recordDMXBinding.llRerecord.id,ConstraintSet.END)
            constraintSet.connect(recordDMXBinding.llPlayOrPause.id,ConstraintSet.END,recordDMXBinding.llSave.id,ConstraintSet.START)
            constraintSet.connect(recordDMXBinding.llSave.id,ConstraintSet.START,recordDMXBinding.llPlayOrPause.id,ConstraintSet.END)
            constraintSet.connect(recordDMXBinding.llSave.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END, size30)
        }else{
            constraintSet.connect(recordDMXBinding.llPlayOrPause.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
            constraintSet.connect(recordDMXBinding.llPlayOrPause.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END)
            constraintSet.connect(recordDMXBinding.llSave.id,ConstraintSet.START,R.id.ll_play_or_pause,ConstraintSet.END,size25)
            constraintSet.connect(recordDMXBinding.llRerecord.id,ConstraintSet.END,R.id.ll_play_or_pause,ConstraintSet.START,size25)
        }
        constraintSet.applyTo(recordDMXBinding.clControl)
    }


    /**
     * Runs on every show(), so listeners are reassigned and the list is re-queried each time. The
     * close button's touch area is enlarged by the size10 dimension.
     */
    private fun initImportPanel(){
        val contentBinding = recordDMXBinding
        val importPanel = contentBinding.importPanel
        importPanel.ivClose.setTouchRect(mainLayer.getDimension(context,com.lorreto.cine.R.dimen.size10))
        importPanel.ivClose.setOnClickListener {
            showHideImportPanel(importPanel,false)
        }
        importPanel.tvConfirm.setOnClickListener {

        }
        importPanelListAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val recordInfo = adapter.items[position]
                // Single selection: only the clicked item is flagged and the whole list is
                // redrawn. Confirm is then enabled because a choice exists.
                adapter.items.forEach {
                    it.selected = it == recordInfo
                }
                adapter.notifyDataSetChanged()
                contentBinding.importPanel.tvConfirm.enable()
            }
            addOnItemChildClickListener(R.id.ll_line) { adapter, view, position ->
                val recordInfo = adapter.items[position]
                // Tapping a row's ll_line opens a menu with one entry per line value, prefixed "U"
                // (lines [1, 2] give "U1", "U2"). The chosen index is stored on that item and only
                // its row is refreshed. If lines is null, nothing opens.
                val lines = recordInfo.recordInfo?.lines
                lines?.apply {
                    mainLayer.showMoreMenuPopup(this@RecordDmxPage.context,view,this.map { "U$it" }){
                        _, lineIndex ->
                        recordInfo.selectedLineIndex = lineIndex
                        adapter.notifyItemChanged(position)
                    }
                }

            }
        }
        importPanel.rv.apply {
            adapter = importPanelListAdapter
            layoutManager = LinearLayoutManager(context)
            // Removing before adding keeps repeated initImportPanel() calls from stacking the same
            // spacing decoration.
            removeItemDecoration(recordListItemDecoration)
            addItemDecoration(recordListItemDecoration)
        }
        // Saved recordings of the current scene, newest first
        val dataList = mutableListOf<RecordInfo>()
        // Filters by the current scene's id; `!!` throws when no scene is set.
        val queryBuilder = ObjectBox.dmxRecordInfoBox.query()
        queryBuilder.equal(DmxRecordInfo_.sceneId, appVM.currentScene!!.id)
        queryBuilder.orderDesc(DmxRecordInfo_.createDate)
        val query = queryBuilder.build()
        // Each stored entity is wrapped as a Local RecordInfo that keeps the entity, so its lines
        // and name stay reachable from the list item.
        query.find().forEach {
            dataList.add(RecordInfo(it.name, it.time, recordSource = RecordSource.Local, recordInfo = it))
        }
        // Both the query and its builder are closed once the results are copied into dataList.
        query.close()
        queryBuilder.close()
        importPanelListAdapter.submitList(dataList)
        // Confirm starts disabled until an item is picked. With no recordings it is hidden, and
        // the adapter's empty-state text shows instead.
        importPanel.tvConfirm.unEnable()
        if(dataList.isEmpty()){
            importPanel.tvConfirm.gone()
        }else{
            importPanel.tvConfirm.visible()
        }
    }

    /**
     * Slides the panel vertically by its own height over 300 ms. Showing returns early if the
     * panel is already visible, so the slide-in is not restarted. Hiding slides down, then makes
     * the panel invisible rather than gone, so it keeps its laid-out height for the next slide-in.
     * If the panel has never been laid out, its height is 0 and it appears without visible
     * movement.
     */
    private fun showHideImportPanel(importPanel: LayoutRecordImportPanelBinding, show:Boolean){
        if(show){
            if(importPanel.root.isVisible){
                return
            }
            importPanel.root.visible()
            val animator = ObjectAnimator.ofFloat(importPanel.root, "translationY", importPanel.root.height.toFloat(), 0f)
            animator.duration = 300
            animator.start()
        }else{
            val animator = ObjectAnimator.ofFloat(importPanel.root, "translationY",0f, importPanel.root.height.toFloat())
            animator.addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    importPanel.root.invisible()
                }
            })
            animator.duration = 300
            animator.start()
        }
    }

    /**
     * Enables or disables the four control icons together. show() uses it to block input while a
     * recording is being prepared.
     */
    private fun changeRecordDMXPageAllBtnEnableState(contentBinding: LayoutRecordDmxBinding, enable: Boolean){
        contentBinding.apply {
            if(enable){
                ivPlayOrPause.enable()
                ivSave.enable()
                ivImport.enable()
                ivRerecord.enable()
            }else{
                ivPlayOrPause.unEnable()
                ivSave.unEnable()
                ivImport.unEnable()
                ivRerecord.unEnable()
            }
        }
    }

    /**
     * The popup is attached to the top activity. dismissWhenConfirm is false, so onConfirm
     * dismisses it itself, then saves under the entered name and switches to the record list page.
     * The current names are passed as a mutable list along with an input filter built with 20, and
     * isRecordTimeOut is passed through to the popup.
     */
    private fun showInputRecordNamePopup(fileName: String, isRecordTimeOut: Boolean = false){
        val activity = ActivityUtils.getTopActivity()
        val popup = CommonTip11Popup(activity,false)
        popup.setPopupGravity(Gravity.CENTER)
        val titleText = context.getString(R.string.dmx_record_word6)
        popup.apply {
            this.initData(titleText, fileName, onConfirm = {
                this.dismiss()
                dmxRecordVM.saveRecordResult(it)
                mainLayer.showRecordListPage()
            }, existNameList = mainLayer.getExistNameList().toMutableList(), dismissWhenConfirm = false,
                inputFilterArrays = arrayOf(KnowLedUtil.getNormalTextInputFilter(20)), isRecordTimeOut = isRecordTimeOut)
            showPopupWindow()
        }
    }

    /**
     * Only the leading characters are replaced, as many as the new time has, so the "/00:59.59"
     * suffix remains. For example, "00:12.34" (8 chars) replaces "00:00.00" and gives
     * "00:12.34/00:59.59". The suffix stays intact only while the new time is no longer than the
     * text before the "/". The time part is colored and sized at 28 dp.
     */
    private fun getRecordingTimeSpannableStr(formattedTime: String): SpannableStringBuilder {
        spannableStringBuilder.replace(0,formattedTime.length,formattedTime)
        val color = context.getColor(R.color.btn_enable)
        val colorSpan = ForegroundColorSpan(color)
        val absoluteSizeSpan = AbsoluteSizeSpan(28,true)
        spannableStringBuilder.setSpan(colorSpan,0,formattedTime.length,0)
        spannableStringBuilder.setSpan(absoluteSizeSpan,0,formattedTime.length,0)
        return spannableStringBuilder
    }

    /**
     * Creates a fresh builder on each show(), dropping spans from any earlier session. The initial
     * text "00:00.00/00:59.59" has length 17, so start = 17 - 9 = 8 and the limit part is styled
     * at 18 dp in font_color3.
     */
    private fun initTimerStyle(){
        spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("00:00.00")
        spannableStringBuilder.append("/00:59.59")
        val color = context.getColor(R.color.font_color3)
        // Style the trailing "/00:59.59" limit part
        val start = spannableStringBuilder.length - 9
        val end = spannableStringBuilder.length
        val colorSpan = ForegroundColorSpan(color)
        val absoluteSizeSpan = AbsoluteSizeSpan(18,true)
        spannableStringBuilder.setSpan(colorSpan,start,end,0)
        spannableStringBuilder.setSpan(absoluteSizeSpan,start,end,0)
    }

}
