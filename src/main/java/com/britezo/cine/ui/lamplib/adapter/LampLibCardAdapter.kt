/*
 * Renders lamp library cards in a RecyclerView, with three layouts chosen by each item's ItemType.
 * The init block registers one bind/create listener per ItemType, keyed by the enum ordinal. It
 * then installs a view-type mapper that turns each list item's ItemType into that same ordinal, so
 * the base adapter can route each position to the matching listener. The my-library and
 * published-record binders both map a numeric publishCode to a status label and colour resource.
 * Only the my-library binder also uses that code to choose which buttons show and which are
 * highlighted.
 */
package com.britezo.cine.ui.lamplib.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.databinding.ItemCardLampLibBinding
import com.britezo.cine.databinding.ItemCardLampLibCommunityBinding
import com.britezo.cine.databinding.ItemCardLampLibPublishedRecordBinding
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.LampLibCardAdapterBeans
import com.noober.background.drawable.DrawableCreator

/**
 * 灯库卡片适配器
 */
class LampLibCardAdapter(data: List<LampLibCardAdapterBeans>) :
    BaseMultiItemAdapter<LampLibCardAdapterBeans>(data) {

    /**
     * The ordinal of each constant is the integer view type used both when registering listeners
     * and in onItemViewType, so reordering constants changes the view type numbers but keeps the
     * two sides consistent.
     */
    enum class ItemType {
        MY_LAMP_LIB,//我的灯库
        COMMUNITY_LAMP_LIB,//社区灯库
        PUBLISHED_RECORD//发布记录
    }

    /**
     * 灯库操作类型
     */
    enum class OperationType {
        REVIEW,//预览
        CLONE,//克隆
        DELETE,//删除
        EDIT,//编辑
        PUBLISH//发布
    }

    /**
     * Each holder keeps its generated binding so the bind callbacks reach child views without
     * lookups; the three holders are created only by their own listener's onCreate.
     */
    class CardLampLibVH(val binding: ItemCardLampLibBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CommunityLampLibVH(val binding: ItemCardLampLibCommunityBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PublishedRecordVH(val binding: ItemCardLampLibPublishedRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Listeners are registered before the view-type mapper, and every ordinal the mapper can
     * return has a listener registered here.
     */
    init {
        addItemType(ItemType.MY_LAMP_LIB.ordinal, object : OnMultiItemAdapterListener<LampLibCardAdapterBeans, CardLampLibVH> {

            override fun onBind(
                holder: CardLampLibVH,
                position: Int,
                item: LampLibCardAdapterBeans?
            ) {
                // If the item or its data is null, nothing is bound and the recycled view keeps
                // whatever the previous item left in it.
                item?.data?.let { data ->
                    if (data !is CommunityLampLibFixture) {
                        return
                    }
                    var resId: Any = R.drawable.fixture_mg1200bi
                    if (data.imgUrl.startsWith("https://")) {
                        resId = data.imgUrl
                    }
                    // 加载图片
                    Glide.with(context)
                        .load(resId)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    context.resources.getDimension(com.lorreto.cine.R.dimen.size7).toInt()
                                )
                            )
                        )
                        .into(holder.binding.ivBrand)

                    // A white background with the same corner radius as the image's rounded-corner
                    // transform, so the two outlines line up.
                    holder.binding.flImgBg.background =
                        DrawableCreator.Builder()
                            .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                            .setSolidColor(Color.parseColor("#FFFFFF")).build()

                    // Reset state left over from a recycled view
                    holder.binding.ivEdit.isSelected = false
                    holder.binding.tvEdit.isSelected = false

                    // The defaults matter because not every branch below sets both values:
                    // publishCode 0 with a source other than 1 or 3 keeps the empty label.
                    var label = ""
                    var color = R.color.color_local_FFB81D
                    // Example: publishCode 2 gives the published label, the green colour resource
                    // and a highlighted edit control; publishCode 4 gives the failed label, the
                    // red colour and no highlight.
                    when (data.publishCode) {
                        0 -> {//本地
                            when (data.source) {
                                1 -> {
                                    label = "\u672c\u5730"
                                }
                                // Source 3 is the only local case that lights the edit icon and
                                // text; source 1 leaves them in the cleared state set just above.
                                3 -> {
                                    //这种状态的点亮,其余不点亮
                                    holder.binding.ivEdit.isSelected = true
                                    holder.binding.tvEdit.isSelected = true
                                    label = "\u793e\u533a"
                                }
                            }
                            color = R.color.color_local_FFB81D
                        }
                        1 -> {//审核中
                            label = "\u5ba1\u6838\u4e2d"
                            color = R.color.under_review
                            //这种状态的点亮,其余不点亮
                            holder.binding.ivEdit.isSelected = true
                            holder.binding.tvEdit.isSelected = true
                        }
                        2 -> {//已通过
                            label = "\u5df2\u901a\u8fc7"
                            color = R.color.color_published_1DC93A
                            //这种状态的点亮,其余不点亮
                            holder.binding.ivEdit.isSelected = true
                            holder.binding.tvEdit.isSelected = true
                        }
                        3 -> {//已发布
                            label = "\u5df2\u53d1\u5e03"
                            color = R.color.color_published_1DC93A
                            //这种状态的点亮,其余不点亮
                            holder.binding.ivEdit.isSelected = true
                            holder.binding.tvEdit.isSelected = true
                        }
                        4 -> {//失败
                            label = "\u5931\u8d25"
                            color = R.color.color_failed_ED362C
                        }
                        else -> {
                            color = R.color.color_white
                        }
                    }
                    // The publish button shows only for publishCode 0; every other code, unknown
                    // values included, hides it. Both branches set visibility explicitly so a
                    // recycled view never keeps the previous item's state.
                    if (data.publishCode != 0) {
                        holder.binding.btnPublish.visibility = View.GONE
                    } else {
                        holder.binding.btnPublish.visibility = View.VISIBLE
                    }
                    holder.binding.ivLampInfoTip.visibility = View.VISIBLE
                    // The colour passed is a resource id, not a resolved colour int.
                    holder.binding.labelView.setText(label, color)
                    // 设置设备名称和品牌名称
                    holder.binding.tvLampType.text = data.fixtureName
                    holder.binding.tvBrandName.text = data.companyCompatName
                    // If the layout uses marquee ellipsizing, the selected state is what lets long
                    // text scroll. Focus is requested here first and then on tvLampType, so if
                    // both views are focusable the lamp type ends up holding it.
                    holder.binding.tvBrandName.requestFocus()
                    holder.binding.tvBrandName.isSelected = true

                    holder.binding.tvLampType.requestFocus()
                    holder.binding.tvLampType.isSelected = true

                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CardLampLibVH {
                val view = ItemCardLampLibBinding.inflate(LayoutInflater.from(context), parent, false)
                return CardLampLibVH(view)
            }

            // Returning true makes every card of this type span the full row when the list uses a
            // multi-column layout.
            override fun isFullSpanItem(itemType: Int) = true


        })
        /**
         * The community binder always shows the bundled drawable and ignores imgUrl. Its brand
         * text comes from companyName rather than companyCompatName.
         */
        addItemType(ItemType.COMMUNITY_LAMP_LIB.ordinal, object : OnMultiItemAdapterListener<LampLibCardAdapterBeans, CommunityLampLibVH> {

            override fun onBind(
                holder: CommunityLampLibVH,
                position: Int,
                item: LampLibCardAdapterBeans?
            ) {
                item?.data?.let { data ->
                    if (data !is CommunityLampLibFixture) {
                        return
                    }
                    Glide.with(context)
                        .load(R.drawable.fixture_mg1200bi)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimension(com.lorreto.cine.R.dimen.size7).toInt())))
                        .into(holder.binding.ivBrand)

                    holder.binding.flImgBg.background =
                        DrawableCreator.Builder()
                            .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                            .setSolidColor(Color.parseColor("#FFFFFF")).build()

                    // These icons are set to selected on every bind with no conditions, so
                    // recycled views need no reset here.
                    holder.binding.ivClone.isSelected = true
                    holder.binding.ivEdit.isSelected = true
                    holder.binding.ivDelete.isSelected = true
                    holder.binding.tvLampType.text = data.fixtureName
                    holder.binding.tvBrandName.text = data.companyName
                    holder.binding.tvBrandName.requestFocus()
                    holder.binding.tvBrandName.isSelected = true

                    holder.binding.tvLampType.requestFocus()
                    holder.binding.tvLampType.isSelected = true
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CommunityLampLibVH {
                val view =
                    ItemCardLampLibCommunityBinding.inflate(LayoutInflater.from(context), parent, false)
                return CommunityLampLibVH(view)
            }

            override fun isFullSpanItem(itemType: Int) = true
        })
        /**
         * The published-record binder expects CommunityLampLibBean data rather than
         * CommunityLampLibFixture, so both classes are expected to appear in the same data field.
         */
        addItemType(ItemType.PUBLISHED_RECORD.ordinal, object : OnMultiItemAdapterListener<LampLibCardAdapterBeans, PublishedRecordVH> {

            override fun onBind(
                holder: PublishedRecordVH,
                position: Int,
                item: LampLibCardAdapterBeans?
            ) {
                item?.data?.let { data ->
                    if (data !is CommunityLampLibBean) {
                        return
                    }
                    Glide.with(context)
                        .load(R.drawable.fixture_mg1200bi)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    context.resources.getDimension(com.lorreto.cine.R.dimen.size7).toInt()
                                )
                            )
                        )
                        .into(holder.binding.ivBrand)

                    holder.binding.flImgBg.background =
                        DrawableCreator.Builder()
                            .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                            .setSolidColor(Color.parseColor("#FFFFFF")).build()


                    var label = ""
                    var color = R.color.color_local_FFB81D
                    // Same code-to-label and colour mapping as the my-library card, but no branch
                    // changes any control, so status does not affect the buttons here.
                    when (data.publishCode) {
                        0 -> {//本地
                            when (data.source) {
                                1 -> {
                                    label = "\u672c\u5730"
                                }
                                3 -> {
                                    label = "\u793e\u533a"
                                }
                            }
                            color = R.color.color_local_FFB81D
                        }
                        1 -> {//审核中
                            label = "\u5ba1\u6838\u4e2d"
                            color = R.color.under_review
                        }
                        2 -> {//已通过
                            label = "\u5df2\u901a\u8fc7"
                            color = R.color.color_published_1DC93A
                        }
                        3 -> {//已发布
                            label = "\u5df2\u53d1\u5e03"
                            color = R.color.color_published_1DC93A
                        }
                        4 -> {//失败
                            label = "\u5931\u8d25"
                            color = R.color.color_failed_ED362C
                        }
                        else -> {
                            color = R.color.color_white
                        }
                    }

                    holder.binding.ivLampInfoTip.visibility = View.VISIBLE

                    // Every action control and the info tip are forced to selected on each bind,
                    // whatever the status.
                    holder.binding.ivLampInfoTip.isSelected = true
                    holder.binding.btnPublish.isSelected = true
                    holder.binding.ivClone.isSelected = true
                    holder.binding.ivEdit.isSelected = true
                    holder.binding.ivDelete.isSelected = true

                    holder.binding.labelView.setText(label, color)
                    // 设置设备名称和品牌名称
                    holder.binding.tvLampType.text = data.fixtureName
                    holder.binding.tvBrandName.text = data.companyName
                    holder.binding.tvBrandName.requestFocus()
                    holder.binding.tvBrandName.isSelected = true

                    holder.binding.tvLampType.requestFocus()
                    holder.binding.tvLampType.isSelected = true
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): PublishedRecordVH {
                val view =
                    ItemCardLampLibPublishedRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                return PublishedRecordVH(view)
            }

            override fun isFullSpanItem(itemType: Int) = true
        })
        /**
         * The when is exhaustive over the enum, so no else branch is needed. Adding an ItemType
         * constant forces a new branch here and needs a matching addItemType registration.
         */
        onItemViewType { position, list ->
            when (list[position].itemType) {
                ItemType.MY_LAMP_LIB -> ItemType.MY_LAMP_LIB.ordinal
                ItemType.COMMUNITY_LAMP_LIB -> ItemType.COMMUNITY_LAMP_LIB.ordinal
                ItemType.PUBLISHED_RECORD -> ItemType.PUBLISHED_RECORD.ordinal
            }
        }
    }
}
