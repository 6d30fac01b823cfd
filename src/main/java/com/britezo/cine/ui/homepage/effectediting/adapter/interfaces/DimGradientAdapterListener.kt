/*
 * Holds the shared click handling for play-control rows of the dim-gradient effect list, behind
 * callbacks that do nothing by default so subclasses override only the events they need.
 * handleClickPlayControlUI maps a tapped view id onto the bean's playState. It redraws that row
 * with notifyItemChanged and starts or stops the current external system effect program through
 * the view model's extMultiSystemFxLogic. The flags on playState are changed before the row is
 * redrawn or the program is started, so both see the new mode and playing state.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter.interfaces

import com.britezo.cine.R
import com.britezo.cine.data.CommonAdapterBean
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.ui.homepage.effectediting.adapter.DimGradientAdapter
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel

abstract class DimGradientAdapterListener {
    /**
     * Defaults treat a call as coming from the user and not yet at the end of a touch, so callers
     * that omit them get that reading.
     */
    open fun onProgressChange(
        bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
        position: Int,
        isFromUser: Boolean = true,
        isTouchEnd: Boolean = false
    ) {}

    open fun onSelect(
        bean: ExtFxParamBean,
        position: Int,
        selectIndex: Int,
    ) {}

    open fun onSwitch(bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>, position: Int) {}

    open fun onClick(
        bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
        viewId: Int,
        position: Int
    ){}

    /**
     * Call this from an onClick override. View ids other than the three handled here leave the
     * bean, the row and the program untouched. chooseTime is supplied by the caller to open the
     * time picker.
     */
    protected fun handleClickPlayControlUI(
        bean: ExtFxPlayControlParam,
        lightLayoutVM: LightLayoutViewModel,
        adapter: DimGradientAdapter,
        viewId: Int,
        position: Int,
        fxType: ExtFxType,
        chooseTime: () -> Unit,
    ) {
        when (viewId) {
            R.id.fl_play -> {
                // Flipping the flag first lets the rebound row show the new play/pause state, and
                // it decides whether to start or stop below.
                bean.playState.isPlaying = !bean.playState.isPlaying
                adapter.notifyItemChanged(position)
                if (bean.playState.isPlaying) {
                    // fxType picks which external effect program is started for this row.
                    lightLayoutVM.extMultiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                }
                else {
                    lightLayoutVM.extMultiSystemFxLogic.stopCurrentSystemFxProgram()
                }
                return
            }

            // In Time mode a tap only opens the time chooser; otherwise a set time switches to Time
            // mode and plays, and with no time set the chooser opens.
            R.id.iv_time_control_way -> {
                if (bean.playState.playMode == SystemFxPlayMode.Time) {
                    chooseTime()
                    return
                } else if (bean.playState.totalPlayTime > 0) {
                    bean.playState.playMode = SystemFxPlayMode.Time
                    bean.playState.isPlaying = true
                    lightLayoutVM.extMultiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                } else {
                    chooseTime()
                }
                adapter.notifyItemChanged(position)
                return
            }

            // A first tap switches the row into Count mode. Later taps in Count mode only flip
            // looping.
            R.id.iv_count_control_way -> {
                if (bean.playState.playMode == SystemFxPlayMode.Count) {
                    bean.playState.isLoop = !bean.playState.isLoop
                }
                else {
                    bean.playState.playMode = SystemFxPlayMode.Count
                }
                // Both branches end up playing, so each tap here restarts the program with the
                // updated mode or loop flag.
                bean.playState.isPlaying = true
                lightLayoutVM.extMultiSystemFxLogic.startCurrentSystemFxProgram(fxType)
                adapter.notifyItemChanged(position)
                return
            }
        }
    }

}
