/*
 * Holds a list of DimGradientFxParam values in one ObjectBox string column, encoding it with Gson
 * on save and decoding it through a TypeToken on load.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.data.DimGradientFxParam
import io.objectbox.converter.PropertyConverter

class DimGradientParamListConverter: PropertyConverter<List<DimGradientFxParam>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<DimGradientFxParam>? {
        if (databaseValue == null) return null
        // The TypeToken carries the generic element type, which a plain class literal would lose
        // at runtime.
        return Gson().fromJson<List<DimGradientFxParam>>(databaseValue, object: TypeToken<List<DimGradientFxParam>>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: List<DimGradientFxParam>?): String? {
        return Gson().toJson(entityProperty)
    }

}
