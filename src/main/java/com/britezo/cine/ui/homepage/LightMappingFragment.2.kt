package com.britezo.cine.ui.homepage

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.LightMappingFineTuningBean
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.lightmapping.LightMappingDeviceListAdapter
import com.britezo.cine.ui.homepage.lightmapping.LightMappingFineTuningChangerListener
import com.britezo.cine.ui.homepage.lightmapping.LightMappingFineTuningItemBinder
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightMappingFragment :
    BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {

    val mFineTuningBarAdapter = BaseBinderAdapter()

    private lateinit var leftPanelAdapter: LightMappingDeviceListAdapter
    private var tmpDragItemPositionInList: Int = 0
    private var tmpDragItem: QuickMultipleEntity? = null


    override fun createObserver() {
        super.createObserver()

        getAppVM().updateConnectStateLiveData.observe(viewLifecycleOwner) {
            vBinding.titleBar.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.titleBar.layoutConnectState.tvConnectStateTxt.text = it.second
        }
        getAppVM().updateBLEConnectStateLiveData.observe(viewLifecycleOwner) {
            if (it) {
                vBinding.titleBar.layoutConnectState.loading.visible()
            } else {
                vBinding.titleBar.layoutConnectState.loading.gone()
            }
        }
        getMVM().updateMainPageDataLiveData.observe(viewLifecycleOwner) {
            // Updates that arrive while not resumed are dropped, not queued.
            if (isResumed) {
                refreshData()
            }
        }

        getDmxRecordVM().dmxMediaStateLiveData.observe(viewLifecycleOwner) {
            vBinding.titleBar.dmxRecordStateView.setRecordState(it)
        }
    }


    private fun initLeftFixtureRV() {
        leftPanelAdapter = LightMappingDeviceListAdapter(this)
        vBinding.rvFixtures.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = leftPanelAdapter
        }
        leftPanelAdapter.addChildClickViewIds(R.id.iv_more)
        leftPanelAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_more -> {
                    val item = adapter.data[position] as QuickMultipleEntity
                    // Only items of type 3 open the options popup, anchored to the row view.
                    if (item.itemType == 3) {
                        showFixtureMoreOptPopup(view.parent as View, position)
                    }
                }
            }
        }

        leftPanelAdapter.setOnItemLongClickListener { adapter, view, position ->
            // start dragging the fixture item
            val item = adapter.data[position] as QuickMultipleEntity
            // Checked items cannot be dragged; the long click is still consumed.
            if (item.isChecked) {
                return@setOnItemLongClickListener true
            }
            val fixture = item.data as Fixture
            if (!DMXHelper.isSupportLightMapping(fixture.modeType)) {
                ToolUtil.show(getString(R.string.frag_light_mapping_java1))
                return@setOnItemLongClickListener true
            }

            // startDragAndDrop gets no clip data or local state, so the dragged item and its
            // position are kept in these fields.
            tmpDragItemPositionInList = position
            tmpDragItem = item
            view.startDragAndDrop(
                null, MyDragShadowBuilder(requireContext()), null, 0
            )

            return@setOnItemLongClickListener true
        }

        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text becomes null, which makes search keep every fixture.
                queryParams = if (s == null || s.isEmpty()) null else s.toString()
                search()
            }
        })

    }

    private var queryParams: String? = null

    val leftPanelData: MutableList<QuickMultipleEntity> = mutableListOf()
    /**
     * Rebuilds the list from leftPanelData: non-Fixture items are dropped and names are matched
     * ignoring case. Matches whose modeType is not 0, not 9 and below 10 come first, the rest
     * follow, each group in source order. For example, modeTypes 0, 3, 12, 5 become 3, 5, 0, 12.
     */
    fun search() {
        val list = mutableListOf<QuickMultipleEntity>()
        val suggestList = mutableListOf<QuickMultipleEntity>()
        leftPanelData.forEach {
            if (it.data !is Fixture) {
                return@forEach
            }
            val fixture = it.data as Fixture
            if (queryParams == null || fixture.name.contains(queryParams!!, true)) {
                // these mode types go to the head of the list
                if (fixture.modeType != 0 && fixture.modeType != 9 && fixture.modeType < 10) {
                    list.add(it)
                } else {
                    suggestList.add(it)
                }
            }
        }
        list.addAll(suggestList)

        leftPanelAdapter.setList(list)
    }


    //--------------------------------------------
    //-------------- sample point fine tuning -----------------
    //--------------------------------------------

    var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null



    private fun initSamplePointFineTuningPanel() {
        // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers, so the flag
        // is only set before the adapter is first attached; re-running this init after that skips
        // it instead of crashing.
        if (! mFineTuningBarAdapter.hasObservers()) {
            mFineTuningBarAdapter.setHasStableIds(true)
        }

        mFineTuningBarAdapter.addItemBinder(
            LightMappingFineTuningBean::class.java,
            LightMappingFineTuningItemBinder(this, object : LightMappingFineTuningChangerListener {
                override fun onFineTuningDataChanged(
                    target: CameraMappingSamplePoint,
                    itemType: Int,
                    oldSizeLevel: Float
                ) {
                    // Only type 0 (size level) is forwarded to the sample view; other types are
                    // ignored here.
                    when (itemType) {
                        0 -> {
                            layoutCameraCoverViewBinding?.cameraSampleView?.changeSizeLevel(target, oldSizeLevel)
                        }

                    }
                }
            }))
        vBinding.rvFineTuning.run {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = mFineTuningBarAdapter
        }
        vBinding.ivClose.setSafeListener {
            // The dialog appears only while editing; otherwise the click does nothing.
            if (layoutCameraCoverViewBinding?.cameraSampleView?.isEditing() == true) {
                requireContext().showTwoChoseDialog(
                    strMsg = getString(R.string.frag_light_mapping_java10),
                    strConfirmBtn = getString(R.string.frag_light_mapping_java11),
                    strConfirmBtnCallback = {
                        getAppVM().mappingStateLiveData.postValue(IMappingStateEvent.MappingState.Default)
                    },
                    strCancelBtn = getString(R.string.frag_light_mapping_java12)
                )
            }
        }
    }


    private fun refreshData() {
        // Bound to the view lifecycle, so the work is cancelled when the view is destroyed; the
        // main-thread step runs only after the IO step finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                refreshDataIo()
            }
            withContext(Dispatchers.Main) {
                refreshDataMain()
            }
        }
    }

    private fun initCoverView(width: Int, height: Int) {
        // Returns early once the container holds more than three children, so the cover view and
        // its listeners are not added a second time.
        if (vBinding.flCameraContent.childCount > 3) return

        // With a null binding nothing is added, but the init steps below still run and fall
        // through their safe calls; switchTab still runs.
        layoutCameraCoverViewBinding?.let {
            vBinding.flCameraContent.addView(it.root)
        }
        initTopSectionOfCoverView()
        initSampleViewOfCoverView()
        initBottomSectionOfCoverView()
        initVideoModeUIOfCoverView()
        initCameraModeUIOfCoverView()
        switchTab()
    }

    private fun initTopSectionOfCoverView() {
        layoutCameraCoverViewBinding?.ivInfo?.setSafeListener {
            XPopup.Builder(requireContext()).run {
                hasShadowBg(false)
                atView(it)
                asCustom(LightMappingInfoPopup(requireContext()))
            }.show()
        }
        layoutCameraCoverViewBinding?.tvCamera?.setSafeListener {
            switchTab(MappingType.Default)
        }
        layoutCameraCoverViewBinding?.tvVideo?.setSafeListener {
            switchTab(MappingType.Video)
        }
        layoutCameraCoverViewBinding?.llChooseVideo?.setSafeListener {
            startActivity(MediaActivity::class.java) {
                putExtra(
                    ActivityIntParamKey, MediaActivity.AudioFINISH
                )
            }
        }
        layoutCameraCoverViewBinding?.llNoVideoPlaceHolder?.setSafeListener {
            // Taps on the empty placeholder reuse the choose-video click handler.
            layoutCameraCoverViewBinding?.llChooseVideo?.performClick()
        }
    }

}
