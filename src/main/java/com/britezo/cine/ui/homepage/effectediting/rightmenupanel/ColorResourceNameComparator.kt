/*
 * Orders color resources by their names read as integers, so "10" sorts after "9". A name that is
 * not a number throws NumberFormatException.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.model.ColorResources

class ColorResourceNameComparator : Comparator<ColorResources> {
    override fun compare(o1: ColorResources, o2: ColorResources): Int {
        return compareValues(o1.name.toInt(), o2.name.toInt())
    }
}
