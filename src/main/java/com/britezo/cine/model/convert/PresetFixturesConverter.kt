/*
 * Keeps an entity's list of PresetFixture objects as one JSON string column, written and read with
 * Gson.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.model.PresetFixture
import io.objectbox.converter.PropertyConverter

class PresetFixturesConverter: PropertyConverter<List<PresetFixture>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<PresetFixture>? {
        if (databaseValue == null) return null
        // The anonymous TypeToken subclass preserves List<PresetFixture>, so each element is built
        // as a PresetFixture.
        return Gson().fromJson<List<PresetFixture>>(databaseValue, object: TypeToken<List<PresetFixture>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<PresetFixture>?): String? {
        return Gson().toJson(entityProperty)
    }

}
