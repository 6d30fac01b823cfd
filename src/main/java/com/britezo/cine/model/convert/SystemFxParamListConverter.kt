/*
 * Stores a list of SystemFxParam entries as a Gson JSON string in a single ObjectBox column and
 * rebuilds the typed list from that string on load.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.data.SystemFxParam
import io.objectbox.converter.PropertyConverter

class SystemFxParamListConverter : PropertyConverter<List<SystemFxParam>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<SystemFxParam>? {
        if (databaseValue == null) return null
        // A null column returns early; otherwise Gson uses the TypeToken to create SystemFxParam
        // elements.
        return Gson().fromJson<List<SystemFxParam>>(
            databaseValue,
            object : TypeToken<List<SystemFxParam>>() {}.type
        )
    }

    override fun convertToDatabaseValue(entityProperty: List<SystemFxParam>?): String? {
        return Gson().toJson(entityProperty)
    }
}
