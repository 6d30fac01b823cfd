/*
 * Stores a ConnectWay enum as its id integer and looks the matching entry up again on load.
 */
package com.britezo.cine.model.convert

import com.britezo.cine.data.ConnectWay
import io.objectbox.converter.PropertyConverter

class ConnectWayConverter : PropertyConverter<ConnectWay?, Int?> {
    override fun convertToEntityProperty(databaseValue: Int?): ConnectWay? {
        if (databaseValue == null) return null

        for (value in ConnectWay.entries) {
            if (value.id == databaseValue) return value
        }
        // An id that matches no entry falls back to ARTNET instead of null.
        return ConnectWay.ARTNET
    }

    override fun convertToDatabaseValue(entityProperty: ConnectWay?): Int? {
        return entityProperty?.id
    }
}
