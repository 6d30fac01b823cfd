/*
 * Holds one process-wide ObjectBox BoxStore and gives the model layer a typed Box for each entity
 * class. init must run before the first read of store or of any box property, because reading the
 * lateinit store before that throws UninitializedPropertyAccessException. Each box is built on
 * first access from whatever store is set at that moment and is then cached. Calling init again
 * replaces store but leaves already-built boxes bound to the old one.
 */
package com.britezo.cine.model.manager

import android.content.Context
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.ColorChip
import com.britezo.cine.model.ColorResources
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.DmxRecordInfo
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.LibraryDMXChannelMode
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.MyObjectBox
import com.britezo.cine.model.Project
import com.britezo.cine.model.Scene
import com.britezo.cine.model.SceneFixture
import com.britezo.cine.model.SceneFixtureGroup
import com.britezo.cine.model.SceneLibraryDMXChannelMode
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.SystemLibraryBrand
import com.britezo.cine.model.SystemLibraryFixture
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * Being a Kotlin object, there is one instance per class loader, so every caller shares the same
 * store and the same cached boxes.
 */
object ObjectBox {
    // 声明一个 lateinit 变量用于保存 BoxStore，延迟初始化，确保在使用前初始化
    lateinit var store: BoxStore
        private set // 将 set 设置为 private，确保只能在当前类中修改

    // 初始化方法，传入 Context 参数
    fun init(context: Context) {
        // 使用传入的 Context 构建 BoxStore
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext) // 使用应用级别的 Context
            .build()
    }
    // 初始化各个 Box，按需初始化
    val projectBox: Box<Project> by lazy { store.boxFor(Project::class.java) }
    /**
     * Kotlin's lazy is synchronized by default, so if several threads touch a box for the first
     * time at once, only one boxFor call runs and all of them get the same Box.
     */
    val sceneBox: Box<Scene> by lazy { store.boxFor(Scene::class.java) }
    val localLibraryFixtureBox: Box<LocalLibraryFixture> by lazy { store.boxFor(LocalLibraryFixture::class.java) }
    val communityLampLibBox: Box<CommunityLampLibFixture> by lazy { store.boxFor(CommunityLampLibFixture::class.java) }
    val localLibraryBrandBox: Box<LocalLibraryBrand> by lazy { store.boxFor(LocalLibraryBrand::class.java) }
    val fixtureBrandBox: Box<FixtureBrandRecord> by lazy { store.boxFor(FixtureBrandRecord::class.java) }
    val sceneFixtureBox: Box<SceneFixture> by lazy { store.boxFor(SceneFixture::class.java) }
    val sceneFixtureGroupBox: Box<SceneFixtureGroup> by lazy { store.boxFor(SceneFixtureGroup::class.java) }
    val libraryDMXChannelModeBox: Box<LibraryDMXChannelMode> by lazy { store.boxFor(LibraryDMXChannelMode::class.java) }
    val systemLibraryFixtureBox: Box<SystemLibraryFixture> by lazy { store.boxFor(SystemLibraryFixture::class.java) }
    val systemLibraryBrandBox: Box<SystemLibraryBrand> by lazy { store.boxFor(SystemLibraryBrand::class.java) }
    val sceneLibraryDMXChannelModeBox: Box<SceneLibraryDMXChannelMode> by lazy { store.boxFor(SceneLibraryDMXChannelMode::class.java) }
    val colorResourcesBox: Box<ColorResources> by lazy { store.boxFor(ColorResources::class.java) }
    val cameraMappingSamplePointBox: Box<CameraMappingSamplePoint> by lazy { store.boxFor(CameraMappingSamplePoint::class.java) }
    val scenePresetBox: Box<ScenePreset> by lazy { store.boxFor(ScenePreset::class.java) }
    val colorChipBox: Box<ColorChip> by lazy { store.boxFor(ColorChip::class.java) }

    /**
     * Follows the same pattern as the boxes above; because all of them come from the one store,
     * writes through different boxes go to the same database.
     */
    val dmxRecordInfoBox: Box<DmxRecordInfo> by lazy { store.boxFor(DmxRecordInfo::class.java) }
}
