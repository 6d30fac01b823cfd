/*
 * Shows the scenes of the current project in a grid and lets the user open, add, rename, copy,
 * share and delete them, with search and sort. Every full reload goes through refreshData, which
 * queries the ObjectBox scene box for the current project, applies the search text and sort
 * property held in fields, and hands the result to the adapter. Add, rename, copy and delete write
 * to ObjectBox, bump the project's modifyDate, then reload or patch the adapter; copy and delete
 * do their store work on the IO dispatcher inside one transaction and touch the adapter back on
 * Main. Sharing may first zip and upload DMX record files, then asks the shared view model to
 * upload the scene JSON; a LiveData from that logic closes the loading popup and opens the share
 * popup. An adapter observer keeps the empty-state label in step with the list.
 */
package com.britezo.cine.ui.homepage

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.FragSceneBinding
import com.britezo.cine.helper.AliyunOSSHelper
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.ACNNode
import com.britezo.cine.model.ArtNetNode
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.Scene
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.Project_
import com.britezo.cine.model.Scene_
import com.britezo.cine.model.json.ProjectJsonHelper
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.qrcode.ScanQrCodeActivity
import com.britezo.cine.ui.homepage.adapter.SceneAdapter
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.isPortrait
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CreateSceneShareLoadingPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.NewGridItemDecoration
import com.britezo.cine.view.ShareScenePopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordFileOptLogic
import com.britezo.cine.viewmodel.function.ColorResourceVM
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.britezo.lib.utils.NetworkUtil
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import razerdp.basepopup.BasePopupWindow

class SceneFragment : BaseAppFragment<MainViewModel, FragSceneBinding>() {
    /**
     * Sort key read by refreshData; it starts as modifyDate, so the most recently modified scene
     * comes first until the user picks another order.
     */
    private var sortProperty: Property<Scene> = Scene_.modifyDate
    /**
     * Current search text, or null for no filter; afterTextChanged maps an empty field to null, so
     * clearing the box removes the filter rather than matching an empty string.
     */
    private var queryParams: String? = null
    /**
     * Created lazily on the first share and reused afterwards; see
     * showCreateSceneShareLoadingPopup.
     */
    private var createSceneShareLoadingPopup: CreateSceneShareLoadingPopup? = null

