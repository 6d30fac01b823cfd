/*
 * Shows the current scene's fixture groups and fixtures in a two-column grid under section
 * headers, filtered by the search box and sorted by their stored order. refreshData reads
 * appVM.sceneJsonBean on an IO dispatcher, wraps every entry in a LightListBean and submits the
 * list to LightListAdapter. Check marks live on those beans and decide whether the bottom bar
 * (create group, delete) is enabled. Creating, deleting, renaming and dragging all change
 * sceneJsonBean in place, set mvm.needClearCanvasStep, call appVM.saveSceneJson and rebuild the
 * list. The search box slides in and out with two AnimatorSets, which are built only after the box
 * has been measured.
 */
package com.britezo.cine.ui.homepage

import kotlin.jvm.internal.Ref
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.databinding.FragDevicesSettingBinding
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.homepage.devicesetting.LightListAdapter
import com.britezo.cine.ui.homepage.devicesetting.LightListDragAndSwipe
import com.britezo.cine.ui.lamplib.community.LampLibCommunityActivity
import com.britezo.cine.ui.lamplib.mine.MyLampLibActivity
import com.britezo.cine.utils.isPortrait
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CommonTip5Popup
import com.britezo.cine.view.LampLibPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * Edits go straight to appVM.sceneJsonBean and the scene held by appVM. The MainViewModel (mvm)
 * carries the user's selection and the objects handed to dialogs.
 */
class LightListFragment : BaseAppFragment<MainViewModel, FragDevicesSettingBinding>() {

    /**
     * Assigned in initRvAdapter, which lazyInitData calls. refreshData and the listeners read it,
     * so any refresh that runs before lazyInitData throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter:LightListAdapter
    /**
     * null or blank means no filter. afterTextChanged sets it, and refreshData copies it into a
     * local once per rebuild.
     */
    internal var queryParams:String? = null
    /**
     * Measured width of the search box in pixels, and the horizontal distance it slides when shown
     * or hidden. It stays 0 until the post in initTitleBar runs.
     */
    private var width = 0f
    /**
     * Both sets get their child animators and listeners only inside the post in initTitleBar.
     * Before that, starting them animates nothing.
     */
    internal val showAnimatorSet = AnimatorSet()
    internal val hideAnimatorSet = AnimatorSet()
    /**
     * Stays true until the first resume that finds the scene JSON not yet loaded.
     */
    private var isFirstResume = true
    /**
     * The grid has two columns, so an item must be able to move up, down, left and right to reach
     * any slot.
     */
    private val quickDragAndSwipe = LightListDragAndSwipe().setDragMoveFlags(ItemTouchHelper.UP.or(ItemTouchHelper.LEFT).or( ItemTouchHelper.DOWN).or(ItemTouchHelper.RIGHT))

    /**
     * On the first resume, if the scene JSON isn't loaded yet, the refresh is skipped;
     * loadSceneJsonFinishedLiveData builds the list later. Every other resume rebuilds the list,
     * so edits made on other screens show up here.
     */
    override fun onResume() {
        super.onResume()
        if(isFirstResume && !appVM.hasLoadSceneJson){
            isFirstResume = false
        }else{
            refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The adapter was built with this fragment and mvm. Clearing it before super lets the old
     * RecyclerView and the adapter drop their links to each other when the view is destroyed.
     */
    override fun onDestroyView() {
        vBinding.rv.adapter = null
        super.onDestroyView()
    }


    /**
     * The view model comes from getShareScopeViewModel with the key "A", not from a view model
     * owned by this fragment alone.
     */
    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this,"A")
    }

