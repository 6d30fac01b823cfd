/*
 * Maps one SysCompany object to and from a JSON string column with Gson.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britezo.cine.ui.lamplib.model.SysCompany
import io.objectbox.converter.PropertyConverter

class CommunitySysCompanyConverter: PropertyConverter<SysCompany, String> {
    override fun convertToEntityProperty(databaseValue: String?): SysCompany? {
        // There is no null check here, but Gson's fromJson returns null for a null string, so a
        // null column still reads as null.
        return Gson().fromJson<SysCompany>(databaseValue, object: TypeToken<SysCompany>(){}.type)
    }

    override fun convertToDatabaseValue(entityProperty: SysCompany?): String? {
        return Gson().toJson(entityProperty)
    }

}
