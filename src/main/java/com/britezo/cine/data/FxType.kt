/*
 * Names the seventeen effect kinds, Flash through Gradual, that the app can run.
 */
package com.britezo.cine.data

enum class FxType {
    Flash,
    Storm,
    TV,
    Candle,
    Fire,
    Bulb,
    FireWork,
    Explosion,
    CloudsPassing,
    SOS,
    Welding,
    HueCycle,
    Disco,
    CopCar,
    Sunrise,
    Sunset,
    Gradual,
}
