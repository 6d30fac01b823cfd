/*
 * Shows the current scene's fixture groups and its ungrouped fixtures as a two-column,
 * drag-sortable list with section headers, and lets the user search, select, group, rename, delete
 * and configure them. refreshData rebuilds the rows on the IO dispatcher from appVM.sceneJsonBean
 * and submits them to the adapter. It runs on resume, on scene-load and main-page update events,
 * and on each search text change. Each edit (create group, delete, rename, drag reorder) writes to
 * sceneJsonBean, sets mViewModel.needClearCanvasStep and calls appVM.saveSceneJson; every edit
 * except drag then calls refreshData. The delete and create-group buttons stay enabled only while
 * at least one row is checked, and a search box slides in and out through two animator sets built
 * once the box has been measured.
 */
package com.britezo.cine.ui.homepage

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.databinding.FragDevicesSettingBinding
import com.britezo.cine.ktx.PredicateResult
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.homepage.devicesetting.LightListAdapter
import com.britezo.cine.ui.homepage.devicesetting.LightListDragAndSwipe
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.ui.detection.ChannelDetectionActivity
import com.britezo.cine.ui.dmxchannel.DMXChannelUsageActivity
import com.britezo.cine.ui.my.MineActivity
import kotlin.jvm.internal.Ref
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.utils.isPortrait
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CommonTip5Popup
import com.britezo.cine.view.LampLibPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * Activity for the device list. Its MainViewModel is the instance shared under the "A" scope key
 * rather than a private one, so values set here, such as needClearCanvasStep, curSceneFixture and
 * curSceneFixtureGroup, go into that shared instance.
 */
@SuppressLint("SetTextI18n")
class LightListActivity : BaseAppActivity<MainViewModel, FragDevicesSettingBinding>() {

    // Shared with other pages through the "B" view model store
    private val lightLayoutVM: LightLayoutViewModel by shareScopeViewModels("B")

    /**
     * Scoped to this activity. Its dmxMediaStateLiveData drives the record indicator in the title
     * bar, and openRecordLayout runs when that indicator is tapped.
     */
    private val dmxRecordVM: DmxRecordViewModel by viewModels()

    /**
     * Assigned in initRvAdapter during initView. Every listener and popup below reads
     * adapter.items, so nothing may touch it before initView has run.
     */
    lateinit var adapter: LightListAdapter

