/*
 * Shows scene presets in a RecyclerView. Each row has a rounded colour swatch, a name, fade
 * progress and a more button. onCreateViewHolder inflates rows through PresetViewHolder.from, and
 * onBindViewHolder hands each preset and its position to bind. bind reports row clicks and
 * more-button clicks through the adapter's two callbacks. The list is held by reference, so
 * callers that change it must notify the adapter so that rows rebind.
 */
package com.britezo.cine.ui.homepage.effectediting.preset

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorreto.cine.R
import com.britezo.cine.databinding.ItemScenePresetListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.ScenePreset
import com.noober.background.drawable.DrawableCreator

class PresetAdapter(
    val data: MutableList<ScenePreset>,
    private val onPresetSelected: (Int) -> Unit,
    private val onChildItemClickListener: (View, Int) -> Unit
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    class PresetViewHolder(
        val context: Context,
        val binding: ItemScenePresetListBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: ScenePreset,
            position: Int,
            onPresetSelected: (Int) -> Unit,
            onChildItemClickListener: (View, Int) -> Unit
        ) {
            binding.vBg.background =
                DrawableCreator.Builder().setCornersRadius(context.resources.getDimension(R.dimen.size3))
                    .setSolidColor(Color.parseColor(data.hexColor))
                    .build()
            binding.tvName.text = data.name

            val ivMore = binding.ivMore
            ivMore.setTouchRect(context.resources.getDimension(R.dimen.size10).toInt())

            binding.progressView.fadeTime = data.fadeTime
            // Only the selected preset shows its progress.
            binding.progressView.setProgressVisibility(data.isSelected)

            // Both listeners report the position captured at this bind, so they stay correct only
            // while rows are rebound after list changes.
            binding.root.setOnClickListener {
                onPresetSelected.invoke(position)
            }

            binding.ivMore.setOnClickListener {
                onChildItemClickListener.invoke(it, position)
            }
        }

        companion object {
            fun from(parent: ViewGroup): PresetViewHolder {
                return PresetViewHolder(
                    parent.context,
                    ItemScenePresetListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        return PresetViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(data[position], position, onPresetSelected, onChildItemClickListener)
    }
}
