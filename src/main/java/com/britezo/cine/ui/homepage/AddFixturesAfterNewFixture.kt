/*
 * Adds newly created fixtures to the rendered lighting layer. It runs on an IO coroutine tied to
 * the fragment's lifecycle and picks the scene fixtures whose number is at least the given start.
 * It builds one layout entry per fixture and hands them, with a single image description, to the
 * GL surface view.
 */
package com.britezo.cine.ui.homepage

import androidx.lifecycle.lifecycleScope
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.utils.KnowLedUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@description:在灯库中增加了一个灯具之后，需要根据新增灯具的编号到整个灯具列表了筛选，然后添加到灯光图层中
 */
internal fun EffectEditingFragment.updateFixtureDataAfterNewFixture(startFixtureNo:Int){
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            val newFixtureLayoutList  = mutableListOf<FixtureLayoutInfo>()
            var tempFixtureImage:FixtureImageInfo? = null
            var imageName = ""
            // Only the first matching fixture's image is resolved. Its name, the last URL segment
            // plus the type (for example "lamp.png" with type "A" gives "lamp.pngA"), is reused
            // for every entry.
            getAppVM().sceneJsonBean.fixtures.filter { fixture -> fixture.no >= startFixtureNo }.forEachIndexed { index, fixtureItem ->
                if (index == 0) {
                    imageName = fixtureItem.imgUrl.substringAfterLast("/") + fixtureItem.type
                    tempFixtureImage = KnowLedUtil.getFixtureImageInfo(
                        mvm,imageName, fixtureItem, requestOptions
                    )
                }
                newFixtureLayoutList.add(
                    FixtureLayoutInfo(
                        fixtureItem.no,
                        fixtureItem.layoutPos,
                        fixtureItem.line,
                        fixtureItem.startChannel,
                        imageName,
                        fixtureItem.lightColor
                    )
                )
            }
            // When glSurfaceView is null, the whole call is skipped.
            glSurfaceView?.addFixture(tempFixtureImage!!, newFixtureLayoutList.toTypedArray())
        }
    }
}
