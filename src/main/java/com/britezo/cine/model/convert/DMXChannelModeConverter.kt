/*
 * Converts a single DMXChannelMode to and from a JSON string column, using Gson with the class as
 * the target type.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.britezo.cine.model.DMXChannelMode
import io.objectbox.converter.PropertyConverter

class DMXChannelModeConverter: PropertyConverter<DMXChannelMode, String> {
    override fun convertToEntityProperty(databaseValue: String?): DMXChannelMode? {
        if (databaseValue == null) return null;
        return Gson().fromJson<DMXChannelMode>(databaseValue, DMXChannelMode::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: DMXChannelMode?): String {
        // A null mode is written as the JSON text null, which reads back as null.
        return Gson().toJson(entityProperty)
    }

}
