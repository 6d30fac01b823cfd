/*
 * Pushes the sample points into the camera overlay when it is bound, then runs search.
 */
package com.britezo.cine.ui.homepage

suspend fun LightMappingFragment.refreshCameraCover() {
    layoutCameraCoverViewBinding?.run {
        cameraSampleView?.initSamplePoints(mCameraMappingSamplePoint)
    }
    search()
}
