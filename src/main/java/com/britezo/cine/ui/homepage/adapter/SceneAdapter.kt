/*
 * Binds each Scene to a row of item_frag_scene_list the same way project rows are bound, but with
 * no description line and with fixtureNum in the count field. Demo scenes show the badge and hide
 * the more button.
 */
package com.britezo.cine.ui.homepage.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.Scene
import com.britezo.cine.utils.toDateString3

class SceneAdapter(data: MutableList<Scene>) :
    BaseQuickAdapter<Scene, BaseViewHolder>(R.layout.item_frag_scene_list, data) {

    override fun convert(holder: BaseViewHolder, item: Scene) {
        holder.getView<View>(R.id.iv_more).setTouchRect(
            context.resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
        )
        holder.setText(R.id.tv_project_name, item.name)
        // When hidden, setVisible keeps the badge's space in the layout, while setGone removes the
        // more button entirely. Both are reset for non-demo rows because holders are reused.
        if (item.isDemo) {
            holder.setVisible(R.id.iv_demo, true)
            holder.setGone(R.id.iv_more, true)
        } else {
            holder.setVisible(R.id.iv_demo, false)
            holder.setGone(R.id.iv_more, false)
        }
        holder.setText(
            R.id.tv_edit_date,
            context.getString(R.string.xgrq) + "：" + item.modifyDate.toDateString3()
        )
        holder.setText(
            R.id.tv_create_date,
            context.getString(R.string.cjrq) + "：" + item.createDate.toDateString3()
        )
        holder.setText(
            R.id.tv_scene_num,
            context.getString(R.string.sbsl) + "：" + item.fixtureNum
        )
    }

}
