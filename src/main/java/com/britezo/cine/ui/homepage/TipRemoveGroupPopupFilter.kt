/*
 * Predicate that is true for a gradient fx parameter whose programId equals the given group's
 * extFxProgramId.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.model.json.FixtureGroup

internal class TipRemoveGroupPopupFilter(
	private val group: FixtureGroup
) : (DimGradientFxParam) -> Boolean {
	override fun invoke(fxParam: DimGradientFxParam): Boolean = fxParam.programId == group.extFxProgramId
}
