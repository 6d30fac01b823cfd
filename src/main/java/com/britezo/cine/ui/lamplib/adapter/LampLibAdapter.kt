/*
 * Binds the lamp library RecyclerView rows, with one adapter serving eight row kinds: fixture rows
 * for my library, the community, publishing and publish records, a card row, and three operation
 * bars. The init block registers one OnMultiItemAdapterListener per ItemType under that enum
 * constant's ordinal. onItemViewType maps each LampLibAdapterBeans entry's itemType back to the
 * same ordinal, so the library picks the matching onCreate and onBind pair. Fixture rows share
 * setBrandImage for their picture. Selection is not stored here: row clicks flip a checkbox and
 * report it through onCheckListener, which defaults to a lambda that does nothing.
 */
package com.britezo.cine.ui.lamplib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.databinding.ItemCardLampLibBinding
import com.britezo.cine.databinding.ItemCommunityLampLibBinding
import com.britezo.cine.databinding.ItemCommunityOperationsBinding
import com.britezo.cine.databinding.ItemLampLibOperationsBinding
import com.britezo.cine.databinding.ItemMyLampLibBinding
import com.britezo.cine.databinding.ItemPublishLampLibBinding
import com.britezo.cine.databinding.ItemPublishLampLibOperationBinding
import com.britezo.cine.databinding.ItemPublishRecordBinding
import com.britezo.cine.ktx.enable
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.LampLibAdapterBeans
import com.britezo.cine.ui.lamplib.model.MyLampLibOperationState
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.utils.toDateString1
import com.noober.background.view.BLFrameLayout

/**
 * 灯库适配器
 */
