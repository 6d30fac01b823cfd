/*
 * Hosts the personal-centre screen: a RecyclerView menu beside a ViewPager2 whose swiping is
 * disabled, so pages change only through menu clicks or the menu type passed to start. Whether the
 * user is logged in is read from a non-blank "accountid" in Prefs. That check runs once in
 * initView and again each time the app-level login state LiveData emits, adding or removing the
 * ModifyPWD and FeedBack menu items. HelpCenter opens a PDF, while CloseAccount and the logout
 * button open confirmation popups that call logoff or logout on the view model. Selecting a page
 * is posted to the pager, so posted selections apply in the order they were requested.
 */
package com.britezo.cine.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.FragMineListItemBean
import com.britezo.cine.data.MinePageMenuType
import com.britezo.cine.databinding.ActMineBinding
import com.britezo.cine.http.ApiService
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.common.webview.PDFBrowserActivity
import com.britezo.cine.ui.my.adapter.MineMenuAdapter
import com.britezo.cine.ui.my.adapter.MinePageAdapter
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.getAppContext

/**
 * 我的页面：左侧菜单列表与右侧对应子页面
 */
class MineActivity : BaseAppActivity<MainViewModel, ActMineBinding>() {
    /**
     * Starts empty; initView replaces its data, and refreshByLoginState later edits that same list
     * in place.
     */
    private val menuListAdapter by lazy { MineMenuAdapter(ArrayList()) }

    companion object {
        fun start(context: Context, menuType: MinePageMenuType) {
            context.startActivity(Intent(context, MineActivity::class.java).also {
                // Only the enum name is stored; initView turns it back with valueOf, which throws
                // IllegalArgumentException if the name matches no constant.
                it.putExtra("KEY_MINE_PAGE_MENU_TYPE", menuType.name)
            })
        }
    }

    override fun createViewModel(): MainViewModel {
        // The view model is taken from the shared scope under the key "A" and cast; the cast
        // throws ClassCastException if that key holds another type.
        return getShareScopeViewModel(this, "A") as MainViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the bottom-in enter animation replaces the default one.
        overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the bottom-out exit animation replaces the default one.
        overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.titleBar.ivBack.run {
            // Enlarges the back icon's touch area by the size20 dimension, converted to pixels and
            // truncated to Int.
            setTouchRect(this@MineActivity.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            setOnClickListener {
                // The activity is finished first. In a demo scene nothing else happens; otherwise
                // a logged-out user also gets switchFragment(1) on the shared view model.
                finish()
                if(getAppVM().currentScene?.isDemo == true) return@setOnClickListener
                // 如果没有登录账号，则返回时切换页面
                val accountId = Prefs.getInstance().getString("accountid")
                if(accountId.isBlank()) {
                    mViewModel.switchFragment(1)
                }
            }
        }
        vBinding.titleBar.tvTitle.text = getString(R.string.grzx)
        vBinding.titleBar.ivMine.visibility = View.GONE

        // The initial list is the nine logged-out items; refreshByLoginState inserts the two
        // login-only items.
        menuListAdapter.data = getMenuListData()
        vBinding.rv.layoutManager = LinearLayoutManager(this)
        vBinding.rv.adapter = menuListAdapter
        // 设置菜单Item回调
        menuListAdapter.setItemClickListener(object: MineMenuAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
                bean: FragMineListItemBean
            ) {
                // HelpCenter and CloseAccount act without changing the visible page; every other
                // menu type selects its page.
                when(bean.menuType) {
                    MinePageMenuType.HelpCenter -> { // 帮助中心
                        // Only the exact value "chinese" picks the Chinese PDF; any other language
                        // falls back to the English one.
                        if(MyLanguageUtil.getCurrentLanguage(this@MineActivity) == "chinese") {
                            PDFBrowserActivity.start(getAppContext(), ApiService.specification_zh_pdf, R.string.activity_my_java_bzzx)
                        } else {
                            PDFBrowserActivity.start(getAppContext(), ApiService.specification_en_pdf, R.string.activity_my_java_bzzx)
                        }
                    }

                    MinePageMenuType.CloseAccount -> { // 注销账号
                        doLogoff()
                    }

                    // 切换
                    else -> {
                        setCurrentItem(bean.menuType)
                    }
                }
            }
        })

