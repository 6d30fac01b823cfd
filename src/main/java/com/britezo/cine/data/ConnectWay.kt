package com.britezo.cine.data

/**
 * Each id equals its entry's ordinal; reordering entries breaks that.
 */
enum class ConnectWay(val id: Int) {
    ARTNET(0),//ArtNet
    sACN(1),//sACN
    BLE(2),//蓝牙
    NONE(3),//此时无需连接方式
}