    /**
     * Measured width of the search box in pixels, read after layout. Both animator sets use it as
     * the horizontal offset the box slides from and to.
     */
    private var width = 0f
    /**
     * Filled by initAnimator: it fades the toolbar entries out while the search box slides in, and
     * it starts when the search button is tapped.
     */
    val showAnimatorSet = AnimatorSet()
    /**
     * Filled by initHideAnimator as the reverse of showAnimatorSet. Its end listener hides the box
     * and clears the search text.
     */
    val hideAnimatorSet = AnimatorSet()
    /**
     * Current search text, or null when the box is empty. refreshData keeps only the groups and
     * fixtures whose names contain it.
     */
    var queryParams: String? = null

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A") as MainViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The delete and create-group controls start disabled because nothing is checked yet.
        enableBarStatus(false)
        initTitleBar()
        initRvAdapter()
        // In demo scenes the demo badge is shown and the local lamp library and fixture setting
        // entries are disabled. Tapping the badge explains this in a tip popup.
        if (appVM.currentScene!!.isDemo) {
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

    /**
     * Each observer below either rebuilds the list or copies connection and record state into the
     * title bar.
     */
    override fun createObserver() {
        super.createObserver()
        // Fires when the scene JSON has finished loading. This covers the refresh that the first
        // onResume may skip.
        appVM.loadSceneJsonFinishedLiveData.observe(this) {
            refreshData()
        }
        // The observer is sticky, so the latest (icon, text) pair is applied even if it was posted
        // before this page subscribed. first is a drawable resource id and second is the label
        // text.
        appVM.updateConnectStateLiveData.observeSticky(this) {
            vBinding.titleBar.layoutConnectState.ivConnectStateIcon.setImageResource(it.first)
            vBinding.titleBar.layoutConnectState.tvConnectStateTxt.text = it.second
        }
        // true shows the connection loading indicator and false hides it. A null value would throw
        // at the !!.
        appVM.updateBLEConnectStateLiveData.observe(this) {
            if (it!!) {
                vBinding.titleBar.layoutConnectState.loading.visible()
            } else {
                vBinding.titleBar.layoutConnectState.loading.gone()
            }
        }
        mViewModel.updateMainPageDataLiveData.observe(this) { refreshData() }
        dmxRecordVM.dmxMediaStateLiveData.observe(this) {
            vBinding.titleBar.dmxRecordStateView.setRecordState(it!!)
        }
    }

    /**
     * The first onResume skips its refresh unless the scene JSON is already loaded, because the
     * loadSceneJsonFinishedLiveData observer refreshes once loading ends. Later resumes always
     * refresh, so edits made on pages opened from here show up on return. If the JSON is already
     * loaded on the first resume, the flag stays true, but the condition still holds.
     */
    private var isFirstResume = true
    override fun onResume() {
        super.onResume()
        if (!isFirstResume || appVM.hasLoadSceneJson) {
            refreshData()
        } else {
            isFirstResume = false
        }
    }

    /**
     * Wires every title-bar and bottom-bar control plus the search box. It is called once, from
     * initView.
     */
    private fun initTitleBar() {
        vBinding.titleBar.layoutConnectState.tvConnectStateTxt.isSelected = true
        // Makes the app view model publish the connection state again, and the sticky observer in
        // createObserver applies it to the title bar.
        appVM.updateConnectStateLayout()
        vBinding.ivClose.setOnClickListener { finish() }
        vBinding.titleBar.ivBack.setOnClickListener { finish() }
        vBinding.titleBar.tvTitle.text = getString(R.string.device_management)
        // The profile entry is hidden here, so its listener below only fires if the view is made
        // visible again elsewhere.
        vBinding.titleBar.ivMine.visibility = View.GONE
        vBinding.titleBar.ivMine.setSafeListener {
            val intent = Intent(this, MineActivity::class.java)
            startActivity(intent)
        }
        vBinding.titleBar.dmxRecordStateView.setOnClickListener {
            dmxRecordVM.openRecordLayout(vBinding.titleBar.dmxRecordStateView)
        }

        vBinding.titleBar.layoutConnectState.root.setSafeListener {
            // A configured connection opens its settings page (21), otherwise the dialog's default page.
            (if (appVM.currentScene!!.hasConnectionConfigured()) MainDialogFragment.Instance.newInstance(21)
            else MainDialogFragment.Instance.newInstance()).showInFragment(supportFragmentManager)
        }

        vBinding.llCreateGroup.setSafeListener {
            showCreateGroupPopup()
        }
        vBinding.llDelete.setSafeListener {
            showDeleteTipPopup()
        }
        // Before leaving for the channel pages, the bar is disabled. onResume then rebuilds the
        // list, and the bar stays off until a checkbox or select-all is used again.
        vBinding.llChannelAddress.setSafeListener {
            enableBarStatus(false)
            startActivity(DMXChannelUsageActivity.createIntent(this))
        }
        vBinding.llChannelDetection.setSafeListener {
            enableBarStatus(false)
            val intent = Intent(this, ChannelDetectionActivity::class.java)
            startActivity(intent)
        }
        vBinding.llFixtureSetting.setSafeListener {
            enableBarStatus(false)
            // The click is handed straight to TitleBarFixtureSettingClickListener, built with a
            // fresh LongRef and given the fixture setting layout as the clicked view.
            TitleBarFixtureSettingClickListener(Ref.LongRef(), this).onClick(vBinding.llFixtureSetting)
        }
        vBinding.llLocalLightLibrary.setSafeListener {
            showLampLibPopup(vBinding.ivLocalLightLibrary)
        }
        // measuredWidth is zero until layout has run, so reading the width and building both
        // animator sets are posted to run after the box has been measured.
        vBinding.llSearchBox.post {
            width = vBinding.llSearchBox.measuredWidth.toFloat()
            initAnimator()
            initHideAnimator()
        }
        // showAnimatorSet holds no animations until the posted setup above has run.
        vBinding.llSearch.setSafeListener {
            showAnimatorSet.start()
        }
        // Focus is cleared and the keyboard hidden before the box slides away, so the keyboard
        // does not stay up over the list.
        vBinding.tvCloseSearchBox.setSafeListener {
            // 移除焦点
            vBinding.etSearch.clearFocus()
            // 隐藏软键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(vBinding.etSearch.windowToken, 0)
            hideAnimatorSet.start()
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The refresh is skipped when the text stays empty, for example when the hide
                // animation clears a box that was already empty. Otherwise the text is stored
                // (null when empty) and the list is rebuilt on every edit. Typing "ab" gives two
                // refreshes, filtered by "a" and then "ab"; closing the box afterwards gives one
                // more with no filter.
                if (queryParams.isNullOrEmpty() && s.isNullOrEmpty()) return
                queryParams = if (s.isNullOrEmpty()) null else s.toString()
                refreshData()
            }
        })
    }

    /**
     * Sets the list's side margins by orientation, builds the adapter and grid, and installs the
     * click and drag handlers. All handlers index adapter.items by the adapter position they
     * receive.
     */
    private fun initRvAdapter() {
        // Portrait uses the size10 dimension and landscape size15, converted to whole pixels. The
        // same value becomes both side margins, which change only when the params are margin
        // params, and is passed to the adapter as itemOuter.
        val itemOuter = if (isPortrait()) {
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt().also {
                vBinding.rv.updateLayoutParams<ViewGroup.LayoutParams> {
                    if (this is ViewGroup.MarginLayoutParams) {
                        marginStart = it
                        marginEnd = it
                    }
                }
            }
        } else {
            resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt().also {
                vBinding.rv.updateLayoutParams<ViewGroup.LayoutParams> {
                    if (this is ViewGroup.MarginLayoutParams) {
                        marginStart = it
                        marginEnd = it
                    }
                }
            }
        }
        adapter = LightListAdapter(this, mViewModel, itemOuter)
        // Two columns, scrolling vertically. The section headers share the grid with the group and
        // fixture rows.
        val gridLayoutManager = QuickGridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        vBinding.rv.layoutManager = gridLayoutManager
        // The more icon opens a menu anchored to the icon's parent view, and the row's data type
        // chooses which menu. Header rows get no menu.
        adapter.addOnItemChildClickListener(R.id.iv_more) { _, view, position ->
            when (adapter.getItem(position)?.dataType) {
                DataType.FixtureGroup -> showGroupMoreOptPopup(view.parent as View, position)
                DataType.Fixture -> showFixtureMoreOptPopup(view.parent as View, position)
                else -> {}
            }

        }
        // A checkbox tap copies the box's new state into the bean and re-evaluates the bar. It
        // then keeps the select-all flag of the matching section header consistent: unchecking any
        // row clears it, and checking a row sets it only if every row of that type is now checked.
        // Only the first header of the matching type is touched, and it is redrawn only when its
        // flag actually changes.
        adapter.addOnItemChildClickListener(R.id.cb) { _, view, position ->
            if (view is CheckBox) {
                val bean = adapter.items[position]
                val clk = view.isChecked
                bean.isChecked = clk
                // The bar is enabled while any bean is checked, and header beans count too.
                enableBarStatus(adapter.items.any { it.isChecked })
                when (bean.dataType) {
                    DataType.FixtureGroup -> {
                        if (!clk) {
                            // 移除all选中状态
                            for ((index, item) in adapter.items.withIndex()) {
                                if (item.dataType == DataType.FixtureGroupSection) {
                                    val result = PredicateResult(item, index)
                                    if (result.item.isChecked) {
                                        result.item.isChecked = false
                                        adapter.notifyItemChanged(result.index)
                                    }
                                    break
                                }
                            }
                        } else {
                            // 检查全选状态
                            val s = adapter.items.filter {
                                // For groups, a bean whose data is not a FixtureGroup counts as
                                // checked. With three groups of which two are checked, checking
                                // the third makes s true, so the group header's flag is set and
                                // redrawn.
                                it.dataType == DataType.FixtureGroup
                            }.all { it.data !is FixtureGroup || it.isChecked }
                            // 更新全选状态
                            for ((index, item) in adapter.items.withIndex()) {
                                if (item.dataType == DataType.FixtureGroupSection) {
                                    val result = PredicateResult(item, index)
                                    if (result.item.isChecked != s) {
                                        result.item.isChecked = s
                                        adapter.notifyItemChanged(result.index)
                                    }
                                    break
                                }
                            }
                        }

                    }

                    // The same rules apply to fixtures against the FixtureSection header, except
                    // that every Fixture bean must itself be checked.
                    DataType.Fixture -> {
                        if (!clk) {
                            // 移除all选中状态
                            for ((index, item) in adapter.items.withIndex()) {
                                if (item.dataType == DataType.FixtureSection) {
                                    val result = PredicateResult(item, index)
                                    if (result.item.isChecked) {
                                        result.item.isChecked = false
                                        adapter.notifyItemChanged(result.index)
                                    }
                                    break
                                }
                            }
                        } else {
                            // 检查全选状态
                            val s = adapter.items.filter {
                                it.dataType == DataType.Fixture
                            }.all { it.isChecked }
                            // 更新全选状态
                            for ((index, item) in adapter.items.withIndex()) {
                                if (item.dataType == DataType.FixtureSection) {
                                    val result = PredicateResult(item, index)
                                    if (result.item.isChecked != s) {
                                        result.item.isChecked = s
                                        adapter.notifyItemChanged(result.index)
                                    }
                                    break
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        // Tapping a section's select-all flips the header and gives every row of that type the
        // header's new state. index starts at 1 for the header and grows by one per row, so it
        // ends as the number of rows to redraw. With the group header unchecked and three groups,
        // all four become checked and index ends at 4.
        adapter.addOnItemChildClickListener(R.id.ll_select_all) { _, _, position ->
            val bean = adapter.items[position]
            val clk = bean.isChecked
            bean.isChecked = !clk
            when (bean.dataType) {
                DataType.FixtureGroupSection -> {
                    var index = 1
                    adapter.items.filter { it.dataType == DataType.FixtureGroup }.onEach {
                        it.isChecked = !clk
                        index++
                    }
                    // The group range starts at 0 because refreshData always puts the group header
                    // first.
                    adapter.notifyItemRangeChanged(0, index)
                }

                DataType.FixtureSection -> {
                    var index = 1
                    adapter.items.filter { it.dataType == DataType.Fixture }.onEach {
                        it.isChecked = !clk
                        index++
                    }
                    // The fixture range starts at the fixture header's own position, since the
                    // fixture rows follow that header.
                    adapter.notifyItemRangeChanged(position, index)
                }

                else -> {}
            }
            enableBarStatus(adapter.items.any { it.isChecked })
        }
        vBinding.rv.adapter = adapter
        // Drag moves are applied to the adapter's list through setDataCallback. Only the end of a
        // drag is acted on.
        quickDragAndSwipe.attachToRecyclerView(vBinding.rv)
            .setDataCallback(adapter)
            .setItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int,
                ) {
                }

                // When a drag ends, each group's and each fixture's order is set to its index
                // among rows of its own type, in the adapter's current order, and the scene is
                // saved. The next refreshData sorts fixtures by this order. No refresh runs here
                // because the adapter already shows the new arrangement. Fixtures dragged from A,
                // B, C to C, A, B get orders 0, 1, 2 for C, A, B.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    adapter.items.filter {
                        it.dataType == DataType.FixtureGroup
                    }.map { it.data as FixtureGroup }
                        .forEachIndexed { index, fixtureGroup ->
                            fixtureGroup.order = index
                        }
                    adapter.items.filter {
                        it.dataType == DataType.Fixture
                    }.map { it.data as Fixture }
                        .forEachIndexed { index, fixture ->
                            fixture.order = index
                        }
                    mViewModel.needClearCanvasStep = true
                    KnowLedUtil.updateProjectAndSceneOptTime()
                    appVM.saveSceneJson()
                }
            })
    }

    /**
     * Built at construction, before initView, so it is ready when initRvAdapter attaches it. All
     * four drag directions are allowed because rows sit in two columns.
     */
    private val quickDragAndSwipe: QuickDragAndSwipe = LightListDragAndSwipe().setDragMoveFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    )

    /**
     * Rebuilds the rows from sceneJsonBean on the IO dispatcher and submits them on the main
     * thread. The order is: group header, listed groups, fixture header, listed fixtures that are
     * not in any listed group. Groups with no fixture ids are left out. During a search, a name
     * must contain queryParams, and the match is case-sensitive.
     */
    private fun refreshData() {
        // The bar is turned off before every rebuild. It comes back only when a checkbox or
        // select-all is used again.
        enableBarStatus(false)
        lifecycleScope.launch {
            val datas = mutableListOf<LightListBean>()
            // The header labels are read before switching to IO and captured by the block.
            val lightGroups = getString(R.string.light_groups)
            val lightEquipment = getString(R.string.light_equipment)
            withContext(Dispatchers.IO) {
                // 解析灯组数据
                val groups = appVM.sceneJsonBean.groups
                // Holds the fixture ids of the listed groups, so those fixtures do not also get
                // their own rows.
                val ids = mutableSetOf<Long>()
                // A local copy, so the whole rebuild uses one search value even if the text
                // changes while the IO block runs.
                val process = queryParams
                if (process.isNullOrEmpty()) {
                    groups.forEach {
                        // True exactly when the group has at least one fixture id, since every id
                        // is found in its own list. Empty groups are therefore skipped.
                        if (it.fixtureIds.any { id -> it.fixtureIds.toList().indexOf(id) >= 0 }) {
                            ids.addAll(it.fixtureIds)
                            // The group header is added once, just before the first group.
                            if (datas.isEmpty()) {
                                datas += LightListBean(
                                    DataType.FixtureGroupSection,
                                    lightGroups,
                                )
                            }
                            datas += LightListBean(
                                DataType.FixtureGroup,
                                it,
                            )
                        }
                    }
                } else {
                    groups.forEach {
                        if (it.fixtureIds.any { id -> it.fixtureIds.toList().indexOf(id) >= 0 }) {
                            // In search mode only the matching groups contribute their ids. A
                            // fixture whose group did not match can still get its own row if its
                            // own name matches.
                            if (it.name.contains(process)) {
                                ids.addAll(it.fixtureIds)
                                if (datas.isEmpty()) {
                                    datas += LightListBean(
                                        DataType.FixtureGroupSection,
                                        lightGroups,
                                    )
                                }
                                datas += LightListBean(
                                    DataType.FixtureGroup,
                                    it,
                                )
                            }
                        }
                    }
                }

                // 解析灯数据
                val fixtures = synchronized(appVM.sceneJsonBean.fixtures) {
                    // Sorts the shared fixtures list in place by order while holding its lock,
                    // then copies it, so the loop below works on a snapshot.
                    appVM.sceneJsonBean.fixtures.apply {
                        sortBy { it.order }
                    }.toList()
                }
                fixtures.forEach {
                    // Fixtures already covered by a listed group are skipped.
                    if (ids.indexOf(it.id) < 0) {
                        if (process.isNullOrEmpty() || it.name.contains(process)) {
                            // If no group was listed, the group header is still added first, then
                            // the fixture header. A scene with no groups and fixtures F1 and F2
                            // gives group header, fixture header, F1, F2.
                            if (datas.isEmpty()) {
                                datas += LightListBean(
                                    DataType.FixtureGroupSection,
                                    lightGroups,
                                )
                                datas += LightListBean(
                                    DataType.FixtureSection,
                                    lightEquipment,
                                )
                            } else {
                                // Otherwise the fixture header is added only if none exists yet,
                                // that is, before the first fixture row.
                                if (datas.indexOfLast { item -> item.dataType == DataType.FixtureSection } < 0) {
                                    datas += LightListBean(
                                        DataType.FixtureSection,
                                        lightEquipment,
                                    )
                                }
                            }
                            datas += LightListBean(
                                DataType.Fixture,
                                it,
                            )
                        }
                    }
                }
            }
            // Runs after the IO block finishes. When nothing is listed, an empty list is submitted
            // with no headers.
            withContext(Dispatchers.Main) { adapter.submitList(datas) }
        }
    }

    /**
     * The container, icon and label of both delete and create-group are switched together, so the
     * two entries look and act disabled as a unit.
     */
    private fun enableBarStatus(enable: Boolean) {
        vBinding.llDelete.isEnabled = enable
        vBinding.llCreateGroup.isEnabled = enable
        vBinding.ivDelete.isEnabled = enable
        vBinding.ivCreateGroup.isEnabled = enable
        vBinding.tvDelete.isEnabled = enable
        vBinding.tvCreateGroup.isEnabled = enable
    }

    /**
     * Merges every checked group and fixture into one new group named groupName. The first row
     * that contributes ids sets the library id, library type, mode index, mode name, brand and
     * channel values. Each later row must share that library id and mode index; otherwise the loop
     * stops, logs the reason in s and shows the error popup without changing the scene. Checked
     * groups without fixture ids and header rows add nothing. Group G (library L, mode 2, ids 1
     * and 2) plus fixture 7 (library L, mode 2) gives a group with ids 1, 2, 7; if fixture 7 used
     * mode 3, the merge would stop.
     */
    private fun createGroup(groupName: String) {
        var s = ""
        var isRight = true
        var fixtureModeName = ""
        var fixtureBrand = ""
        var fixtureLibId = ""
        var fixtureModeId = 0
        var fixtureLibIsMine = 0
        var fixtureDmxValues = mutableListOf<Float>()
        val fixtureIds = mutableListOf<Long>()
        // A lazy sequence, so the break stops the filter from scanning further rows.
        val items = adapter.items.asSequence().filter { it.isChecked }
        for (item in items) {
            when (val data = item.data) {
                is FixtureGroup -> {
                    val fixtureGroup = data
                    if (fixtureGroup.fixtureIds.isNotEmpty()) {
                        if (fixtureLibId.isBlank()) {
                            fixtureLibId = fixtureGroup.libId
                            fixtureLibIsMine = fixtureGroup.libType
                            // toMutableList copies the channel values, so the new group does not
                            // share the source group's list.
                            fixtureDmxValues = fixtureGroup.dmxChannelValues.toMutableList()
                            fixtureModeId = fixtureGroup.dmxModeIndex
                            fixtureModeName = fixtureGroup.modeName
                            fixtureBrand = fixtureGroup.brand
                            fixtureIds.addAll(fixtureGroup.fixtureIds)
                        } else {
                            if (fixtureLibId == fixtureGroup.libId) {
                                if (fixtureModeId == fixtureGroup.dmxModeIndex) {
                                    fixtureIds.addAll(fixtureGroup.fixtureIds)
                                } else {
                                    isRight = false
                                    s = "要同模式"
                                    break
                                }
                            } else {
                                isRight = false
                                s = "要同一个灯具"
                                break
                            }
                        }
                    }
                }

                is Fixture -> {
                    val fixtureId = data.id
                    val fixture = data
                    if (fixtureLibId.isBlank()) {
                        fixtureLibId = fixture.libId
                        fixtureLibIsMine = fixture.libType
                        fixtureModeId = fixture.dmxModeIndex
                        fixtureModeName = fixture.modeName
                        fixtureBrand = fixture.brand
                        fixtureDmxValues = fixture.channelValues.toMutableList()
                        fixtureIds += fixtureId
                    } else {
                        if (fixtureLibId == fixture.libId) {
                            if (fixtureModeId == fixture.dmxModeIndex) {
                                fixtureIds += fixtureId
                            } else {
                                isRight = false
                                s = "要同模式"
                                break
                            }
                        } else {
                            isRight = false
                            s = "要同一个灯具"
                            break
                        }
                    }
                }

                else -> {}
            }
        }
        if (!isRight) {
            LogUtils.e("加组失败$s")
            enableBarStatus(false)
            showTipCreateGroupErrorPopup()
            return
        }
        // When none of the checked rows contributed an id, the bar is disabled and nothing is
        // saved.
        if (fixtureIds.isEmpty()) {
            enableBarStatus(false)
            return
        }
        LogUtils.e("多少个灯：${fixtureIds.size}")
        // The new group is appended to the scene's groups, taking the collected ids and the first
        // row's library, mode, brand and channel values.
        appVM.sceneJsonBean.groups.add(FixtureGroup().apply {
            name = groupName
            this.fixtureIds = fixtureIds
            this.libId = fixtureLibId
            this.libType = fixtureLibIsMine
            this.dmxModeIndex = fixtureModeId
            this.modeName = fixtureModeName
            this.brand = fixtureBrand
            this.dmxChannelValues = fixtureDmxValues
        })
        mViewModel.needClearCanvasStep = true
        appVM.saveSceneJson()
        enableBarStatus(false)
        // With no search active, the rebuild lists the new group and drops its fixtures from the
        // fixture section, because their ids are now collected from the groups.
        refreshData()
    }

    /**
     * Show set: the search box goes from half to full opacity while moving from width to 0, so it
     * slides in from its right by its own width. At the same time the five toolbar entries fade to
     * transparent, all over 250 ms with deceleration.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun initAnimator() {
        val alphaAnimationIN = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
        val moveOutAnimation =
            PropertyValuesHolder.ofFloat("translationX", width, 0f)
        val objectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                vBinding.llSearchBox,
                alphaAnimationIN,
                moveOutAnimation
            )

        val animatorList = ArrayList<Animator>();
        val animatorChannelAddress =
            ObjectAnimator.ofFloat(vBinding.llChannelAddress, "alpha", 1f, 0f);
        animatorList.add(animatorChannelAddress)
        val animatorChannelDetection =
            ObjectAnimator.ofFloat(vBinding.llChannelDetection, "alpha", 1f, 0f);
        animatorList.add(animatorChannelDetection)
        val animatorFixtureSetting =
            ObjectAnimator.ofFloat(vBinding.llFixtureSetting, "alpha", 1f, 0f);
        animatorList.add(animatorFixtureSetting)
        val animatorLocalLightLibrary =
            ObjectAnimator.ofFloat(vBinding.llLocalLightLibrary, "alpha", 1f, 0f);
        animatorList.add(animatorLocalLightLibrary)
        val animatorSearch = ObjectAnimator.ofFloat(vBinding.llSearch, "alpha", 1f, 0f);
        animatorList.add(animatorSearch)
        animatorList.add(objectAnimator)
        showAnimatorSet.duration = 250
        showAnimatorSet.interpolator =
            DecelerateInterpolator()
        showAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The box is made visible as the slide begins, because the hide set leaves it
                // invisible.
                vBinding.llSearchBox.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        showAnimatorSet.playTogether(animatorList)
    }

    /**
     * Hide set, the exact reverse of the show set: the box fades to half opacity and slides out by
     * its width, and the toolbar entries fade back in.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun initHideAnimator() {
        val alphaAnimationIN = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
        val moveOutAnimation =
            PropertyValuesHolder.ofFloat("translationX", 0f, width)
        val objectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                vBinding.llSearchBox,
                alphaAnimationIN,
                moveOutAnimation
            )

        val animatorList = ArrayList<Animator>();
        val animatorChannelAddress =
            ObjectAnimator.ofFloat(vBinding.llChannelAddress, "alpha", 0f, 1f);
        animatorList.add(animatorChannelAddress)
        val animatorChannelDetection =
            ObjectAnimator.ofFloat(vBinding.llChannelDetection, "alpha", 0f, 1f);
        animatorList.add(animatorChannelDetection)
        val animatorFixtureSetting =
            ObjectAnimator.ofFloat(vBinding.llFixtureSetting, "alpha", 0f, 1f);
        animatorList.add(animatorFixtureSetting)
        val animatorLocalLightLibrary =
            ObjectAnimator.ofFloat(vBinding.llLocalLightLibrary, "alpha", 0f, 1f);
        animatorList.add(animatorLocalLightLibrary)
        val animatorSearch = ObjectAnimator.ofFloat(vBinding.llSearch, "alpha", 0f, 1f);
        animatorList.add(animatorSearch)
        animatorList.add(objectAnimator)
        hideAnimatorSet.duration = 250
        hideAnimatorSet.interpolator =
            DecelerateInterpolator()
        hideAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // INVISIBLE rather than GONE, so the box keeps its place in the layout and its
                // width does not change.
                vBinding.llSearchBox.visibility = View.INVISIBLE
                // setText("") passes through the text watcher, which resets queryParams to null
                // and rebuilds the full list, unless the box was already empty.
                vBinding.etSearch.setText("")
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        hideAnimatorSet.playTogether(animatorList)
    }

    override fun onDestroy() {
        // The adapter is detached from the RecyclerView before the base class tears down.
        vBinding.rv.adapter = null
        super.onDestroy()
    }

    /**
     * Bound to this activity's lifecycle and opened from the demo badge.
     */
    fun showDemoTipPopup() {
        val popup = CommonTip5Popup(this)
        popup.bindLifecycleOwner(this)
        popup.setPopupGravity(Gravity.CENTER)
        popup.initData(
            getString(R.string.popup_frag_fixture_setting_title),
            getString(R.string.popup_frag_fixture_setting_content),
            getString(R.string.popup_ok_btn_0)
        )
        popup.showPopupWindow()
    }

    /**
     * On confirm, every checked row is deleted. Fixtures go through lightLayoutVM.removeFixture.
     * Groups are removed from the scene together with any dim gradient programs whose programId
     * equals the group's extFxProgramId, and that id is also passed to removeSystemFxProgram.
     * Checked headers match neither branch and are skipped. The scene is then saved once and the
     * list rebuilt.
     */
    fun showDeleteTipPopup() {
        val oTitle = getString(R.string.frag_device_setting_remove_tip_title)
        val oContent = getString(R.string.frag_device_setting_remove_tip_content)
        val popup =
            createCommonTip4Popup(this, title = oTitle, content = oContent, onConfirm = {
                enableBarStatus(false)
                adapter.items.forEach { item ->
                    if (item.isChecked) {
                        val data = item.data
                        if (data is Fixture) {
                            lightLayoutVM.removeFixture(data)
                        } else if (data is FixtureGroup) {
                            appVM.sceneJsonBean.groups.remove(data)
                            // 移除关联的intensity渐变程序
                            appVM.sceneJsonBean.apply {
                                dimGradientFxProgramList.removeIf { program ->
                                    program.programId == data.extFxProgramId
                                }
                            }
                            lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(
                                mutableSetOf(data.extFxProgramId)
                            )
                        }
                    }
                }
                mViewModel.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            })
        popup
            .setPopupGravity(Gravity.CENTER)
            .bindLifecycleOwner(this)
            .showPopupWindow()
    }

    /**
     * Asks for a name, and the entered text is passed to createGroup unchanged.
     */
    fun showCreateGroupPopup() {
        val popup = CommonTip1Popup(this)
        popup
            .setPopupGravity(Gravity.CENTER)
            .bindLifecycleOwner(this)
        val oTitle = getString(R.string.popup_create_group_title)
        val oContentTip = getString(R.string.popup_create_group_content_tip)
        popup.initData(oTitle, contentTip = oContentTip, onConfirm = { content ->
            createGroup(content)
        })
        popup.showPopupWindow()
    }

    /**
     * Shown when createGroup finds checked rows with different libraries or modes.
     */
    private fun showTipCreateGroupErrorPopup() {
        val popup = CommonTip5Popup(this)
        popup.bindLifecycleOwner(this)
        popup.setPopupGravity(Gravity.CENTER)
        popup.initData(
            getString(R.string.popup_create_group_error_title),
            getString(R.string.popup_create_group_error_content),
            getString(R.string.popup_ok_btn_0)
        )
        popup.showPopupWindow()
    }

    /**
     * Group menu: option 0 renames and option 1 asks before deleting. Option 2 stores the group as
     * mViewModel.curSceneFixtureGroup and then opens MainDialogFragment page 16. pos is the
     * adapter position at tap time and is used again when an option is picked.
     */
    private fun showGroupMoreOptPopup(targetView: View, pos: Int) {
        val list = mutableListOf(
            getString(R.string.rename),
            getString(R.string.frag_devices_setting_xml_sc),
            getString(R.string.qzxx)
        )
        MoreOptsPopup(
            this, list, resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            when (position) {
                0 -> showRenamePopup(pos)
                1 -> showTipRemoveGroupPopup(pos)
                2 -> {
                    mViewModel.curSceneFixtureGroup =
                        adapter.items[pos].data as FixtureGroup
                    val fragment =
                        MainDialogFragment.Instance.newInstance(16)
                    fragment.showInFragment(supportFragmentManager)
                }
            }
        }.apply {
            // The menu is placed relative to the tapped row's anchor, at its bottom-right.
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            showPopupWindow(targetView)
        }
    }

    /**
     * Fixture menu, in a different order from the group menu: 0 renames, 1 stores the fixture as
     * mViewModel.curSceneFixture and then opens MainDialogFragment page 13, and 2 asks before
     * deleting.
     */
    private fun showFixtureMoreOptPopup(targetView: View, pos: Int) {
        MoreOptsPopup(
            this, mutableListOf(
                getString(R.string.rename),
                getString(R.string.setting),
                getString(R.string.frag_devices_setting_xml_sc),
            ), resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            when (position) {
                0 -> showRenamePopup(pos)
                1 -> {
                    mViewModel.curSceneFixture =
                        adapter.items[pos].data as Fixture
                    val fragment =
                        MainDialogFragment.Instance.newInstance(13)
                    fragment.showInFragment(supportFragmentManager)
                }

                2 -> showTipRemoveFixturePopup(pos)
            }
        }.apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            showPopupWindow(targetView)
        }
    }

    /**
     * On confirm, the group at pos is removed, along with dim gradient programs sharing its
     * extFxProgramId and the matching system effect program. If no item exists at pos, nothing is
     * removed, but the scene is still saved and the list rebuilt. The row at pos is cast to
     * FixtureGroup when the user confirms.
     */
    private fun showTipRemoveGroupPopup(pos: Int) {
        val oTitle = getString(R.string.frag_device_setting_remove_tip_title)
        val oContent = getString(R.string.frag_device_setting_remove_tip_content2)
        val popup =
            createCommonTip4Popup(this, title = oTitle, content = oContent, onConfirm = {
                val item = adapter.getItem(pos)
                if (item != null) {
                    val data = item.data as FixtureGroup
                    appVM.sceneJsonBean.groups.remove(data)
                    // 移除关联的intensity渐变程序
                    appVM.sceneJsonBean.dimGradientFxProgramList.removeIf { program ->
                        program.programId == data.extFxProgramId
                    }
                    lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(
                        mutableSetOf(data.extFxProgramId)
                    )
                }
                mViewModel.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            })
        popup
            .setPopupGravity(Gravity.CENTER)
            .bindLifecycleOwner(this)
            .showPopupWindow()
    }

    /**
     * On confirm, the fixture at pos is removed through lightLayoutVM.removeFixture. Unlike the
     * group variant, it returns without saving when no item exists at pos.
     */
    private fun showTipRemoveFixturePopup(pos: Int) {
        val oTitle = getString(R.string.frag_device_setting_remove_tip_title)
        val oContent = getString(R.string.frag_device_setting_remove_tip_content)

        val popup =
            createCommonTip4Popup(this, title = oTitle, content = oContent, onConfirm = {
                val item = adapter.getItem(pos) ?: return@createCommonTip4Popup
                val data = item.data as Fixture
                lightLayoutVM.removeFixture(data)
                mViewModel.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            })
        popup
            .setPopupGravity(Gravity.CENTER)
            .bindLifecycleOwner(this)
            .showPopupWindow()
    }

    /**
     * Renaming applies the entered text to the group or fixture at pos and redraws that row, then
     * saves and rebuilds. If the row's data does not match its type, no name changes, but the
     * scene is still saved and the list rebuilt.
     */
    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(this)
        popup
            .setPopupGravity(Gravity.CENTER)
            .bindLifecycleOwner(this)
        val oTitle = getString(R.string.rename)
        popup.initData(oTitle, onConfirm = { content ->
            val item = adapter.getItem(pos)
            if (item != null) {
                val data = item.data
                when (item.dataType) {
                    DataType.FixtureGroup -> {
                        if (data is FixtureGroup) {
                            data.name = content
                            adapter.notifyItemChanged(pos)
                        }
                    }

                    DataType.Fixture -> {
                        if (data is Fixture) {
                            data.name = content
                            adapter.notifyItemChanged(pos)
                        }
                    }

                    else -> {}
                }
                mViewModel.needClearCanvasStep = true
                KnowLedUtil.updateProjectAndSceneOptTime()
                appVM.saveSceneJson()
                refreshData()
            }
        })
        popup.showPopupWindow()
    }

    /**
     * Both menu entries open LampLibActivity. They differ only in the lamp_lib_page_type extra,
     * which is 0 for the first entry and 1 for the second.
     */
    fun showLampLibPopup(targetView: View) {
        val list = mutableListOf(
            getString(R.string.lamp_lib_community),
            getString(R.string.my_lamp_lib)
        )
        LampLibPopup(
            this, list, resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            when (position) {
                0 -> {
                    // 社区发现
                    val intent =
                        Intent(this, LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 0)
                    startActivity(intent)
                }

                1 -> {
                    // 灯库管理
                    val intent =
                        Intent(this, LampLibActivity::class.java)
                    intent.putExtra("lamp_lib_page_type", 1)
                    startActivity(intent)
                }

                else -> {

                }
            }
        }.apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            showPopupWindow(targetView)
        }
    }
}
