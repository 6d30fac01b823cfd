/*
 * Shows the projects as a grid backed by ObjectBox, with search, sort, create, rename, copy and
 * delete, and opens a project by storing it in the shared app view model and calling
 * MainViewModel.switchFragment. initView first starts the move of old per-scene fixture rows into
 * JSON files, then wires the listeners and loads the list. Every change to the list goes through
 * refreshData, which builds an ObjectBox query from the search text in queryParams and the order
 * in sortProperty and passes the result to the adapter. Copy, delete and migration run in a store
 * transaction on the IO dispatcher, then return to the main thread to update the views.
 */
package com.britezo.cine.ui.homepage

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragProjectBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.http.ApiService
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.Project
import com.britezo.cine.model.Project_
import com.britezo.cine.model.Scene
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.SceneLibraryDMXChannelMode
import com.britezo.cine.model.SceneLibraryDMXChannelMode_
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import com.britezo.cine.model.json.FixtureLibrary
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.adapter.ProjectAdapter
import com.britezo.cine.ui.login.LoginRegisterActivity
import com.britezo.cine.utils.isPortrait
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CommonTip7Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.britezo.ui.utils.ActivityLauncher
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class ProjectFragment : BaseAppFragment<MainViewModel, FragProjectBinding>() {
    /**
     * Built in initView. It is nullable because it exists only once the view is set up, and every
     * later use relies on that with !!.
     */
    var adapter: ProjectAdapter ?= null

    /**
     * Search text from etSearch. It is null rather than empty, so refreshData skips the name
     * filter and the empty-state observer can tell a search with no results from an empty list.
     */
    private var queryParams: String ?= null

    /**
     * Column the list is ordered by. It must be one of the three Project_ properties handled in
     * refreshData's when, or no order is set on the query.
     */
    private var sortProperty: Property<Project> = Project_.modifyDate

    override fun createViewModel(): MainViewModel {
        // Uses the view model shared under the key "A", so switchFragment and showUserInfoPopup
        // reach the MainViewModel shared under that key rather than a fragment-private one.
        return getShareScopeViewModel(this, "A")
    }

    /**
     * Loading dialog for the data migration. It is created on first use and tied to this
     * fragment's lifecycle.
     */
    val mLoadingPopup: CommonTip7Popup by lazy {
        CommonTip7Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@ProjectFragment)
        }
    }

    /**
     * 把旧的场景灯具数据迁移到每个场景各自的json文件中
     */
    private fun tipDataMigration(){
        // Migration runs only while old scene fixture rows exist. Those rows are removed after
        // every scene has been rewritten, so later calls skip this block.
        if (ObjectBox.sceneFixtureBox.count()>0) {//判断数据是不是为空，如果有数据就进行处理
            viewLifecycleOwner.lifecycleScope.launch {
                val startTime = System.currentTimeMillis()
                // The dialog is shown before the switch to IO so it is visible while the
                // transaction runs.
                withContext(Dispatchers.Main) {
                    mLoadingPopup.showPopupWindow()
                }
                withContext(Dispatchers.IO) {
                    // All scene updates share one transaction, so scene rows either all get their
                    // new jsonUUID or none do. The JSON files are written from inside it.
                    ObjectBox.store.runInTx {

                        ObjectBox.sceneBox.all.forEach { it ->
                            val fixtures = it.fixtures
                            // A scene with no fixtures still gets a JSON file, made without data,
                            // so every scene ends up with a jsonUUID.
                            if (fixtures.isEmpty()) {
                                it.jsonUUID = ProjectJsonHelper.createSceneJsonFile()
                                ObjectBox.sceneBox.put(it)
                                return@forEach
                            }

                            //searching
                            val allSceneSelectedDMXModes =
                                ObjectBox.sceneLibraryDMXChannelModeBox.query(
                                    SceneLibraryDMXChannelMode_.sceneId.equal(
                                        it.id
                                    )
                                ).build().use { it.find() }

                            // Without selected DMX modes no library can be built, so the scene is
                            // handled like an empty one and its fixtures are not carried over.
                            if (allSceneSelectedDMXModes.isEmpty()) {//select dmx mode为空
                                it.jsonUUID = ProjectJsonHelper.createSceneJsonFile()
                                ObjectBox.sceneBox.put(it)
                                return@forEach
                            }

                            // Libraries are keyed by the fixtures' libraryDMXChannelModeId and
                            // groups by the old group id, so repeats collapse into one entry each.
                            val newFixtureLibs = mutableMapOf<Long, FixtureLibrary>()
                            val newFixtures = mutableListOf<Fixture>()
                            val newGroups = mutableMapOf<Long, FixtureGroup>()

                            // Fixtures with mode ids 7, 7 and 9 work like this: the first 7
                            // creates a library with usedFixtureNum 1, the second raises it to 2,
                            // and 9 creates a second library with count 1.
                            fixtures.forEach { fix ->
                                var thisSelectDMXMode: SceneLibraryDMXChannelMode? = null
                                if (newFixtureLibs.containsKey(fix.libraryDMXChannelModeId)) {
                                    val fixtureLibrary = newFixtureLibs[fix.libraryDMXChannelModeId]!!
                                    fixtureLibrary.usedFixtureNum++
                                } else {
                                    // Only the first fixture of each mode id searches the scene's
                                    // selected modes. A match is required, since the !! below
                                    // fails when no selected mode targets this id.
                                    thisSelectDMXMode = allSceneSelectedDMXModes.firstOrNull { mode ->
                                        mode.libraryDMXChannelMode.targetId == fix.libraryDMXChannelModeId
                                    }

                                    newFixtureLibs[fix.libraryDMXChannelModeId] =
                                        FixtureLibrary().apply {
                                            // The library takes the mode's modeId as its id and
                                            // holds just that one channel mode, which is why each
                                            // fixture below uses dmxModeIndex 0.
                                            id = thisSelectDMXMode!!.libraryDMXChannelMode.target.modeId
                                            type = fix.libraryType
                                            usedFixtureNum = 1
                                            dmxModes = mutableListOf(thisSelectDMXMode.libraryDMXChannelMode.target.channelMode)
                                        }
                                }
                                // The new library id goes to the fixture and to any group it
                                // starts. In the JSON they are linked by library rather than by
                                // the old mode row.
                                val libId = newFixtureLibs[fix.libraryDMXChannelModeId]!!.id!!
                                newFixtures.add(Fixture().apply {
                                    this.id = fix.id
                                    this.name = fix.name
                                    this.bgColor = fix.bgColor
                                    this.no = fix.no
                                    this.model = fix.model
                                    this.type = fix.fixtureType
                                    this.brand = fix.brand
                                    // Only fixtures with libraryType 2 get a full image URL built
                                    // from ApiService's prefix. All others get an empty string.
                                    imgUrl =
                                        if (fix.libraryType == 2) {
                                            ApiService.Fixture_Img_URL + fix.imgUrl
                                        } else {
                                            ""
                                        }
                                    line = fix.line
                                    startChannel = fix.startChannel
                                    layoutPos = fix.layoutPos
                                    layoutIndex = 0
                                    lightColor = fix.lightColor
                                    startChannel = fix.startChannel
                                    this.libId = libId
                                    libType = fix.libraryType
                                    dmxModeIndex = 0
                                    modeName = fix.modeName
                                    modeChannelCount = fix.modeDmxChannelCount
                                    // Read through index 0 of the library built for this mode id,
                                    // so the mode type comes from the first fixture that
                                    // introduced that id.
                                    modeType =
                                        newFixtureLibs[fix.libraryDMXChannelModeId]!!.dmxModes[dmxModeIndex].modelType
                                    // Only the stored values are kept. The old per-channel objects
                                    // become a plain list in the same order.
                                    channelValues = fix.dmxChannelValues.map { fvc ->
                                        fvc.value
                                    }.toMutableList()
                                })

                                // A fixture in several groups is added to each. The first fixture
                                // met for a group supplies its brand, library and mode name, and
                                // later fixtures only add their ids. For example, fixtures 4 then
                                // 6 in group 12 give one group with fixtureIds [4, 6].
                                fix.groupOfFixture.forEach { group ->
                                    if (!newGroups.containsKey(group.id)) {
                                        newGroups[group.id] = FixtureGroup().apply {
                                            name = group.name
                                            bgColor = group.bgColor
                                            fixtureIds = mutableListOf(fix.id)
                                            brand = fix.brand
                                            this.libId = libId
                                            libType = fix.libraryType
                                            dmxModeIndex = 0
                                            modeName = fix.modeName
                                            dmxChannelValues = group.dmxChannelValues.map { fvc ->
                                                fvc.value
                                            }.toMutableList()
                                        }
                                    } else {
                                        newGroups[group.id]!!.fixtureIds.add(fix.id)
                                    }
                                }
                            }

                            // Version 1 marks this JSON layout. maxFixtureNo is carried over from
                            // the scene row.
                            val sceneJson = SceneJsonBean().apply {
                                version = 1
                                fixtureLibs = newFixtureLibs.values.toMutableList()
                                this.fixtures = newFixtures
                                groups = newGroups.values.toMutableList()
                                maxFixtureNo = it.maxFixtureNo
                            }
                            // The scene row keeps only the UUID of its JSON file, written with the
                            // data just built.
                            it.jsonUUID = ProjectJsonHelper.createSceneJsonFileWithData(sceneJson)

                            ObjectBox.sceneBox.put(it)

                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    // Old rows are cleared only after the transaction has finished. If it throws,
                    // this line is never reached and the count check above still finds them next
                    // time.
                    ObjectBox.sceneFixtureBox.removeAll()
                    // Keeps the dialog from flashing. A migration that took 120 ms waits 200 ms
                    // more, so the dialog stays up about 320 ms; one taking 300 ms or more closes
                    // at once.
                    if (System.currentTimeMillis() - startTime < 300) {//加载时间小于300毫秒时，延迟关闭dialog
                        delay(200)
                    }
                    mLoadingPopup.dismiss()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts asynchronously, so the refreshData at the end of initView does not wait for the
        // migration to finish.
        tipDataMigration()

        vBinding.apply {
            tvTitle.setOnClickListener {
            }
            //500毫秒内防重复点击
            var mineLastClick = 0L
            ivMine.setOnClickListener {
                if (System.currentTimeMillis() - mineLastClick < 500) return@setOnClickListener
                mineLastClick = System.currentTimeMillis()
                mVM.showUserInfoPopup()
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including clearing the field, reloads the list at once, with no
                    // pause between keystrokes.
                    queryParams = if (s.isNullOrEmpty()) null else s.toString()
                    refreshData()
                }
            })

            // Three columns in portrait and four in landscape, with wider spacing in landscape.
            if (isPortrait(requireContext())) {//竖屏
                rv.layoutManager = GridLayoutManager(requireContext(), 3)
                rv.addItemDecoration(
                    NewGridItemDecoration(
                        resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt(),
                        resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
                )
            } else {
                rv.layoutManager = GridLayoutManager(requireContext(), 4)
                rv.addItemDecoration(
                    NewGridItemDecoration(
                        resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt(),
                        resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt()
                    )
                )
            }
            adapter = ProjectAdapter(arrayListOf())

            // Demo projects open without an account. Any other project needs a non-blank accountid
            // in Prefs; otherwise the login screen opens and no project is selected.
            adapter!!.setOnItemClickListener { adapter, view, position ->
                val project = adapter.data[position] as Project
                if (!project.isDemo) {
                    val accountId = Prefs.getInstance().getString("accountid")
                    if (accountId.isNullOrBlank()) {
                        ActivityLauncher.start(requireContext(), LoginRegisterActivity::class.java)
                        return@setOnItemClickListener
                    }
                }

                // The project is stored in the app-wide view model before the usage check. Its id
                // is saved in Prefs under CURRENT_PROJECT_ID.
                appVM.currentProject = adapter.data[position] as Project
                if (!appVM.currentProject!!.isDemo) {
                    if (!isCanUseApp()) {
                        return@setOnItemClickListener
                    }
                }
                Prefs.getInstance().saveLong("CURRENT_PROJECT_ID", appVM.currentProject!!.id)

                // The opened project is not passed to switchFragment. It travels only through
                // appVM and Prefs.
                mVM.switchFragment(2)
            }
            adapter!!.addChildClickViewIds(R.id.iv_more)
            // The more button needs an account even on demo projects. The popup is anchored to the
            // button's parent view rather than to the button itself.
            adapter!!.setOnItemChildClickListener { adapter, view, p ->
                when (view.id) {
                    R.id.iv_more -> {
                        val accountId = Prefs.getInstance().getString("accountid")
                        if (accountId.isNullOrBlank()) {
                            ActivityLauncher.start(requireContext(), LoginRegisterActivity::class.java)
                            return@setOnItemChildClickListener
                        }

                        val parent = view.parent as View
                        showMoreOptPopup(parent, p)
                    }
                }
            }

            // Registered before the adapter is attached and before the first refreshData, so the
            // first setList already updates the empty-state text.
            adapter!!.registerAdapterDataObserver(mAdapterDataObserver)
            rv.adapter = adapter
            var sortLastClick = 0L
            llSortWay.setOnClickListener {
                if (System.currentTimeMillis() - sortLastClick < 500) return@setOnClickListener
                sortLastClick = System.currentTimeMillis()
                showSortWayPopup()
            }
            var addLastClick = 0L
            ivAdd.setOnClickListener {
                if (System.currentTimeMillis() - addLastClick < 500) return@setOnClickListener
                addLastClick = System.currentTimeMillis()
                // Creating a project needs a non-blank accountid, like opening a non-demo one.
                val accountId = Prefs.getInstance().getString("accountid")
                if (accountId.isNullOrBlank()) {
                    ActivityLauncher.start(requireContext(), LoginRegisterActivity::class.java)
                    return@setOnClickListener
                }
                showAddPopup()
            }
        }
        // The first load uses the defaults: no search filter and most recently modified first.
        refreshData()
    }


    /**
     * Only onChanged is handled, so the empty-state text follows full list changes. Per-item
     * notifications such as notifyItemRemoved do not update it, so deleting the last project
     * also sends a full change.
     */
    private val mAdapterDataObserver: RecyclerView.AdapterDataObserver  = object: RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (adapter!!.data.isEmpty()) {
                if (queryParams != null) {
                    vBinding.tvEmptyData.text = getString(R.string.tip_search_empty)
                } else {
                    vBinding.tvEmptyData.text = getString(R.string.empty_data)
                }
                vBinding.tvEmptyData.visibility = View.VISIBLE
            } else {
                vBinding.tvEmptyData.visibility = View.GONE
            }
        }
    }

    /**
     * The observer reads vBinding, so it is detached before the view goes. The adapter is also
     * cleared from the RecyclerView, and initView builds a new one next time.
     */
    override fun onDestroyView() {
        adapter?.unregisterAdapterDataObserver(mAdapterDataObserver)
        vBinding.rv.adapter = null

        super.onDestroyView()
    }

    private fun showSortWayPopup() {
        // Positions 0, 1 and 2 of this list map to name, creation date and modification date
        // below, so both must keep the same order.
        val list = mutableListOf(getString(R.string.name), getString(R.string.cjrq), getString(R.string.xgrq))
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        val popup = MoreOptsPopup(requireActivity(), list, width) { adapter, view, position ->
            when (position) {
                0 -> {
                    sortProperty = Project_.name
                }
                1 -> {
                    sortProperty = Project_.createDate
                }
                2 -> {
                    sortProperty = Project_.modifyDate
                }
            }
            refreshData()
        }
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        popup.showPopupWindow(vBinding.llSortWay)
    }

    /**
     * Demo projects always come first (isDemo descending), then names A to Z or dates newest
     * first. The search "stage" matches a project named "Main Stage", since the filter is a
     * case-insensitive substring match.
     */
    private fun refreshData() {
        val projectQueryBuilder = ObjectBox.projectBox.query()
        queryParams?.also {
            projectQueryBuilder.apply(Project_.name.contains(it, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        }

        projectQueryBuilder.apply {
            when (sortProperty) {
                Project_.name -> orderDesc(Project_.isDemo).order(Project_.name)
                Project_.createDate -> orderDesc(Project_.isDemo).orderDesc(Project_.createDate)
                Project_.modifyDate -> orderDesc(Project_.isDemo).orderDesc(Project_.modifyDate)
            }
        }
        val projectQuery = projectQueryBuilder.build()
        // setList replaces the whole list, which sends the full change the empty-state observer
        // listens for. The query and builder are closed right after the find.
        adapter!!.setList(projectQuery.find())
        projectQuery.close()
        projectQueryBuilder.close()
    }

    private fun showAddPopup() {

        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        // A new project gets one timestamp for both dates, so under either date order it appears
        // first after any demo projects.
        popup.initData(getString(R.string.cjxm), contentTip = getString(R.string.popup_frag_project_content_tip),
            onConfirm = { content ->

            val date = System.currentTimeMillis()
            ObjectBox.projectBox.put(Project().apply {
                name = content
                createDate = date
                modifyDate = date
            })

            refreshData()
        })
        popup.showPopupWindow()
    }

    private fun showMoreOptPopup(targetView: View, pos: Int) {
        // Positions 0, 1 and 2 mean rename, copy and delete, in the order of this list.
        val list = mutableListOf(getString(R.string.rename), getString(R.string.copy), getString(R.string.delete))
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        val popup = MoreOptsPopup(requireActivity(), list, width) { _, _, position ->
            when (position) {
                0 -> {
                    showRenamePopup(pos)
                }
                1 -> {
                    // Read by position from the adapter, so the copy uses whatever item is at pos
                    // when the option is chosen.
                    val project = adapter!!.data[pos]
                    // A name longer than 50 characters after adding the copy prefix is dropped
                    // without a message. For example, a 45-character name with a 4-character label
                    // plus two parentheses gives 51, so nothing is copied.
                    val newProjectName = "(${getString(R.string.copy)})${project.name}"
                    if (newProjectName.length > 50) {
                        return@MoreOptsPopup
                    }

                    viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // The new project, its scenes and all their children are written in
                            // one transaction. JSON and record files are copied on disk along the
                            // way.
                            ObjectBox.store.runInTx {

                                val currentTime = System.currentTimeMillis()

                                val newProjectId = ObjectBox.projectBox.put(Project().apply {
                                    name = "(${getString(R.string.copy)})${project.name}"
                                    createDate = currentTime
                                    modifyDate = currentTime
                                })

                                // A scene without a jsonUUID is skipped, together with its sample
                                // points, records and presets.
                                project.scenes.forEach {
                                    if (it.jsonUUID == null) {
                                        return@forEach
                                    }
                                    // Each copied scene gets a new JSON UUID from a file made from
                                    // the source scene's file.
                                    val newJsonUUID = ProjectJsonHelper.createSceneJsonFileByCopyAnotherScene(it.jsonUUID!!)


                                    // Scene dates are set to now, name, Art-Net nodes and fixture
                                    // count are copied, and the project link points at the new
                                    // project id.
                                    val newSceneId = ObjectBox.sceneBox.put(Scene().apply {
                                        name = it.name
                                        createDate = currentTime
                                        modifyDate = currentTime
                                        artNetNodes = it.artNetNodes
                                        fixtureNum = it.fixtureNum
                                        this.project.targetId = newProjectId
                                        jsonUUID = newJsonUUID
                                    })

                                    // Sample points, records and presets are recreated and pointed
                                    // at the new scene id. Records get a copy of the source's file.
                                    it.samplePoints.forEach { fa ->
                                        ObjectBox.cameraMappingSamplePointBox.put(CameraMappingSamplePoint().apply {
                                            // Every sampling field is copied, and only the scene
                                            // link changes.
                                            no = fa.no
                                            fixtureId = fa.fixtureId
                                            scaleLevel = fa.scaleLevel
                                            x = fa.x
                                            y = fa.y
                                            zAxisLevel = fa.zAxisLevel
                                            brightness = fa.brightness
                                            fineTuningHUE = fa.fineTuningHUE
                                            fineTuningSAT = fa.fineTuningSAT
                                            fineTuningCCT = fa.fineTuningCCT
                                            fineTuningGM = fa.fineTuningGM
                                            isSampling = fa.isSampling
                                            sceneOfSamplePoint.targetId = newSceneId
                                        })
                                    }

                                    it.sceneRecords.forEach { record ->
                                        ObjectBox.dmxRecordInfoBox.put(DmxRecordInfo().apply {
                                            name = record.name
                                            time = record.time
                                            lines = record.lines
                                            fileName = DmxRecordFileOptLogic.copy(record.fileName)
                                            /**
                                             * Records keep their original creation and
                                             * modification dates, unlike the scene and project
                                             * above.
                                             */
                                            createDate = record.createDate
                                            modifyDate = record.modifyDate
                                            scene.targetId = newSceneId
                                        })
                                    }

                                    it.scenePresets.forEach { p ->
                                        ObjectBox.scenePresetBox.put(ScenePreset().apply {
                                            name = p.name
                                            hexColor = p.hexColor
                                            fadeTime = p.fadeTime
                                            isSelected = p.isSelected
                                            // presetFixtures is assigned from the source preset,
                                            // not rebuilt.
                                            presetFixtures = p.presetFixtures
                                            sceneOfPresets.targetId = newSceneId
                                        })
                                    }

                                }

                            }
                        }

                        // Reloads from the store on the main thread once the transaction has
                        // finished.
                        withContext(Dispatchers.Main) {
                            refreshData()
                        }

                    }
                }
                2 -> {
                    // Deletion goes through a confirmation popup before anything is removed.
                    showDeletePopup(pos)
                }
            }
        }
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(targetView)
    }

    private fun showRenamePopup(pos: Int) {

        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        // The project in the adapter's list is changed in place and modifyDate is stamped. Under
        // modification order it moves to the top of the non-demo projects.
        popup.initData(getString(R.string.rename),
        onConfirm = { content ->
            val project = adapter!!.data[pos]
            project.name = content
            project.modifyDate = System.currentTimeMillis()
            ObjectBox.projectBox.put(adapter!!.data[pos])

            refreshData()
        })
        popup.showPopupWindow()
    }

    private fun showDeletePopup(pos: Int) {
        val popup = createCommonTip6Popup(requireContext(), getString(R.string.schbkhf), onConfirm = {
            viewLifecycleOwner.lifecycleScope.launch {
                // The project is taken from pos when the user confirms, before the IO work starts.
                val project = adapter!!.data[pos]
                withContext(Dispatchers.IO) {
                    // Each scene's children go before the scene, and all scenes go before the
                    // project. Sample points and presets are removed first, then the JSON file,
                    // then each record's file and after those the record rows.
                    ObjectBox.store.runInTx {
                        project.scenes.forEach {
                            ObjectBox.cameraMappingSamplePointBox.remove(it.samplePoints)
                            ObjectBox.scenePresetBox.remove(it.scenePresets)
                            
                            //delete json file
                            ProjectJsonHelper.deleteSceneJsonFile(it.jsonUUID)
                            
                            it.sceneRecords.forEach { rec ->
                                DmxRecordFileOptLogic.delete(rec.fileName)
                            }
                            ObjectBox.dmxRecordInfoBox.remove(it.sceneRecords)
                            
                            
                            ObjectBox.sceneBox.remove(it)
                        }
                        ObjectBox.projectBox.remove(project)
                    }
                }

                withContext(Dispatchers.Main) {
                    // The item is dropped from the adapter's data without a reload from the store.
                    adapter!!.notifyItemRemoved(pos)
                    adapter!!.data.removeAt(pos)
                    if (adapter!!.data.isEmpty()) {
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }

        })
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    /**
     * Only the column count changes here. The item decoration added in initView is kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogger.log("ConfigChange, newConfig:${newConfig}")
        if (isPortrait(requireContext())) {//竖屏
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        }
    }

    /**
     * Returns true, so opening a non-demo project depends only on the login check.
     */
    private fun isCanUseApp(): Boolean {
        return true
    }

}
