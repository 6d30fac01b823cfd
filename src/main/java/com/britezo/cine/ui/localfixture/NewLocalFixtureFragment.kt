/*
 * Builds the screen that creates, shows, clones or edits one local fixture library entry: a brand,
 * a model, one selected fixture type and a list of channel modes, each holding its own channel
 * list. initView reads the page type and an optional LocalLibraryFixture from the arguments, fills
 * both lists and wires the buttons. The mode list lives in mDirsAdapterData, which is also the
 * list LampLibDirsAdapter is built on. Channel add and edit go through MainDialogFragment: fields
 * on LocalLampLibViewModel are set first, and the changed mode comes back through
 * addNewChannelLiveData, observed in createObserver. done() checks the input, writes a new record
 * to ObjectBox, removes the old one when modifying, bumps the brand's use count and leaves the
 * screen.
 */
package com.britezo.cine.ui.localfixture

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.FixtureType
import com.britezo.cine.databinding.FragNewLocalFixtureBinding
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.LocalLibraryBrand_
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.lamplib.mine.adapter.Directory
import com.britezo.cine.ui.lamplib.mine.adapter.DirsAdapterFile
import com.britezo.cine.ui.lamplib.mine.adapter.LampLibDirsAdapter
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.snowFlake.SnowFlakeUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.CommonTip8Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.helper.rv.foldable.FoldableUnit
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import razerdp.basepopup.BasePopupWindow

