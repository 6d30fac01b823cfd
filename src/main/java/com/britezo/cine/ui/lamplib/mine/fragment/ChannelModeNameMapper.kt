package com.britezo.cine.ui.lamplib.mine.fragment

import com.britezo.cine.model.DMXChannelMode

/**
 * 将通道模式映射为名称的转换方法。
 *
 * 该 lambda 接收 [DMXChannelMode] 并返回模式名称。
 */
internal object ChannelModeNameMapper : (DMXChannelMode) -> CharSequence {
    /**
     * 执行模式到名称的转换。
     */
    override fun invoke(mode: DMXChannelMode): CharSequence {
        // The returned text is exactly mode.name; nothing here localises or reformats it.
        return mode.name
    }
}