        // 填充ViewPager2
        val list = ArrayList<MinePageMenuType>()
        // The pager always holds these nine pages, including ModifyPWD and FeedBack while logged
        // out. Pages are chosen by menu type rather than by menu position, so this order need not
        // match the menu order.
        list.add(MinePageMenuType.EditProfile)
        list.add(MinePageMenuType.ModifyPWD)
        list.add(MinePageMenuType.AuthSetting)
        list.add(MinePageMenuType.Language)
        list.add(MinePageMenuType.FeedBack)
        list.add(MinePageMenuType.CustomService)
        list.add(MinePageMenuType.UserAgreement)
        list.add(MinePageMenuType.PrivatePolicy)
        list.add(MinePageMenuType.AboutUs)
        val adapter = MinePageAdapter(this, list.toList())
        // Swiping is off so the shown page cannot drift away from the selected menu item.
        vBinding.viewPager.isUserInputEnabled = false
        vBinding.viewPager.adapter = adapter

        // 退出登录按钮，500ms内的重复点击忽略
        var lastClick = 0L
        vBinding.tvLogout.setOnClickListener {
            // lastClick is captured by the lambda and updated only on accepted clicks. Example:
            // clicks at 1000 ms and 1300 ms send the second one back (300 < 500); a click at 1600
            // ms goes through (600 ≥ 500).
            if(System.currentTimeMillis() - lastClick < 500L) return@setOnClickListener
            lastClick = System.currentTimeMillis()
            doLogout()
        }

        // Runs before the extra is read, so a logged-out reset to EditProfile is posted first and
        // the requested page, posted afterwards, wins.
        refreshByLoginState()

