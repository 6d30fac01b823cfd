/*
 * Keeps a list of ArtNetNode objects in a single ObjectBox string column as Gson JSON, and
 * reverses that on read.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.model.ArtNetNode
import io.objectbox.converter.PropertyConverter

class ArtNetNodeConverter: PropertyConverter<List<ArtNetNode>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<ArtNetNode>? {
        // A null column yields a null list; otherwise the TypeToken tells Gson to build ArtNetNode
        // elements.
        if (databaseValue == null) return null
        return Gson().fromJson<List<ArtNetNode>>(databaseValue, object: TypeToken<List<ArtNetNode>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<ArtNetNode>?): String {
        return Gson().toJson(entityProperty)
    }

}
