/*
 * Builds and runs the scene preset panel at the bottom of the effect-editing screen: a horizontal
 * list of the current scene's presets, followed by one add tile, and a master fader that shows
 * only when the panel is expanded. initView must run first. It inflates the layout, restores the
 * panel state saved on appVM.currentScene, and wires the adapter, drag reordering and click
 * handlers. It then calls initPanel(true) to insert the panel into the parent ConstraintLayout,
 * loads the list from ObjectBox and subscribes to the view model. Triggering presets, the master
 * value and creating presets are all handed to lightLayoutVM.scenePresetLogicV2.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.scenepreset.ScenePresetAdapterBean
import com.britezo.cine.data.scenepreset.ScenePresetAdapterItemType
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.databinding.LayoutScenePresetBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.ScenePreset_
import com.britezo.cine.model.Scene_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.effectediting.preset.popup.TipDragOrderPopup
import com.britezo.cine.utils.color2HexRGB
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.ScenePresetPopupType
import com.britezo.cine.view.ScenePresetProgressView
import com.britezo.cine.view.ScenePresetSettingPopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.utils.Prefs
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import com.noober.background.drawable.DrawableCreator
import razerdp.basepopup.BasePopupWindow
import kotlin.math.roundToInt

/**
 * parentBinding.root must be a ConstraintLayout, because initPanel casts it to one to add this
 * panel and rebuild its constraints.
 */
