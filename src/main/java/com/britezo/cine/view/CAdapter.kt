/*
 * Adapter for a country picker list in which country rows are grouped under index letters. The
 * PyAdapter base decides which positions are letter headers and which are country rows, then calls
 * the matching create and bind hooks below. Headers inflate layout1 and rows inflate layout2; both
 * layouts need tv_title, and layout2 also needs tv_code. Tapping a country row passes that country
 * to callback.
 */
package com.britezo.cine.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britezo.cine.R
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.LetterEntity
import com.sahooz.library.countrypicker.PickCountryCallback
import com.sahooz.library.countrypicker.PyAdapter
import com.sahooz.library.countrypicker.PyEntity

import java.util.ArrayList
import java.util.Locale

class CAdapter(
    val context: Activity,
    data: ArrayList<out PyEntity>,
    private val layout1: Int,
    private val layout2: Int
) :
    PyAdapter<RecyclerView.ViewHolder>(data, '#') {

    /**
     * The callback is read at tap time, so it can be set after rows are bound; while it is null,
     * taps do nothing.
     */
    var callback: PickCountryCallback? = null

    override fun onCreateLetterHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CLetterHolder(context.layoutInflater.inflate(layout1, parent, false))
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CViewHolder(context.layoutInflater.inflate(layout2, parent, false))
    }

    /**
     * Every non-letter entity must be a Country, because any other PyEntity type makes the cast
     * throw.
     */
    override fun onBindHolder(holder: RecyclerView.ViewHolder, entity: PyEntity, position: Int) {
        (holder as CViewHolder).let { viewHolder ->
            (entity as Country).let { country ->
                viewHolder.tvTitle.text = country.name
                // For example, a code of 44 is shown as "+44".
                viewHolder.tvCode.text = "+${country.code}"
                // The listener is set again on each bind, so a recycled row reports the country it
                // shows now, not the one it showed before.
                viewHolder.itemView.setOnClickListener { this.callback?.onPick(country) }
            }
        }
    }

    override fun onBindLetterHolder(
        holder: RecyclerView.ViewHolder,
        entity: LetterEntity,
        position: Int
    ) {
        (holder as CLetterHolder).tvTitle.text = entity.letter.uppercase(Locale.getDefault())
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class CViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvCode: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvCode = itemView.findViewById(R.id.tv_code)
        }
    }

    class CLetterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
        }
    }
}
