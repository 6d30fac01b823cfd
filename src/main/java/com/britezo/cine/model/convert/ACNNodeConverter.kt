/*
 * Serializes a list of ACNNode objects to a JSON string for one ObjectBox column and parses it
 * back into a list when the entity is loaded.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.model.ACNNode
import io.objectbox.converter.PropertyConverter

class ACNNodeConverter: PropertyConverter<List<ACNNode>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<ACNNode>? {
        if (databaseValue == null) return null
        // The TypeToken keeps the element type, so Gson builds ACNNode items rather than generic
        // maps.
        return Gson().fromJson<List<ACNNode>>(databaseValue, object: TypeToken<List<ACNNode>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<ACNNode>?): String {
        return Gson().toJson(entityProperty)
    }

}
