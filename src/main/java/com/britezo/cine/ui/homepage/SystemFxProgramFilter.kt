/*
 * Returns true when a system effect parameter's programId is in the given removal set.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.SystemFxParam

class SystemFxProgramFilter(private val needRemoveSystemFxProgramIdSet: Set<String>) : (SystemFxParam)->Boolean {
    override fun invoke(obj: SystemFxParam): Boolean {
        return needRemoveSystemFxProgramIdSet.contains(obj.programId)
    }

}
