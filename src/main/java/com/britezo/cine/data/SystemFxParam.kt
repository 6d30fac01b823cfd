/*
 * Holds one parameter object per lighting effect, plus the selected effect and a brightness value,
 * as a single program state. Each effect object is used as a PlayState. It can be looked up by
 * FxType through getFxPlayState, or listed as type/state pairs. resetFxPlayState uses that lookup
 * over every FxType entry, and deepCopy rebuilds the object from each effect's own deepCopy.
 */
package com.britezo.cine.data

import java.util.Locale
import java.util.UUID

data class SystemFxParam(
    var tv: TvFXParam = TvFXParam(),
    var fire: FireFXParam = FireFXParam(50, 22, 26),
    var fireWork: FireWorkFXParam = FireWorkFXParam(),
    var copCar: CopCarFXParam = CopCarFXParam(),
    var flash: FlashFXParam = FlashFXParam(),
    var storm: StormFXParam = StormFXParam(),
    var candle: CandleFXParam = CandleFXParam(50, 22, 26),
    var bulb: BulbFXParam = BulbFXParam(),
    var explosion: ExplosionFXParam = ExplosionFXParam(),
    var cloudsPassing: CloudsPassingFXParam = CloudsPassingFXParam(50),
    var sos: SOSFXParam = SOSFXParam(),
    var welding: WeldingFXParam = WeldingFXParam(),
    var hueCycle: HueCycleFXParam = HueCycleFXParam(50, 100),
    var disco: DiscoFXParam = DiscoFXParam(50, 100),
    var sunrise: SunriseFXParam = SunriseFXParam(),
    var sunset: SunsetFXParam = SunsetFXParam(),
    var gradual: GradualFXParam = GradualFXParam(),

    var selectedFxType: FxType = FxType.TV,

    var fxBrightness: Int = 500,
) {
    /**
     * Declared in the class body, not the constructor, so equals, hashCode and copy ignore it.
     * Every copy() re-runs this initializer and gets a new random ID.
     */
    var programId = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    /**
     * Also a body property, so any copy starts with a new empty list rather than sharing this one.
     */
    val fixtureIdList:MutableList<Long> = mutableListOf()
    fun getFxPlayState(fxType: FxType):PlayState {
        // The when has no else branch, so adding an FxType entry fails to compile until a branch
        // is added here.
        return when (fxType) {
            FxType.TV -> tv
            FxType.Fire -> fire
            FxType.FireWork -> fireWork
            FxType.CopCar -> copCar
            FxType.Flash -> flash
            FxType.Storm -> storm
            FxType.Candle -> candle
            FxType.Bulb -> bulb
            FxType.Explosion -> explosion
            FxType.CloudsPassing -> cloudsPassing
            FxType.SOS -> sos
            FxType.Welding -> welding
            FxType.HueCycle -> hueCycle
            FxType.Disco -> disco
            FxType.Sunrise -> sunrise
            FxType.Sunset -> sunset
            FxType.Gradual -> gradual
        }
    }
    fun deepCopy(): SystemFxParam {
        // The 17 positional arguments fill the effect parameters in declaration order.
        // selectedFxType and fxBrightness keep their current values through copy's defaults.
        return copy(
            tv.deepCopy(),
            fire.deepCopy(),
            fireWork.deepCopy(),
            copCar.deepCopy(),
            flash.deepCopy(),
            storm.deepCopy(),
            candle.deepCopy(),
            bulb.deepCopy(),
            explosion.deepCopy(),
            cloudsPassing.deepCopy(),
            sos.deepCopy(),
            welding.deepCopy(),
            hueCycle.deepCopy(),
            disco.deepCopy(),
            sunrise.deepCopy(),
            sunset.deepCopy(),
            gradual.deepCopy()
        )
    }
    /**
     * Stops every effect. The remaining play time is zeroed only when the flag is true, which is
     * the default.
     */
    fun resetFxPlayState(resetRemainingPlayTime:Boolean = true) {
        for (fxType in FxType.entries) {
            val playState = getFxPlayState(fxType)
            playState.isPlaying = false
            if(resetRemainingPlayTime) {
                playState.remainingPlayTime = 0
            }
        }
    }
    fun getFxTypeToPlayStateList():Sequence<Pair<FxType,PlayState>> {
        // Pairs follow constructor order. Unlike the when above, the compiler doesn't check this
        // list, so new FxType entries must be added by hand.
        return sequenceOf(
            FxType.TV to tv,
            FxType.Fire to fire,
            FxType.FireWork to fireWork,
            FxType.CopCar to copCar,
            FxType.Flash to flash,
            FxType.Storm to storm,
            FxType.Candle to candle,
            FxType.Bulb to bulb,
            FxType.Explosion to explosion,
            FxType.CloudsPassing to cloudsPassing,
            FxType.SOS to sos,
            FxType.Welding to welding,
            FxType.HueCycle to hueCycle,
            FxType.Disco to disco,
            FxType.Sunrise to sunrise,
            FxType.Sunset to sunset,
            FxType.Gradual to gradual,
        )
    }
}