    /**
     * The bar starts disabled because nothing is checked when the view is created.
     */
    override fun initView(savedInstanceState: Bundle?) {
        enableBarStatus(false)
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop with the view and are
     * registered again if the view is recreated.
     */
    override fun createObserver() {
        super.createObserver()

        // Scene JSON can finish loading after the first resume. This observer then builds the list
        // that the skipped resume did not.
        appVM.loadSceneJsonFinishedLiveData.observe(viewLifecycleOwner){
            refreshData()
        }

        // The pair carries an image resource id first and the status text second.
        appVM.updateConnectStateLiveData.observe(viewLifecycleOwner){
            vBinding.titleBar.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.titleBar.layoutConnectState.tvConnectStateTxt.text = it.second
        }

        mvm.updateMainPageDataLiveData.observe(viewLifecycleOwner){
            refreshData()
        }
    }

    /**
     * initTitleBar runs before initRvAdapter, and neither of them reads adapter items.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        initTitleBar()
        initRvAdapter()

        // Demo scenes disable the local library and fixture setting icons and labels, and make the
        // demo badge open an explanation popup. A null currentScene throws here.
        if(appVM.currentScene!!.isDemo){
            vBinding.titleBar.llDemo.visible()
            vBinding.ivLocalLightLibrary.isEnabled = false
            vBinding.ivFixtureSetting.isEnabled = false
            vBinding.tvLocalLightLibrary.isEnabled = false
            vBinding.tvFixtureSetting.isEnabled = false
            vBinding.titleBar.llDemo.setSafeListener {
                showDemoTipPopup()
            }

        }
    }

    private fun initTitleBar(){
        vBinding.titleBar.layoutConnectState.tvConnectStateTxt.isSelected = true
        appVM.updateConnectStateLayout()
        vBinding.titleBar.ivBack.setOnClickListener {
            mvm.doExitScene()
        }

        vBinding.titleBar.tvTitle.text = appVM.currentScene?.name

        // Each of these click listeners gets its own new Ref.LongRef together with this fragment,
        // so no holder is shared between two buttons.
        vBinding.titleBar.ivMine.setOnClickListener(LightListUserInfoSafeClick(Ref.LongRef(), this))
        vBinding.titleBar.layoutConnectState.root.visibility = View.VISIBLE
        vBinding.titleBar.layoutConnectState.root.setOnClickListener(LightListConnectStateSafeClick(Ref.LongRef(), this))

        vBinding.llCreateGroup.setSafeListener {
            showCreateGroupPopup()
        }

        vBinding.llDelete.setSafeListener {
            showDeleteTipPopup()
        }
        
        vBinding.llChannelAddress.setOnClickListener(LightListDmxUsageSafeClick(Ref.LongRef(), this))
        vBinding.llChannelDetection.setOnClickListener(LightListChannelDetectionSafeClick(Ref.LongRef(), this))
        vBinding.llFixtureSetting.setOnClickListener(LightListFixtureSettingSafeClick(Ref.LongRef(), this))
        vBinding.llLocalLightLibrary.setOnClickListener(LightListLampLibSafeClick(Ref.LongRef(), this))

        // measuredWidth is still 0 while initTitleBar runs. The posted block runs after layout, so
        // the animators capture the real width. For a box 600 px wide, showing slides it from 600
        // to 0 and hiding slides it back.
        vBinding.llSearchBox.post {
            width = vBinding.llSearchBox.measuredWidth.toFloat()
            initAnimator()
            initHideAnimator()
        }

        vBinding.llSearch.setSafeListener {
            showAnimatorSet.start()
        }

        vBinding.tvCloseSearchBox.setSafeListener {
            hideAnimatorSet.start()
        }
        // Only afterTextChanged does any work.
        vBinding.etSearch.addTextChangedListener(object :TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This skips a rebuild when there was no filter and the text is still empty, for
                // example when the hide animation clears the box. Clearing the text "led" gives an
                // empty s, so queryParams becomes null and the full list comes back.
                if(queryParams.isNullOrBlank() && s.isNullOrBlank()){

                }else{
                    // Text made only of spaces is stored as it is; refreshData's isNullOrBlank
                    // check then treats it as no filter.
                    queryParams = if(s!=null && s.isNotEmpty()){
                        s.toString()
                    }else{
                        null
                    }
                    refreshData()
                }
            }
        })
    }

    private fun initRvAdapter(){
        // 10 dp sizing in portrait and 15 dp in landscape. The same margin goes to the
        // RecyclerView's sides and to the adapter.
        val margin = if(requireContext().isPortrait()){ resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt() }else{ resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt() }
        vBinding.rv.let {
            val lp = it.layoutParams
            // The margins are set only when the current params support them. The params are
            // assigned again so that the view asks for a new layout.
            if(lp is ViewGroup.MarginLayoutParams){
                lp.marginStart = margin
                lp.marginEnd = margin
            }
            it.layoutParams = lp
        }

        adapter = LightListAdapter(this, mvm, margin)
        vBinding.rv.layoutManager = QuickGridLayoutManager(requireContext(),2,RecyclerView.VERTICAL,false)
        // The popup is anchored to the parent of the more button, not to the small button itself.
        // Section headers fall into the empty else branch.
        adapter.addOnItemChildClickListener(R.id.iv_more, OnItemChildClickListener<LightListBean>{ quickAdapter, view, position ->
            when(adapter.getItem(position)?.dataType){
                DataType.FixtureGroup->{
                    showGroupMoreOptPopup(view.parent as View,position)
                }
                DataType.Fixture->{
                    showFixtureMoreOptPopup(view.parent as View,position)
                }

                else->{

                }
            }
        })

        // The bean's isChecked mirrors the CheckBox. Then the bar state is worked out from the
        // whole list, and the matching section header is brought back in line.
        adapter.addOnItemChildClickListener(R.id.cb, OnItemChildClickListener{ quickAdapter, view, position ->
            if(view is CheckBox){
                val bean = adapter.items[position]

                bean.isChecked = view.isChecked
                var hasCheck = false
                // The loop stops at the first checked item. The bar stays enabled while at least
                // one bean of any type is checked.
                for (item in adapter.items){
                    if(item.isChecked){
                        hasCheck = true
                        break
                    }
                }
                if(hasCheck){
                    enableBarStatus(true)
                }else{
                    enableBarStatus(false)
                }
                when(bean.dataType){
                    DataType.FixtureGroup->{
                        if(bean.isChecked){
                            // The header counts as checked only when every group is checked. With
                            // three groups of which two are checked, checking the third sets
                            // sectionCheck to true and ticks the header.
                            val groupList = adapter.items.filter { it.dataType == DataType.FixtureGroup }
                            var sectionCheck = true
                            run listLoop@{
                                groupList.forEachIndexed { index, lightListBean ->
                                    if(lightListBean.data is FixtureGroup && !lightListBean.isChecked){
                                        sectionCheck = false
                                        return@listLoop
                                    }
                                }
                            }
                            adapter.items.withIndex().firstOrNull {
                                it.value.dataType == DataType.FixtureGroupSection
                            }?.let {
                                // The row is redrawn only when the header's state really changes,
                                // so ticking a group while others stay unchecked causes no redraw.
                                if(it.value.isChecked != sectionCheck){
                                    it.value.isChecked = sectionCheck
                                    adapter.notifyItemChanged(it.index)
                                }
                            }

                        }else{
                            // Unchecking any single group always clears its section header.
                            adapter.items.withIndex().firstOrNull { it.value.dataType == DataType.FixtureGroupSection }?.let {
                                if(it.value.isChecked){
                                    it.value.isChecked = false
                                    adapter.notifyItemChanged(it.index)
                                }
                            }
                        }
                    }

                    DataType.Fixture->{
                        if(bean.isChecked){
                            // Same rule for the fixtures section: the header is ticked only when
                            // every fixture is checked.
                            val fixtureList = adapter.items.filter { it.dataType == DataType.Fixture }
                            var sectionCheck = true
                            run listLoop@{
                                fixtureList.forEachIndexed { index, lightListBean ->
                                    if(!lightListBean.isChecked){
                                        sectionCheck = false
                                        return@listLoop
                                    }
                                }
                            }
                            adapter.items.withIndex().firstOrNull {
                                it.value.dataType == DataType.FixtureSection
                            }?.let {
                                if(it.value.isChecked != sectionCheck){
                                    it.value.isChecked = sectionCheck
                                    adapter.notifyItemChanged(it.index)
                                }
                            }

                        }else{
                            // Unchecking any single fixture clears the fixtures header.
                            adapter.items.withIndex().firstOrNull { it.value.dataType == DataType.FixtureSection }?.let {
                                if(it.value.isChecked){
                                    it.value.isChecked = false
                                    adapter.notifyItemChanged(it.index)
                                }
                            }
                        }
                    }

                    else ->{

                    }
                }
            }

        })

        adapter.addOnItemChildClickListener(R.id.ll_select_all,OnItemChildClickListener{ _, _, position ->
            var hasCheck = false
            // Tapping a header flips its own state, and every member of its section is set to the
            // header's new value, not toggled one by one.
            val bean = adapter.items[position]
            val same = bean.isChecked
            bean.isChecked = !same
            // the section item itself is counted too
            var itemCount =  1
            when(bean.dataType){
                DataType.FixtureGroupSection->{
                    adapter.items.filter { it.dataType == DataType.FixtureGroup }.forEach {
                        it.isChecked = !same
                        itemCount++
                    }
                    // The range starts at 0 because refreshData always places the groups section
                    // first when it exists. With two groups this redraws positions 0 to 2.
                    adapter.notifyItemRangeChanged(0,itemCount)
                }
                DataType.FixtureSection->{
                    adapter.items.filter { it.dataType == DataType.Fixture }.forEach {
                        it.isChecked = !same
                        itemCount++
                    }
                    // The fixtures header may come after the groups. With two groups and three
                    // fixtures, the header is at position 3, and this redraws positions 3 to 6.
                    adapter.notifyItemRangeChanged(position,itemCount)
                }else->{

                }
            }

            // The check runs over the whole list, so selections in the other section keep the bar
            // enabled.
            for (item in adapter.items){
                if(item.isChecked){
                    hasCheck = true
                    break
                }
            }

            enableBarStatus(hasCheck)

        })

        // Tapping a group or fixture row sets it as the user's selection in mvm. Tapping a header
        // changes nothing.
        adapter.setOnItemClickListener{ quickAdapter, view, position ->
            val bean = quickAdapter.items[position]
            when(bean.dataType){
                DataType.FixtureGroup->{
                    mvm.selectedObjectByUser = bean.data
                }
                DataType.Fixture->{
                    mvm.selectedObjectByUser = bean.data
                }
                else ->{

                }
            }
        }

        vBinding.rv.adapter = adapter
        // The adapter serves as the data callback, so items move in adapter.items while being
        // dragged. Nothing is saved until the drag ends.
        quickDragAndSwipe.attachToRecyclerView(vBinding.rv).setDataCallback(adapter).setItemDragListener(object :OnItemDragListener{
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {

            }

            // The new orders follow list positions, counted separately for groups and fixtures and
            // starting at 0 for each. Dragging group C above A and B gives C=0, A=1, B=2, and
            // refreshData sorts by these values.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                adapter.items.filter { lightListBean ->  lightListBean.dataType == DataType.FixtureGroup}.map { it ->
                    return@map it.data as FixtureGroup
                }.forEachIndexed { index, fixtureGroup ->
                    fixtureGroup.order = index
                }

                // A fixture dragged among the groups still takes its index only from the fixture
                // beans.
                adapter.items.filter { lightListBean ->  lightListBean.dataType == DataType.Fixture}.map { it ->
                    return@map it.data as Fixture
                }.forEachIndexed { index, fixture ->
                    fixture.order = index
                }

                // Same order of calls as every other edit in this file: set the flag, mark the
                // change time, then save.
                mvm.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
            }
        }
        )
    }

    /**
     * The rebuilt list holds new beans, so earlier check marks are dropped with the old ones, and
     * the bar is disabled to match.
     */
    private fun refreshData(){
        enableBarStatus(false)

        // The launch is tied to the view lifecycle, so a rebuild that is still running stops when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = ArrayList<LightListBean>()
            // The titles are resolved before switching to IO, because getString needs the fragment
            // to be attached.
            val groupsTitle = getString(R.string.light_groups)
            val equipmentTitle = getString(R.string.light_equipment)
            withContext(Dispatchers.IO){
                val query = queryParams
                // The match ignores case and finds the query anywhere in the name. When a query is
                // set, entries whose name is null are left out.
                val groups = appVM.sceneJsonBean.groups.filter {
                    query.isNullOrBlank() || it.name?.contains(query, true) == true
                }.sortedBy { it.order }
                // A section header is added only when its section has at least one entry. A query
                // matching two fixtures and no groups gives FixtureSection, f1, f2.
                if(groups.isNotEmpty()){
                    list.add(LightListBean(dataType = DataType.FixtureGroupSection, data = groupsTitle))
                    groups.forEach {
                        list.add(LightListBean(dataType = DataType.FixtureGroup, data = it))
                    }
                }
                val fixtures = appVM.sceneJsonBean.fixtures.filter {
                    query.isNullOrBlank() || it.name?.contains(query, true) == true
                }.sortedBy { it.order }
                if(fixtures.isNotEmpty()){
                    list.add(LightListBean(dataType = DataType.FixtureSection, data = equipmentTitle))
                    fixtures.forEach {
                        list.add(LightListBean(dataType = DataType.Fixture, data = it))
                    }
                }
            }
            // The list is fully built before it reaches the adapter, which only receives it on the
            // main thread.
            withContext(Dispatchers.Main){
                adapter.submitList(list)
            }
        }
    }

