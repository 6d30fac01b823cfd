package com.britezo.cine.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.databinding.PopupFixtureBrandOptsBinding
import com.britezo.cine.model.FixtureBrandRecord
import razerdp.basepopup.BasePopupWindow

/**
 * Brand picker of the fixture-profile page: brands grouped under letter titles, a letter bar that
 * jumps to a group, a search box and a button that adds the typed text as a new brand.
 * onItemClick gets the position in the list shown; onCreateBrand gets the adapter and the typed
 * name; onSearch returns the brands to show for the typed text.
 */
class LampLibFixtureBrandOptsPopup(
    context: Activity,
    data: MutableList<FixtureBrandRecord>,
    letterData: MutableList<String>,
    onItemClick: OnItemClickListener,
    onCreateBrand: (BaseQuickAdapter<FixtureBrandRecord, *>, String) -> Unit,
    onSearch: (String) -> List<FixtureBrandRecord>,
) : BasePopupWindow(context) {

    private val binding: PopupFixtureBrandOptsBinding

    init {
        contentView = createPopupById(R.layout.popup_fixture_brand_opts)
        binding = PopupFixtureBrandOptsBinding.bind(contentView)

        val adapter = BrandAdapter(data)
        binding.rvBrands.layoutManager = LinearLayoutManager(context)
        binding.rvBrands.adapter = adapter
        // Title rows only group the list; a tap on a brand row picks it and closes the popup.
        adapter.setOnItemClickListener { adapter_, view, position ->
            if (adapter.data[position].itemType != FixtureBrandRecord.TYPE_CONTENT) return@setOnItemClickListener
            dismiss()
            onItemClick.onItemClick(adapter_, view, position)
        }

        binding.slBrandLetter.setData(letterData)
        binding.slBrandLetter.setOnIndexChangedListener(object : SlideSelectBar.OnIndexChangedListener {
            override fun onIndexChanged(name: String) {
                // "▲" stands for the top of the list; other letters jump to their title row.
                val position = if (name == "▲") 0 else adapter.data.indexOfFirst {
                    it.itemType == FixtureBrandRecord.TYPE_TITLE && it.letterName == name
                }
                if (position >= 0) {
                    (binding.rvBrands.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            }
        })

        binding.etFixtureModel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.setList(onSearch(s?.toString() ?: ""))
            }
        })

        var lastClick = 0L
        binding.blCreateBrand.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500L) return@setOnClickListener
            lastClick = System.currentTimeMillis()
            val name = binding.etFixtureModel.text?.toString()?.trim() ?: ""
            if (name.isEmpty()) return@setOnClickListener
            onCreateBrand(adapter, name)
            dismiss()
        }
    }

    class BrandAdapter(data: MutableList<FixtureBrandRecord>) :
        BaseMultiItemQuickAdapter<FixtureBrandRecord, BaseViewHolder>(data) {
        init {
            addItemType(FixtureBrandRecord.TYPE_TITLE, R.layout.item_popup_fixture_brand_classify_title)
            addItemType(FixtureBrandRecord.TYPE_CONTENT, R.layout.item_popup_fixture_brand)
        }

        override fun convert(holder: BaseViewHolder, item: FixtureBrandRecord) {
            // Both item layouts are a single TextView.
            (holder.itemView as TextView).text =
                if (item.itemType == FixtureBrandRecord.TYPE_TITLE) item.letterName else item.companyName
        }
    }
}
