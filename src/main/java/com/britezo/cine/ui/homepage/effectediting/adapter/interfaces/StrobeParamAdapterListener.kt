/*
 * Holds the shared play-control click handling for strobe parameter rows, behind no-op callbacks
 * that subclasses override. handleClickPlayControlUI updates the bean's playState for the tapped
 * view and redraws the row through the multi-item adapter. It drives the strobe program through
 * modeControlLogic.multiStrobeLogic, which takes no effect type, unlike the system effect
 * listeners. Play/pause only acts while the strobe mode is Auto.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter.interfaces

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.data.StrobePlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel

abstract class StrobeParamAdapterListener {
    open fun onProgressChange(
        bean: ModeAdapterBean,
        position: Int,
        isFromUser: Boolean = true,
        isTouchEnd: Boolean = false
    ) {}

    open fun onSelect(bean: ModeAdapterBean, position: Int, selectIndex: Int) {}

    open fun onClick(bean: ModeAdapterBean, viewId: Int, position: Int){}

    /**
     * Reports touch down and touch up separately, with true for down.
     */
    open fun onTouch(isTouchDown: Boolean) {}

    /**
     * The time icon and the time label are handled the same way, and unmatched view ids do
     * nothing.
     */
    protected fun handleClickPlayControlUI(
        bean: StrobePlayControlParam,
        lightLayoutVM: LightLayoutViewModel,
        adapter: BaseMultiItemAdapter<ModeAdapterBean>,
        viewId: Int,
        position: Int,
        chooseTime: () -> Unit,
    ) {
        when (viewId) {
            R.id.fl_play -> {
                // Outside Auto mode a play tap falls through without changing state, redrawing or
                // touching the strobe program.
                when (bean.playState.strobeMode) {
                    StrobeMode.Auto -> {
                        bean.playState.isPlaying = !bean.playState.isPlaying
                        adapter.notifyItemChanged(position)
                        if (bean.playState.isPlaying) {
                            lightLayoutVM.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
                        } else {
                            lightLayoutVM.modeControlLogic.multiStrobeLogic.stopCurrentStrobeProgram()
                        }
                        return
                    }

                    else -> {}
                }
            }

            R.id.iv_time_control_way, R.id.tv_time -> {
                // Already in Time mode, the tap only opens the picker and returns without
                // redrawing. With a stored total time above zero it switches to Time and plays.
                // With no time stored it opens the picker, and the row is still redrawn.
                if (bean.playState.playMode == SystemFxPlayMode.Time) {
                    chooseTime()
                    return
                } else if (bean.playState.totalPlayTime > 0) {
                    bean.playState.playMode = SystemFxPlayMode.Time
                    bean.playState.isPlaying = true
                    lightLayoutVM.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
                }else {
                    chooseTime()
                }
                adapter.notifyItemChanged(position)
                return
            }

            R.id.iv_count_control_way -> {
                // Repeated taps in Count mode toggle looping. Any other mode is switched to Count
                // first.
                if (bean.playState.playMode == SystemFxPlayMode.Count) {
                    bean.playState.isLoop = !bean.playState.isLoop
                } else {
                    bean.playState.playMode = SystemFxPlayMode.Count

                }
                // Playing is forced on and the strobe program restarted whichever branch ran, so
                // the row always shows as playing after this tap.
                bean.playState.isPlaying = true
                lightLayoutVM.modeControlLogic.multiStrobeLogic.startCurrentStrobeProgram()
                adapter.notifyItemChanged(position)
                return
            }

        }
    }
}