    /**
     * Each container is toggled together with its icon and its text, so the children also show the
     * disabled state.
     */
    private fun enableBarStatus(enable:Boolean){
        vBinding.llDelete.isEnabled = enable
        vBinding.llCreateGroup.isEnabled = enable
        vBinding.ivDelete.isEnabled = enable
        vBinding.ivCreateGroup.isEnabled = enable
        vBinding.tvDelete.isEnabled = enable
        vBinding.tvCreateGroup.isEnabled = enable
    }

    /**
     * The checked beans are walked in list order. The first checked fixture, or group with at
     * least one fixture, sets the reference libId, DMX mode, type, name, brand and channel values.
     * Every later checked item must have the same libId and dmxModeIndex.
     */
    private fun createGroup(groupName:String){
        val iterator = adapter.items.iterator()
        var libId:String = ""
        var modeIndex = 0
        var libType = 0
        var errorReason:String? = null
        var verifySuccess = true
        var brand = ""
        var modeName = ""
        var channelValues = ArrayList<Float>()

        val fixtures = ArrayList<Long>()
        // Ids are added in the order they are found, with no check for repeats. A checked fixture
        // that also sits in a checked group therefore adds its id twice.
        while (iterator.hasNext()){
            val bean = iterator.next()

            if(!bean.isChecked){
                continue
            }

            if(bean.data is Fixture){
                val fixture = bean.data as Fixture
                // The reference values come from the first fixture, and the new group copies its
                // channel values.
                if(libId.isBlank()){
                    libId = fixture.libId
                    modeIndex = fixture.dmxModeIndex
                    libType = fixture.libType
                    modeName = fixture.modeName
                    brand = fixture.brand
                    channelValues = ArrayList(fixture.channelValues.toList())
                    fixtures.add(fixture.id)
                }else{
                    // A different library or a different mode stops the walk at once, and the
                    // error popup is shown below.
                    if(libId == fixture.libId){
                        if(modeIndex == fixture.dmxModeIndex){
                            fixtures.add(fixture.id)
                        }else{
                            errorReason = "要同模式"
                            verifySuccess = false
                            break
                        }
                    }else{
                        errorReason = "要同一个灯具"
                        verifySuccess = false
                        break
                    }
                }


            }else if(bean.data is FixtureGroup){
                val group = bean.data as FixtureGroup
                // Checked groups with no fixtures are skipped: they neither set the reference nor
                // trigger the checks.
                if(group.fixtureIds.isNotEmpty()){
                    if(libId.isBlank()){
                        libId = group.libId
                        modeIndex = group.dmxModeIndex
                        libType = group.libType
                        modeName = group.modeName
                        brand = group.brand
                        channelValues = ArrayList(group.dmxChannelValues.toList())
                        fixtures.addAll(group.fixtureIds)
                    }else{
                        if(libId == group.libId){
                            // A fixture F1 on library L in mode 2, plus a group on L in mode 2
                            // with ids 5 and 6, gives the ids F1, 5, 6. The same group in mode 3
                            // makes the walk fail.
                            if(modeIndex == group.dmxModeIndex){
                                fixtures.addAll(group.fixtureIds)
                            }else{
                                errorReason = "要同模式"
                                verifySuccess = false
                                break
                            }
                        }else{
                            errorReason = "要同一个灯具"
                            verifySuccess = false
                            break
                        }
                    }
                }
            }
        }

        // On failure nothing is written, and the bar is disabled even though the check marks stay
        // on.
        if(!verifySuccess){
            LogUtils.e("加组失败"+errorReason)
            enableBarStatus(false)
            showTipCreateGroupErrorPopup()
            return
        }

        // Nothing was checked, or only empty groups were, so no group is created.
        if(fixtures.isEmpty()){
            enableBarStatus(false)
            return
        }

        LogUtils.e("多少个灯："+fixtures.size)
        // The new group takes the library, mode and channel values from the reference item and is
        // appended to the scene's groups.
        val group = FixtureGroup()
        group.name = groupName
        group.fixtureIds = fixtures
        group.libId = libId
        group.libType = libType
        group.dmxModeIndex = modeIndex
        group.modeName = modeName
        group.brand = brand
        group.dmxChannelValues = channelValues
        appVM.sceneJsonBean.groups.add(group)
        mvm.needClearCanvasStep = true
        appVM.saveSceneJson()
        enableBarStatus(false)
        refreshData()
    }

