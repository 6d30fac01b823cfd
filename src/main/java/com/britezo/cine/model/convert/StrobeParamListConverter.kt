/*
 * Converts a list of StrobeParam values to one JSON string for ObjectBox and parses it back into a
 * typed list on load.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.data.StrobeParam
import io.objectbox.converter.PropertyConverter

class StrobeParamListConverter: PropertyConverter<List<StrobeParam>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<StrobeParam>? {
        if (databaseValue == null) return null
        return Gson().fromJson<List<StrobeParam>>(databaseValue, object: TypeToken<List<StrobeParam>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<StrobeParam>?): String? {
        // A null list is written as the text null, which Gson reads back as a null list.
        return Gson().toJson(entityProperty)
    }

}
