/*
 * Keeps an ordered list of mode page types and uses each type's enum ordinal as its item id, so
 * callers can turn a position into an id and an id back into a page type, while insertions and
 * removals act on the list directly.
 */
package com.britezo.cine.viewmodel.lightlayout.modepage

import androidx.lifecycle.ViewModel
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic.ModePageType

class ModePageViewModel : ViewModel() {
    private val pages = mutableListOf<ModePageType>()

    fun getItemById(id: Long): ModePageType {
        // Throws NoSuchElementException when no page in the list has this ordinal as its id.
        return pages.first { it.ordinal.toLong() == id }
    }

    fun itemId(position: Int): Long {
        return pages[position].ordinal.toLong()
    }

    fun contains(itemId: Long): Boolean {
        if (pages.isEmpty()) return false
        return pages.any {
            it.ordinal.toLong() == itemId
        }
    }

    fun addNewAt(position: Int, pageType: ModePageType) {
        pages.add(position, pageType)
    }

    fun removeAt(position: Int): ModePageType {
        return pages.removeAt(position)
    }

    fun getSize() = pages.size

    fun clear() {
        pages.clear()
    }

    override fun onCleared() {
        super.onCleared()

        AppLogger.log("srvc.", "vm. onCleared")
    }

}