    /**
     * The show set fades the search box from 0.5 to 1 alpha and slides it from width to 0. At the
     * same time it fades out the four toolbar entries and the search button, all over 250 ms with
     * deceleration.
     */
    private fun initAnimator(){
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
        val translationX = PropertyValuesHolder.ofFloat("translationX", width, 0f)
        val boxAnimator = ObjectAnimator.ofPropertyValuesHolder(vBinding.llSearchBox,alpha, translationX)

        val animatorList = mutableListOf<Animator>()
        // 透明度渐变
        val channelAddressAnimator = ObjectAnimator.ofFloat(vBinding.llChannelAddress, "alpha", 1.0f, 0.0f)
        animatorList.add(channelAddressAnimator)
        val channelDetectionAnimator = ObjectAnimator.ofFloat(vBinding.llChannelDetection, "alpha", 1.0f, 0.0f)
        animatorList.add(channelDetectionAnimator)
        val fixtureSettingAnimator = ObjectAnimator.ofFloat(vBinding.llFixtureSetting, "alpha", 1.0f, 0.0f)
        animatorList.add(fixtureSettingAnimator)
        val localLightLibraryAnimator = ObjectAnimator.ofFloat(vBinding.llLocalLightLibrary, "alpha", 1.0f, 0.0f)
        animatorList.add(localLightLibraryAnimator)
        val searchAnimator = ObjectAnimator.ofFloat(vBinding.llSearch, "alpha", 1.0f, 0.0f)
        animatorList.add(searchAnimator)

        animatorList.add(boxAnimator)
        // 设置动画时长
        showAnimatorSet.duration = 250L
        showAnimatorSet.interpolator = DecelerateInterpolator()
        // The box has to be made visible when the animation starts, because the hide set leaves it
        // INVISIBLE.
        showAnimatorSet.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                vBinding.llSearchBox.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // 播放所有动画
        showAnimatorSet.playTogether(
            animatorList
        )
    }

