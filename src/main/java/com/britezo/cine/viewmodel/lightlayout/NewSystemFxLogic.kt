/*
 * Reads the view model's current fixture selection and makes the effect program holding the first
 * selected fixture the only program that keeps the selected fixtures; the two live data fields are
 * exposed for observers.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.FxType
import com.britezo.cine.viewmodel.lightlayout.systemfx.SystemFxProgram
import com.britezo.lib.livedata.QLiveData

class NewSystemFxLogic(private val vm: LightLayoutViewModel) {

    val updatePlayControlUI = QLiveData<FxType>()
    val updateLightColor: QLiveData<Int> = QLiveData()

    val fxProgramList: MutableList<SystemFxProgram> = ArrayList()


    fun getParamList() {
        val fixtureNoList = ArrayList<Int>()
        vm.selectedInfo.fixtures?.forEach {
            fixtureNoList.add(it.no)
        }
        if (fixtureNoList.isEmpty()) return
        // The program that owns the first selected fixture keeps it; all others drop the selected fixtures
        val myFxProgram: SystemFxProgram? = fxProgramList.find {
            it.fixtureNoList.contains(fixtureNoList[0])
        }
        // If no program holds the first selected fixture, nothing changes. Example: selection [3,
        // 5], A holds [3], B holds [5, 7]; B becomes [7].
        myFxProgram?.let { myFx ->
            fxProgramList.filter { it != myFx }.forEach { otherFx ->
                otherFx.fixtureNoList.removeAll(fixtureNoList)
            }
        }

    }
}
