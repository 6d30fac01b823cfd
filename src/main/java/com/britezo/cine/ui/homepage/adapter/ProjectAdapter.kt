/*
 * Binds each Project to a row of item_frag_project_list; the BaseQuickAdapter calls convert once
 * per bound row, passing a recycled holder. Demo projects get a demo badge, fixed description text
 * and no more button. Every row shows the name, the modified and created dates formatted by
 * toDateString3, and the scene count.
 */
package com.britezo.cine.ui.homepage.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.Project
import com.britezo.cine.utils.toDateString3

class ProjectAdapter(data: MutableList<Project>) :
    BaseQuickAdapter<Project, BaseViewHolder>(R.layout.item_frag_project_list, data) {

    override fun convert(holder: BaseViewHolder, item: Project) {
        holder.getView<View>(R.id.iv_more).setTouchRect(
            context.resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
        )
        holder.setText(R.id.tv_project_name, item.name)
        // Both branches set the badge, description and more button because holders are recycled
        // and would otherwise keep the previous item's state.
        if (item.isDemo) {
            holder.setVisible(R.id.iv_demo, true)
            holder.setText(R.id.tv_project_desc, context.getString(R.string.xncjjkcjys))
            holder.setGone(R.id.iv_more, true)
        } else {
            holder.setVisible(R.id.iv_demo, false)
            holder.setText(R.id.tv_project_desc, "")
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
            context.getString(R.string.cjsl) + "：" + if (item.scenes.isNotEmpty()) item.scenes.size else 0
        )
    }

}
