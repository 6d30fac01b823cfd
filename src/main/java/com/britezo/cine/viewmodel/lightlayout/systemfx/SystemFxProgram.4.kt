package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxParam
import kotlinx.coroutines.delay

class SystemFxProgram {

	private val fxParam: SystemFxParam = systemFxParam

	/**
	 * Advances the cop car light effect by one tick, picking the action from the blink mode and the current step.
	 */
	suspend fun doCopCarFxStep() {
		// Modes outside 1 to 5 match no branch, so the call does nothing and the step state is
		// left as it is.
		when (fxParam.copCar.blinkMode) {
			1 -> { // 单闪
				when (getFxProgramParam().currentStep) {
					0 -> {
						doClrMode(fxParam.copCar.colorMode)
						detectExecution(200)
					}

					1 -> {
						sendOff()
						// Unlike the other modes, this callback goes straight back to step 0.
						detectExecution(70, false, function = {
							getFxProgramParam().effectFlag++
							getFxProgramParam().currentStep = 0
							getFxProgramParam().stepExecuteTime = 0
						})
					}

					else -> {
						getFxProgramParam().currentStep = 0
					}
				}
			}

			2 -> { // 双闪
				when (getFxProgramParam().currentStep) {
					0, 2, 4 -> {
						doClrMode(fxParam.copCar.colorMode)
						detectExecution(70)
					}

					1, 3 -> {
						sendOff()
						detectExecution(40)
					}

					5 -> {
						sendOff()
						// The callback sets step 6, which the else branch turns back into 0 on the
						// following call.
						detectExecution(400, false, function = {
							getFxProgramParam().effectFlag++
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						})
					}

					else -> {
						getFxProgramParam().currentStep = 0
					}
				}
			}

			3 -> { //三闪
				when (getFxProgramParam().currentStep) {
					0, 2, 4 -> {
						doClrMode(fxParam.copCar.colorMode)
						// Each tick waits 20 ms and adds 20, so a step lasts its threshold rounded
						// up to a multiple of 20. For example, 100 takes 5 ticks and 50 takes 3
						// ticks (60 ms).
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						// The counter is cleared on every step change, so each step times itself
						// from zero.
						if (getFxProgramParam().stepExecuteTime >= 100) {
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					1, 3 -> {
						sendOff()
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						if (getFxProgramParam().stepExecuteTime >= 50) {
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					5 -> {
						sendOff()
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						if (getFxProgramParam().stepExecuteTime >= 200) {
							// effectFlag counts finished cycles. Moving to step 6 instead of 0
							// leaves the reset to the else branch on the next call, and that call
							// does no delay.
							getFxProgramParam().effectFlag++
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					else -> {
						getFxProgramParam().currentStep = 0
					}
				}
			}

			4 -> { //四闪
				when (getFxProgramParam().currentStep) {
					0, 2, 4, 6 -> {
						doClrMode(fxParam.copCar.colorMode)
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						// With 20 ms ticks, 70 takes 4 ticks (80 ms), 40 takes 2 ticks and 150
						// takes 8 ticks (160 ms).
						if (getFxProgramParam().stepExecuteTime >= 70) {
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					1, 3, 5 -> {
						sendOff()
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						if (getFxProgramParam().stepExecuteTime >= 40) {
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					7 -> {
						sendOff()
						delay(20)
						getFxProgramParam().stepExecuteTime += 20
						if (getFxProgramParam().stepExecuteTime >= 150) {
							getFxProgramParam().effectFlag++
							getFxProgramParam().currentStep++
							getFxProgramParam().stepExecuteTime = 0
						}
					}

					else -> {
						getFxProgramParam().currentStep = 0
					}
				}
			}

			5 -> { //随机
				// Values above 4 wrap to 0. This leaves 0 and 1 for the 100/70/300 pattern and 2
				// to 4 for the 70/40/150 pattern. Nothing here advances effectTmp1.
				if (getFxProgramParam().effectTmp1 > 4) {
					getFxProgramParam().effectTmp1 = 0
				}

				when {
					getFxProgramParam().effectTmp1 < 2 -> { //双闪
						when (getFxProgramParam().currentStep) {
							0, 2, 4 -> {
								doClrMode(fxParam.copCar.colorMode)
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 100) {
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							1, 3 -> {
								sendOff()
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 70) {
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							5 -> {
								sendOff()
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 300) {
									getFxProgramParam().effectFlag++
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							else -> {
								getFxProgramParam().currentStep = 0
							}
						}
					}

					else -> { //四闪
						when (getFxProgramParam().currentStep) {
							0, 2, 4, 6 -> {
								doClrMode(fxParam.copCar.colorMode)
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 70) {
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							1, 3, 5 -> {
								sendOff()
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 40) {
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							7 -> {
								sendOff()
								delay(20)
								getFxProgramParam().stepExecuteTime += 20
								if (getFxProgramParam().stepExecuteTime >= 150) {
									getFxProgramParam().effectFlag++
									getFxProgramParam().currentStep++
									getFxProgramParam().stepExecuteTime = 0
								}
							}

							else -> {
								getFxProgramParam().currentStep = 0
							}
						}
					}
				}
			}
		}
	}
}
