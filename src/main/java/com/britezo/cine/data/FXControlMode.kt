/*
 * Enumerates the two device control modes; by declaration order CCT has ordinal 0 and HSI has 1.
 */
package com.britezo.cine.data

// 这个类用来标注，设备参数控制模式为CCT,还是HSI
enum class FXControlMode {
    CCT,
    HSI
}
