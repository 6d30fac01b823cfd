/*
 * Carries a fixture-selection UI state that defaults to UNSELECT, plus a tag flag and a title.
 */
package com.britezo.cine.data

import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

data class SelectFixtureResultInfo(var uiState: ModeControlLogic.UIState = ModeControlLogic.UIState.UNSELECT,var tagFlag:Int=0,var title:String ="")
