/*
 * A compound control with minus and plus buttons around a value label, for stepping a number
 * within a range. It keeps an absolute value in ValueState, and each step clamps the value to the
 * range, refreshes the label and reports the value minus beginValue to the listener. Holding a
 * button runs one step at once, then repeats it in a main-thread coroutine until release, cancel
 * or a range limit. Configuration setters only store values, so the label changes on the next
 * setValue or step.
 */
package com.britezo.cine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.R
import com.britezo.cine.utils.reserveDecimals
import com.noober.background.view.BLTextView
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ValueControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With these delays, holding a button for one second gives one step at press, then steps at
     * 500, 600, … 1000 ms: seven in all.
     */
    private val initialDelay = 500L
    private val normalDelay = 100L
    /**
     * The one running hold-repeat loop. Each new press cancels the previous loop before replacing
     * it.
     */
    private var controlJob: Job? = null
    /**
     * This is a var because onDetachedFromWindow cancels the scope and onAttachedToWindow replaces
     * it. Main dispatch lets the loop touch views.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val valueState: ValueState = ValueState()

    // 加载布局并查找子视图
    private val binding = Binding(
        LayoutInflater.from(context).inflate(R.layout.view_value_control, this, true)
    )

    private class Binding(view: View) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivMinus: ImageView = view.findViewById(R.id.iv_minus)
        val tvValue: BLTextView = view.findViewById(R.id.tv_value)
        val ivPlus: ImageView = view.findViewById(R.id.iv_plus)
        val ivBrightnessSetting: ImageView = view.findViewById(R.id.iv_brightness_setting)
    }

    /**
     * Holds the absolute value and its bounds, along with the formatting settings for the label.
     */
    data class ValueState(
        var actualValue: Float = 50f,
        var beginValue: Float = 0f,
        var endValue: Float = 100f,
        var step: Float = 1f,
        var isFloatMode: Boolean = false,
        var decimalPlaces: Int = 0,
        var sign: String = "",
        var unit: String = ""
    ) {
        fun isMinusEnabled() = actualValue > beginValue
        fun isPlusEnabled() = actualValue < endValue

        /**
         * Clamps to endValue, so with actualValue 99.5, step 1 and endValue 100 the result is 100,
         * not 100.5.
         */
        fun increment() {
            actualValue = (actualValue + step).coerceAtMost(endValue)
        }

        fun decrement() {
            actualValue = (actualValue - step).coerceAtLeast(beginValue)
        }

        /**
         * With sign "+", unit "°", float mode and one decimal place, 12.345 shows as "+12.3°".
         * String.format uses the default locale, so the decimal separator can differ. Integer mode
         * rounds, so 2.5 shows as "3".
         */
        fun formatted(): String {
            val valueStr = if (isFloatMode) {
                // 使用指定的小数位数格式化
                String.format("%.${decimalPlaces}f", actualValue)
            } else {
                // 整数模式，四舍五入到整数
                actualValue.roundToInt().toString()
            }
            return "$sign$valueStr$unit"
        }
    }

    private var onValueChangeListener: ((Float) -> Unit)? = null


    /**
     * Both setup calls attach listeners to the same two buttons.
     */
    init {
        setupListeners()
        setupAccessibility()
    }

    private fun setupAccessibility() {
        binding.ivMinus.contentDescription = "Decrease value"
        binding.ivPlus.contentDescription = "Increase value"

        // 添加单击监听
        binding.ivMinus.setOnClickListener { decrementValue() }
        binding.ivPlus.setOnClickListener { incrementValue() }
    }

    private fun setupListeners() {
        binding.ivMinus.setOnTouchListener { _, event ->
            return@setOnTouchListener handleTouchEvent(event, this::decrementValue)
        }
        binding.ivPlus.setOnTouchListener { _, event ->
            return@setOnTouchListener handleTouchEvent(event, this::incrementValue)
        }
    }

    /**
     * Returning true for ACTION_DOWN claims the gesture, so the later UP or CANCEL reaches this
     * handler and ends the loop. Other actions such as MOVE return false and are not consumed.
     */
    private fun handleTouchEvent(event: MotionEvent, action: () -> Unit): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                action() // 立即执行一次
                startRepeatingJob(action)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopControlJob()
            }

            else -> return false
        }
        return true
    }

    /**
     * The loop waits initialDelay, then runs the action every normalDelay. It ends only when
     * cancelled, either here, in stopControlJob or at a limit.
     */
    private fun startRepeatingJob(action: () -> Unit) {
        controlJob?.cancel()
        controlJob = coroutineScope.launch {
            delay(initialDelay)
            while (isActive) {
                action()
                delay(normalDelay)
            }
        }
    }

    private fun stopControlJob() {
        controlJob?.cancel()
        controlJob = null
    }

    /**
     * Replaces any text that setCustomValue set with the formatted value.
     */
    private fun updateNormalDisplay() {
        binding.tvValue.text = valueState.formatted()
        updateButtonsState()
    }

    private fun updateButtonsState() {
        val minusEnabled = valueState.isMinusEnabled()
        val plusEnabled = valueState.isPlusEnabled()

        binding.ivMinus.isEnabled = minusEnabled
        binding.ivPlus.isEnabled = plusEnabled

        // 使用透明度增强禁用状态的视觉反馈
        binding.ivMinus.alpha = if (minusEnabled) 1f else 0.3f
        binding.ivPlus.alpha = if (plusEnabled) 1f else 0.3f

        // The loop stops as soon as either end of the range is reached, so a held button stops at
        // the limit.
        if (!minusEnabled || !plusEnabled) {
            stopControlJob() // 当达到边界时停止定时任务
        }
    }

    /**
     * Nothing changes and nothing is reported at endValue. With beginValue -10 and a result of 5,
     * the listener receives 15.
     */
    private fun incrementValue() {
        if (valueState.actualValue < valueState.endValue) {
            valueState.increment()
            onValueChangeListener?.invoke(valueState.actualValue - valueState.beginValue)
            updateNormalDisplay()
        }
    }

    private fun decrementValue() {
        if (valueState.actualValue > valueState.beginValue) {
            valueState.decrement()
            onValueChangeListener?.invoke(valueState.actualValue - valueState.beginValue)
            updateNormalDisplay()
        }
    }


    /**
     * 批量设置ValueState属性
     * @param block ValueState配置函数
     * 
     * 使用示例:
     * ```
     * valueControlView.setValueState {
     *     actualValue = 50f
     *     beginValue = 0f
     *     endValue = 100f
     *     step = 1f
     *     sign = "+"
     *     unit = "°"
     * }
     * ```
     */
    fun setValueState(block: ValueState.() -> Unit) {
        // The block's changes are neither clamped nor displayed. Call setValue afterwards to apply
        // and show them.
        valueState.apply(block)
    }

    // ==================== 单独配置方法 ====================

    /**
     * 设置名称
     * @param name 显示名称
     */
    fun setName(name: String) {
        binding.tvName.text = name
    }

    /**
     * 设置当前值（相对值）
     * @param progress 进度值（0f到(endValue-beginValue)范围内的相对值）
     *                 - 0f = 相对值0
     *                 - (endValue-beginValue) = 相对值最大值
     *
     * 使用示例:
     * ```
     * // 假设beginValue=0f, endValue=100f，那么相对值为50f
     * valueControlView.setValue(50f)
     *
     * // 另一个例子：beginValue=-10f, endValue=10f，相对值为10f对应实际值0f
     * valueControlView.setValue(10f)
     * ```
     */
    fun setValue(progress: Float) {
        // In float mode, progress passes through reserveDecimals with decimalPlaces before it is
        // converted.
        val actualProgress = if (valueState.isFloatMode) {
            reserveDecimals(progress, valueState.decimalPlaces).toFloat()
        } else {
            progress
        }
        // The relative progress becomes absolute and is then clamped. For example, with begin -10,
        // end 10 and progress 25, the value is 15, clamped to 10. Unlike a button step, this does
        // not call the listener.
        valueState.actualValue = (actualProgress + valueState.beginValue)
            .coerceIn(valueState.beginValue, valueState.endValue)
        updateNormalDisplay()
    }

    /**
     * 设置符号
     * @param sign 显示符号（如+、-等）
     */
    fun setActualSign(sign: String) {
        // Shows on the next refresh.
        valueState.sign = sign
    }

    /**
     * 设置单位
     * @param unit 显示单位（如°、m等）
     */
    fun setActualUnit(unit: String) {
        valueState.unit = unit
    }

    /**
     * 设置步长
     * @param step 步长值
     */
    fun setStep(step: Float) {
        // A zero or negative step is ignored and the previous step stays, so a hold never stalls
        // at a fixed value.
        if (step <= 0f) return
        valueState.step = step
    }

    /**
     * 设置显示模式
     * @param isFloat true表示显示小数点形式，false表示显示整数形式
     */
    fun setFloatMode(isFloat: Boolean) {
        valueState.isFloatMode = isFloat
    }

    /**
     * 设置小数位数
     * @param places 小数位数（仅在isFloatMode=true时有效）
     */
    fun setDecimalPlaces(places: Int) {
        // A negative value is ignored and the previous count stays.
        if (places < 0) return
        valueState.decimalPlaces = places
    }

    // ==================== 高级配置方法 ====================

    /**
     * 设置自定义值和显示文本
     * @param value 实际值
     * @param displayText 自定义显示文本
     */
    fun setCustomValue(value: Float, displayText: String) {
        // Here the value is absolute, not relative as in setValue. displayText is shown as given,
        // the listener is not called, and the next step overwrites the text with the formatted
        // value.
        valueState.actualValue = value.coerceIn(valueState.beginValue, valueState.endValue)
        binding.tvValue.text = displayText
        updateButtonsState()
    }

    /**
     * 隐藏文本值边框
     */
    fun hideTextValueBorder() {
        binding.tvValue.background = null
        // Forces a redraw without the background.
        binding.tvValue.invalidate()
    }

    /**
     * 显示/隐藏亮度设置图标
     * @param show true表示显示，false表示隐藏
     */
    fun showBrightnessSettingIcon(show: Boolean) {
        // GONE also removes the icon's space from the layout.
        binding.ivBrightnessSetting.visibility = if (show) VISIBLE else GONE
    }

    // ==================== 回调设置 ====================

    /**
     * 设置值变化监听器
     * @param listener 监听回调函数，参数为变化后的相对值
     * 
     * 使用示例:
     * ```
     * valueControlView.setOnValueChangeListener { relativeValue ->
     *     // relativeValue 是从beginValue到当前值的相对值
     *     val absoluteValue = valueState.beginValue + relativeValue
     *     Log.d("ValueControl", "当前值变为: $absoluteValue")
     * }
     * ```
     */
    fun setOnValueChangeListener(listener: (Float) -> Unit) {
        // Only one listener is kept, and a new one replaces it. Only button steps invoke it.
        onValueChangeListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled on detach cannot start new loops, so a fresh one is built when the
        // view is reattached.
        if (!coroutineScope.isActive) {
            coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope also ends any running hold loop, so no step runs after detach.
        coroutineScope.cancel()
        controlJob?.cancel()
    }
}
