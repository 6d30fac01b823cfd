/*
 * Shows a list of TitleAdapterBeans as one of four row kinds: a checkbox, a text line, a wrapping
 * text line or a button. The init block registers one create/bind listener per ItemType, keyed by
 * the enum ordinal. onItemViewType maps each bean's itemType to that same ordinal, so the base
 * adapter picks the matching listener for every position. Checkbox taps report the new checked
 * state through onClickListener, and the two text kinds show item.data as a string.
 */
package com.britezo.cine.ui.lamplib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.databinding.ItemButtonBinding
import com.britezo.cine.databinding.ItemCheckboxBinding
import com.britezo.cine.databinding.ItemTextBinding
import com.britezo.cine.databinding.ItemTextWrapBinding
import com.britezo.cine.ui.lamplib.model.TitleAdapterBeans

/**
 * The list goes straight to the base adapter and is also kept as data; onClickListener defaults to
 * a no-op, so callers with no checkbox rows can leave it out.
 */
class TitleAdapter(val data: List<TitleAdapterBeans>, private val onClickListener: (bool:Boolean) -> Unit = {}) : BaseMultiItemAdapter<TitleAdapterBeans>(data) {

    // Each holder only carries its generated binding, so onBind reaches the views through it
    // without looking them up.
    class CheckBoxVH(val binding: ItemCheckboxBinding) : RecyclerView.ViewHolder(binding.root)
    class TextVH(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root)
    class TextWrapVH(val binding: ItemTextWrapBinding) : RecyclerView.ViewHolder(binding.root)
    class ButtonVH(val binding: ItemButtonBinding) : RecyclerView.ViewHolder(binding.root)

    // Registration order does not matter: each listener is keyed by its ItemType ordinal, and
    // onItemViewType returns that same ordinal, so both sides stay in step even if the enum values
    // are reordered.
    init {
        addItemType(
            ItemType.VIEW_TYPE_CHECKBOX.ordinal,
            object : OnMultiItemAdapterListener<TitleAdapterBeans, CheckBoxVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CheckBoxVH {
                    val binding = ItemCheckboxBinding.inflate(LayoutInflater.from(context), parent, false)
                    return CheckBoxVH(binding)
                }

                // A null item returns before anything is touched, so the holder keeps whatever its
                // previous binding left in it.
                override fun onBind(holder: CheckBoxVH, position: Int, item: TitleAdapterBeans?) {
                    if (null == item) {
                        return
                    }

                    // The listener reads isChecked after the tap has already toggled it, so
                    // tapping an unchecked box reports true; it is set again on every bind,
                    // replacing the listener left from the holder's last position.
                    holder.binding.ckSelectItem.setOnClickListener {
                        var bool = holder.binding.ckSelectItem.isChecked
                        onClickListener.invoke(bool)
                    }
                    // Setting isChecked from code does not fire a click listener, so restoring the
                    // bean's state here never calls onClickListener.
                    holder.binding.ckSelectItem.isChecked = item.isChecked
                }

                // Returning true makes the row take the whole width in a grid or staggered layout;
                // all four kinds do this, so every row holds a single item.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }

        )
        addItemType(
            ItemType.VIEW_TYPE_TEXT.ordinal,
            object : OnMultiItemAdapterListener<TitleAdapterBeans, TextVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TextVH {
                    val binding =
                        ItemTextBinding.inflate(LayoutInflater.from(context), parent, false)
                    return TextVH(binding)
                }

                override fun onBind(holder: TextVH, position: Int, item: TitleAdapterBeans?) {
                    if (null == item) {
                        return
                    }
                    // The text is item.data's toString(), so for example a data value of 42 is
                    // shown as 42.
                    holder.binding.tvName.text = item.data.toString()
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }
        )
        addItemType(
            ItemType.VIEW_TYPE_TEXT_WRAP.ordinal,
            object : OnMultiItemAdapterListener<TitleAdapterBeans, TextWrapVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TextWrapVH {
                    val binding =
                        ItemTextWrapBinding.inflate(LayoutInflater.from(context), parent, false)
                    return TextWrapVH(binding)
                }

                override fun onBind(holder: TextWrapVH, position: Int, item: TitleAdapterBeans?) {
                    if (null == item) {
                        return
                    }
                    // Binds the same text as the plain text row; the two kinds differ only in the
                    // layout they inflate.
                    holder.binding.tvName.text = item.data.toString()
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }
        )
        addItemType(
            ItemType.VIEW_TYPE_BUTTON.ordinal,
            object : OnMultiItemAdapterListener<TitleAdapterBeans, ButtonVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ButtonVH {
                    val binding =
                        ItemButtonBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ButtonVH(binding)
                }

                override fun onBind(holder: ButtonVH, position: Int, item: TitleAdapterBeans?) {
                    if (null == item) {
                        return
                    }
                    item.data
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }

        )
        /**
         * The when is exhaustive over ItemType, so it needs no else branch, and adding an enum
         * value without a branch here fails at compile time; every value it returns must have a
         * listener registered above.
         */
        onItemViewType { position, list ->
            when(list[position].itemType) {
                ItemType.VIEW_TYPE_CHECKBOX -> ItemType.VIEW_TYPE_CHECKBOX.ordinal
                ItemType.VIEW_TYPE_TEXT -> ItemType.VIEW_TYPE_TEXT.ordinal
                ItemType.VIEW_TYPE_BUTTON -> ItemType.VIEW_TYPE_BUTTON.ordinal
                ItemType.VIEW_TYPE_TEXT_WRAP -> ItemType.VIEW_TYPE_TEXT_WRAP.ordinal
            }
        }
    }

    // The ordinals of these values are the RecyclerView view-type ints, both when registering and
    // when resolving a position.
    enum class ItemType {
        VIEW_TYPE_CHECKBOX,
        VIEW_TYPE_TEXT,
        VIEW_TYPE_TEXT_WRAP,
        VIEW_TYPE_BUTTON,
    }
}