class ScenePresetManager(
    val ctx: Context,
    val viewLifecycleOwner: LifecycleOwner,
    val lightLayoutVM: LightLayoutViewModel,
    private val parentBinding: FragEffectEditingBinding
) {

    /**
     * Each state maps to its own panel height in initPanel. The toggle button and the list header
     * move between these states in initListener.
     */
    enum class PanelState {
        Closed,
        Opened,
        OpenedAndExpanded
    }

    /**
     * Assigned only in initView, so touching any view before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutScenePresetBinding

    /**
     * The default is replaced in initView by the state stored on the current scene. After that,
     * only the click listeners in initListener change it.
     */
    var panelState: PanelState = PanelState.Opened
        private set

    private lateinit var presetAdapter: PresetV2Adapter

    /**
     * Drag moves are limited to left and right, to match the horizontal LinearLayoutManager set on
     * the list in initView.
     */
    private val quickDragAndSwipe: QuickDragAndSwipe = PresetListDragAndSwipe().setDragMoveFlags(
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    )

    fun initView() {
        binding =
            LayoutScenePresetBinding.inflate(LayoutInflater.from(ctx))
        // Requires a current scene; the !! throws if appVM.currentScene is null when the panel is
        // built.
        val currentScene = appVM.currentScene!!
        // A scene that never stored a panel state opens in Opened.
        panelState = currentScene.presetPanelState ?: PanelState.Opened
        // The adapter callback forwards a preset's progress change together with its on/off flag
        // straight to the preset logic.
        presetAdapter = PresetV2Adapter(this@ScenePresetManager) { _, preset, isOn ->
            lightLayoutVM.scenePresetLogicV2.triggerPresetByProgress(preset, isOn)
        }
        binding.rv.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        binding.rv.addItemDecoration(
            SpaceItemDecoration(
                ctx.resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt()
            )
        )
        binding.rv.adapter = presetAdapter

        // Long-press dragging is turned off in the helper, so a drag starts only through the
        // long-click listener on cl_item further down, which calls startDrag itself.
        quickDragAndSwipe
            .attachToRecyclerView(binding.rv)
            .setDataCallback(presetAdapter)
            .setLongPressDragEnabled(false)
            .setItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(
                    viewHolder: RecyclerView.ViewHolder?,
                    pos: Int
                ) {

                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {

                }

                override fun onItemDragEnd(
                    viewHolder: RecyclerView.ViewHolder,
                    pos: Int
                ) {
                    // Reads the adapter rows in their new on-screen order and drops the add tile,
                    // so the list holds only the presets in display order.
                    val finalPresets = this@ScenePresetManager.presetAdapter.items
                        .filter {
                            it.itemType == ScenePresetAdapterItemType.Preset
                        }
                        .map {
                            it.data as ScenePreset
                        }
                    //保存用户拖拽移动后预设的前后顺序：用于用户刷新最后一次后显示
                    finalPresets.forEachIndexed { index, scenePreset ->
                        scenePreset.order = index
                        ObjectBox.scenePresetBox.put(scenePreset)
                    }
                }
            })

        // Plain row clicks act only on the add tile. Preset rows respond through the child click
        // listeners below instead.
        presetAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.items[position]
            when (data.itemType) {
                ScenePresetAdapterItemType.AddPreset -> {
                    // The names of all current presets go to the add popup as the list of existing
                    // names.
                    val existNameList = this@ScenePresetManager.presetAdapter.items.filter {
                        it.itemType == ScenePresetAdapterItemType.Preset
                    }.map {
                        it.data as ScenePreset
                    }.map {
                        it.name
                    }
                    showAddScenePresetPopup(existNameList)
                }

                else -> {}
            }
        }
        // The popup is anchored to the icon's parent row view. The safe cast ignores rows whose
        // data is not a ScenePreset, such as the add tile.
        presetAdapter.addOnItemChildClickListener(R.id.iv_more) { adapter, view, position ->
            val scenePreset = adapter.items[position].data

            (scenePreset as? ScenePreset)?.let {
                showPresetMoreOptPopup(view.parent as View, it, position)
            }
        }
        // The hard cast assumes the tapped cl_item belongs to a preset row. The preset is set to
        // full progress and saved first, then its row gets a partial rebind with the
        // "updateProgress" payload.
        presetAdapter.addOnItemChildClickListener(R.id.cl_item) { _, view, position ->
            val preset = presetAdapter.items[position].data as ScenePreset
            preset.progress = 100f
            ObjectBox.scenePresetBox.put(preset)
            presetAdapter.notifyItemChanged(position, "updateProgress")
            // The progress view is looked up next to cl_item in the same row so its play animation
            // can start before the preset is triggered.
            val progressView =
                (view.parent as ViewGroup).findViewById<ScenePresetProgressView>(R.id.progressView)
            progressView.setProgressVisibility(true)
            progressView.startPlay()
            lightLayoutVM.scenePresetLogicV2.triggerPreset(preset)
        }
        // Returning true consumes the long press, so no click fires after the drag starts.
        presetAdapter.addOnItemChildLongClickListener(R.id.cl_item) { _, _, position ->
            quickDragAndSwipe.startDrag(position)
            true
        }
        // initPanel runs after presetAdapter is assigned because the Opened and expanded branches
        // call notifyDataSetChanged on it. The true argument makes it add the panel view to the
        // parent.
        initPanel(true)
        loadScenePresetList()
        initListener()
        addObserver()
    }

    /**
     * Runs each time the panel enters OpenedAndExpanded. It re-registers the listener and moves
     * the fader to the stored mainPutterValue.
     */
    private fun initMainPutter() {
        binding.vgp.setMaxProgress(100f)

        // Every change is written to mainPutterValue and the label. The applied presets are
        // re-triggered only when isFinish is set, not on each intermediate value.
        binding.vgp.setOnProgressListener { progress, isFromUser, isFinish ->
            lightLayoutVM.scenePresetLogicV2.mainPutterValue = progress
            // The label rounds to a whole percent, so 42.6 shows as "43%".
            binding.tvValue.text = "${progress.roundToInt()}%"

            if (isFinish) {
                lightLayoutVM.scenePresetLogicV2.triggerAppliedPresets()
            }
        }
        binding.vgp.setProgress(lightLayoutVM.scenePresetLogicV2.mainPutterValue)
    }

    private fun initListener() {
        // The toggle closes the panel only from Opened. From OpenedAndExpanded it steps back to
        // Opened, and from Closed it opens to Opened.
        binding.ivToggle.setOnClickListener {
            panelState = when (panelState) {
                PanelState.Closed -> PanelState.Opened
                PanelState.Opened -> PanelState.Closed
                PanelState.OpenedAndExpanded -> PanelState.Opened
            }
            savePanelState()
            initPanel()
        }
        // Tapping the header expands the panel only from Opened. Taps in Closed or
        // OpenedAndExpanded do nothing.
        binding.clListHeader.setOnClickListener {
            if (panelState == PanelState.Opened) {
                panelState = PanelState.OpenedAndExpanded
                savePanelState()
                initPanel()
            }
        }
    }

    /**
     * The state is stored on the current scene together with a new modifyDate. Nothing is saved
     * when there is no current scene.
     */
    private fun savePanelState() {
        appVM.currentScene?.let {
            it.presetPanelState = panelState
            it.modifyDate = System.currentTimeMillis()
            ObjectBox.sceneBox.put(it)
        }
    }

    private fun addObserver() {
        lightLayoutVM.scenePresetLogicV2.addPresetLiveData.observe(viewLifecycleOwner) {
            loadScenePresetList()
            // A size of 3 means two presets plus the add tile, so the drag tip is offered when the
            // second preset appears. The preference flag limits it to one showing.
            if (presetAdapter.items.size == 3 && !Prefs.getInstance()
                    .getBoolean("HAS_SHOW_SCENE_PRESET_DRAG_ORDER_TIP", false)
            ) {
                // post defers the lookup until the list has laid out the submitted rows. If the
                // row at adapter position 1 has no view holder yet, the flag stays unset and the
                // tip can appear on a later add.
                binding.rv.post {
                    binding.rv.findViewHolderForAdapterPosition(1)?.itemView
                        ?.findViewById<ConstraintLayout>(R.id.cl_item)
                        ?.let {
                            Prefs.getInstance()
                                .saveBoolean("HAS_SHOW_SCENE_PRESET_DRAG_ORDER_TIP", true)
                            showTipDragOrderPopup(it)
                        }
                }
            }
        }
        // Resets the progress of every preset row to 0, saves them all in one batch put, then
        // reloads the list from the database.
        lightLayoutVM.scenePresetLogicV2.clearPresetLiveData.observe(viewLifecycleOwner) {
            val presetList = ArrayList<ScenePreset>()
            for (item in presetAdapter.items) {
                (item.data as? ScenePreset)?.apply {
                    progress = 0f
                    presetList.add(this)
                }
            }
            ObjectBox.scenePresetBox.put(presetList)
            loadScenePresetList()
        }
    }

    /**
     * Rebuilds the whole list from the database, never from the adapter's current rows. The query
     * keeps presets whose sceneOfPresets link matches the current scene's id. The results are
     * sorted by order ascending, with equal orders keeping the query's order because sortedBy is
     * stable. The add tile is always appended as the last row.
     */
    private fun loadScenePresetList() {
        val presets = ArrayList<ScenePresetAdapterBean>()
        ObjectBox.scenePresetBox.query().apply {
            link(ScenePreset_.sceneOfPresets).apply(Scene_.id.equal(appVM.currentScene!!.id))
        }.build().use { it.find() }.sortedBy {
            it.order
        }.forEach {
            presets.add(ScenePresetAdapterBean(ScenePresetAdapterItemType.Preset, it))
        }
        presets.add(ScenePresetAdapterBean(ScenePresetAdapterItemType.AddPreset, Unit))
        presetAdapter.submitList(presets)
    }

    /**
     * The panel height comes from one dimension per state. The panel's layout params are then
     * replaced with width 0 (match constraints) and that height, and the constraints are
     * re-applied with an animation.
     */
    private fun initPanel(init: Boolean = false) {
        val panelHeight = when (panelState) {
            PanelState.Closed -> {
                // When closed, clContent's top margin equals the whole panel height, so the
                // content starts at the panel's bottom edge and only the header area remains
                // inside. This branch leaves the fader, title and putter-mode views as they were.
                ctx.resources.getDimension(com.lorreto.cine.R.dimen.size44).toInt().apply {
                    val leftTop = binding.clContent.layoutParams as ConstraintLayout.LayoutParams
                    leftTop.topMargin = this
                    binding.clContent.layoutParams = leftTop
                    binding.clListHeader.background = DrawableCreator.Builder()
                        .setSolidColor(
                            ContextCompat.getColor(
                                ctx,
                                android.R.color.transparent
                            )
                        )
                        .build()
                    binding.vListDivider.gone()
                    binding.ivToggle.setImageDrawable(
                        AppCompatResources.getDrawable(ctx,
                            R.drawable.ic_scene_preset_up_arrow)
                    )
                }
            }

            PanelState.Opened -> {
                ctx.resources.getDimension(com.lorreto.cine.R.dimen.size121).toInt().apply {
                    binding.ivPutterMode.visible()
                    binding.tvPutterMode.visible()
                    binding.tvTitle.gone()
                    binding.vgp.gone()
                    binding.tvValue.gone()
                    binding.clListHeader.background = DrawableCreator.Builder()
                        .setSolidColor(
                            ContextCompat.getColor(
                                ctx,
                                android.R.color.transparent
                            )
                        )
                        .build()
                    binding.vListDivider.visible()
                    (binding.clContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                        binding.clContent.layoutParams = this
                    }
                    binding.ivToggle.setImageDrawable(
                        AppCompatResources.getDrawable(ctx,
                            R.drawable.ic_scene_preset_down_arrow)
                    )

                    // Rebinds every row after the state change; the adapter was constructed with a
                    // reference to this manager.
                    presetAdapter.notifyDataSetChanged()
                }
            }

            PanelState.OpenedAndExpanded -> {
                ctx.resources.getDimension(com.lorreto.cine.R.dimen.size455).toInt().apply {
                    binding.ivPutterMode.gone()
                    binding.tvPutterMode.gone()
                    binding.tvTitle.visible()
                    binding.vgp.visible()
                    // The fader listener and value are set up each time this branch runs, before
                    // the value label is made visible.
                    initMainPutter()
                    binding.tvValue.visible()
                    binding.clListHeader.background = DrawableCreator.Builder()
                        .setSolidColor(
                            ContextCompat.getColor(
                                ctx,
                                R.color.color_1C252E
                            )
                        )
                        .build()
                    binding.vListDivider.gone()
                    (binding.clContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                        binding.clContent.layoutParams = this
                    }
                    binding.ivToggle.setImageDrawable(
                        AppCompatResources.getDrawable(ctx,
                            R.drawable.ic_scene_preset_down_arrow)
                    )

                    presetAdapter.notifyDataSetChanged()
                }
            }
        }
        // Width 0 lets the start and end constraints below decide the panel's width.
        binding.root.layoutParams =
            ConstraintLayout.LayoutParams(
                0,
                panelHeight
            )
        // The panel is added only on the first call, at index 0 so it sits beneath later siblings.
        // Adding it again would throw, because the view would already have a parent.
        if (init) {
            with(parentBinding.root) {
                addView(binding.root, 0)
            }
        }

        val changeBounds = ChangeBounds().setDuration(200).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(parentBinding.ivFullScreen)
            addTarget(binding.root)
        }
        val constraintSet = ConstraintSet().apply {
            // The set is cloned after the panel has been added, so it already contains the panel's
            // id.
            clone(parentBinding.root as ConstraintLayout?)
            connect(
                binding.root.id,
                ConstraintSet.START,
                parentBinding.rvLeftMenu.id,
                ConstraintSet.END
            )
            connect(
                binding.root.id,
                ConstraintSet.END,
                parentBinding.llRightFloatLayout.id,
                ConstraintSet.START
            )
            // 0 is ConstraintSet.PARENT_ID, which pins the panel to the bottom of the parent.
            connect(binding.root.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

            connect(
                parentBinding.ivFullScreen.id,
                ConstraintSet.START,
                parentBinding.rvLeftMenu.id,
                ConstraintSet.END
            )
            // The full-screen button follows the panel's top edge, so it moves with the panel's
            // height.
            connect(
                parentBinding.ivFullScreen.id,
                ConstraintSet.BOTTOM,
                binding.root.id,
                ConstraintSet.TOP
            )
        }
        // The delayed transition must begin before applyTo so that the 200 ms ChangeBounds
        // animates the panel and the full-screen button to their new bounds.
        TransitionManager.beginDelayedTransition(parentBinding.root as ViewGroup, changeBounds)
        constraintSet.applyTo(parentBinding.root as ConstraintLayout?)
    }

    private fun showAddScenePresetPopup(existNameList: List<String>) {
        val selectedColor = getDefaultSelectedColor()
        ScenePresetSettingPopup(
            ctx,
            ScenePresetPopupType.ADD,
            ScenePreset().apply {
                // The new preset's order is one past the largest existing order, or 0 when there
                // are no presets. For orders 0, 2 and 5, the new order is 6.
                order = (presetAdapter.items
                    .filter {
                        it.itemType == ScenePresetAdapterItemType.Preset
                    }
                    .map {
                        it.data as ScenePreset
                    }
                    .maxByOrNull {
                        it.order
                    }
                    ?.order ?: -1) + 1

                // Collects the numbers from existing names made of the prefix followed by digits
                // only. Suffixes that do not fit in an Int fail toIntOrNull and are skipped.
                val prefix = ctx.resources.getString(R.string.frag_effect_editing_str1)
                val nameNumList = mutableListOf<Int>()
                this@ScenePresetManager.presetAdapter.items.filter {
                    it.itemType == ScenePresetAdapterItemType.Preset
                }.map {
                    it.data as ScenePreset
                }.forEach { scenePreset ->
                    if (scenePreset.name.startsWith(prefix)) {
                        scenePreset.name.substring(prefix.length).let {
                            if (TextUtils.isDigitsOnly(it)) {
                                it.toIntOrNull()?.let { num -> nameNumList.add(num) }
                            }
                        }
                    }
                }
                nameNumList.sort()

                // first number, counting up from 1, not taken by the sorted default names
                var name = 1
                // For sorted suffixes 1, 2, 4, the counter steps 1 to 2 to 3, then stops at 4
                // because 4 > 3, so the name becomes prefix+3.
                for (num in nameNumList) {
                    if (num > name) {
                        break
                    }
                    name++
                }
                // Links the draft to the current scene before the popup opens. The confirmed
                // preset is then passed to newScenePreset.
                sceneOfPresets.target = appVM.currentScene
                AppLogger.logA("最大编号：$name, scenePreset:" + this)
                this.name = prefix + name

            },
            existNameList,
            selectedColor
        ) { scenePreset ->
            AppLogger.log("scenePreset: $scenePreset")
            lightLayoutVM.scenePresetLogicV2.newScenePreset(scenePreset)
        }.apply {
            setPopupGravity(Gravity.CENTER)
            showPopupWindow()
        }
    }

    /**
     * The menu rows map by index: 0 opens the settings popup and 1 asks to delete. The menu is
     * anchored to the row's right top with a horizontal offset.
     */
    private fun showPresetMoreOptPopup(targetView: View, preset: ScenePreset, position: Int) {
        MoreOptsPopup(
            ctx,
            mutableListOf(
                ctx.getString(R.string.setting),
                ctx.getString(R.string.delete),
            ),
            ctx.resources.getDimension(com.lorreto.cine.R.dimen.size94).toInt(),
            listener = { _, _, pos ->
                when (pos) {
                    0 -> {
                        // The edited preset's own current name is removed from the existing-name
                        // list handed to the edit popup.
                        val existNameList = presetAdapter.items.filter {
                            it.data is ScenePreset
                        }.map {
                            it.data as ScenePreset
                        }.filter {
                            it.name != preset.name
                        }.map {
                            it.name
                        }
                        showEditScenePresetPopup(existNameList, preset, position)
                    }

                    1 -> {
                        showDeleteScenePresetTipPopup(preset, position)
                    }
                }

            }
        ).apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            offsetX = ctx.resources.getDimension(com.lorreto.cine.R.dimen.size12).toInt()
            setPopupGravity(Gravity.RIGHT or Gravity.TOP)
            showPopupWindow(targetView)
        }
    }

    private fun showEditScenePresetPopup(
        existNameList: List<String>,
        scenePreset: ScenePreset,
        position: Int
    ) {
        // The popup gets the same ScenePreset instance that is shown in the list. On confirm, that
        // instance is saved and the row at the position captured when the menu opened is rebound.
        ScenePresetSettingPopup(
            ctx,
            ScenePresetPopupType.EDIT,
            scenePreset,
            existNameList
        ) {
            presetAdapter.notifyItemChanged(position)
            ObjectBox.scenePresetBox.put(scenePreset)
        }.apply {
            setPopupGravity(Gravity.CENTER)
            showPopupWindow()
        }
    }

    /**
     * On confirm, the adapter row at the captured position is removed and the preset is deleted
     * from the box, without a reload. The remaining presets keep their stored orders.
     */
    private fun showDeleteScenePresetTipPopup(scenePreset: ScenePreset, position: Int) {
        createCommonTip6Popup(
            ctx,
            ctx.getString(R.string.scene_preset_word7, scenePreset.name),
            onConfirm = {
                presetAdapter.removeAt(position)
                ObjectBox.scenePresetBox.remove(scenePreset)
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            // Binding to the view lifecycle ties the popup to the fragment view's lifecycle.
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showTipDragOrderPopup(view: View) {
        // The tip is placed centred horizontally above the anchor row's cl_item.
        TipDragOrderPopup(ctx).apply {
            setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
            setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            showPopupWindow(view)
        }
    }

    /**
     * Returns null when no fixtures are selected or a running effect program is among them. It
     * returns the hex of the shared light color when every selected fixture has the same one,
     * otherwise null, and "#000000" whenever the brightness found below is 0.
     */
    private fun getDefaultSelectedColor(): String? {
        var selectedColor: String? = null

        if (lightLayoutVM.selectedInfo.fixtures.isNullOrEmpty()) {
            return selectedColor
        }
        if (lightLayoutVM.hasRunningFxProgramInSelectedFixtures()) {
            return selectedColor
        }

        // distinctBy keeps one fixture per light color, so a size of 1 means all selected fixtures
        // share that color.
        val colorSet = lightLayoutVM.selectedInfo.fixtures!!.distinctBy { fixture ->
            fixture.lightColor
        }
        if (colorSet.size == 1) {
            selectedColor = lightLayoutVM.selectedInfo.fixtures!![0].lightColor.color2HexRGB()
        }

        // last non-zero value of the first channel among the selected fixtures
        val dataBrightness = lightLayoutVM.selectedInfo.fixtures?.let {
            var brightness = 0
            it.forEach { fixture ->
                (fixture.channelValues.getOrNull(0)?.toInt() ?: 0).let {
                    if (it != 0) {
                        brightness = it
                    }
                }
            }
            brightness
        } ?: 0
        // Black replaces a null result too. For example, two fixtures with different colors whose
        // first channels are both 0 still yield "#000000".
        if (dataBrightness == 0) {
            selectedColor = "#000000"
        }
        return selectedColor
    }
}
