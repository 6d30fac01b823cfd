/*
 * Form for creating, cloning, editing or viewing one fixture profile: brand, model, fixture type,
 * an image and a list of DMX channel modes, each shown as a foldable group holding one child list
 * of channels. Working state lives in activity-scoped view models: localLampLibVM holds
 * curLibraryFixture and mLampLibDirsAdapterData, and the mode adapter reads that list directly, so
 * every change to it is followed by an adapter refresh. initView wires the listeners, builds the
 * type list and mode list before initArguments fills them, then attaches observers that apply
 * results posted by dialogs and uploads. done() first flattens and checks the form through
 * checkAndSaveLampLibData, stores the fixture in ObjectBox, and when online sends it to the cloud
 * or community and writes the returned ids back. Images come from the camera or gallery, go
 * through a dialog, and are then compressed, uploaded, and shown from the returned URL.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.FixtureType
import com.britezo.cine.databinding.FragAddLampLibBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.helper.PermissionPageManagement
import com.britezo.cine.http.AddFixtureBrandRequest
import com.britezo.cine.ktx.setSafeListener
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.FixtureBrandRecord_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.dialogfragment.community.CommunityDialogFragment
import com.britezo.cine.ui.lamplib.mine.adapter.Directory
import com.britezo.cine.ui.lamplib.mine.adapter.DirsAdapterFile
import com.britezo.cine.ui.lamplib.mine.adapter.LampLibDirsAdapter
import com.britezo.cine.ui.lamplib.mine.adapter.LampLibFixtureTypeAdapter
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.utils.FileUtil
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.snowFlake.SnowFlakeUtil
import com.britezo.cine.utils.swap
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.LampLibFixtureBrandOptsPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.helper.rv.foldable.FoldableUnit
import com.britezo.lib.appContext
import com.britezo.lib.utils.NetworkUtil
import kotlin.jvm.internal.Ref
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemExcludeFirstDecoration
import io.objectbox.query.QueryBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import razerdp.basepopup.BasePopupWindow

/**
 * Screen-level validation state is kept in the field tips, which checkAndSaveLampLibData resets
 * and done reads.
 */
class AddNewLampLibFragment : BaseAppFragment<MainViewModel, FragAddLampLibBinding>() {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives the view;
         * setUpCropImageBitmap fills it, the isCropDone observer reads it, and onDestroy recycles
         * it.
         */
        private var image: Bitmap? = null
        /**
         * These four constants make the photo file name: prefix, formatted time and separator,
         * then a random part that File.createTempFile inserts, then the ".jpg" suffix.
         */
        const val FILE_NAMING_PREFIX = "JPEG_"
        const val DATE_FORMAT = "yyyyMMdd_HHmmss"
        const val FILE_NAMING_SUFFIX = "_"
        const val FILE_FORMAT = ".jpg"
        /**
         * Appended to the package name to form the FileProvider authority;
         * FileProvider.getUriForFile throws unless a provider with that exact authority is
         * declared in the manifest.
         */
        const val AUTHORITY_SUFFIX = ".cropper.fileprovider"

