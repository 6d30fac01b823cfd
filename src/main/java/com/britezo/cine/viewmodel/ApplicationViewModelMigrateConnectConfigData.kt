/*
 * Gives every scene that lacks a connection config a new one built from its legacy Art-Net and
 * sACN node lists, using default sACN line settings when the scene has no sACN nodes.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.model.ConnectConfig
import com.britezo.cine.model.LineConfigInfo
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.common.utils.Prefs

suspend fun ApplicationViewModel.migrateConnectConfigDataInBackground() {
    val allScene = ObjectBox.sceneBox.all
    allScene.forEach { scene ->
        if (scene.connectConfig == null) {
            val connectConfig = ConnectConfig()
            // Each Art-Net line keeps its node's open state and port address, while sACN lines
            // take the universe instead.
            connectConfig.artNet.notEnhanced =
                scene.artNetNodes.map { LineConfigInfo(it.isOpen, it.portAddress) }.toMutableList()
            if (scene.sACNNodes != null) {
                connectConfig.sACN.notEnhanced =
                    scene.sACNNodes.map { LineConfigInfo(it.isOpen, it.universe) }.toMutableList()
            } else {
                connectConfig.sACN.notEnhanced = KnowLedUtil.getDefaultsACNLineConfigInfo()
            }
            scene.connectConfig = connectConfig
        }
    }
    // All scenes are written back, including unchanged ones, before the completion flag is saved.
    ObjectBox.sceneBox.put(allScene)
    Prefs.getInstance().saveBoolean("IS_CONNECT_CONFIG_DATA_MIGRATION_DONE", true)
}