        intent?.getStringExtra("KEY_MINE_PAGE_MENU_TYPE")?.let {
            setCurrentItem(MinePageMenuType.valueOf(it))
        }
    }

    /**
     * Builds the logged-out menu in display order, with an active and an "off" icon for each
     * entry.
     */
    private fun getMenuListData(): MutableList<FragMineListItemBean> {
        val listData = ArrayList<FragMineListItemBean>()

        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_page_title_bjzl),
                MinePageMenuType.EditProfile,
                R.drawable.ic_popup_user_info_item_edit,
                R.drawable.ic_popup_user_info_item_edit_off, true)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_sqsz),
                MinePageMenuType.AuthSetting,
                R.drawable.ic_popup_user_info_item_auth,
                R.drawable.ic_popup_user_info_item_auth_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_yyxz),
                MinePageMenuType.Language,
                R.drawable.ic_popup_user_info_item_lang,
                R.drawable.ic_popup_user_info_item_lang_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_bzzx),
                MinePageMenuType.HelpCenter,
                R.drawable.ic_popup_user_info_item_help,
                R.drawable.ic_popup_user_info_item_help_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_khfw),
                MinePageMenuType.CustomService,
                R.drawable.ic_popup_user_info_item_service,
                R.drawable.ic_popup_user_info_item_service_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_yhfwxy),
                MinePageMenuType.UserAgreement,
                R.drawable.ic_popup_user_info_item_user_protocal,
                R.drawable.ic_popup_user_info_item_user_protocal_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_yszc),
                MinePageMenuType.PrivatePolicy,
                R.drawable.ic_popup_user_info_item_private_protocal,
                R.drawable.ic_popup_user_info_item_private_protocal_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_gygc),
                MinePageMenuType.AboutUs,
                R.drawable.ic_popup_user_info_item_about,
                R.drawable.ic_popup_user_info_item_about_off)
        )
        listData.add(
            FragMineListItemBean(getString(R.string.activity_my_java_zxzh),
                MinePageMenuType.CloseAccount,
                R.drawable.ic_popup_user_info_item_logout,
                R.drawable.ic_popup_user_info_item_logout_off)
        )

        return listData
    }

    private fun doLogoff() {
        val accountId = Prefs.getInstance().getString("accountid")
        // A blank account id shows a toast and skips the confirmation popup.
        if(accountId.isBlank()) {
            ToolUtil.show(getString(R.string.frag_mine_qxdl))
            return
        }

        val title = getString(R.string.popup_logoff_title)
        // The popup is bound to this activity's lifecycle; logoff runs only when the user
        // confirms.
        createCommonTip6Popup(this, title, onConfirm = {
            // 注销账号
            mViewModel.logoff()
        }).run {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@MineActivity)
            showPopupWindow()
        }
    }

    /**
     * Same confirmation flow as doLogoff but with a custom OK text and no login check, since the
     * logout button is visible only while logged in.
     */
    internal fun doLogout() {
        val title = getString(R.string.popup_logout_title)
        val okBtnText = getString(R.string.popup_ok_btn_1)
        createCommonTip6Popup(this, title, confirm = okBtnText, onConfirm = {
            mViewModel.logout()
        }).run {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(this@MineActivity)
            showPopupWindow()
        }
    }

    private fun refreshByLoginState() {
        val accountId = Prefs.getInstance().getString("accountid")
        val hasLogin = !accountId.isBlank()
        if(hasLogin) { // 已登录
            vBinding.tvLogout.visible()
            // 添加新增项
            val hasMenuModifyPwd = menuListAdapter.data.find { it.menuType == MinePageMenuType.ModifyPWD }
            // The observer can fire many times while logged in; this check keeps the two items
            // from being inserted twice.
            if(hasMenuModifyPwd == null) {
                // Insertion order matters. ModifyPWD at index 1 gives EditProfile, ModifyPWD,
                // AuthSetting, Language, HelpCenter…; FeedBack at index 4 then lands between
                // Language and HelpCenter. Index 4 assumes the first insertion has already
                // happened.
                menuListAdapter.data.add(1, FragMineListItemBean(getString(R.string.activity_my_java_ggmm),
                    MinePageMenuType.ModifyPWD,
                    R.drawable.ic_popup_user_info_item_lock,
                    R.drawable.ic_popup_user_info_item_lock_off))
                menuListAdapter.data.add(4, FragMineListItemBean(getString(R.string.activity_my_java_yjfk),
                    MinePageMenuType.FeedBack,
                    R.drawable.ic_popup_user_info_item_advice,
                    R.drawable.ic_popup_user_info_item_advice_off))

                // The notifications follow the same order as the insertions, so each index refers
                // to the list as it was after that insertion.
                menuListAdapter.notifyItemInserted(1)
                menuListAdapter.notifyItemInserted(4)
            }
        } else { // 未登录
            vBinding.tvLogout.gone()

            // 删除
            val it = menuListAdapter.data.listIterator()
            while(it.hasNext()) {
                val item = it.next()

                if(item.menuType == MinePageMenuType.ModifyPWD || item.menuType == MinePageMenuType.FeedBack)
                    it.remove()
            }

            menuListAdapter.notifyDataSetChanged()
            // Falls back to EditProfile, since the page on screen may belong to a menu item that
            // was just removed.
            setCurrentItem(MinePageMenuType.EditProfile)
        }
    }

    private fun setCurrentItem(menuType: MinePageMenuType) {
        // Posting defers the work to the pager's message queue, after the adapter set in initView
        // is in place. Requests are applied in the order they were posted.
        vBinding.viewPager.post {
            (vBinding.viewPager.adapter as? MinePageAdapter)?.run {
                this.setCurrentItem(menuType, vBinding.viewPager)
            }
            // 设置菜单项选中状态
            menuListAdapter.data.forEach {
                // Exactly one item is marked selected when the type is in the menu; a type that is
                // missing leaves none selected.
                it.isSelected = it.menuType == menuType
            }
            menuListAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with the activity as owner, so updates stop after it is destroyed; each
        // emission re-reads Prefs and rebuilds the menu state.
        getAppVM().loginStateChangeLiveData.observe(this) {
            refreshByLoginState()
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_mine
    }
}