    /**
     * Assigned in initView; refreshData and the data observer use it, so neither may run before
     * initView.
     */
    lateinit var adapter: SceneAdapter
    /**
     * Registered in onCreate because result launchers must be registered before the fragment is
     * started; it stays null until then, hence the safe call where it is launched.
     */
    private var toScanQrCodeActLauncher: ActivityResultLauncher<Intent>? = null

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toScanQrCodeActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (Activity.RESULT_OK == result.resultCode) {
                    // A successful scan may have added scenes to the store, so the list is
                    // reloaded; any other result code leaves it as it is.
                    refreshData()
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()

        // The add button is made visible only for non-demo projects; demo projects keep the
        // visibility the layout gives it, so they cannot create scenes from here.
        if (!appVM.currentProject!!.isDemo) {
            vBinding.ivAdd.visibility = View.VISIBLE
        }

        // Portrait gets three columns with size20 spacing and landscape four with size25;
        // onConfigurationChanged swaps the column count again when the orientation changes.
        if (isPortrait(requireContext())) {
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
            vBinding.rv.addItemDecoration(
                NewGridItemDecoration(
                    resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt(),
                    resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                )
            )
        } else {
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
            vBinding.rv.addItemDecoration(
                NewGridItemDecoration(
                    resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt(),
                    resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt()
                )
            )
        }

        adapter = SceneAdapter(arrayListOf())
        // Opening a scene first fills in data older or demo scenes may lack, then makes it the
        // current scene, loads its JSON and switches screens.
        adapter.setOnItemClickListener { _, _, position ->
            val scene = adapter.data[position]
            // A scene with no JSON file gets one now; demo scenes use the demo file builder, and
            // the new UUID is stored so the file is made only once.
            if (scene.jsonUUID == null) {
                val jsonUUID = if (scene.isDemo) {
                    ProjectJsonHelper.createDemoSceneJsonFile(requireContext())
                } else {
                    ProjectJsonHelper.createSceneJsonFile()
                }
                scene.jsonUUID = jsonUUID
                ObjectBox.sceneBox.put(scene)
            }
            // Missing sACN nodes are filled with four nodes for universes 1 to 4, and only the
            // first is open; for example index 0 gives universe 1 open, and index 3 gives universe
            // 4 closed.
            if (scene.sACNNodes == null) {
                val nodes = ArrayList<ACNNode>()
                for (index in 0 until 4) {
                    val node = ACNNode()
                    node.universe = index + 1
                    node.isOpen = index == 0
                    nodes.add(node)
                }
                scene.sACNNodes = nodes
            }

            // The tracker is reset and currentScene set before loadSceneJson, because
            // loadSceneJson works on appVM.currentScene.
            AppFeatureRunningStatusTracker.reset()
            appVM.currentScene = scene
            appVM.loadSceneJson()

            // Read back from appVM after loading, so the checks below use whatever scene object
            // the view model now holds.
            val currentScene = appVM.currentScene!!
            if (!currentScene.isDemo) {
                // Color resources are fetched only for non-demo scenes.
                colorResourceVM.getMyResource()
            }

            //重置摄像机补灯的参数
            mVM.resetCameraMappingParam()

            // The opened scene's id is saved under CURRENT_SCENE_ID before the screen switch.
            Prefs.getInstance().saveLong("CURRENT_SCENE_ID", currentScene.id)
            mVM.switchFragment(3)
        }
        // Child clicks fire only for ids registered here, so without this line the more button
        // would do nothing.
        adapter.addChildClickViewIds(R.id.iv_more)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_more) {
                // The popup is anchored to the more button's parent, the item view, rather than to
                // the small icon.
                showMoreOptPopup(view.parent as View, position)
            }
        }
        // Must be paired with the unregister in onDestroyView, since the adapter is rebuilt each
        // time the view is recreated.
        adapter.registerAdapterDataObserver(mAdapterDataObserver)
        vBinding.rv.adapter = adapter

        // Clicks within 500 ms of the previous one are ignored
        var lastSortWayClick = 0L
        vBinding.llSortWay.setOnClickListener {
            if (System.currentTimeMillis() - lastSortWayClick < 500L) return@setOnClickListener
            lastSortWayClick = System.currentTimeMillis()
            showSortWayPopup()
        }
        var lastAddClick = 0L
        vBinding.ivAdd.setOnClickListener {
            if (System.currentTimeMillis() - lastAddClick < 500L) return@setOnClickListener
            lastAddClick = System.currentTimeMillis()
            showAddPopup()
        }

        // Loads the first page of data once the adapter and observer are in place, which also sets
        // the empty label.
        refreshData()
    }

    override fun createObserver() {
        super.createObserver()
        // Emits a pair of scene name and share URL; the loading popup from shareScene is dismissed
        // before the share popup appears.
        mVM.shareSceneLogic.showShareScenePopup.observe(viewLifecycleOwner) {
            showCreateSceneShareLoadingPopup(false)
            showShareScenePopup(it.first, it.second)
        }
    }

    override fun onDestroyView() {
        // The guard covers a view destroyed before initView assigned the lateinit adapter.
        if (this::adapter.isInitialized) {
            adapter.unregisterAdapterDataObserver(mAdapterDataObserver)
        }
        // Detaching the adapter lets the RecyclerView release it together with the destroyed view.
        vBinding.rv.adapter = null
        super.onDestroyView()
    }

    private fun initTitleBar() {
        // Enlarges the back icon's touch area by the size20 dimension.
        vBinding.titleBar.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.titleBar.tvTitle.text = appVM.currentProject!!.name

        vBinding.titleBar.ivScanCode.isVisible = true
        vBinding.titleBar.ivScanCode.setOnClickListener {
            toScanQrCodeActLauncher?.launch(
                Intent(
                    requireContext(),
                    ScanQrCodeActivity::class.java
                )
            )
        }

        vBinding.titleBar.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Clicks within 500 ms of the previous one are ignored
        var lastMineClick = 0L
        vBinding.titleBar.ivMine.setOnClickListener {
            if (System.currentTimeMillis() - lastMineClick < 500L) return@setOnClickListener
            lastMineClick = System.currentTimeMillis()
            mVM.showUserInfoPopup()
        }

        // Only afterTextChanged acts; every edit reloads the list with the new filter, so typing
        // five characters runs five queries.
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                queryParams = if (s.isNullOrEmpty()) {
                    null
                } else {
                    s.toString()
                }
                refreshData()
            }
        })
    }

    /**
     * Lets the user pick the sort key; option positions map to the three properties in the same
     * order as the labels.
     */
    fun showSortWayPopup() {
        val optionArr = mutableListOf(
            getString(R.string.name),
            getString(R.string.cjrq),
            getString(R.string.xgrq),
        )
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        MoreOptsPopup(
            requireActivity(),
            optionArr,
            width,
            listener = { _, _, position ->
                when (position) {
                    // Any pick rebuilds the list at once, even if the same key is chosen again.
                    0 -> sortProperty = Scene_.name
                    1 -> sortProperty = Scene_.createDate
                    2 -> sortProperty = Scene_.modifyDate
                }
                refreshData()
            }
        ).apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.llSortWay)
    }

    /**
     * Rebuilds the whole list from the store; it runs synchronously on the calling thread, so
     * callers on IO switch to Main first.
     */
    fun refreshData() {
        val query = ObjectBox.sceneBox.query()
        // Case-insensitive substring match on the name; with queryParams "sun", names such as
        // "Sunset" and "mySun" both match.
        queryParams?.apply {
            query.apply(Scene_.name.contains(this, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        }
        // Names sort ascending, while both dates sort descending so the newest comes first; only
        // these three values are ever assigned to sortProperty.
        when (sortProperty) {
            Scene_.name -> query.order(Scene_.name)

            Scene_.createDate -> query.orderDesc(Scene_.createDate)

            Scene_.modifyDate -> query.orderDesc(Scene_.modifyDate)
        }
        // Restricts the result to scenes linked to the current project.
        query.link(Scene_.project)
            .apply(Project_.id.equal(appVM.currentProject!!.id))
        // Both the built query and the builder are closed after find to free their native
        // resources.
        val builtQuery = query.build()
        adapter.setList(builtQuery.find())
        builtQuery.close()
        query.close()
    }

    /**
     * Asks for a name and then creates an empty scene in the current project.
     */
    fun showAddPopup() {
        CommonTip1Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@SceneFragment)
            initData(
                title = getString(R.string.cjcj),
                content = getString(R.string.popup_frag_scene_content_tip),
                onConfirm = { text ->
                    val currentTimeMillis = System.currentTimeMillis()

                    val artNetNodes = ArrayList<ArtNetNode>()
                    for (index in 0 until 4) {
                        // Art-Net nodes here use universes and port addresses 0 to 3, with only
                        // index 0 open, while the sACN defaults on item click use universes 1 to
                        // 4.
                        val config = ArtNetNode()
                        config.universe = index
                        config.portAddress = index
                        config.isOpen = index == 0
                        artNetNodes.add(config)
                    }

                    val scene = Scene()
                    scene.name = text
                    scene.createDate = currentTimeMillis
                    scene.modifyDate = currentTimeMillis
                    scene.artNetNodes = artNetNodes
                    scene.project.target = appVM.currentProject
                    scene.jsonUUID = ProjectJsonHelper.createSceneJsonFile()
                    ObjectBox.sceneBox.put(scene)

                    val project = appVM.currentProject!!
                    project.modifyDate = currentTimeMillis
                    ObjectBox.projectBox.put(project)

                    refreshData()
                }
            )
        }.showPopupWindow()
    }

    /**
     * Actions for one item; pos is the adapter position at the time the more button was clicked.
     */
    private fun showMoreOptPopup(targetView: View, pos: Int) {
        val optionArr = mutableListOf(
            getString(R.string.rename),
            getString(R.string.copy),
            getString(R.string.scene_share_word7),
            getString(R.string.delete)
        )
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        MoreOptsPopup(
            requireActivity(),
            optionArr,
            width,
            listener = { _, _, position ->
                when (position) {
                    // Option indexes follow the order of optionArr: rename, copy, share, delete.
                    0 -> showRenamePopup(pos)
                    1 -> copyScene(adapter.data[pos])
                    2 -> {
                        // Sharing uploads files, so it is refused with a tip when no network is
                        // available.
                        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                            ToolUtil.show(getString(R.string.qjcwllj))
                        } else {
                            shareScene(adapter.data[pos])
                        }
                    }

                    3 -> showDeletePopup(pos)
                }
            }
        ).apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        }.showPopupWindow(targetView)
    }

    /**
     * Duplicates a scene with its JSON file, sample points, presets and DMX recordings under a
     * name prefixed with the copy label.
     */
    private fun copyScene(scene: Scene) {
        val newName = "(${getString(R.string.copy)})${scene.name}"
        // Copies whose name would pass 50 characters are dropped silently; with a four-character
        // copy label the prefix adds six, so a 45-character name gives 51 and nothing is copied.
        if (newName.length > 50) return
        // A scene without a JSON file has nothing to copy from, so it is skipped too.
        val jsonUUID = scene.jsonUUID ?: return

        // Store and file work run on IO in a coroutine bound to the view lifecycle, and the list
        // is reloaded on Main afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val newJsonUUID = ProjectJsonHelper.createSceneJsonFileByCopyAnotherScene(jsonUUID)

                // One transaction holds all the inserts, so the new scene and its child rows are
                // written together.
                ObjectBox.store.runInTx {
                    val currentTimeMillis = System.currentTimeMillis()

                    val newScene = Scene()
                    newScene.name = newName
                    newScene.createDate = currentTimeMillis
                    newScene.modifyDate = currentTimeMillis
                    newScene.artNetNodes = scene.artNetNodes
                    newScene.fixtureNum = scene.fixtureNum
                    newScene.project.target = appVM.currentProject
                    newScene.jsonUUID = newJsonUUID
                    // put returns the new scene's id, which the child rows below use as their
                    // relation target.
                    val newSceneId = ObjectBox.sceneBox.put(newScene)

                    //复制摄像机补灯的采样点
                    scene.samplePoints.forEach { samplePoint ->
                        val newSamplePoint = CameraMappingSamplePoint()
                        newSamplePoint.no = samplePoint.no
                        newSamplePoint.fixtureId = samplePoint.fixtureId
                        newSamplePoint.scaleLevel = samplePoint.scaleLevel
                        newSamplePoint.x = samplePoint.x
                        newSamplePoint.y = samplePoint.y
                        newSamplePoint.zAxisLevel = samplePoint.zAxisLevel
                        newSamplePoint.brightness = samplePoint.brightness
                        newSamplePoint.fineTuningHUE = samplePoint.fineTuningHUE
                        newSamplePoint.fineTuningSAT = samplePoint.fineTuningSAT
                        newSamplePoint.fineTuningCCT = samplePoint.fineTuningCCT
                        newSamplePoint.fineTuningGM = samplePoint.fineTuningGM
                        newSamplePoint.isSampling = samplePoint.isSampling
                        // Linking by targetId points each cloned sample point at the new scene
                        // rather than the source.
                        newSamplePoint.sceneOfSamplePoint.targetId = newSceneId
                        ObjectBox.cameraMappingSamplePointBox.put(newSamplePoint)
                    }

                    //复制场景预设
                    scene.scenePresets.forEach { scenePreset ->
                        val newScenePreset = ScenePreset()
                        newScenePreset.name = scenePreset.name
                        newScenePreset.hexColor = scenePreset.hexColor
                        newScenePreset.fadeTime = scenePreset.fadeTime
                        newScenePreset.isSelected = scenePreset.isSelected
                        newScenePreset.presetFixtures = scenePreset.presetFixtures
                        // Presets are cloned the same way and attached to the new scene by id.
                        newScenePreset.sceneOfPresets.targetId = newSceneId
                        ObjectBox.scenePresetBox.put(newScenePreset)
                    }

                    //复制录制信息
                    scene.sceneRecords.forEach { dmxRecordInfo ->
                        val newDmxRecordInfo = DmxRecordInfo()
                        newDmxRecordInfo.name = dmxRecordInfo.name
                        newDmxRecordInfo.time = dmxRecordInfo.time
                        newDmxRecordInfo.lines = dmxRecordInfo.lines
                        // Each recording gets its own copied file from DmxRecordFileOptLogic.copy,
                        // and the new row stores the name it returns.
                        newDmxRecordInfo.fileName = DmxRecordFileOptLogic.copy(dmxRecordInfo.fileName)
                        newDmxRecordInfo.createDate = dmxRecordInfo.createDate
                        newDmxRecordInfo.modifyDate = dmxRecordInfo.modifyDate
                        newDmxRecordInfo.scene.targetId = newSceneId
                        ObjectBox.dmxRecordInfoBox.put(newDmxRecordInfo)
                    }

                    // As with add, rename and delete, the project's modifyDate is updated along
                    // with the scene change.
                    val project = appVM.currentProject!!
                    project.modifyDate = currentTimeMillis
                    ObjectBox.projectBox.put(project)
                }
            }
            withContext(Dispatchers.Main) {
                refreshData()
            }
        }
    }

    /**
     * Scenes without a JSON file cannot be shared and return before the loading popup is shown.
     */
    private fun shareScene(currentScene: Scene) {
        if (currentScene.jsonUUID == null) return
        showCreateSceneShareLoadingPopup(true)
        // A timestamp one day ahead: 60 * 60 * 24 * 1000 = 86,400,000 ms after now; it names the
        // zip object and is passed on with the scene upload.
        val time = System.currentTimeMillis() + 60 * 60 * 24 * 1000
        val records = currentScene.sceneRecords
        // Only scenes with recordings upload a zip; others go straight to the JSON upload with no
        // zip URL.
        if (records.isNotEmpty()) {
            val zipFilePath = DmxRecordFileOptLogic.tmpZipFilePath()
            val zipFile = ZipFile(zipFilePath)
            zipFile.addFiles(records.map { DmxRecordFileOptLogic.newRecordFile(it.fileName) })
            zipFile.isRunInThread = true
            //上传zip文件
            val zipObjectName = Prefs.getInstance().getString("accountid") + "_" + time
            AliyunOSSHelper.uploadFile(
                objectKey = AliyunOSSHelper.getCommonObjectKey(
                    "sceneShareZip",
                    zipObjectName,
                    ".zip"
                ),
                filePath = zipFilePath,
                onSuccess = { _, _ ->
                    DmxRecordFileOptLogic.deleteTmpZipFile()
                    val zipUrl = AliyunOSSHelper.getCommonFileUrl(
                        "sceneShareZip", zipObjectName, ".zip"
                    )
                    AppLogger.log("zipUrl = $zipUrl")
                    mVM.shareSceneLogic.uploadSceneJsonToAliyunOSS(
                        requireContext(),
                        currentScene,
                        time,
                        zipUrl
                    )
                },
                onFailure = { _, _, _ ->
                    DmxRecordFileOptLogic.deleteTmpZipFile()
                    showCreateSceneShareLoadingPopup(false)
                })
        } else {
            mVM.shareSceneLogic.uploadSceneJsonToAliyunOSS(requireContext(), currentScene, time)
        }
    }

    /**
     * Renames the scene at pos, stamping both it and the project with the same modifyDate.
     */
    private fun showRenamePopup(pos: Int) {
        CommonTip1Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@SceneFragment)
            initData(
                title = getString(R.string.rename),
                onConfirm = { text ->
                    val currentTimeMillis = System.currentTimeMillis()

                    val scene = adapter.data[pos]
                    scene.name = text
                    scene.modifyDate = currentTimeMillis
                    ObjectBox.sceneBox.put(scene)

                    val project = appVM.currentProject!!
                    project.modifyDate = currentTimeMillis
                    ObjectBox.projectBox.put(project)

                    refreshData()
                }
            )
        }.showPopupWindow()
    }

    /**
     * Confirms, then deletes the scene with its sample points, presets, JSON file and recordings.
     */
    private fun showDeletePopup(pos: Int) {
        createCommonTip6Popup(
            requireContext(),
            getString(R.string.schbkhf),
            onConfirm = {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The scene is read on Main before switching threads, so the IO block and the
                    // later removal both refer to the same object.
                    val scene = adapter.data[pos]
                    withContext(Dispatchers.IO) {
                        ObjectBox.store.runInTx {

                            //删除摄像机补灯的采样点
                            ObjectBox.cameraMappingSamplePointBox.remove(scene.samplePoints)
                            //删除场景预设
                            ObjectBox.scenePresetBox.remove(scene.scenePresets)
                            //删除场景json文件
                            ProjectJsonHelper.deleteSceneJsonFile(scene.jsonUUID)
                            //删除场景录制文件
                            scene.sceneRecords
                                .forEach { dmxRecordInfo ->
                                    DmxRecordFileOptLogic.delete(dmxRecordInfo.fileName)
                                }
                            // Recording files are deleted first, then their rows.
                            ObjectBox.dmxRecordInfoBox.remove(scene.sceneRecords)

                            // The scene row goes last, after its children are removed.
                            ObjectBox.sceneBox.remove(scene)

                            val project = appVM.currentProject!!
                            project.modifyDate = System.currentTimeMillis()
                            ObjectBox.projectBox.put(project)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        // The entry is dropped from the adapter's backing list before the adapter
                        // is notified of the removal.
                        val index = adapter.data.indexOf(scene)
                        if (index >= 0) {
                            adapter.data.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            // Bound to the view lifecycle, unlike the other popups, which bind to the fragment
            // itself.
            bindLifecycleOwner(viewLifecycleOwner)
        }.showPopupWindow()
    }

    private fun showShareScenePopup(sceneName: String, url: String) {
        ShareScenePopup(
            requireContext(),
            url,
            sceneName
        ).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@SceneFragment)
        }.showPopupWindow()
    }

    /**
     * Passing false dismisses the popup if one exists; passing true creates it on first use and
     * shows the same instance again.
     */
    private fun showCreateSceneShareLoadingPopup(show: Boolean) {
        if (show.not()) {
            createSceneShareLoadingPopup?.dismiss()
            return
        }
        if (createSceneShareLoadingPopup == null) {
            createSceneShareLoadingPopup = CreateSceneShareLoadingPopup(requireContext())
        }
        createSceneShareLoadingPopup?.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@SceneFragment)
        }?.showPopupWindow()
    }

    /**
     * Only the column count changes here: three in portrait, four in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPortrait(requireContext())) {
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            vBinding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        }
    }

    /**
     * The empty label reacts to whole-list refreshes and to item removals, which are routed to
     * onChanged.
     */
    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged()
        }

        // Shows the search-empty text while a filter is active and the plain empty text otherwise,
        // and hides the label whenever the list has items.
        override fun onChanged() {
            super.onChanged()
            if (adapter.data.isEmpty()) {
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
     * Shared-scope view model, used to fetch color resources when a non-demo scene is opened.
     */
    private val colorResourceVM: ColorResourceVM by shareScopeViewModels<ColorResourceVM>("E")
}
