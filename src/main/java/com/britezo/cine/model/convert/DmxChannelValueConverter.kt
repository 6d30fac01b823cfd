/*
 * Packs a list of DmxChannelValue entries into a single JSON string for storage and unpacks it
 * into a typed list on load.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.model.DmxChannelValue
import io.objectbox.converter.PropertyConverter

class DmxChannelValueConverter: PropertyConverter<List<DmxChannelValue>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<DmxChannelValue>? {
        // A null value from the database stays null rather than becoming an empty list.
        if (databaseValue == null) return null
        return Gson().fromJson<List<DmxChannelValue>>(databaseValue, object: TypeToken<List<DmxChannelValue>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<DmxChannelValue>?): String? {
      return Gson().toJson(entityProperty)
    }

}
