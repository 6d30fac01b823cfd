/*
 * Turns a moment between a start and an end time into a brightness between two levels. Elapsed
 * time becomes progress on a 0–1000 scale, a NonlinearMapStrategy reshapes that progress, and the
 * result scales the brightness difference. The mirror variant differs only for falling ramps,
 * where a fade down replays the rising curve backwards.
 */
package com.britezo.cine.viewmodel.extsystemfx

object DynamicBrightnessCalculator {

    fun calculateBrightness(
        startTime: Long,
        endTime: Long,
        currentTime: Long,
        startBrightness: Int = 0,
        endBrightness: Int = 1000,
        strategy: NonlinearMapStrategy
    ): Int {
        // Both guards run before any division, so an end time at or before the start time returns
        // one of the two levels instead of dividing by a zero or negative duration.
        if (currentTime <= startTime) return startBrightness
        if (currentTime >= endTime) return endBrightness

        val totalDuration = (endTime - startTime).toDouble()
        val elapsedTime = (currentTime - startTime).toDouble()
        val linearProgress = elapsedTime / totalDuration
        val normalizedProgress = (linearProgress.coerceIn(0.0, 1.0) * 1000).toInt()
        val mappedProgress = strategy.map(normalizedProgress)
        // Integer division truncates toward zero; e.g. 0→1000 over 0..2000 ms at 500 ms gives
        // progress 250 and returns exactly strategy.map(250).
        return startBrightness + ((endBrightness - startBrightness) * mappedProgress / 1000)
    }

    /**
     * 通用映射策略（镜像模式：对于反向渐变，进行镜像映射）。
     * 对于正向渐变，直接使用 strategy；
     * 对于反向渐变，使用 mappedProgress = 1000 - strategy.map(1000 - normalizedProgress) ，
     * 以保证整体映射呈现镜像效果，适用于所有策略。
     *
     * @param startTime 动画开始时间
     * @param endTime 动画结束时间
     * @param currentTime 当前时间
     * @param startBrightness 动画开始时亮度
     * @param endBrightness 动画结束时亮度
     * @param strategy 当前使用的映射策略（Linear、Exponential、Logarithmic、SCurve）
     * @return 当前亮度（范围在 startBrightness 到 endBrightness 之间）
     */
    fun calculateBrightnessWithMirror(
        startTime: Long,
        endTime: Long,
        currentTime: Long,
        startBrightness: Int = 0,
        endBrightness: Int = 1000,
        strategy: NonlinearMapStrategy
    ): Int {
        if (currentTime <= startTime) return startBrightness
        if (currentTime >= endTime) return endBrightness

        val totalDuration = (endTime - startTime).toDouble()
        val elapsedTime = (currentTime - startTime).toDouble()
        val linearProgress = elapsedTime / totalDuration
        val normalizedProgress = (linearProgress.coerceIn(0.0, 1.0) * 1000).toInt()

        // Example: fading 1000→0 at a quarter of the time gives progress 250 and mappedProgress
        // 1000 - map(750), so the brightness returned is map(750), the rising value at three
        // quarters; equal levels take this branch but still return the start level.
        val mappedProgress = if (startBrightness < endBrightness) {
            // 正向渐变：直接采用 strategy 映射结果
            strategy.map(normalizedProgress)
        } else {
            // 反向渐变：使用镜像映射
            1000 - strategy.map(1000 - normalizedProgress)
        }
        return startBrightness + ((endBrightness - startBrightness) * mappedProgress / 1000)
    }
}
