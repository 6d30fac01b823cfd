/*
 * Stores a list of integers as a JSON array string, such as [0,255,128], and parses it back to
 * List<Int> with Gson.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class DmxRecordInfoLineConverter: PropertyConverter<List<Int>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<Int>? {
        if (databaseValue == null) return null
        // Through the TypeToken the elements come back as Int, not as the doubles Gson uses for
        // untyped numbers.
        return Gson().fromJson<List<Int>>(databaseValue, object: TypeToken<List<Int>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String? {
        return Gson().toJson(entityProperty)
    }
}