class LampLibAdapter(data: List<LampLibAdapterBeans>, val onCheckListener: (isSelected: Boolean, position: Int) -> Unit = { isSelected: Boolean, position: Int -> }) :
    BaseMultiItemAdapter<LampLibAdapterBeans>(data) {
    // Each addItemType call pairs a view type number with a listener that creates and binds its
    // holder. Every registration keys on ItemType.X.ordinal, and onItemViewType at the end returns
    // those same ordinals. Reordering the enum therefore stays consistent, but a registration
    // added without a matching onItemViewType branch is never chosen.
    init {
        addItemType(
            ItemType.MY_LAMP_LIB.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, MyLampLibVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): MyLampLibVH {
                    // Inflating against parent with attachToRoot false lets the row's layout
                    // params resolve from the RecyclerView while leaving attachment to the
                    // RecyclerView itself. Every onCreate in this adapter follows this pattern.
                    return MyLampLibVH(
                        ItemMyLampLibBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: MyLampLibVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    // A null item or a payload other than CommunityLampLibFixture returns without
                    // touching the views, so a recycled holder keeps whatever it showed before.
                    if (item == null) return
                    if (item.data is CommunityLampLibFixture) {
                        holder.binding.apply {
                            // orderNum comes from the wrapper bean, not from the fixture, so
                            // numbering is whatever order the caller assigned, independent of the
                            // adapter position.
                            tvNum.text = item.orderNum.toString()
                            setBrandImage(
                                ivBrand,
                                flImgBg,
                                item.data.imgUrl,
                                item.data.fixtureType
                            )
                            tvBrandName.text = item.data.companyCompatName
                            tvLightName.text = item.data.fixtureName
                            tvModeCount.text = item.data.modeCount.toString()
                            tvLightLibMode.text = item.data.mode
                            // Builds a label and a colour resource in one pass. source 3 always
                            // yields the community label in white, whatever publishCode says.
                            // Otherwise publishCode 0 to 3 pick their own strings, 1 is drawn in
                            // the under_review colour, and 4 and 5 share the failed label in
                            // color_main_red. Any other code gives an empty label in white.
                            // Example: source 1 with publishCode 5 produces the failed text in
                            // red.
                            val sourceAndState: Pair<String, Int> = if (item.data.source == 3) {
                                root.context.getString(R.string.lamp_lib_sorting_community) to R.color.color_white
                            } else when (item.data.publishCode) {
                                0 -> root.context.getString(R.string.lamp_lib_sorting_local) to R.color.color_white
                                1 -> root.context.getString(R.string.lamp_lib_sorting_under_review) to R.color.under_review
                                2 -> root.context.getString(R.string.lamp_lib_sorting_passed) to R.color.color_white
                                3 -> root.context.getString(R.string.lamp_lib_sorting_published) to R.color.color_white
                                4, 5 -> root.context.getString(R.string.lamp_lib_sorting_failed) to R.color.color_main_red
                                else -> {
                                    "" to R.color.color_white
                                }
                            }
                            // The colour doubles as the error flag: only the red case shows
                            // ivStateInfo and marks both views selected, and every other case
                            // hides the icon and clears selection. Both branches set all three
                            // properties, so a recycled holder never keeps a stale error look.
                            when (sourceAndState.second) {
                                R.color.color_main_red -> {
                                    ivStateInfo.visibility = View.VISIBLE
                                    ivStateInfo.isSelected = true
                                    tvSourceAndState.isSelected = true
                                }

                                else -> {
                                    ivStateInfo.visibility = View.GONE
                                    ivStateInfo.isSelected = false
                                    tvSourceAndState.isSelected = false
                                }
                            }
                            tvSourceAndState.text = sourceAndState.first
                            // The colour is a resource id and is resolved against the view's own
                            // context before it is applied.
                            tvSourceAndState.setTextColor(
                                ContextCompat.getColor(
                                    tvSourceAndState.context,
                                    sourceAndState.second
                                )
                            )
                            tvModifyDate.text = item.data.modifyDate.toDateString1()
                        }
                    }
                }

                // Returning true makes these rows take the full span when the list uses a grid
                // layout. The community listener does not override this and keeps the library
                // default.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })

        addItemType(
            ItemType.LAMP_LIB_COMMUNITY.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, CommunityLampLibVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CommunityLampLibVH {
                    return CommunityLampLibVH(
                        ItemCommunityLampLibBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: CommunityLampLibVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    if (item == null) return
                    if (item.data is CommunityLampLibFixture) {
                        holder.binding.apply {
                            // The listener is installed on every bind and captures this bind's
                            // item and position. A click therefore reports the position the row
                            // had when it was last bound.
                            clItemContainer.setOnClickListener {
                                // Downloaded fixtures ignore row clicks entirely, matching the
                                // disabled checkbox set below.
                                if (item.data.isDownloaded) return@setOnClickListener
                                ckSelectItem.isChecked = !ckSelectItem.isChecked
                                // The callback receives the new checked state. Because each bind
                                // resets the checkbox from item.data.isSelected, a toggle survives
                                // scrolling only if the callback writes it back into the data.
                                onCheckListener(ckSelectItem.isChecked, position)
                            }
                            // Restoring checked state from the data on every bind keeps recycled
                            // holders from showing another row's selection.
                            ckSelectItem.isChecked = item.data.isSelected
                            // Disabling the checkbox for downloaded fixtures blocks direct taps on
                            // it. The row click is blocked separately by the early return above.
                            ckSelectItem.isEnabled = !item.data.isDownloaded
                            tvNum.text = item.orderNum.toString()
                            setBrandImage(
                                ivBrand,
                                flImgBg,
                                item.data.imgUrl,
                                item.data.fixtureType
                            )
                            // Community rows use companyName, whereas the my-library and
                            // publish-record fixture rows show companyCompatName.
                            tvBrandName.text = item.data.companyName
                            tvLightName.text = item.data.fixtureName
                            tvModeCount.text = item.data.modeCount.toString()
                            tvSharedUser.text = item.data.publisher
                            // downloadCount is shown as the usage heat figure.
                            tvUsageHeat.text = item.data.downloadCount.toString()
                            tvPublishDate.text = item.data.publishTime.toDateString1()
                        }
                    }
                }
            })

        addItemType(
            ItemType.PUBLISH_LAMP_LIB.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, PublishLampLibVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): PublishLampLibVH {
                    return PublishLampLibVH(
                        ItemPublishLampLibBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: PublishLampLibVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    if (item == null) return
                    // lastClick is local to this bind and captured by the listener created below.
                    // The 500 ms window therefore applies to clicks on the listener from this
                    // bind, and a rebind starts again from 0, so the first click always passes.
                    var lastClick = 0L
                    if (item.data is CommunityLampLibFixture) {
                        holder.binding.apply {
                            clItemContainer.setOnClickListener {
                                // 防抖
                                if (System.currentTimeMillis() - lastClick < 500) return@setOnClickListener
                                lastClick = System.currentTimeMillis()
                                ckSelectItem.isChecked = !ckSelectItem.isChecked
                                // Unlike the community row, this row has no downloaded check and
                                // leaves the checkbox's enabled state untouched, so every fixture
                                // here can be toggled.
                                onCheckListener(ckSelectItem.isChecked, position)
                            }
                            // As in the community row, checked state is rebuilt from the data on
                            // every bind.
                            ckSelectItem.isChecked = item.data.isSelected
                            tvNum.text = item.orderNum.toString()
                            setBrandImage(
                                ivBrand,
                                flImgBg,
                                item.data.imgUrl,
                                item.data.fixtureType
                            )
                            tvBrandName.text = item.data.companyName
                            tvLightName.text = item.data.fixtureName
                            tvModeCount.text = item.data.modeCount.toString()
                            tvLightLibMode.text = item.data.mode
                            tvModifyDate.text = item.data.modifyDate.toDateString1()
                        }
                    }
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })

        addItemType(
            ItemType.PUBLISH_RECORD.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, PublishRecordVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): PublishRecordVH {
                    return PublishRecordVH(
                        ItemPublishRecordBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: PublishRecordVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    if (item == null) return
                    // Two payload types share this layout, and each branch fills the same views
                    // from its own fields. Any other payload type falls through without touching
                    // the holder.
                    when (item.data) {
                        // 这个是我的灯库发布记录分类所展示的item
                        is CommunityLampLibFixture -> {
                            holder.binding.apply {
                                tvNum.text = item.orderNum.toString()
                                setBrandImage(
                                    ivBrand,
                                    flImgBg,
                                    item.data.imgUrl,
                                    item.data.fixtureType
                                )
                                // The fixture branch shows companyCompatName, while the bean
                                // branch below reads the nested sysCompany.
                                tvBrandName.text = item.data.companyCompatName
                                tvLightName.text = item.data.fixtureName
                                tvModeCount.text = item.data.modeCount.toString()
                                tvLightLibMode.text = item.data.mode
                                tvPublishDate.text = item.data.publishTime.toDateString1()
                                // Same publishCode table as the my-library row, but without the
                                // source 3 override, so a community-sourced fixture is labelled by
                                // its publish code alone.
                                val sourceAndState: Pair<String, Int> = when (item.data.publishCode) {
                                    0 -> root.context.getString(R.string.lamp_lib_sorting_local) to R.color.color_white
                                    1 -> root.context.getString(R.string.lamp_lib_sorting_under_review) to R.color.under_review
                                    2 -> root.context.getString(R.string.lamp_lib_sorting_passed) to R.color.color_white
                                    3 -> root.context.getString(R.string.lamp_lib_sorting_published) to R.color.color_white
                                    4, 5 -> root.context.getString(R.string.lamp_lib_sorting_failed) to R.color.color_main_red
                                    else -> {
                                        "" to R.color.color_white
                                    }
                                }
                                // As above, red marks the error look: the icon is shown and the
                                // result text is selected, and all other states hide and clear
                                // both.
                                when (sourceAndState.second) {
                                    R.color.color_main_red -> {
                                        ivStateInfo.visibility = View.VISIBLE
                                        ivStateInfo.isSelected = true
                                        tvPublishResult.isSelected = true
                                    }

                                    else -> {
                                        ivStateInfo.visibility = View.GONE
                                        ivStateInfo.isSelected = false
                                        tvPublishResult.isSelected = false
                                    }
                                }
                                tvPublishResult.text = sourceAndState.first
                                tvPublishResult.setTextColor(
                                    ContextCompat.getColor(
                                        tvPublishResult.context,
                                        sourceAndState.second
                                    )
                                )
                                tvDownloadCount.text = item.data.downloadCount.toString()
                            }
                        }
                        // 这个是我的灯库所展示的item
                        is CommunityLampLibBean -> {
                            holder.binding.apply {
                                tvNum.text = item.orderNum.toString()
                                setBrandImage(
                                    ivBrand,
                                    flImgBg,
                                    item.data.imgUrl,
                                    item.data.fixtureType
                                )
                                // A null sysCompany makes the safe call yield null, and a TextView
                                // given null text shows nothing.
                                tvBrandName.text = item.data.sysCompany?.companyName
                                tvLightName.text = item.data.fixtureName
                                tvModeCount.text = item.data.modeCount.toString()
                                tvLightLibMode.text = item.data.mode
                                tvPublishDate.text = item.data.publishTime.toDateString1()
                                tvPublishResult.text = item.data.publishCode.toString()
                                // This mapping overwrites the raw code text set on the line above,
                                // so the label the user ends up seeing comes from this table.
                                val sourceAndState: Pair<String, Int> = when (item.data.publishCode) {
                                    0 -> root.context.getString(R.string.lamp_lib_sorting_local) to R.color.color_white
                                    1 -> root.context.getString(R.string.lamp_lib_sorting_under_review) to R.color.under_review
                                    2 -> root.context.getString(R.string.lamp_lib_sorting_passed) to R.color.color_white
                                    3 -> root.context.getString(R.string.lamp_lib_sorting_published) to R.color.color_white
                                    4, 5 -> root.context.getString(R.string.lamp_lib_sorting_failed) to R.color.color_main_red
                                    else -> {
                                        "" to R.color.color_white
                                    }
                                }
                                when (sourceAndState.second) {
                                    R.color.color_main_red -> {
                                        ivStateInfo.visibility = View.VISIBLE
                                        ivStateInfo.isSelected = true
                                        tvPublishResult.isSelected = true
                                    }

                                    else -> {
                                        ivStateInfo.visibility = View.GONE
                                        ivStateInfo.isSelected = false
                                        tvPublishResult.isSelected = false
                                    }
                                }
                                tvPublishResult.text = sourceAndState.first
                                tvPublishResult.setTextColor(
                                    ContextCompat.getColor(
                                        tvPublishResult.context,
                                        sourceAndState.second
                                    )
                                )
                                // downloadCount is written last in both branches, after the status
                                // styling.
                                tvDownloadCount.text = item.data.downloadCount.toString()
                            }
                        }
                    }
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })
        // This registration supplies a holder and full span only. Its onBind leaves the inflated
        // layout as it is.
        addItemType(
            ItemType.CARD_LAMP_LIB.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, CardLampLibVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CardLampLibVH {
                    return CardLampLibVH(
                        ItemCardLampLibBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: CardLampLibVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })

        addItemType(
            ItemType.LAMP_LIB_OPERATION.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, LampLibOperationVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): LampLibOperationVH {
                    return LampLibOperationVH(
                        ItemLampLibOperationsBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: LampLibOperationVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    // Returns unless the payload is a MyLampLibOperationState, which also
                    // smart-casts item.data so publishCode can be read below.
                    if (item == null || item.data !is MyLampLibOperationState) return
                    holder.binding.apply {
                        // Review and clone are marked selected for every publish state. The other
                        // three icons depend on publishCode.
                        ivReview.isSelected = true
                        ivClone.isSelected = true
                        // Edit is selected only for codes 0, 4 and 5. Example: code 3 gives edit
                        // off, delete on and publish off, while code 1 leaves only review and
                        // clone selected.
                        ivEdit.isSelected = listOf(0, 4, 5).contains(item.data.publishCode)
                        // Delete is allowed for codes 0, 3, 4 and 5, that is every code in the
                        // tables above except 1 and 2.
                        ivDelete.isSelected = listOf(0, 3, 4, 5).contains(item.data.publishCode)
                        // Publish is selected only for codes 0 and 5, so code 4, though shown as
                        // failed, cannot publish from here.
                        ivPublish.isSelected = listOf(0, 5).contains(item.data.publishCode)
                    }
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })
        addItemType(
            ItemType.COMMUNITY_OPERATION.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, CommunityOperationVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CommunityOperationVH {
                    return CommunityOperationVH(
                        ItemCommunityOperationsBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: CommunityOperationVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                    if (item == null) return
                    // This bar reads only the wrapper bean, not item.data, so any payload type is
                    // accepted.
                    holder.binding.apply {
                        ivReview.isSelected = true
                        // ivReview is always selected and passed to the enable extension, whatever
                        // the item's state.
                        ivReview.enable()
                        // Clone follows the wrapper's own isSelected flag, not a fixture's
                        // selection.
                        ivClone.isSelected = item.isSelected
                    }
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })
        // This registration inflates its layout and requests full span. Its onBind sets nothing on
        // the views.
        addItemType(
            ItemType.PUBLISH_LAMP_LIB_OPERATION.ordinal,
            object : OnMultiItemAdapterListener<LampLibAdapterBeans, PublishLampLibOperationVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): PublishLampLibOperationVH {
                    return PublishLampLibOperationVH(
                        ItemPublishLampLibOperationBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: PublishLampLibOperationVH,
                    position: Int,
                    item: LampLibAdapterBeans?
                ) {
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })
        // The when is exhaustive over ItemType, so adding an enum constant fails to compile until
        // a branch is added here. The ordinal returned must match the one given to addItemType.
        onItemViewType { position, list ->
            when (list[position].itemType) {
                ItemType.MY_LAMP_LIB -> ItemType.MY_LAMP_LIB.ordinal
                ItemType.LAMP_LIB_COMMUNITY -> ItemType.LAMP_LIB_COMMUNITY.ordinal
                ItemType.PUBLISH_LAMP_LIB -> ItemType.PUBLISH_LAMP_LIB.ordinal
                ItemType.PUBLISH_RECORD -> ItemType.PUBLISH_RECORD.ordinal
                ItemType.CARD_LAMP_LIB -> ItemType.CARD_LAMP_LIB.ordinal
                ItemType.LAMP_LIB_OPERATION -> ItemType.LAMP_LIB_OPERATION.ordinal
                ItemType.COMMUNITY_OPERATION -> ItemType.COMMUNITY_OPERATION.ordinal
                ItemType.PUBLISH_LAMP_LIB_OPERATION -> ItemType.PUBLISH_LAMP_LIB_OPERATION.ordinal
            }
        }
    }

    private fun setBrandImage(
        targetView: ImageView,
        imgContainer: BLFrameLayout,
        imgUrl: String,
        fixtureType: Int
    ) {
        val finalImgUrl =
            if (imgUrl.startsWith("https://") or imgUrl.startsWith("http://")) imgUrl else getDefaultImage(fixtureType)
        Glide.with(context)
            .load(finalImgUrl)
            .placeholder(getDefaultImage(fixtureType))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimension(com.lorreto.cine.R.dimen.size7).toInt())))
            .into(targetView)
    }

    // Picks a fallback drawable for a fixture type. Types are 1-based indexes into
    // LampLibViewModel.typeImgResIds: with a list of 5 entries, type 3 reads index 2, while type
    // 0, a negative type or type 6 fall outside 1..5 and get fixture_mg1200bi. The range check
    // keeps the index from ever going out of bounds.
    private fun getDefaultImage(fixtureType: Int): Int {
        return if (fixtureType in 1..LampLibViewModel.typeImgResIds.size) {
            LampLibViewModel.typeImgResIds[fixtureType - 1]
        } else {
            R.drawable.fixture_mg1200bi
        }
    }

    // Row kinds shown by this adapter. Each constant's ordinal is both the view type registered in
    // init and the value onItemViewType returns for beans carrying that constant.
    enum class ItemType {
        /**
         * 我的灯库
         */
        MY_LAMP_LIB,
        /**
         * 灯库社区
         */
        LAMP_LIB_COMMUNITY,

        /**
         * 我的灯库的发布灯库
         */
        PUBLISH_LAMP_LIB,

        /**
         * 我的灯库的发布记录
         */
        PUBLISH_RECORD,

        /**
         * 卡灯灯库
         */
        CARD_LAMP_LIB,

        /**
         * 我的灯库的操作
         */
        LAMP_LIB_OPERATION,

        /**
         * 灯库社区的操作
         */
        COMMUNITY_OPERATION,

        /**
         * 我的灯库的发布灯库的操作
         */
        PUBLISH_LAMP_LIB_OPERATION,
    }

    /**
     * 我的灯库适配器
     */
    class MyLampLibVH(val binding: ItemMyLampLibBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 灯库社区
     */
    class CommunityLampLibVH(val binding: ItemCommunityLampLibBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 我的灯库的发布灯库
     */
    class PublishLampLibVH(val binding: ItemPublishLampLibBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 我的灯库的发布记录
     */
    class PublishRecordVH(val binding: ItemPublishRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 卡灯灯库
     */
    class CardLampLibVH(val binding: ItemCardLampLibBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 我的灯库的操作
     */
    class LampLibOperationVH(val binding: ItemLampLibOperationsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 灯库社区的操作
     */
    class CommunityOperationVH(val binding: ItemCommunityOperationsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 我的灯库的发布灯库的操作
     */
    class PublishLampLibOperationVH(val binding: ItemPublishLampLibOperationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
