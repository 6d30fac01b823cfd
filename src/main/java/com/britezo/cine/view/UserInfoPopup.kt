/*
 * A slide-in user menu popup: a RecyclerView lists nine fixed rows, each with a title and an icon,
 * and only the last row has right-hand text. Rows are rendered by the nested binder through view
 * binding, and no row click handling is set up here. After construction, initData fills the header
 * text and connects the logout button to a caller-supplied callback. Show and dismiss both animate
 * horizontally by the popup's width over 500 ms.
 */
package com.britezo.cine.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.UserInfoPopupListItemBean
import com.britezo.cine.databinding.ItemPopupUserInfoListBinding
import com.noober.background.view.BLTextView

import razerdp.basepopup.BasePopupWindow

class UserInfoPopup(context: Context) :
    BasePopupWindow(context) {

    /**
     * Dispatches each item to the binder registered for its class, so the binder must be added
     * before setList is called.
     */
    private val adapter = BaseBinderAdapter()

    init {
        // The content view must be set first, because contentView is looked up right after this
        // for the RecyclerView.
        setContentView(createPopupById(R.layout.popup_user_info))
        setOverlayStatusbar(true)
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        adapter.addItemBinder(
            UserInfoPopupListItemBean::class.java,
            LabelItemBinder()
        )
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Only the last entry passes rightTxt; the other rows get whatever default the bean
        // defines.
        val list = ArrayList<UserInfoPopupListItemBean>().apply {
            add(
                UserInfoPopupListItemBean(
                    title = "更改密码",
                    imgRes = R.drawable.ic_popup_user_info_item_lock
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "授权设置",
                    imgRes = R.drawable.ic_popup_user_info_item_auth
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "语言选择",
                    imgRes = R.drawable.ic_popup_user_info_item_lang
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "帮助中心",
                    imgRes = R.drawable.ic_popup_user_info_item_help
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "意见反馈",
                    imgRes = R.drawable.ic_popup_user_info_item_advice
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "客户服务",
                    imgRes = R.drawable.ic_popup_user_info_item_service
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "用户服务协议",
                    imgRes = R.drawable.ic_popup_user_info_item_user_protocal
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "隐私政策",
                    imgRes = R.drawable.ic_popup_user_info_item_private_protocal
                )
            )
            add(
                UserInfoPopupListItemBean(
                    title = "关于Demo Studio",
                    imgRes = R.drawable.ic_popup_user_info_item_about,
                    rightTxt = "V1.6.2"
                )
            )
        }
        // This list is set once in init and never changed afterwards.
        adapter.setList(list)
    }

    /**
     * Each call replaces the previous logout click listener, and the popup itself is not dismissed
     * here.
     */
    fun initData(text: String, logout: () -> Unit) {
        contentView.findViewById<TextView>(R.id.tv_test).text = text
        contentView.findViewById<BLTextView>(R.id.tv_logout).setOnClickListener {
            logout()
        }
    }



    override fun onCreateShowAnimation(): Animation {
        // Starts offset to the right by the popup's width and slides to x = 0, so the popup enters
        // from the right edge.
        val translateAnimation =
            TranslateAnimation(
                width.toFloat(),
                0f,
                0f,
                0f
            )
        translateAnimation.duration = 500


        return translateAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        // The reverse of the show animation: the popup slides from its place out to the right by
        // its own width.
        val translateAnimation =
            TranslateAnimation(
                0f,
                width.toFloat(),
                0f,
                0f
            )
        translateAnimation.duration = 500

        return translateAnimation
    }


    private class LabelItemBinder :
        QuickViewBindingItemBinder<UserInfoPopupListItemBean, ItemPopupUserInfoListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemPopupUserInfoListBinding>,
            data: UserInfoPopupListItemBean
        ) {
            holder.viewBinding.tvTitle.text = data.title
            // The icon is set through the holder by view id, not through the binding.
            holder.setImageResource(
                R.id.iv_img,
                data.imgRes
            )
            // A blank or null value clears the text explicitly, because view holders are recycled
            // and could otherwise keep the text from an earlier row.
            if (data.rightTxt.isNullOrBlank()) {
                holder.viewBinding.tvRightTxt.text = ""
            } else {
                holder.viewBinding.tvRightTxt.text = data.rightTxt
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPopupUserInfoListBinding {
            // Inflating with parent but without attaching gives correct layout params and leaves
            // adding the row to the RecyclerView.
            val viewBinding =
                ItemPopupUserInfoListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            return viewBinding
        }
    }
}
