/*
 * Callback the fine-tuning list raises when a sample point changes; oldSizeLevel carries the
 * previous scale.
 */
package com.britezo.cine.ui.homepage.lightmapping

import com.britezo.cine.model.CameraMappingSamplePoint

interface LightMappingFineTuningChangerListener {
    fun onFineTuningDataChanged(target: CameraMappingSamplePoint,
                                itemType: Int,
                                oldSizeLevel: Float = 1f)
}
