/*
 * Marks system library brands inactive when no active fixture is stored under the brand's name,
 * then saves a preference flag recording that the check ran. Each brand gets its own query,
 * changed brands are written in one put, and the flag is saved even when nothing changed.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.model.SystemLibraryBrand
import com.britezo.cine.model.SystemLibraryFixture
import com.britezo.cine.model.SystemLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.common.utils.Prefs

suspend fun ApplicationViewModel.handleSystemBrandInBackground() {
    val brandList = ObjectBox.systemLibraryBrandBox.all
    val fixtureBox = ObjectBox.store.boxFor(SystemLibraryFixture::class.java)
    val updateList = ArrayList<SystemLibraryBrand>()

    // 遍历品牌列表
    for (brand in brandList) {
        // Brands without a name are skipped and left untouched.
        val brandName = brand.brand ?: continue

        // 查询当前品牌下 active == true 的灯具
        val count = fixtureBox.query(
            SystemLibraryFixture_.brand.equal(brandName)
                .and(SystemLibraryFixture_.active.equal(true))
        ).build()
            .use { it.find() }

        if (count.isEmpty()) {
            // 如果没有满足条件的灯具，则将品牌的 active 设为 false
            brand.active = false
            updateList.add(brand)
        }
    }

    // 批量更新品牌
    if (updateList.isNotEmpty()) {
        ObjectBox.systemLibraryBrandBox.put(*updateList.toTypedArray())
    }
    Prefs.getInstance().saveBoolean("HAS_CHECK_SYSTEM_BRAND", true)

}
