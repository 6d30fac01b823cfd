/*
 * Renders an authorization-settings list that uses two row layouts, chosen per item. The init
 * block registers one create/bind listener for each AuthSettingItemType, keyed by the enum
 * ordinal. onItemViewType returns that same ordinal for each item, so the base adapter routes
 * every row to its matching listener. Both bind paths cast the item's data to AuthTypeData and
 * pass it to a private binder. The binder fills the title and a right-hand status label whose text
 * and colour follow isAllowed, unless a type-2 row supplies its own rightText.
 */
package com.britezo.cine.ui.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.authsetting.AuthSettingItemBean
import com.britezo.cine.data.authsetting.AuthSettingItemType
import com.britezo.cine.data.authsetting.AuthTypeData
import com.britezo.cine.databinding.ItemFragAuthSettingListBinding
import com.britezo.cine.databinding.ItemFragAuthSettingListItemstyle2Binding

class AuthSettingListAdapter(data: List<AuthSettingItemBean>) :
    BaseMultiItemAdapter<AuthSettingItemBean>(data) {
    /**
     * The ordinals given to addItemType must match the values onItemViewType returns, because that
     * value selects which listener creates and binds a row.
     */
    init {
        addItemType(
            AuthSettingItemType.ItemType1.ordinal,
            object : OnMultiItemAdapterListener<AuthSettingItemBean, AuthItemType1VH> {
                override fun onBind(
                    holder: AuthItemType1VH,
                    position: Int,
                    item: AuthSettingItemBean?
                ) {
                    // A null item leaves the row unbound. A non-null item must carry AuthTypeData,
                    // or the cast throws ClassCastException.
                    val itemData = (item ?: return).data as AuthTypeData
                    onBindAuthItemType1(holder, position, itemData)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AuthItemType1VH {
                    // attachToRoot is false because RecyclerView attaches the row view itself.
                    val binding = ItemFragAuthSettingListBinding.inflate(LayoutInflater.from(context), parent, false)
                    return AuthItemType1VH(binding)
                }
            })

        addItemType(
            AuthSettingItemType.ItemType2.ordinal,
            object : OnMultiItemAdapterListener<AuthSettingItemBean, AuthItemType2VH> {
                override fun onBind(
                    holder: AuthItemType2VH,
                    position: Int,
                    item: AuthSettingItemBean?
                ) {
                    // Same contract as the type-1 bind: a null item is skipped and the data must
                    // be AuthTypeData.
                    val itemData = (item ?: return).data as AuthTypeData
                    onBindAuthItemType2(holder, position, itemData)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AuthItemType2VH {
                    val binding = ItemFragAuthSettingListItemstyle2Binding.inflate(LayoutInflater.from(context), parent, false)
                    return AuthItemType2VH(binding)
                }
            })

        // Returns the ordinal of the item's own type, which is the same key used in both
        // addItemType calls above.
        onItemViewType { position, list ->
            val item = list[position]
            item.itemType.ordinal
        }
    }

    /**
     * Type-1 rows show only the title and a permission status: the allowed string in font_color4,
     * or the not-allowed string in font_color2.
     */
    private fun onBindAuthItemType1(holder: AuthItemType1VH, position: Int, data: AuthTypeData) {
        holder.binding.tvTitle.text = data.title
        if (data.isAllowed) {
            holder.binding.tvRightTxt.text = context.getString(R.string.frag_auth_setting_allow)
            holder.binding.tvRightTxt.setTextColor(ContextCompat.getColor(context, R.color.font_color4))
        } else {
            holder.binding.tvRightTxt.text = context.getString(R.string.frag_auth_setting_notallow)
            holder.binding.tvRightTxt.setTextColor(ContextCompat.getColor(context, R.color.font_color2))
        }
    }

    /**
     * Type-2 rows add a description. A non-null rightText replaces the status string and always
     * takes the allowed colour font_color4, whatever isAllowed says.
     */
    private fun onBindAuthItemType2(holder: AuthItemType2VH, position: Int, data: AuthTypeData) {
        holder.binding.tvTitle.text = data.title
        holder.binding.tvDesc.text = data.desc

        if (data.rightText != null) {
            holder.binding.tvRightTxt.text = data.rightText
            holder.binding.tvRightTxt.setTextColor(ContextCompat.getColor(context, R.color.font_color4))
        } else {
            // Each branch of this if-expression sets the colour as a side effect and yields the
            // string that becomes the label text, so the colour and the text always come from the
            // same branch.
            holder.binding.tvRightTxt.text = if (data.isAllowed) {
                holder.binding.tvRightTxt.setTextColor(ContextCompat.getColor(context, R.color.font_color4))
                context.getString(R.string.frag_auth_setting_allow)
            } else {
                holder.binding.tvRightTxt.setTextColor(ContextCompat.getColor(context, R.color.font_color2))
                context.getString(R.string.frag_auth_setting_notallow)
            }
        }
    }

    /**
     * The ViewHolders only expose the generated binding, so the binders reach their views through
     * typed fields.
     */
    class AuthItemType1VH(val binding: ItemFragAuthSettingListBinding) :RecyclerView.ViewHolder(binding.root)
    class AuthItemType2VH(val binding: ItemFragAuthSettingListItemstyle2Binding) :RecyclerView.ViewHolder(binding.root)
}
