/*
 * Lists Simplified Chinese and English and switches the app language when the row that is not
 * selected is tapped. Before saving the choice under "set_language", it sets needClearCanvasStep
 * on a MainViewModel and stops the effect and strobe programs reached through a
 * LightLayoutViewModel. The two view models are taken from ViewModelStores kept in vMStoresMap
 * under the scope names "A" and "B", so any code that looks up those names gets the same stores.
 * After saving, every open activity is recreated 100 ms later.
 */
package com.britezo.cine.ui.my

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.FragLangChoiceBean
import com.britezo.cine.databinding.FragLangChoiceBinding
import com.britezo.cine.databinding.ItemFragLangChoiceListBinding
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.appContext
import com.britezo.ui.viewmodel.BaseViewModel

class LangChoiceFragment : BaseAppFragment<BaseViewModel, FragLangChoiceBinding>() {

    private val adapter = BaseBinderAdapter()

    val data = mutableListOf<FragLangChoiceBean>()


    /**
     * scopeStore runs when the fragment is constructed, so the store is found or created and this
     * fragment registered at that point. Only the view model itself is built lazily on first
     * access, through a factory that calls its no-argument constructor.
     */
    private val lightLayoutVM: LightLayoutViewModel by scopeStore("B").let { store ->
        ViewModelLazy(LightLayoutViewModel::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }


    private val mainVM: MainViewModel by scopeStore("A").let { store ->
        ViewModelLazy(MainViewModel::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }

    // Shared store of the given scope, created on first use and bound to this fragment
    private fun scopeStore(scopeName: String): MyVMStore {
        // Reuses the store already kept under scopeName, or creates one and records it in
        // vMStoresMap. This fragment is registered with it on every call.
        val store = if (vMStoresMap.keys.contains(scopeName)) {
            // The key was checked on the line above.
            vMStoresMap[scopeName]!!
        } else {
            MyVMStore(ViewModelStore()).also { vMStoresMap[scopeName] = it }
        }
        store.register(this)
        return store
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.addItemBinder(FragLangChoiceBean::class.java, LabelItemBinder())
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter

        // Clearing first keeps a repeated initView from adding the two rows a second time.
        data.clear()

        // Any value other than "chinese" counts as English, so exactly one of the two rows is
        // marked selected.
        val chineseLang: Boolean = TextUtils.equals(MyLanguageUtil.getCurrentLanguage(appContext), "chinese")
        // Row order matters: the click handler treats index 0 as Chinese and any other index as
        // English.
        data.add(FragLangChoiceBean("中文简体", chineseLang))
        data.add(FragLangChoiceBean("English", !chineseLang))


        adapter.setOnItemClickListener { adapter, view, i ->
            if (data.get(i).isSelected) {
                return@setOnItemClickListener
            }


            mainVM.needClearCanvasStep = true

            // Running system effect, extended effect and strobe programs are stopped before the
            // language is saved and the activities are rebuilt.
            lightLayoutVM.multiSystemFxLogic.stopAllSystemFxProgram()
            lightLayoutVM.modeControlLogic.multiStrobeLogic.stopAllStrobeProgram()
            lightLayoutVM.extMultiSystemFxLogic.stopAllSystemFxProgram()


            if (i == 0) {
                Prefs.getInstance().saveString("set_language", "chinese")
            } else {
                Prefs.getInstance().saveString("set_language", "english")
            }


            // Handler() uses the looper of the current thread, which for a click listener is the
            // main thread; the recreation runs 100 ms later.
            Handler().postDelayed({


                val activityList = ActivityUtils.getActivityList()
                activityList.forEach {
                    // Each activity rebuilds its views, and this list is filled again from the
                    // saved value, which moves the selection mark.
                    it.recreate()
                }
            }, 100)


        }
        // The rows are drawn from data; the row objects are not changed when one is clicked.
        adapter.setList(data)

    }

    override fun layoutId(): Int {
        return R.layout.frag_lang_choice
    }


    private class LabelItemBinder : QuickViewBindingItemBinder<FragLangChoiceBean, ItemFragLangChoiceListBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ItemFragLangChoiceListBinding {
            val binding =
                ItemFragLangChoiceListBinding.inflate(layoutInflater, parent, false)


            return binding



        }

        override fun convert(
            holder: BinderVBHolder<ItemFragLangChoiceListBinding>,
            data: FragLangChoiceBean
        ) {
            holder.viewBinding.tvTitle.text = data.title

            // The selected row gets white text and a visible arrow; the other row uses font_color3
            // and hides the arrow.
            if (data.isSelected) {
                holder.viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_white))

                holder.viewBinding.tvRightArrow.visibility = View.VISIBLE
            } else {
                holder.viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font_color3))

                holder.viewBinding.tvRightArrow.visibility = View.GONE
            }


        }
    }

}
