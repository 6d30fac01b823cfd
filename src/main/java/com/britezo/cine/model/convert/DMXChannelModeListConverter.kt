/*
 * Saves a list of DMXChannelMode objects as one JSON string and rebuilds the typed list with Gson
 * when the entity is read.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.model.DMXChannelMode
import io.objectbox.converter.PropertyConverter

class DMXChannelModeListConverter: PropertyConverter<List<DMXChannelMode>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<DMXChannelMode>? {
        // A null column gives a null list without an explicit check, because Gson returns null for
        // null input.
        return Gson().fromJson<List<DMXChannelMode>>(databaseValue, object: TypeToken<List<DMXChannelMode>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<DMXChannelMode>?): String? {
        return Gson().toJson(entityProperty)
    }

}
