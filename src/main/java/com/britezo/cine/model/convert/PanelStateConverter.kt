/*
 * Saves a ScenePresetManager.PanelState as its ordinal integer and maps the number back to the
 * entry at that position when reading.
 */
package com.britezo.cine.model.convert

import com.britezo.cine.ui.homepage.effectediting.preset.ScenePresetManager
import io.objectbox.converter.PropertyConverter

class PanelStateConverter: PropertyConverter<ScenePresetManager.PanelState?, Int?> {
    override fun convertToEntityProperty(databaseValue: Int?): ScenePresetManager.PanelState? {
        if (databaseValue == null) return null

        for (value in ScenePresetManager.PanelState.entries) {
            if (value.ordinal == databaseValue) return value
        }

        // A number beyond the declared entries, for example 7 when there are fewer constants,
        // falls back to Opened, while null stays null.
        return ScenePresetManager.PanelState.Opened
    }

    override fun convertToDatabaseValue(entityProperty: ScenePresetManager.PanelState?): Int? {
        return entityProperty?.ordinal
    }

}
