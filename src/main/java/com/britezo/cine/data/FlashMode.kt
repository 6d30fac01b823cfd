/*
 * Picks between the two flash styles that FlashFXParam.mode can take.
 */
package com.britezo.cine.data

    enum class FlashMode{
        /**
         * 闪光模式
         */
        Flash,

        /**
         * 镁光灯模式
         */
        Magnesium,
    }
