/*
 * Scene is an ObjectBox entity for one scene: its connection mode and settings, plus relations to
 * its project, records, presets, camera sample points, fixture groups and fixtures.
 * getConfiguredDeviceList picks one device list out of connectConfig by connectWay, and
 * hasConnectionConfigured is true only when that list is non-empty. createConnectConfigIfNull
 * copies the deprecated artNetNodes and sACNNodes into the notEnhanced line lists of a new
 * ConnectConfig, so it needs artNetNodes to be initialized.
 */
package com.britezo.cine.model

import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.ui.homepage.effectediting.preset.ScenePresetManager
import com.britezo.cine.utils.KnowLedUtil

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class Scene constructor(
    @Id var id: Long = 0L,
    var createDate: Long = 0L,
    var modifyDate: Long = 0L,
    var name: String = "",
    var isDemo: Boolean = false,
    var fixtureNum: Int = 0,
    var connectWay: ConnectWay = ConnectWay.ARTNET,

    /**
     * 已废弃
     */
    @Deprecated("已废弃")
    var maxFixtureNo: Int = 0,


    var jsonUUID: String? = null,
    var presetPanelState: ScenePresetManager.PanelState? = ScenePresetManager.PanelState.Opened,
) {

    /**
     * 从1.5.0版本开始，使用connectConfig代替
     */
  @Deprecated("从1.5.0版本开始，使用connectConfig代替")
    lateinit var artNetNodes: List<ArtNetNode>

    /**
     * ObjectBox keeps its store reference here so the ToMany and ToOne relations below can load
     * lazily; being transient, it is never persisted.
     */
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Backlink lists are filled from each child's scene ToOne that points at this scene; nothing
     * is stored on this side.
     */
    @Backlink(to = "scene")
    @JvmField var sceneRecords: ToMany<DmxRecordInfo> = ToMany(this, Scene_.sceneRecords)

    @Backlink(to = "scene")
    @JvmField var scenePresets: ToMany<ScenePreset> = ToMany(this, Scene_.scenePresets)


    /**
     * DMX 控光时的camera采样点映射模型相关
     */
    @Backlink(to = "scene")
    @JvmField var samplePoints: ToMany<CameraMappingSamplePoint> = ToMany(this, Scene_.samplePoints)
    
    @Backlink(to = "scene")
    @JvmField var fixtureGroups: ToMany<SceneFixtureGroup> = ToMany(this, Scene_.fixtureGroups)

    @Backlink(to = "scene")
    @JvmField var fixtures: ToMany<SceneFixture> = ToMany(this, Scene_.fixtures)

    /**
     * 从1.5.0版本开始，使用connectConfig代替
     */
    @Deprecated("从1.5.0版本开始，使用connectConfig代替")
    var sACNNodes: List<ACNNode> = listOf(
        ACNNode(universe = 1, priority = 50, isOpen = true),
        ACNNode(universe = 2, priority = 50),
        ACNNode(universe = 3, priority = 50),
        ACNNode(universe = 4, priority = 50)
    )

    /**
     * Lets callers check the lateinit legacy list first, since reading it before assignment
     * throws.
     */
    fun isArtNetNodesInitialized(): Boolean {
        return this::artNetNodes.isInitialized
    }

    //是否有有效连接
    fun hasConnectionConfigured(): Boolean {
        //1.根据连接方式判断
        return getConfiguredDeviceList().isNotEmpty()
    }


    /** 获取当前连接方式中已配置的设备 */
    fun getConfiguredDeviceList(): MutableList<BleDeviceInfo> {
        // Reads this scene's own connection settings.
        return when (connectWay) {
            ConnectWay.ARTNET -> {
                //2.artnet enhanced列表
                connectConfig.artNet.enhanced
            }

            ConnectWay.sACN -> {
                //3.sACN enhanced列表
                connectConfig.sACN.enhanced
            }

            ConnectWay.BLE -> {
                //4.蓝牙 设备列表
                connectConfig.ble
            }

            // NONE returns a fresh empty list, so hasConnectionConfigured reports false.
            ConnectWay.NONE -> {
                //5.无
                mutableListOf()
            }
        }
    }

    /** 兼容更新 */
    fun createConnectConfigIfNull() {
        if (connectConfig == null) {
            val config = ConnectConfig()
            // Each legacy Art-Net node becomes one line entry built from its isOpen flag and
            // portAddress.
            config.artNet.notEnhanced = artNetNodes.map {
                LineConfigInfo(it.isOpen, it.portAddress)
            }.toMutableList()
            // With the default sACNNodes this yields four entries for universes 1 to 4, each built
            // from the node's isOpen flag and universe.
            if (sACNNodes != null) {
                config.sACN.notEnhanced =
                    sACNNodes.map { LineConfigInfo(it.isOpen, it.universe) }.toMutableList()
            } else {
                config.sACN.notEnhanced = KnowLedUtil.getDefaultsACNLineConfigInfo()
            }
            connectConfig = config
        }
    }


    /**
     * Owning project; Project.scenes is the backlink of this relation.
     */
    @JvmField var project: ToOne<Project> = ToOne(this, Scene_.project)

    /**
     * Starts as a fresh ConnectConfig; getConfiguredDeviceList reads its Art-Net and sACN enhanced
     * lists and its ble list.
     */
    var connectConfig: ConnectConfig = ConnectConfig()
}
