/*
 * One scene-preset list entry: its item type plus an untyped payload.
 */
package com.britezo.cine.data.scenepreset

data class ScenePresetAdapterBean(val itemType: ScenePresetAdapterItemType,
                                  val data: Any = Unit)
