/*
 * Holds a mutable DMXChannel list and an editable flag as a child bean of a foldable list.
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import com.britezo.cine.model.DMXChannel
import com.britezo.common.helper.rv.foldable.FoldableChildrenBean

class DirsAdapterFile(val data: MutableList<DMXChannel> = mutableListOf(), val isEditable: Boolean = true) : FoldableChildrenBean()
