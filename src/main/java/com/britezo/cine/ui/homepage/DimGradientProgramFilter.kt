/*
 * Returns true when a dim-gradient parameter's programId is in the given removal set.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.DimGradientFxParam

class DimGradientProgramFilter(private val needRemoveStrobeProgramIdSet: Set<String>) : (DimGradientFxParam)->Boolean {
    override fun invoke(it: DimGradientFxParam): Boolean {
        return needRemoveStrobeProgramIdSet.contains(it.programId)
    }

}