        /**
         * Lets other code hand the cropped bitmap over before isCropDone fires, since the observer
         * reads only this static field.
         */
        fun setUpCropImageBitmap(imageBitmap: Bitmap?) {
            image = imageBitmap
        }
    }

    override fun layoutId(): Int = R.layout.frag_add_lamp_lib
    private var typeAdapter: LampLibFixtureTypeAdapter? = null
    internal val lampLibVM by activityViewModels<LampLibViewModel>()
    private var mLampLibDirsAdapter: LampLibDirsAdapter? = null
    /**
     * Page index that back and cancel return to; initArguments overwrites it from the
     * "previousPage" argument, whose own default is 101.
     */
    private var previousPage = 500
    internal val localLampLibVM by activityViewModels<LocalLampLibViewModel>()
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. A null uri means the picker was dismissed. reshootType 301 lets a later
     * isReshoot event reopen the gallery rather than the camera.
     */
    val openGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            LogUtils.e("uri: $it")
            if (it == null) return@registerForActivityResult
            lampLibVM.imageUri = it
            lampLibVM.reshootType = 301
            val dialog = CommunityDialogFragment.Instance.newInstance(200)
            dialog.showInFragment(childFragmentManager)
        }

    /**
     * Only a fresh start clears outputUri; after recreation the activity-scoped view model keeps
     * it, so a camera result that arrives after rotation still finds the file it was written to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            lampLibVM.outputUri = null
        }
    }

    /**
     * Decodes the whole stream at full size; it returns null when the resolver yields no stream,
     * when BitmapFactory cannot decode it, or when any exception is thrown.
     */
    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            appContext.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            AppLogger.log("将图片uri转Bitmap出错了！！")
            e.printStackTrace()
            null
        }
    }

    /**
     * Re-encodes the bitmap at quality 10 and decodes it back, writes that to a file through
     * FileUtil, and passes the file path to mvm.uploadImageToAliyunOSS; when decoding gives null,
     * nothing is uploaded.
     */
    private fun handleBitmapFromUri(uri: Uri) {
        getBitmapFromUri(uri)?.let { bitmap ->
            val bitmap1 =
                ImageUtils.bytes2Bitmap(
                    ImageUtils.compressByQuality(
                        bitmap,
                        10
                    )
                )
            val file = FileUtil.getFileFromBitmap(requireContext(), bitmap1)
            mvm.uploadImageToAliyunOSS(requireContext(), file.absolutePath, false)
        }
    }

    /**
     * Order matters: initUI builds both adapters before initArguments fills them, and observers
     * attach last, after the data is in place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initUI()
        initObserver()
    }

    private fun initObserver() {
        // The posted item replaces the equal element found by indexOf, and only that row is
        // refreshed through updateItem.
        localLampLibVM.addNewChannelLiveData.observe(viewLifecycleOwner) {
            val index = localLampLibVM.mLampLibDirsAdapterData.indexOf(it)
            localLampLibVM.mLampLibDirsAdapterData[index] = it
            mLampLibDirsAdapter?.updateItem(it)
        }

        // The loading view shown here is dismissed by the updateCommonImageLiveData observer below
        // once an image URL is posted; the same quality-10 compression and upload as
        // handleBitmapFromUri runs on the static image.
        lampLibVM.isCropDone.observe(viewLifecycleOwner) {
            showLoading("Loading...")
            image?.let { bitmap ->
                val bitmap1 =
                    ImageUtils.bytes2Bitmap(
                        ImageUtils.compressByQuality(
                            bitmap,
                            10
                        )
                    )
                val file = FileUtil.getFileFromBitmap(requireContext(), bitmap1)
                mvm.uploadImageToAliyunOSS(requireContext(), file.absolutePath, false)
            }
        }
        // Storing the URL in curLibraryFixture.imgUrl is what makes done() persist and upload it.
        appVM.updateCommonImageLiveData.observe(viewLifecycleOwner) {
            localLampLibVM.curLibraryFixture.imgUrl = it!!
            dismissLoading()
            showFixtureImage(it)
            AppLogger.log("上传拿回来的图片是：$it")
        }
        // A mode chosen in the add-mode dialog becomes a new group; here dmxChannelCount is just
        // the list size, so a 16-bit channel counts once until a delete renumbers the mode.
        localLampLibVM.selectAddFixtureModeLiveData.observe(viewLifecycleOwner) {
            mLampLibDirsAdapter?.let { adapter ->
                val dmxChannelMode = DMXChannelMode().apply {
                    name = it.modeName
                    dmxChannelCount = it.channelList.size
                }
                val directory = Directory(dmxChannelMode)
                val file = DirsAdapterFile().apply {
                    data.addAll(it.channelList)
                }
                adapter.add(FoldableUnit(directory, mutableListOf(file), false))
            }
        }
        // Repeats the source of the previous image: 301 is set by the gallery launcher and 300 by
        // the camera launcher; any other value does nothing.
        lampLibVM.isReshoot.observe(viewLifecycleOwner) {
            if (lampLibVM.reshootType == 301) {
                openGalleryLauncher.launch("image/*")
            } else if (lampLibVM.reshootType == 300) {
                openCamera()
            }
        }
    }

    /**
     * initFixtureType and initLampFixtureDirRv must run before initArguments, because
     * initArguments reaches both adapters through safe calls and would skip them silently if they
     * were still null.
     */
    private fun initUI() {
        lampLibVM.isNeedToSyncMyLampLibs = false
        vBinding.titleBar.tvTitle.text = getString(R.string.frag_local_fixture_title_new)
        vBinding.titleBar.ivBack.setSafeListener {
            lampLibVM.switchFragment(previousPage)
        }
        vBinding.titleBar.ivMine.setSafeListener {
            lampLibVM.switchFragment(500)
        }
        initFixtureType()
        initLampFixtureDirRv()
        initArguments()
    }

    /**
     * Each button delegates to a method, and cancel also clears outputUri, so the next photo uses
     * a new file.
     */
    private fun initListener() {
        vBinding.blAddMode.setSafeListener {
            showNewModePopup()
        }
        vBinding.blConfirm.setSafeListener {
            done()
        }

        vBinding.blConfirmAndPublish.setSafeListener {
            done(true)
        }
        vBinding.blAddImage.setSafeListener {
            showAddImageOptPopup(vBinding.blAddImage)
        }

        vBinding.blSelectBrandName.setOnClickListener(BrandsClickListener(Ref.LongRef(), this))
        vBinding.blCancel.setSafeListener {
            lampLibVM.outputUri = null
            lampLibVM.switchFragment(previousPage)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseAppActivity<*, *>).checkLoginAccountStatus()
    }

    /**
     * Only on a configuration change the current form is flattened into curLibraryFixture, which
     * survives in the activity-scoped view model and is read back by initArguments in the new
     * view. Each call also draws a new libraryId.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (activity?.isChangingConfigurations == true) {
            checkAndSaveLampLibData()
        }
    }

    /**
     * pageType travels as an enum ordinal and defaults to NEW; previousPage defaults to 101.
     */
    private fun initArguments() {
        requireArguments().let { b ->
            localLampLibVM.pageType = b.getInt("pageType", PageType.NEW.ordinal)
            previousPage = b.getInt("previousPage", 101)
            // For a new fixture only the operation is set, and any imgUrl already in the view
            // model, such as one kept across rotation, is shown again.
            if (localLampLibVM.pageType == PageType.NEW.ordinal) {
                localLampLibVM.curLibraryFixture.operation =
                    CommunityLampLibFixture.OPERATION.OPERATION_SAVE.value
                showFixtureImage(localLampLibVM.curLibraryFixture.imgUrl)
            } else {
                // Review, clone and edit read the fixture from the "data" parcel; when it is
                // missing, the fixture already in the view model is left as it is.
                val data = b.getParcelable<CommunityLampLibFixture>("data")
                data?.let { fixture ->
                    localLampLibVM.curLibraryFixture = fixture
                    // Marks the type whose number matches; for example, fixtureType 5 selects only
                    // type 5, and fixtureType 0 selects only type 12.
                    localLampLibVM.fixtureTypes.forEach {
                        it.isSelected = it.fixtureType == fixture.fixtureType
                        // 旧数据 fixtureType 为 0 时，选中第 12 个类型
                        if (fixture.fixtureType == 0 && it.fixtureType == 12) {
                            it.isSelected = true
                        }
                    }
                    typeAdapter?.setList(localLampLibVM.fixtureTypes)
                    showFixtureImage(localLampLibVM.curLibraryFixture.imgUrl)
                    when (localLampLibVM.pageType) {
                        // Clearing the id and every server and community key makes the copy a new
                        // record: ObjectBox treats id 0 as a new object on put, and the empty ids
                        // make the upload create rather than update.
                        PageType.CLONE.ordinal -> {
                            vBinding.titleBar.tvTitle.text =
                                getString(R.string.frag_local_fixture_title_clone)
                            localLampLibVM.curLibraryFixture.apply {
                                this.id = 0
                                this.communityId = ""
                                this.fixtureProfileId = ""
                                this.libraryId = ""
                                this.publishCode = 0
                                this.isDownloaded = false
                                this.source = 1
                                this.operation =
                                    CommunityLampLibFixture.OPERATION.OPERATION_SAVE.value
                            }
                        }

                        // A publishCode of 4 is moved to 5 before editing and any other code is
                        // kept; the operation becomes update so the server changes the existing
                        // record.
                        PageType.EDIT.ordinal -> {
                            vBinding.titleBar.tvTitle.text =
                                getString(R.string.frag_local_fixture_title_modity)
                            if (localLampLibVM.curLibraryFixture.publishCode == 4) {
                                localLampLibVM.curLibraryFixture.publishCode = 5
                            }
                            localLampLibVM.curLibraryFixture.operation =
                                CommunityLampLibFixture.OPERATION.OPERATION_UPDATE.value
                        }

                        else -> {
                            // Review mode is read-only: brand, model and image inputs are
                            // disabled, the image button stays in the layout but is invisible, and
                            // the brand field loses its compound drawables.
                            vBinding.titleBar.tvTitle.apply {
                                text = getString(R.string.frag_local_fixture_title_look)
                            }
                            vBinding.blSelectBrandName.isEnabled = false
                            vBinding.etFixtureModel.isEnabled = false
                            vBinding.blAddImage.isEnabled = false
                            vBinding.blAddImage.visibility = View.INVISIBLE
                            vBinding.blSelectBrandName.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, null,
                                null
                            )
                        }
                    }
                }
            }
            // Cleared first so a second run, for example after rotation, does not add the modes
            // twice. Each mode becomes one group with a single child list; toMutableList copies
            // the list but shares the channel objects, and the editable flag is false only in
            // review mode.
            localLampLibVM.mLampLibDirsAdapterData.clear()
            if (localLampLibVM.curLibraryFixture.checkIfChannelModesInitialized()) {
                localLampLibVM.curLibraryFixture.channelModes.forEach { mode ->
                    val channelData = DirsAdapterFile(
                        mode.channels.toMutableList(),
                        localLampLibVM.pageType != PageType.REVIEW.ordinal
                    )
                    localLampLibVM.mLampLibDirsAdapterData.add(
                        FoldableUnit(
                            Directory(
                                mode,
                                localLampLibVM.pageType != PageType.REVIEW.ordinal
                            ),
                            arrayListOf(channelData),
                            true
                        )
                    )
                }
            }
            // A full refresh is needed because the adapter shares this same list instance, and it
            // also triggers the empty-view observer.
            mLampLibDirsAdapter?.notifyDataSetChanged()

            vBinding.blSelectBrandName.text = localLampLibVM.curLibraryFixture.companyCompatName
            vBinding.etFixtureModel.setText(localLampLibVM.curLibraryFixture.fixtureCompatName)
            // New hides cancel; review hides every action; clone relabels confirm and hides
            // cancel; edit keeps all buttons.
            if (localLampLibVM.pageType == PageType.NEW.ordinal) {
                vBinding.blCancel.visibility = View.GONE
            } else if (localLampLibVM.pageType == PageType.REVIEW.ordinal) {
                vBinding.blAddMode.visibility = View.GONE
                vBinding.blConfirm.visibility = View.GONE
                vBinding.blConfirmAndPublish.visibility = View.GONE
                vBinding.blCancel.visibility = View.GONE
            } else if (localLampLibVM.pageType == PageType.CLONE.ordinal) {
                vBinding.blConfirm.text = getString(R.string.clone)
                vBinding.blCancel.visibility = View.GONE
            }
        }
    }

    /**
     * Horizontal list of fixture types with spacing applied to every item except the first.
     */
    private fun initFixtureType() {
        typeAdapter = LampLibFixtureTypeAdapter()
        vBinding.rvTypeList.adapter = typeAdapter
        vBinding.rvTypeList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val marginLeft = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt()
        vBinding.rvTypeList.addItemDecoration(SpaceItemExcludeFirstDecoration(marginLeft))
        // The twelve types are created once with type 1 selected and kept in the view model, so a
        // recreated view keeps the user's choice.
        if (localLampLibVM.fixtureTypes.isEmpty()) {
            for (i in 1..12) {
                localLampLibVM.fixtureTypes.add(FixtureType(i, i == 1))
            }
        }
        // Single selection: only the tapped position stays selected. The loop runs to the
        // adapter's item count while indexing fixtureTypes, so both must have the same size.
        typeAdapter?.setOnItemClickListener { adapter, view, position ->
            val count = adapter.itemCount
            for (i in 0 until count) {
                val item = localLampLibVM.fixtureTypes[i]
                item.isSelected = i == position
            }
            adapter.notifyDataSetChanged()
        }
        typeAdapter?.setList(localLampLibVM.fixtureTypes)
    }

    /**
     * The adapter reads mLampLibDirsAdapterData and routes each row action to a handler here: add,
     * edit and delete a channel, delete and rename a mode, and move a mode or a channel up or
     * down.
     */
    private fun initLampFixtureDirRv() {
        mLampLibDirsAdapter = LampLibDirsAdapter(
            requireContext(),
            R.layout.item_frag_new_lib_fixture_list_group,
            R.layout.item_frag_new_lib_fixture_list_child2,
            localLampLibVM.mLampLibDirsAdapterData,
            { onAddChannelData(it) },
            { group, item, position ->
                onEditChannelData(
                    group,
                    item,
                    position
                )
            } ,
            { group, item, position ->
                onDeleteChannelData(
                    group,
                    item,
                    position
                )
            },
            { showTipDeletePopup(it) },
            { showRenameModePopup(it) },
            { isUp, unit ->
                onSortGroupModeData(
                    isUp,
                    unit
                )
            }) { isUp, group, child, position ->
            onSortChildChannelData(
                isUp,
                group,
                child,
                position
            )
        }
        // onChanged fires only for notifyDataSetChanged, not for single-item or range
        // notifications, so the empty view follows only full refreshes and the explicit call
        // below.
        mLampLibDirsAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })
        refreshEmptyDataView()
        vBinding.rvModeList.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvModeList.adapter = mLampLibDirsAdapter
    }

    /**
     * A blank URL returns early and leaves the button text unchanged; otherwise Glide loads the
     * image with rounded corners of the size7 dimension, and the button text becomes the modify
     * label.
     */
    private fun showFixtureImage(imageUrl: String) {
        if (imageUrl.isBlank()){
            AppLogger.log("图片链接是空的，无法展示")
            return
        }
        Glide.with(appContext).load(imageUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        resources.getDimension(
                            com.lorreto.cine.R.dimen.size7
                        ).toInt()
                    )
                )
            )
            .into(vBinding.blLightImage)
        vBinding.blAddImage.text = getString(R.string.modify)
    }

    /**
     * On confirm the mode is removed from the shared list, and the adapter gets a new copy of the
     * list.
     */
    private fun showTipDeletePopup(it: FoldableUnit<Directory, DirsAdapterFile>) {
        createCommonTip6Popup(requireContext(),
            getString(R.string.popup_frag_local_fixture_library_title),
            onConfirm = {
                localLampLibVM.mLampLibDirsAdapterData.remove(it)
                mLampLibDirsAdapter?.replace(localLampLibVM.mLampLibDirsAdapterData.toMutableList())
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Three callbacks: picking a brand copies its name and id; adding a new name sets companyId to
     * -1 until the server answers; and searching returns the list that is shown.
     */
    internal fun showBrandsOptsPopup(
        data: MutableList<FixtureBrandRecord>, letterData: MutableList<String>
    ) {
        LampLibFixtureBrandOptsPopup(
            requireActivity(),
            data,
            letterData,
            OnItemClickListener { _, _, position ->
                localLampLibVM.curLibraryFixture.companyName = data[position].companyName
                localLampLibVM.curLibraryFixture.companyId = data[position].companyId
                vBinding.blSelectBrandName.text = data[position].companyName
            },
            { adapter, name ->
                vBinding.blSelectBrandName.text = name
                localLampLibVM.curLibraryFixture.companyName = name
                localLampLibVM.curLibraryFixture.companyId = -1
                val record = FixtureBrandRecord().apply {
                    companyName = name
                }
                // The result stores the brand (with the server's id on success) and reloads the list.
                lampLibVM.postAddBrand(
                    listOf(AddFixtureBrandRequest(name))
                ) { isSuccess, msg, data ->
                    BrandsOptsPopupCallback(record, adapter, this@AddNewLampLibFragment).invoke(isSuccess, msg ?: "", data)
                }
            }, { searchName ->
                val list = ArrayList<FixtureBrandRecord>()
                // A blank search returns every brand from mvm.getBrandsFromDb(); otherwise an
                // ObjectBox query matches names that contain the text, and the query is closed
                // once its results are copied.
                if (searchName.isBlank()) {
                    list.addAll(mvm.getBrandsFromDb().first)
                } else {
                    // 不区分大小写地按品牌名模糊查询
                    val query = ObjectBox.fixtureBrandBox
                        .query(
                            FixtureBrandRecord_.companyName.contains(
                                searchName,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        ).build()
                    list.addAll(query.find())
                    query.close()
                }
                list
            })
            .apply {
                setPopupGravityMode(
                    BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                )
                setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                bindLifecycleOwner(viewLifecycleOwner)
            }.showPopupWindow(vBinding.blSelectBrandName)
    }

    /**
     * TextUtils.equals compares exactly, so a name that matches any mode, including the mode being
     * renamed, is refused with a toast and no change is made.
     */
    private fun showRenameModePopup(t: FoldableUnit<Directory, DirsAdapterFile>) {
        CommonTip1Popup(requireContext()).apply {
            setPopupGravity(Gravity.CENTER)
            initData(title = getString(R.string.rename), onConfirm = {
                localLampLibVM.mLampLibDirsAdapterData.forEach { lib ->
                    if (TextUtils.equals(lib.group.data.name, it)) {
                        ToolUtil.show(getString(R.string.msncbncf))
                        return@initData
                    }
                }
                t.group.data.name = it
                val index = localLampLibVM.mLampLibDirsAdapterData.indexOf(t)
                localLampLibVM.mLampLibDirsAdapterData[index] = t
                mLampLibDirsAdapter?.replace(localLampLibVM.mLampLibDirsAdapterData.toMutableList())
            })
            showPopupWindow()
        }
    }

    /**
     * Records the target mode and clears curOptChannel before opening the dialog, which reads the
     * same activity-scoped view model, so a null curOptChannel stands for adding rather than
     * editing.
     */
    private fun onAddChannelData(t: FoldableUnit<Directory, DirsAdapterFile>) {
        // The limit counts list entries, not DMX addresses, so a 16-bit channel counts once here.
        // Adding is refused once the size reaches 512.
        if (t.children[0].data.size >= 512) {
            ToolUtil.show(getString(R.string.frag_new_local_fixture_java_1))
            return
        }
        localLampLibVM.modeReadyForOpt = t
        localLampLibVM.curOptChannel = null
        val dialog = MainDialogFragment.Instance.newInstance(5)
        dialog.showInFragment(childFragmentManager)
    }

    /**
     * Sets the mode and channel being edited, and gives the dialog a copy of the template in
     * appVM.channelData whose type matches, so edits do not touch the shared template. Types 18
     * and 19 open dialog 8, and every other type opens dialog 6.
     */
    private fun onEditChannelData(
        group: FoldableUnit<Directory, DirsAdapterFile>,
        item: DirsAdapterFile,
        index: Int
    ) {
        localLampLibVM.modeReadyForOpt = group
        localLampLibVM.curOptChannel = item.data[index]
        localLampLibVM.currentChannelData =
            appVM.channelData.firstOrNull { it.type == item.data[index].type }!!.copy()

        when (item.data[index].type) {
            18 -> {
                val dialog = MainDialogFragment.Instance.newInstance(8)
                dialog.showInFragment(childFragmentManager)
            }

            19 -> {
                val dialog = MainDialogFragment.Instance.newInstance(8)
                dialog.showInFragment(childFragmentManager)
            }

            else -> {
                val dialog = MainDialogFragment.Instance.newInstance(6)
                dialog.showInFragment(childFragmentManager)
            }
        }
    }

    /**
     * After removal the DMX start addresses are renumbered, and a 16-bit channel takes two
     * addresses.
     */
    private fun onDeleteChannelData(
        group: FoldableUnit<Directory, DirsAdapterFile>,
        item: DirsAdapterFile,
        index: Int
    ) {
        item.data.removeAt(index)

        var sumChannel = item.data.size

        if (sumChannel <= 0) {
            group.group.data.dmxChannelCount = 0
        } else {
            // 16 位通道占两个 DMX 地址
            var sum = 0
            // Example: A 8-bit, B 16-bit, C 8-bit gives A index 1 and B index 2, after which sum
            // becomes 1, so C gets index 4 and the mode count is 3 plus 1, which is 4.
            item.data.forEachIndexed { itemIndex, channel ->
                val position = itemIndex + 1
                channel.index = position + sum
                if (channel.is16Bit) sum += 1
            }

            group.group.data.dmxChannelCount = sumChannel + sum
        }

        // The group is written back at its own index, and only that row is refreshed.
        val indexGroup = localLampLibVM.mLampLibDirsAdapterData.indexOf(group)
        localLampLibVM.mLampLibDirsAdapterData[indexGroup] = group
        mLampLibDirsAdapter?.updateItem(group)
    }

    /**
     * Moves a whole mode one place; a move past either end returns with no change. The two
     * neighbouring indices are passed to swap.
     */
    private fun onSortGroupModeData(isUp: Boolean, t: FoldableUnit<Directory, DirsAdapterFile>) {
        if (isUp) {
            if (localLampLibVM.mLampLibDirsAdapterData.indexOf(t) - 1 < 0) return

            swap(
                localLampLibVM.mLampLibDirsAdapterData,
                localLampLibVM.mLampLibDirsAdapterData.indexOf(t),
                localLampLibVM.mLampLibDirsAdapterData.indexOf(t) - 1
            )
        } else {
            if (localLampLibVM.mLampLibDirsAdapterData.indexOf(t) + 1 >=
                localLampLibVM.mLampLibDirsAdapterData.size
            ) return

            swap(
                localLampLibVM.mLampLibDirsAdapterData,
                localLampLibVM.mLampLibDirsAdapterData.indexOf(t),
                localLampLibVM.mLampLibDirsAdapterData.indexOf(t) + 1
            )
        }
        mLampLibDirsAdapter?.notifyDataSetChanged()
    }

    /**
     * Moves a channel one place inside its mode; a move past either end returns at once. The start
     * addresses are then recomputed with the same rule as onDeleteChannelData, and the mode's
     * total count stays the same.
     */
    private fun onSortChildChannelData(
        isUp: Boolean,
        group: FoldableUnit<Directory, DirsAdapterFile>,
        item: DirsAdapterFile,
        position: Int
    ) {
        if (isUp) {
            if (position - 1 < 0) return

            swap(item.data, position, position - 1)
        } else {
            if (position + 1 >= item.data.size) return

            swap(item.data, position, position + 1)
        }

        // Example: after the swap the order is X 16-bit, Y 8-bit, so X gets index 1 and Y gets
        // index 3.
        var itemIndex = 0
        var sunChannel = 0
        item.data.forEach { channel ->
            val index = itemIndex + 1
            itemIndex++
            channel.index = index + sunChannel
            if (channel.is16Bit) sunChannel++
        }
        mLampLibDirsAdapter?.notifyDataSetChanged()
    }

    /**
     * binding is checked because the data observer can fire while no view is bound.
     */
    private fun refreshEmptyDataView() {
        binding ?: return
        if (localLampLibVM.mLampLibDirsAdapterData.isEmpty()) {
            vBinding.tvEmptyData.visibility = View.VISIBLE
            vBinding.rvModeList.visibility = View.INVISIBLE
        } else {
            vBinding.tvEmptyData.visibility = View.GONE
            vBinding.rvModeList.visibility = View.VISIBLE
        }
    }

    /**
     * Clears lampLibModeData before opening dialog 14, so the dialog starts with no mode data from
     * the view model.
     */
    internal fun showNewModePopup() {
        localLampLibVM.lampLibModeData = null
        val dialog = MainDialogFragment.Instance.newInstance(14)
        dialog.showInFragment(childFragmentManager)
    }

    /**
     * String resource id of the last failed check, or -1 when every check passed.
     */
    private var tips = -1

    /**
     * checkAndSaveLampLibData writes into curLibraryFixture even when a check fails; only the
     * store and upload are skipped. The fixture is put into ObjectBox before any network call, so
     * it is kept locally when offline or when the request fails.
     */
    internal fun done(isPublishCommunity: Boolean = false) {
        checkAndSaveLampLibData()
        if (tips != -1) {
            ToolUtil.show(getString(tips))
            return
        }
        ObjectBox.communityLampLibBox.put(localLampLibVM.curLibraryFixture)

        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            // The request carries a snapshot of curLibraryFixture after checkAndSaveLampLibData,
            // including the new libraryId.
            val syncLamp2CloudFixture =
                CommunityLampLibBean(
                    communityId = localLampLibVM.curLibraryFixture.communityId,
                    companyId = localLampLibVM.curLibraryFixture.companyId,
                    companyName = localLampLibVM.curLibraryFixture.companyCompatName,
                    fixtureName = localLampLibVM.curLibraryFixture.fixtureName,
                    imgUrl = localLampLibVM.curLibraryFixture.imgUrl,
                    libraryId = localLampLibVM.curLibraryFixture.libraryId,
                    fixtureType = localLampLibVM.curLibraryFixture.fixtureType,
                    source = localLampLibVM.curLibraryFixture.source,
                    operation = localLampLibVM.curLibraryFixture.operation,
                    channelModes = localLampLibVM.curLibraryFixture.channelModes,
                    modifyTimestamp = localLampLibVM.curLibraryFixture.modifyDate,
                    fixtureProfileId = localLampLibVM.curLibraryFixture.fixtureProfileId
                )
            showLoading()
            if (isPublishCommunity) {
                onPublishCommunity(syncLamp2CloudFixture)
            } else {
                onUploadCloud(syncLamp2CloudFixture)
            }
        } else {
            // Offline, the fixture stays only in the local box, and publishing shows a toast
            // instead.
            if (isPublishCommunity)
                ToolUtil.show(getString(R.string.lamp_lib_add_word28))
            lampLibVM.switchFragment(500)
        }
    }

    /**
     * Checks run in a fixed order and each failure overwrites tips, so the last failure wins: a
     * blank brand is reported before a blank model, then an empty mode list, then per-mode
     * problems, where the last mode wins.
     */
    private fun checkAndSaveLampLibData() {
        tips = -1
        val channelData = mutableListOf<DMXChannelMode>()
        localLampLibVM.mLampLibDirsAdapterData.forEach {
            val data = mutableListOf<DMXChannel>()
            it.children[0].data.forEach { dmx ->
                if (dmx.type == 3) {
                    dmx.value = ((dmx.endActualValue - dmx.beginActualValue) / 2.0f).toFloat()
                }

                // Types 18 and 19 take their range from the beginDmxValue of their first and last
                // sub-channels, and 0 when there are no sub-channels.
                if (dmx.type == 19 || dmx.type == 18) {
                    dmx.beginDmxValue = dmx.subChannels.firstOrNull()?.beginDmxValue ?: 0
                    dmx.endDmxValue = dmx.subChannels.lastOrNull()?.beginDmxValue ?: 0
                }
                data.add(dmx)
            }
            if (data.isEmpty()) {
                tips = R.string.lamp_lib_add_empty_channel
            }
            val dmxChannelMode = DMXChannelMode().apply {
                name = it.group.data.name
                channels = data
                dmxChannelCount = it.group.data.dmxChannelCount
                modelType = DMXHelper.getModelTypeByChannelType(data)
            }
            channelData.add(dmxChannelMode)

            // More than one type 18 channel in a mode is reported.
            if (it.children[0].data.count { dmxChannel -> dmxChannel.type == 18 } > 1) {
                tips = R.string.frag_newlocalfixture_tip4
            }
        }
        if (localLampLibVM.mLampLibDirsAdapterData.isEmpty()) {
            tips = R.string.lamp_lib_add_empty_model
        }
        val model = vBinding.etFixtureModel.text.toString()
        if (model.isBlank()) {
            tips = R.string.lamp_lib_add_empty_fixture_name
        }

        if (localLampLibVM.curLibraryFixture.companyName.isBlank()) {
            tips = R.string.lamp_lib_add_empty_brand_name
        }
        val time = System.currentTimeMillis()
        if (localLampLibVM.pageType == PageType.NEW.ordinal) {
            localLampLibVM.curLibraryFixture.createDate = time
        }

        localLampLibVM.curLibraryFixture.modifyDate = time
        localLampLibVM.curLibraryFixture.updateTimestamp = time
        localLampLibVM.curLibraryFixture.brand = localLampLibVM.curLibraryFixture.companyName
        localLampLibVM.curLibraryFixture.model = model
        localLampLibVM.curLibraryFixture.fixtureName = model

        // Modes are flattened to "name,modelType,count" joined by ";"; for example, mode A with
        // type 1 and 8 channels and mode B with type 2 and 10 channels give "A,1,8;B,2,10".
        localLampLibVM.curLibraryFixture.mode = channelData.joinToString(";") {
            it.run {
                "${it.name},${it.modelType},${it.dmxChannelCount}"
            }
        }
        localLampLibVM.curLibraryFixture.modeCount = channelData.size
        localLampLibVM.curLibraryFixture.channelModes = channelData
        // A new snowflake-based id is drawn on every call, so each save or rotation gives the
        // fixture a new libraryId.
        val libId = "BDDK${SnowFlakeUtil.nextId()}"
        localLampLibVM.curLibraryFixture.libraryId = libId
        // Takes the first selected type; the selection listener keeps exactly one selected.
        localLampLibVM.curLibraryFixture.fixtureType =
            localLampLibVM.fixtureTypes.filter { it.isSelected }[0].fixtureType
        localLampLibVM.curLibraryFixture.isDownloaded = true
    }

    /**
     * On success with a non-empty result, the server's ids, source, timestamp and operation from
     * the first element are copied back and stored again. Navigation to page 500 and dismissal of
     * loading happen whatever the result.
     */
    private fun onUploadCloud(syncLamp2CloudFixture: CommunityLampLibBean) {
        lampLibVM.debounceFetchData({ uploadCloud(syncLamp2CloudFixture) },
            handleResult = { b, data ->
                if (b) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            val bean = it[0]
                            localLampLibVM.curLibraryFixture.communityId = bean.communityId
                            localLampLibVM.curLibraryFixture.source = bean.source
                            localLampLibVM.curLibraryFixture.updateTimestamp =
                                bean.modifyTimestamp
                            localLampLibVM.curLibraryFixture.fixtureProfileId =
                                bean.fixtureProfileId
                            localLampLibVM.curLibraryFixture.operation = bean.operation
                            ObjectBox.communityLampLibBox.put(localLampLibVM.curLibraryFixture)
                        }
                    }
                }
                lampLibVM.switchFragment(500)
                dismissLoading()
            })
    }

    /**
     * On success, publishCode and failedMessage are also copied back; the fixture is stored and
     * the toast is shown even when the returned list is empty. Navigation and dismissal of loading
     * always happen.
     */
    private fun onPublishCommunity(syncLamp2CloudFixture: CommunityLampLibBean) {
        lampLibVM.debounceFetchData({ publishCommunity(syncLamp2CloudFixture) },
            handleResult = { b, data ->
                if (b) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            localLampLibVM.curLibraryFixture.communityId = it[0].communityId
                            localLampLibVM.curLibraryFixture.publishCode = it[0].publishCode
                            localLampLibVM.curLibraryFixture.source = it[0].source
                            localLampLibVM.curLibraryFixture.updateTimestamp =
                                it[0].modifyTimestamp
                            localLampLibVM.curLibraryFixture.fixtureProfileId =
                                it[0].fixtureProfileId
                            localLampLibVM.curLibraryFixture.operation = it[0].operation
                            localLampLibVM.curLibraryFixture.failedMessage = it[0].failedMessage
                        }
                    }
                    ObjectBox.communityLampLibBox.put(localLampLibVM.curLibraryFixture)
                    ToolUtil.show(getString(R.string.lamp_lib_add_word27))
                }
                lampLibVM.switchFragment(500)
                dismissLoading()
            })
    }

    /**
     * Position 0 requests the camera permission and opens the camera; position 1 requests the
     * image-reading permission and opens the gallery. A plain denial does nothing, and only a
     * permanent denial shows a popup that leads to the system settings.
     */
    internal fun showAddImageOptPopup(targetView: View) {
        val data = mutableListOf(
            requireActivity().getString(R.string.frag_auth_setting_camera),
            requireActivity().getString(R.string.frag_auth_setting_gallery)
        )
        MoreOptsPopup(requireActivity(),
            data,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = OnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        XXPermissions.with(this).permission(Permission.CAMERA)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                                    openCamera()
                                }

                                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                                    if (doNotAskAgain)
                                        showTipOpenCameraPopup()
                                }
                            })
                    }

                    1 -> {
                        XXPermissions.with(this).permission(Permission.READ_MEDIA_IMAGES)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                                    openGalleryLauncher.launch("image/*")
                                }

                                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                                    if (doNotAskAgain)
                                        showTipOpenPicturePopup()
                                }
                            })
                    }
                }
            }).apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        }.showPopupWindow(targetView)
    }

    /**
     * The bitmap is shared through the companion, so destroying any instance recycles it.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseBitmap()
    }

    private fun releaseBitmap() {
        image?.let {
            it.recycle()
            image = null
        }
    }

    /**
     * Arguments carry these as ordinals (NEW 0, REVIEW 1, CLONE 2, EDIT 3), so reordering the
     * constants changes what stored or passed values mean.
     */
    enum class PageType {
        NEW,
        REVIEW,
        CLONE,
        EDIT
    }


    /**
     * TakePicture writes into outputUri; on success that URI becomes imageUri, and reshootType 300
     * lets isReshoot reopen the camera.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                lampLibVM.imageUri = lampLibVM.outputUri
                lampLibVM.reshootType = 300
                val dialog = CommunityDialogFragment.Instance.newInstance(200)
                dialog.showInFragment(childFragmentManager)
            } else {
                AppLogger.log("taking picture failed")
            }
        }

    /**
     * The URI is made only once and then reused for every later shot, each overwriting the same
     * file, until cancel or a fresh onCreate clears it.
     */
    private fun setupOutputUri() {
        if (lampLibVM.outputUri == null) {
            context?.let {
                val provider = (it.applicationContext?.packageName).toString() +
                        AUTHORITY_SUFFIX
                lampLibVM.outputUri = FileProvider.getUriForFile(
                    it,
                    provider,
                    createImageFile()
                )
            }
        }
    }

    /**
     * Creates an empty, uniquely named file in the app's external pictures directory; if the
     * activity is missing, the directory is null and createTempFile falls back to the default
     * temporary directory.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            FILE_NAMING_PREFIX + timeStamp + FILE_NAMING_SUFFIX,
            FILE_FORMAT,
            storageDir
        )
    }

    /**
     * setupOutputUri must run first so the launcher receives a URI to write to.
     */
    internal fun openCamera() {
        setupOutputUri()
        takePicture.launch(lampLibVM.outputUri)
    }

    /**
     * Same camera flow as the first option of showAddImageOptPopup: open the camera on grant, and
     * show the settings popup only after a permanent denial.
     */
    private fun checkForCameraPermission() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    openCamera()
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain)
                        showTipOpenCameraPopup()
                }

            })
    }

    /**
     * On confirm it opens the app's permission settings page, and the popup is tied to the view
     * lifecycle so it closes with the view.
     */
    internal fun showTipOpenCameraPopup() {
        createCommonTip4Popup(requireContext(), getString(R.string.sysxtqx),
            getString(R.string.open_system_setting_permission_popup_content), onConfirm = {
                PermissionPageManagement.goToSetting(requireActivity())
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    /**
     * Gallery counterpart of showTipOpenCameraPopup, shown after a permanent denial of the
     * image-reading permission.
     */
    internal fun showTipOpenPicturePopup() {
        createCommonTip4Popup(requireContext(), getString(R.string.sqfwzpqx),
            getString(R.string.open_system_setting_permission_popup_content), onConfirm = {
                PermissionPageManagement.goToSetting(requireActivity())
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }
}
