/*
 * Persists a ConnectConfig as JSON in one ObjectBox string column. Writing uses a plain Gson.
 * Reading goes through the companion convert function, which other code can also call directly.
 * That function builds a Gson able to turn nested BleDeviceInfo values back into their concrete
 * subclasses.
 */
package com.britezo.cine.model.convert

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.britezo.cine.helper.RuntimeTypeAdapterFactory
import com.britezo.cine.model.BleDeviceInfo
import com.britezo.cine.model.ConnectConfig
import com.britezo.cine.model.TimoLinkBoxBLEInfo
import com.britezo.cine.model.TimoLinkBoxEthernetInfo
import com.britezo.cine.model.TimoTwoInfo
import io.objectbox.converter.PropertyConverter

class ConnectConfigConverter : PropertyConverter<ConnectConfig, String> {
    override fun convertToEntityProperty(databaseValue: String?): ConnectConfig? {
        return convert(databaseValue)
    }

    override fun convertToDatabaseValue(entityProperty: ConnectConfig?): String? {
        return Gson().toJson(entityProperty)
    }

    companion object {
        /**
         * Builds the factory and the Gson on every call, and returns null when the input string is
         * null.
         */
        fun convert(str: String?): ConnectConfig? {
            // BleDeviceInfo subtypes are resolved by their "deviceConnectWay" field
            val factory = RuntimeTypeAdapterFactory
                .of(BleDeviceInfo::class.java, "deviceConnectWay")
                .registerSubtype(TimoLinkBoxEthernetInfo::class.java, "TimoLinkBoxEthernet")
                .registerSubtype(TimoLinkBoxBLEInfo::class.java, "TimoLinkBoxBLE")
                .registerSubtype(TimoTwoInfo::class.java, "TimeTwo")

            // With the factory registered, fields declared as BleDeviceInfo are filled with the
            // subclass that matches each stored label. Changing a label string stops rows stored
            // under the old label from resolving to that subclass.
            val gson = GsonBuilder().registerTypeAdapterFactory(factory).create()

            return gson.fromJson<ConnectConfig>(str, object : TypeToken<ConnectConfig>() {}.type)
        }
    }

}
