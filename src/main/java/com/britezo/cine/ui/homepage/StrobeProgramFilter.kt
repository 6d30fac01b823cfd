/*
 * Returns true when a strobe parameter's programId is in the given removal set.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.StrobeParam

class StrobeProgramFilter(private val needRemoveStrobeProgramIdSet: Set<String>) : (StrobeParam)->Boolean {
    override fun invoke(obj: StrobeParam): Boolean {
        return needRemoveStrobeProgramIdSet.contains(obj.programId)
    }

}
