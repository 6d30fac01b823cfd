/*
 * Wraps a DMXChannelMode with an editable flag (default true) and an id (default zero).
 */
package com.britezo.cine.ui.lamplib.mine.adapter

import com.britezo.cine.model.DMXChannelMode

class Directory(val data: DMXChannelMode, val isEditable: Boolean = true,val id:Long=0)
