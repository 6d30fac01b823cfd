/*
 * Rebuilds the fixture data shown in the light layout on an IO coroutine. In reset mode it can
 * clear the step history and take every fixture out of the layer. Otherwise it orders fixtures by
 * layout index, checks whether every placed fixture shares one library and DMX mode, and sends
 * that selection to the mode control logic on the main thread. In both modes each scene fixture is
 * then turned into image and layout entries for the GL surface view.
 */
package com.britezo.cine.ui.homepage

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.utils.KnowLedUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@description:更新灯光布局中的灯具数据
 */
internal fun EffectEditingFragment.updateFixtureDataInLayout(isReset:Boolean = false) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            val resultLayoutList = mutableListOf<FixtureLayoutInfo>()
            val imageMap = mutableMapOf<String,FixtureImageInfo>()
            // Reset work is skipped while the page is still on its first creation. A layoutIndex
            // of 0 marks a fixture as outside the layer, and the cleared state is recorded as a
            // new step.
            if (isReset && !mIsPageFirstCreated){
                lightLayoutVM.stepManager.clear()//清空操作步骤记录
                getAppVM().sceneJsonBean.fixtures.forEach {
                    it.layoutIndex = 0
                }
                lightLayoutVM.saveStep()
            }

            // A copy is used so that sorting leaves the scene's own fixture list in its order.
            val allFixtures = ArrayList(getAppVM().sceneJsonBean.fixtures)
            if (!isReset){
                //按布局序号升序排列灯具
                allFixtures.sortWith { o1, o2 ->  o1.layoutIndex.compareTo( o2.layoutIndex) }
                val currentFixtures = allFixtures.filter { it.layoutIndex > 0 }//获取当前图层中包含的灯具信息
                var currentDMXMode:DMXChannelMode? = null
                var firstFixtureItem:Fixture? = null
                var sameFixtureLibAndMode = true
                // The DMX mode comes from the first placed fixture's library. Any later fixture
                // with another libId or mode index marks the selection as mixed. With no placed
                // fixtures the flag stays true and the mode stays null.
                currentFixtures.forEach { k ->
                    if (firstFixtureItem==null){
                        firstFixtureItem = k
                        currentDMXMode = getAppVM().sceneJsonBean.fixtureLibs.find { flItem ->
                            flItem.id == k.libId
                        }?.dmxModes?.get(k.dmxModeIndex)
                    }else if (!TextUtils.equals(firstFixtureItem!!.libId,k.libId) || firstFixtureItem!!.dmxModeIndex != k.dmxModeIndex){
                        sameFixtureLibAndMode = false
                    }
                }
                withContext(Dispatchers.Main){
                    // The right panel is toggled only when it is folded and no fixture was
                    // selected before.
                    if (!isRightMenuUnfold && !currentHasSelectedFixtureInLayout) {
                        toggleRightFloatLayout()
                    }
                    currentHasSelectedFixtureInLayout = true
                    lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(sameFixtureLibAndMode,currentFixtures.toMutableList(),currentDMXMode)
                    changeMenuItemState()
                }
            }else{
                withContext(Dispatchers.Main){
                    lightLayoutVM.modeControlLogic.updateFixtureSelectedInfo(false, null, null)
                }
            }

            // KnowLedUtil fills imageMap and resultLayoutList for each fixture; the view then
            // receives the map's values as an array.
            allFixtures.forEach { fixtureItem ->
                KnowLedUtil.inflateFixtureImageInfo(mvm,imageMap,resultLayoutList,fixtureItem,requestOptions)
            }
            glSurfaceView?.updateFixtures(imageMap.map { it.value }.toTypedArray(), resultLayoutList.toTypedArray())
        }
    }
}
