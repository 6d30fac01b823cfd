/*
 * Factory function that builds a new ColorChipItemAdapter over a new empty mutable list on each
 * call.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import com.britezo.cine.ui.homepage.effectediting.adapter.ColorChipItemAdapter

//普通色片适配器工厂
internal object ColorChipAdapterFactory : () -> ColorChipItemAdapter {
    override fun invoke(): ColorChipItemAdapter {
        return ColorChipItemAdapter(mutableListOf())
    }
}
