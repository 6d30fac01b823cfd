/*
 * Predicate that accepts a DimGradientFxParam whose programId equals the extFxProgramId of
 * itemData, which must be a FixtureGroup.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.model.json.FixtureGroup

internal class DeleteTipProgramFilter(
    private val itemData: Any,
) : (DimGradientFxParam) -> Boolean {

    override fun invoke(it: DimGradientFxParam): Boolean {
        return it.programId == (itemData as FixtureGroup).extFxProgramId
    }
}
