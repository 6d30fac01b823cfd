/*
 * Stores an FxType as its enum ordinal and finds the matching entry on load.
 */
package com.britezo.cine.model.convert

import com.britezo.cine.data.FxType
import io.objectbox.converter.PropertyConverter

class FxTypeConverter : PropertyConverter<FxType?, Int?> {
    override fun convertToEntityProperty(databaseValue: Int?): FxType? {
        if (databaseValue == null) return null

        for (value in FxType.entries) {
            // Ordinals follow declaration order, so reordering the FxType entries changes what
            // stored numbers mean. An unknown number yields null.
            if (value.ordinal == databaseValue) return value
        }
        return null
    }

    override fun convertToDatabaseValue(entityProperty: FxType?): Int? {
        return entityProperty?.ordinal
    }
}
