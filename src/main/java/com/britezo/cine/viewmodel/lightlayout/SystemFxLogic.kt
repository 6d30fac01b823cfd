package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.viewmodel.lightlayout.systemfx.SystemFxProgram

/** The step actions of this package name the system effect program SystemFxLogic. */
typealias SystemFxLogic = SystemFxProgram