class NewLocalFixtureFragment :
    BaseAppFragment<MainViewModel, FragNewLocalFixtureBinding>() {

    override fun createViewModel() =
        getShareScopeViewModel<MainViewModel>(this, "A")


    /**
     * The page type travels in the arguments as an ordinal, so NEW is 0, LOOK 1, CLONE 2 and
     * MODIFY 3. Reordering these entries would change what callers' stored ints mean.
     */
    enum class PageType {
        NEW, LOOK, CLONE, MODIFY,
    }

    private lateinit var mDirsAdapter: LampLibDirsAdapter
    private var pageType: Int = PageType.NEW.ordinal
    /**
     * Each unit's group.data is a DMXChannelMode, and children[0].data is that mode's channel
     * list. The code here always reads children[0], so every unit is built with exactly one child.
     */
    private val mDirsAdapterData = mutableListOf<FoldableUnit<Directory, DirsAdapterFile>>()
    /**
     * Backed by localLibraryViewModel.fixtureTypes. The selection is kept only in each entry's
     * isSelected flag, and done() reads the first entry whose flag is set.
     */
    private val fixtureTypeAdapter = BaseBinderAdapter()

    /**
     * This view model is activity scoped, so it outlives this fragment. The fields set before a
     * channel dialog opens and the LiveData observed in createObserver live here.
     */
    private val localLibraryViewModel by activityViewModels<LocalLampLibViewModel>()

    /**
     * Copies the two text fields and the mode list into the view model. The list is handed over by
     * reference, not duplicated, so it is the same list object this instance was using.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        localLibraryViewModel.tempCacheOfFixtureMode = vBinding.etFixtureMode.text.toString()
        localLibraryViewModel.tempCacheOfBrandName = vBinding.etBrandName.text.toString()
        localLibraryViewModel.tempCacheOfLocalFixtureModes = mDirsAdapterData
        // initView reads this flag to tell a recreated fragment from a fresh one.
        outState.putBoolean("isR", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.titleBar.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.titleBar.tvTitle.text =
            getString(R.string.frag_local_fixture_title_new)
        // Clicks within 500 ms of the previous one are ignored.
        var lastMineClick = 0L
        vBinding.titleBar.ivMine.setOnClickListener {
            if (System.currentTimeMillis() - lastMineClick < 500L) {
                return@setOnClickListener
            }
            lastMineClick = System.currentTimeMillis()
            startActivity(Intent(requireContext(), MineActivity::class.java))
        }

        // On recreation the modes come from the view model cache and not from the arguments, so
        // edits made before recreation are kept.
        if (savedInstanceState?.getBoolean("isR") == true) {
            mDirsAdapterData.clear()
            mDirsAdapterData.addAll(localLibraryViewModel.tempCacheOfLocalFixtureModes)
        }

        initFixtureTypeRv()
        initDirRv()
        // requireArguments throws if the fragment was opened without arguments.
        val bundle = requireArguments()
        pageType = bundle.getInt("pageType", PageType.NEW.ordinal)
        // A null fixture means a new, empty entry. Otherwise its fields prefill the screen.
        val localLibraryFixture = bundle.getParcelable<LocalLibraryFixture>("data")
        if (localLibraryFixture == null) {

            // For a new entry the first fixture type starts selected.
            localLibraryViewModel.fixtureTypes.forEachIndexed { index, fixtureType ->
                fixtureType.isSelected = index == 0
            }
            fixtureTypeAdapter.setList(localLibraryViewModel.fixtureTypes)
            mDirsAdapter.notifyDataSetChanged()
        } else {

            // Selects only entries whose type equals the fixture's. If none match, nothing is
            // selected, and done() relies on at least one selected entry.
            localLibraryViewModel.fixtureTypes.forEachIndexed { _, fixtureType ->
                fixtureType.isSelected = fixtureType.fixtureType == localLibraryFixture.fixtureType
            }
            fixtureTypeAdapter.setList(localLibraryViewModel.fixtureTypes)
            if (pageType == PageType.CLONE.ordinal) {
                vBinding.titleBar.tvTitle.text =
                    getString(R.string.frag_local_fixture_title_clone)
            } else if (pageType == PageType.MODIFY.ordinal) {
                vBinding.titleBar.tvTitle.text =
                    getString(R.string.frag_local_fixture_title_modity)
                // Kept only for MODIFY, so done() can remove this record after saving the new one.
                oldLocalLibraryFixture = localLibraryFixture
            } else {
                // This branch runs for every page type other than CLONE and MODIFY, which includes
                // NEW when a fixture is passed.
                vBinding.titleBar.tvTitle.text =
                    getString(R.string.frag_local_fixture_title_look)

                vBinding.etBrandName.isEnabled = false
                vBinding.etFixtureMode.isEnabled = false
            }

            // Each mode becomes one unit with a single child holding a copy of its channel list.
            // The boolean flags are false only on the LOOK page.
            // After recreation the mode list restored above is kept as it is.
            if (savedInstanceState?.getBoolean("isR") != true) {
            mDirsAdapterData.clear()
            localLibraryFixture.channelModes.forEachIndexed { _, mode ->
                mDirsAdapterData.add(
                    FoldableUnit(
                        Directory(
                            mode,
                            pageType != PageType.LOOK.ordinal,
                        ),
                        mutableListOf(
                            DirsAdapterFile(
                                mode.channels.toMutableList(),
                                pageType != PageType.LOOK.ordinal
                            )
                        ),
                        true
                    )
                )
            }
            }
            // Refreshes the mode list in both cases, whether it was rebuilt from the fixture or
            // restored from the cache.
            mDirsAdapter.notifyDataSetChanged()
            vBinding.etBrandName.setText(localLibraryFixture.brand)
            vBinding.etFixtureMode.setText(localLibraryFixture.model)
        }

        // Only LOOK hides the add-mode and done rows. The listeners below are still set, but their
        // views are gone.
        if (pageType != PageType.LOOK.ordinal) {
            var lastChooseBrandClick = 0L
            vBinding.blChooseBrand.setOnClickListener {
                if (System.currentTimeMillis() - lastChooseBrandClick < 500L) {
                    return@setOnClickListener
                }
                lastChooseBrandClick = System.currentTimeMillis()
                // Loads every stored brand. The chooser opens only when at least one exists.
                val all = ObjectBox.localLibraryBrandBox.all
                if (all.size > 0) {
                    showMoreOptsPopup(all.map {
                        it.brand
                    }.toMutableList())
                }
            }
            if (pageType == PageType.CLONE.ordinal) {
                vBinding.tvDone.text = getString(R.string.clone)
            }
        } else {
            vBinding.llAddMode.visibility = View.GONE
            vBinding.llDone.visibility = View.GONE
        }

        var lastAddModeClick = 0L
        vBinding.llAddMode.setOnClickListener {
            if (System.currentTimeMillis() - lastAddModeClick < 500L) {
                return@setOnClickListener
            }
            lastAddModeClick = System.currentTimeMillis()
            showNewModePopup()
        }

        var lastCancelClick = 0L
        vBinding.llCancel.setOnClickListener {
            if (System.currentTimeMillis() - lastCancelClick < 500L) {
                return@setOnClickListener
            }
            lastCancelClick = System.currentTimeMillis()
            findNavController().popBackStack()
        }
        var lastDoneClick = 0L
        vBinding.llDone.setOnClickListener {
            if (System.currentTimeMillis() - lastDoneClick < 500L) {
                return@setOnClickListener
            }
            lastDoneClick = System.currentTimeMillis()
            done()
        }
    }

    /**
     * Sets up the horizontal fixture-type strip. Clicking an item marks that position alone as
     * selected and sets the same list again to redraw it.
     */
    private fun initFixtureTypeRv() {
        fixtureTypeAdapter.addItemBinder(FixtureType::class.java, FixtureTypeItemBinder())
        fixtureTypeAdapter.setOnItemClickListener { adapter, view, position ->

            localLibraryViewModel.fixtureTypes.forEachIndexed { index, fixtureType ->
                fixtureType.isSelected = index == position
            }
            fixtureTypeAdapter.setList(localLibraryViewModel.fixtureTypes)
        }
        vBinding.rvFixtureType.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vBinding.rvFixtureType.adapter = fixtureTypeAdapter
        vBinding.rvFixtureType.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                resources.getDimension(com.lorreto.cine.R.dimen.size25).toInt(),
                0
            )
        )
        // Fills the list only while it is empty, so the eleven types created here (numbered 1 to
        // 11) persist in the activity-scoped view model. None starts selected here, because i is
        // never 0 in 1..11. initView sets the selection afterwards.
        if (localLibraryViewModel.fixtureTypes.isEmpty()) {
            for (i in 1..11) {
                localLibraryViewModel.fixtureTypes.add(FixtureType(i, i == 0))
            }
        }
        fixtureTypeAdapter.setList(localLibraryViewModel.fixtureTypes)
    }

    /**
     * Builds the mode adapter on mDirsAdapterData. The lambdas, in order, handle: adding a channel
     * to a unit, opening one channel for edit, removing one channel, deleting a unit and renaming
     * it.
     */
    private fun initDirRv() {
        mDirsAdapter = LampLibDirsAdapter(
            requireContext(),
            R.layout.item_frag_new_lib_fixture_list_group,
            R.layout.item_frag_new_lib_fixture_list_child2,
            mDirsAdapterData,
            {
                // A mode already holding 512 or more channels gets no more; 512 is the slot
                // count of one DMX512 universe.
                if (it.children[0].data.size >= 512) {
                    ToolUtil.show(getString(R.string.frag_new_local_fixture_java_1))
                } else {
                    // Names the target mode for the dialog and clears curOptChannel, so no earlier
                    // channel stays set for this add.
                    localLibraryViewModel.modeReadyForOpt = it
                    localLibraryViewModel.curOptChannel = null
                    MainDialogFragment.Instance.newInstance(5).showInFragment(
                        childFragmentManager
                    )
                }
            }, { unit, file, position ->
                localLibraryViewModel.modeReadyForOpt = unit
                // The channel's type is used as an index into appVM.channelData, so it must be a
                // valid index there. The dialog gets the result of copy() rather than the stored
                // entry.
                localLibraryViewModel.curOptChannel = file.data[position]
                localLibraryViewModel.currentChannelData =
                    appVM.channelData[file.data[position].type].copy()
                // Type 18 channels open the dialog with argument 8. Every other type opens it with
                // argument 6.
                if (file.data[position].type == 18) {
                    MainDialogFragment.Instance.newInstance(8).showInFragment(
                        childFragmentManager
                    )
                } else {
                    MainDialogFragment.Instance.newInstance(6).showInFragment(
                        childFragmentManager
                    )
                }
            }, { unit, file, position ->

                file.data.removeAt(position)
                // After removal, slot numbers and the mode's dmxChannelCount are recomputed from
                // the remaining channels. For example, an 8-bit, a 16-bit and an 8-bit channel get
                // indices 1, 2 and 4, and a count of 4.
                if (file.data.size <= 0) {
                    unit.group.data.dmxChannelCount = 0
                } else {
                    var dmxChannelCount = 0
                    // A channel's index is its DMX slot; 16-bit channels take two slots.
                    file.data.forEach { dmxChannel ->
                        dmxChannel.index = dmxChannelCount + 1
                        if (dmxChannel.is16Bit) {
                            dmxChannelCount += 2
                        } else {
                            dmxChannelCount++
                        }
                    }
                    unit.group.data.dmxChannelCount = dmxChannelCount
                }

                // Writes the unit back at its own position, found by indexOf, and then has the
                // adapter redraw that unit.
                mDirsAdapterData[mDirsAdapterData.indexOf(unit)] = unit
                mDirsAdapter.updateItem(unit)
            }, {
                showTipDeletePopup(it)
            }, {
                showRenameModePopup(it)
            },
        )
        // onChanged fires only for whole-data notifications such as notifyDataSetChanged in
        // initView. Range notifications go to other callbacks, which are not overridden here.
        mDirsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                refreshEmptyDataView()
            }
        })
        vBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rv.adapter = mDirsAdapter
    }


    /**
     * On confirm, the unit is removed from the backing list, and the adapter gets a fresh copy of
     * that list.
     */
    private fun showTipDeletePopup(it: FoldableUnit<Directory, DirsAdapterFile>) {
        createCommonTip6Popup(
            requireContext(),
            title = getString(R.string.popup_frag_local_fixture_library_title),
            onConfirm = {

                mDirsAdapterData.remove(it)
                mDirsAdapter.replace(mDirsAdapterData.toMutableList())
            },
        ).apply {
            this.setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
        }.showPopupWindow()

    }


    /**
     * Lists brand names under the brand button. Picking one writes that name into the brand field.
     */
    fun showMoreOptsPopup(data: MutableList<String>) {
        MoreOptsPopup(
            requireActivity(),
            data,
            requireContext().resources.getDimension(
                com.lorreto.cine.R.dimen.size135
            ).toInt(),
            listener = { _, _, position ->
                vBinding.etBrandName.setText(data[position])
            },
        ).apply {

            this.setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            this.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }.showPopupWindow(vBinding.blChooseBrand)
    }

    /**
     * Inside any, it is each existing unit; outside, it is the unit being renamed. Since the check
     * includes that unit itself, renaming a mode to its current name is rejected as a duplicate.
     */
    private fun showRenameModePopup(it: FoldableUnit<Directory, DirsAdapterFile>) {
        CommonTip1Popup(requireContext()).apply {
            this.setPopupGravity(Gravity.CENTER)
            this.initData(
                getString(R.string.rename),

                onConfirm = { text: String ->
                    if (mDirsAdapterData.any { TextUtils.equals(it.group.data.name, text) }) {
                        ToolUtil.show(getString(R.string.msncbncf))
                    } else {
                        it.group.data.name = text
                        mDirsAdapterData[mDirsAdapterData.indexOf(it)] = it
                        mDirsAdapter.replace(mDirsAdapterData.toMutableList())
                    }
                },
            )
        }.showPopupWindow()
    }


    /**
     * Shows the empty-state text when there are no modes, and the scroll view otherwise.
     */
    private fun refreshEmptyDataView() {
        if (mDirsAdapterData.isEmpty()) {
            vBinding.tvEmptyData.visibility = View.VISIBLE
            vBinding.scrollView.visibility = View.INVISIBLE
        } else {
            vBinding.tvEmptyData.visibility = View.GONE
            vBinding.scrollView.visibility = View.VISIBLE
        }
    }


    /**
     * Both confirm callbacks do the same thing. Each rejects a name already used by a mode, and
     * otherwise appends a unit that has an empty channel list and is passed false where loaded
     * modes pass true.
     */
    fun showNewModePopup() {

        CommonTip8Popup(requireContext()).apply {
            this.setPopupGravity(Gravity.CENTER)
            // Ties the popup to the fragment's lifecycle, not to its view lifecycle as the delete
            // popup does.
            bindLifecycleOwner(this@NewLocalFixtureFragment)

            this.initData(
                title = getString(R.string.xjms),
                contentTip = getString(R.string.msmc),
                onConfirm = { text: String ->
                    if (mDirsAdapterData.any { TextUtils.equals(it.group.data.name, text) }) {
                        ToolUtil.show(getString(R.string.msncbncf))
                    } else {
                        mDirsAdapter.add(
                            FoldableUnit(
                                Directory(
                                    DMXChannelMode().apply {
                                        name = text
                                    },
                                ),
                                mutableListOf(
                                    DirsAdapterFile()
                                ),
                                false
                            )
                        )
                    }
                },
                onConfirm2 = { text: String ->
                    if (mDirsAdapterData.any { TextUtils.equals(it.group.data.name, text) }) {
                        ToolUtil.show(getString(R.string.msncbncf))
                    } else {
                        mDirsAdapter.add(
                            FoldableUnit(
                                Directory(
                                    DMXChannelMode().apply {
                                        this.name = text

                                    },
                                ),
                                mutableListOf(
                                    DirsAdapterFile()
                                ),
                                false
                            )
                        )
                    }
                },
            )
        }.showPopupWindow()
    }


    private var oldLocalLibraryFixture: LocalLibraryFixture? = null

    /**
     * The checks run in order: at least one mode, a model, a brand, then each mode in turn. Any
     * failure shows a tip and returns before anything is written to ObjectBox.
     */
    fun done() {
        if (mDirsAdapterData.isEmpty()) {
            ToolUtil.show(getString(R.string.frag_newlocalfixture_tip0))
            return
        }
        val modelName = vBinding.etFixtureMode.text.toString()
        if (modelName.isBlank()) {
            ToolUtil.show(getString(R.string.frag_newlocalfixture_tip1))
            return
        }

        val brandName = vBinding.etBrandName.text.toString()
        if (brandName.isBlank()) {
            ToolUtil.show(getString(R.string.frag_newlocalfixture_tip2))
            return
        }

        val modes = mutableListOf<DMXChannelMode>()
        for (item in mDirsAdapterData) {

            // Only the first child's channel list is read, in line with how units are built.
            val data = item.children[0].data
            val colorChannelCount = data.count {
                it.type == 18
            }
            // A mode with more than one type 18 channel is rejected.
            if (colorChannelCount > 1) {
                ToolUtil.show(getString(R.string.frag_newlocalfixture_tip4))
                return
            }
            val tempDmxFinalChannels = mutableListOf<DMXChannel>()
            data.forEach {
                // Type 3 channels get a value of half their actual span; begin 10 and end 50 give
                // 20. This changes the shared channel objects in place, even when a later mode
                // fails a check and done() returns.
                if (it.type == 3) {
                    it.value =
                        ((it.endActualValue - it.beginActualValue) / 2.toFloat()).toFloat()
                }
                tempDmxFinalChannels.add(it)
            }

            // A mode with no channels stops the save.
            if (tempDmxFinalChannels.isEmpty()) {
                ToolUtil.show(getString(R.string.frag_newlocalfixture_tip3))
                return
            }

            modes.add(DMXChannelMode().apply {
                this.name = item.group.data.name
                this.channels = tempDmxFinalChannels
                // The count comes from the unit's group, which is updated when channels are
                // removed; it is not recomputed here.
                this.dmxChannelCount = item.group.data.dmxChannelCount
                this.modelType = getModelTypeByChannelType(tempDmxFinalChannels)
            })
        }

        // Every save, whether new, clone or modify, puts a new record with a fresh libraryId made
        // from a snowflake id, and with creation and modification times set to now.
        ObjectBox.localLibraryFixtureBox.put(LocalLibraryFixture().apply {
            this.createDate = System.currentTimeMillis()
            this.modifyDate = this.createDate
            this.model = modelName
            this.brand = brandName
            this.channelModes = modes
            this.libraryId = "BDDK${SnowFlakeUtil.nextId()}"
            // Takes the first selected fixture type, which requires at least one selected entry.
            this.fixtureType =
                localLibraryViewModel.fixtureTypes.filter { it.isSelected }[0].fixtureType
            this.imgUrl = "/LOCAL_FIXTURE_IMG_URL"
        })


        // For MODIFY, the old record is removed after the new one is stored. An exception from the
        // removal is ignored, and the new record stays.
        if (pageType == PageType.MODIFY.ordinal) {
            oldLocalLibraryFixture?.let {
                try {
                    ObjectBox.localLibraryFixtureBox.remove(it)
                } catch (e: Exception) {
                }
            }
        }

        // Looks up the brand by exact name and closes the query after use. A new brand is stored
        // with a count of 1; otherwise the first match's count goes up by one on each save.
        val query = ObjectBox.localLibraryBrandBox
            .query(LocalLibraryBrand_.brand.equal(brandName)).build()
        val brands = query.find()
        query.close()
        if (brands.size <= 0) {
            ObjectBox.localLibraryBrandBox.put(
                LocalLibraryBrand().apply {
                    this.brand = brandName
                    this.totalCites = 1
                }
            )
        } else {
            val brand = brands[0]
            brand.totalCites = brand.totalCites + 1
            ObjectBox.localLibraryBrandBox.put(brand)
        }
        findNavController().popBackStack()
    }


    /**
     * Returns 0 unless exactly one channel has type 1. Any type 18 then gives 9. Otherwise the
     * total channel count picks which set of types must be present: [1, 2] gives 2, [1, 2, 3]
     * gives 1, [1, 4, 5, 6] gives 3, and [1, 1, 2] gives 0.
     */
    private fun getModelTypeByChannelType(dmxFinalChannels: List<DMXChannel>): Int {
        val allChannelType = dmxFinalChannels.map { it.type }
        var modelType = 0
        val channelTypeColorCount = allChannelType.count { it == 1 }
        if (channelTypeColorCount != 1) {
            return 0
        }
        if (allChannelType.contains(18)) {

            return 9
        }
        if (allChannelType.size == 2) {
            if (allChannelType.contains(2)) {

                modelType = 2
            }
        } else if (allChannelType.size == 3) {
            if (allChannelType.containsAll(listOf(2, 3))) {

                modelType = 1
            } else if (allChannelType.containsAll(listOf(13, 14))) {

                modelType = 7
            } else if (allChannelType.containsAll(listOf(15, 16))) {

                modelType = 8
            }
        } else if (allChannelType.size == 4) {
            if (allChannelType.containsAll(listOf(4, 5, 6))) {

                modelType = 3
            }
        } else if (allChannelType.size == 5) {
            if (allChannelType.containsAll(listOf(4, 5, 6, 7))) {

                modelType = 4
            }
        } else if (allChannelType.size == 6) {
            if (allChannelType.containsAll(listOf(4, 5, 6, 8, 9))) {

                modelType = 5
            }
        } else if (allChannelType.size == 7) {
            if (allChannelType.containsAll(
                    listOf(
                        4,
                        5,
                        6,
                        10,
                        11,
                        12
                    )
                )
            ) {

                modelType = 6
            }
        }
        return modelType
    }


    /**
     * A changed mode coming back from the channel dialog is put back at its own index and redrawn.
     * The observer is bound to the fragment's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        localLibraryViewModel.addNewChannelLiveData.observe(this) {
            mDirsAdapterData[mDirsAdapterData.indexOf(it)] = it
            mDirsAdapter.updateItem(it)
        }
    }
}
