/*
 * Holds the shared play-control click handling for system effect parameter rows, behind no-op
 * callbacks that subclasses override. handleClickPlayControlUI changes the bean's playState to
 * match the tapped control and redraws that row in the SystemFxParamAdapter. It starts or stops
 * the current program through the view model's multiSystemFxLogic, using the FxType passed in by
 * the caller. Play/pause toggles, the time control switches to Time mode or asks for a time, and
 * the count control switches to Count mode or toggles looping.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter.interfaces

import com.britezo.cine.R
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel

abstract class SystemFxParamAdapterListener {
    open fun onProgressChange(
        bean: SystemFxParamBean,
        position: Int,
        isFromUser: Boolean = true,
        isTouchEnd: Boolean = false
    ) {}

    open fun onSelect(
        bean: SystemFxParamBean,
        position: Int,
        selectIndex: Int,
    ) {}

    open fun onSwitch(bean: SystemFxParamBean, position: Int) {}

    open fun onClick(bean: SystemFxParamBean, viewId: Int, position: Int){}

    /**
     * chooseTime is called instead of starting playback whenever the row is already in Time mode
     * or no play time above zero has been set.
     */
    protected fun handleClickPlayControlUI(
        bean: SystemFxPlayControlParam,
        lightLayoutVM: LightLayoutViewModel,
        adapter: SystemFxParamAdapter<SystemFxParamBean>,
        viewId: Int,
        position: Int,
        fxType: FxType,
        chooseTime: () -> Unit,
    ) {
        when (viewId) {
            R.id.fl_play -> {
                // Toggled before the redraw so the rebound row and the start/stop choice below use
                // the new value.
                bean.playState.isPlaying = !bean.playState.isPlaying
                adapter.notifyItemChanged(position)
                if (bean.playState.isPlaying) {
                    lightLayoutVM.multiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                } else {
                    lightLayoutVM.multiSystemFxLogic.stopCurrentSystemFxProgram()
                }
                return
            }

            R.id.iv_time_control_way, R.id.tv_time -> {
                if (bean.playState.playMode == SystemFxPlayMode.Time) {
                    chooseTime()
                    return
                } else if (bean.playState.totalPlayTime > 0) {
                    bean.playState.playMode = SystemFxPlayMode.Time
                    bean.playState.isPlaying = true
                    lightLayoutVM.multiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                }else {
                    chooseTime()
                }
                adapter.notifyItemChanged(position)
                return
            }

            R.id.iv_count_control_way -> {
                if (bean.playState.playMode == SystemFxPlayMode.Count) {
                    bean.playState.isLoop = !bean.playState.isLoop
                } else {
                    bean.playState.playMode = SystemFxPlayMode.Count
                }
                // Set in both branches, so changing only the loop flag also restarts the program
                // for fxType.
                bean.playState.isPlaying = true
                lightLayoutVM.multiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                adapter.notifyItemChanged(position)
                return
            }

        }
    }
}