    /**
     * This mirrors initAnimator: the box slides back out to width while the toolbar entries fade
     * back in, again over 250 ms.
     */
    private fun initHideAnimator(){
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
        val translationX = PropertyValuesHolder.ofFloat("translationX", 0f, width)
        val boxAnimator = ObjectAnimator.ofPropertyValuesHolder(vBinding.llSearchBox,alpha, translationX)

        val animatorList = mutableListOf<Animator>()
        // 透明度渐变
        val channelAddressAnimator = ObjectAnimator.ofFloat(vBinding.llChannelAddress, "alpha", 0.0f, 1f)
        animatorList.add(channelAddressAnimator)
        val channelDetectionAnimator = ObjectAnimator.ofFloat(vBinding.llChannelDetection, "alpha", 0.0f, 1f)
        animatorList.add(channelDetectionAnimator)
        val fixtureSettingAnimator = ObjectAnimator.ofFloat(vBinding.llFixtureSetting, "alpha", 0.0f, 1f)
        animatorList.add(fixtureSettingAnimator)
        val localLightLibraryAnimator = ObjectAnimator.ofFloat(vBinding.llLocalLightLibrary, "alpha", 0.0f, 1f)
        animatorList.add(localLightLibraryAnimator)
        val searchAnimator = ObjectAnimator.ofFloat(vBinding.llSearch, "alpha", 0.0f, 1f)
        animatorList.add(searchAnimator)

        animatorList.add(boxAnimator)
        // 设置动画时长
        hideAnimatorSet.duration = 250L
        hideAnimatorSet.interpolator = DecelerateInterpolator()
        hideAnimatorSet.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // Clearing the text goes through afterTextChanged, which resets queryParams to null
            // and rebuilds the full list unless the query was already empty.
            override fun onAnimationEnd(animation: Animator) {
                vBinding.llSearchBox.visibility = View.INVISIBLE
                vBinding.etSearch.setText("")
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // 播放所有动画
        hideAnimatorSet.playTogether(
            animatorList
        )
    }

    /**
     * Opened from the demo badge. Like the other popups here, it is bound to viewLifecycleOwner.
     */
    internal fun showDemoTipPopup(){
        val commonTip = CommonTip5Popup(requireContext())
        commonTip.bindLifecycleOwner(viewLifecycleOwner)
        commonTip.setPopupGravity(Gravity.CENTER)
        commonTip.initData(getString(R.string.popup_frag_fixture_setting_title),getString(R.string.popup_frag_fixture_setting_content),getString(R.string.popup_ok_btn_0))
        commonTip.showPopupWindow()
    }

    internal fun showDeleteTipPopup(){
        // The confirm callback deletes every checked bean. A group is deleted alone and its
        // fixtures stay in the scene, while a fixture is also removed from every group's
        // fixtureIds.
        createCommonTip4Popup(
            requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            onConfirm = {
                enableBarStatus(false)
                val iterator = adapter.items.iterator()
                val countMap = HashMap<String,Int>()
                while (iterator.hasNext()){
                    // appVM.sceneJsonBean is changed while walking adapter.items. The adapter is
                    // not touched until refreshData rebuilds it at the end.
                    val bean = iterator.next()
                    if(!bean.isChecked){
                        continue
                    }
                    if(bean.data is Fixture){
                        val fixture = bean.data as Fixture
                        appVM.sceneJsonBean.groups.forEach {
                            it.fixtureIds.remove(fixture.id)
                        }

                        // Counts the deleted fixtures for each libId, so every library is adjusted
                        // once after the loop.
                        countMap.set(fixture.libId,countMap[fixture.libId]?.plus(1)?:1)
                        // The fixture is removed from the scene's fixture list by equality, not by
                        // position.
                        appVM.sceneJsonBean.fixtures.remove(fixture)
                    }else if(bean.data is FixtureGroup){
                        val group = bean.data as FixtureGroup
                        appVM.sceneJsonBean.groups.remove(group)
                    }
                }
                if(countMap.isNotEmpty()){
                    countMap.forEach {
                        val key = it.key
                        val value = it.value
                        // A libId with no matching library entry is skipped.
                        val fixtureLib = appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == key }
                        fixtureLib?.let {
                            // For example, deleting three fixtures of library L whose
                            // usedFixtureNum was 3 brings it to 0, and L is removed from the
                            // scene's libraries.
                            it.usedFixtureNum -= value
                            if(it.usedFixtureNum <= 0){
                                appVM.sceneJsonBean.fixtureLibs.remove(it)
                            }
                        }
                    }
                }

                mvm.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * The text typed in the popup becomes the group name as it is, with no check here.
     */
    internal fun showCreateGroupPopup(){
        CommonTip1Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            initData(getString(R.string.popup_create_group_title), contentTip = getString(R.string.popup_create_group_content_tip), onConfirm = {
                createGroup(it)
            })
            showPopupWindow()
        }
    }

    private fun showTipCreateGroupErrorPopup(){
        val commonTip = CommonTip5Popup(requireContext())
        commonTip.bindLifecycleOwner(viewLifecycleOwner)
        commonTip.setPopupGravity(Gravity.CENTER)
        commonTip.initData(getString(R.string.popup_create_group_error_title), getString(R.string.popup_create_group_error_content),getString(R.string.popup_ok_btn_0))
        commonTip.showPopupWindow()
    }

    /**
     * Menu indices follow the order of data: 0 rename, 1 remove, 2 the detail dialog. pos is the
     * adapter position captured when the popup opened.
     */
    private fun showGroupMoreOptPopup(clickView: View, pos: Int){
        val activity = requireActivity()
        val data = mutableListOf(getString(R.string.rename),getString(R.string.frag_devices_setting_xml_sc),getString(R.string.qzxx))
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        val listener = OnItemClickListener{_,_,p->
            when(p){
                //rename
                0->{
                    showRenamePopup(pos)
                }

                //remove group
                1->{
                    showTipRemoveGroupPopup(pos)
                }

                //open the dialog for the selected group
                2->{
                    // The group is stored on mvm before the dialog is created and shown.
                    mvm.curSceneFixtureGroup = adapter.items[pos].data as FixtureGroup
                    val dialogFragment = MainDialogFragment.Instance.newInstance(16)
                    dialogFragment.showInFragment(childFragmentManager)
                }
                else->{

                }
            }
        }
        // The popup is placed at the bottom right, aligned to the side of the item row.
        val popup = MoreOptsPopup(activity,data,width,0,listener)
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(clickView)
    }

    /**
     * Fixture menu order: 0 rename, 1 settings dialog, 2 remove.
     */
    private fun showFixtureMoreOptPopup(clickView: View, pos: Int){
        val activity = requireActivity()
        val data = mutableListOf(getString(R.string.rename),getString(R.string.setting),getString(R.string.frag_devices_setting_xml_sc))
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        val listener = OnItemClickListener{_,_,p->
            when(p){
                //rename
                0->{
                    showRenamePopup(pos)
                }

                //setting
                1->{
                    // The fixture is stored on mvm before the dialog is created and shown.
                    mvm.curSceneFixture = adapter.items[pos].data as Fixture
                    val dialogFragment = MainDialogFragment.Instance.newInstance(13)
                    dialogFragment.showInFragment(childFragmentManager)

                }

                //remove fixture
                2->{
                    showTipRemoveFixturePopup(pos)
                }
                else->{

                }
            }
        }
        val popup = MoreOptsPopup(activity,data,width,0,listener)
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(clickView)
    }

    /**
     * Only the group is removed; its fixtures stay in the scene. If pos no longer maps to an item,
     * nothing is removed, but the scene is still saved and the list rebuilt.
     */
    private fun showTipRemoveGroupPopup(pos:Int){
        createCommonTip4Popup(
            requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content2),
            onConfirm = {
                adapter.getItem(pos)?.let { lightListBean ->
                    appVM.sceneJsonBean.groups.remove(lightListBean.data)
                }
                mvm.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Removing a single fixture decrements its library's usedFixtureNum by 1 and removes the
     * library when the count reaches 0 or less. It also removes the fixture's id from every group
     * and then removes the fixture itself.
     */
    private fun showTipRemoveFixturePopup(pos:Int){
        createCommonTip4Popup(
            requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            onConfirm = {
                adapter.getItem(pos)?.let { lightListBean ->
                    val fixture = lightListBean.data as Fixture
                    // A list iterator lets the library be removed while the list is walked. The
                    // loop stops at the first library whose id matches.
                    val iterator = appVM.sceneJsonBean.fixtureLibs.listIterator()
                    while (iterator.hasNext()){
                        val fixtureLib = iterator.next()
                        if(fixtureLib.id == fixture.libId){
                            fixtureLib.usedFixtureNum -= 1
                            if(fixtureLib.usedFixtureNum <= 0){
                                iterator.remove()
                            }
                            break
                        }
                    }

                    appVM.sceneJsonBean.groups.forEach {
                        it.fixtureIds.remove(fixture.id)
                    }
                    // Everything from here runs only when pos still maps to an item.
                    appVM.sceneJsonBean.fixtures.remove(fixture)
                    mvm.needClearCanvasStep = true
                    KnowLedUtil.updateProjectAndSceneOptTime()
                    appVM.saveSceneJson()
                    refreshData()
                }
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Renaming changes the Fixture or FixtureGroup object in the scene directly, so saveSceneJson
     * stores the new name. Headers keep their titles.
     */
    private fun showRenamePopup(pos:Int){
        CommonTip1Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            initData(getString(R.string.rename), onConfirm = {
                adapter.getItem(pos)?.let { lightListBean ->
                    when(lightListBean.dataType){
                        DataType.FixtureGroup->{
                            val data = lightListBean.data
                            if(data is FixtureGroup){
                                data.name = it
                                // The row is redrawn at once, even though refreshData below
                                // rebuilds the whole list.
                                adapter.notifyItemChanged(pos)
                            }
                        }
                        DataType.Fixture->{
                            val data = lightListBean.data
                            if(data is Fixture){
                                data.name = it
                                adapter.notifyItemChanged(pos)
                            }
                        }
                        else->{

                        }
                    }

                    mvm.needClearCanvasStep = true
                    KnowLedUtil.updateProjectAndSceneOptTime()
                    appVM.saveSceneJson()
                    // The rebuild applies the active search again. With the query "key", renaming
                    // "Key 1" to "Fill" drops it from the list.
                    refreshData()
                }
            })

            showPopupWindow()
        }
    }

    /**
     * Entry 0 opens LampLibCommunityActivity and entry 1 opens MyLampLibActivity. Other indices do
     * nothing.
     */
    internal fun showLampLibPopup(clickView: View){
        val activity = requireActivity()
        val data = mutableListOf(getString(R.string.lamp_lib_community),getString(R.string.my_lamp_lib))
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        val listener = OnItemClickListener{_,_,p->
            when(p){
                0->{
                    val intent = Intent(requireContext(), LampLibCommunityActivity::class.java)
                    startActivity(intent)
                }

                1->{
                    val intent = Intent(requireContext(), MyLampLibActivity::class.java)
                    startActivity(intent)

                }
                else->{

                }
            }
        }
        // Same placement as the more-options menus: bottom right, aligned to the side of
        // clickView.
        val popup = LampLibPopup(activity,data,width,0,listener)
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(clickView)
    }
}
