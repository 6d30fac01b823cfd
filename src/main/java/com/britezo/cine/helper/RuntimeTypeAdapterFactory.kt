/*
 * Serializes and deserializes a polymorphic base type with Gson by mapping string type names to
 * registered subclasses. Build it with of, chain registerSubtype calls, then register it with
 * Gson; create supplies an adapter only for the exact base type. Reading parses a JSON object,
 * takes the string value of the named field, and lets that subclass's normal adapter decode the
 * whole object. Writing matches the value's exact runtime class to a registered name.
 */
package com.britezo.cine.helper

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@Suppress("UNCHECKED_CAST")
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    val typeFieldName: String
) : TypeAdapterFactory {

    /**
     * Maps each type name to its subclass; registering the same name again replaces the earlier
     * subclass.
     */
    private val subclasses = mutableMapOf<String, Class<out T>>()

    companion object {
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String) =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }

    fun registerSubtype(subtype: Class<out T>, typeName: String): RuntimeTypeAdapterFactory<T> {
        subclasses[typeName] = subtype
        return this
    }

    @Override
    override fun <R : Any> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) {
            return null
        }

        val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)
        // This copies the delegates at the moment Gson first asks for the type, so subtypes
        // registered later cannot be read. getDelegateAdapter skips this factory, so the adapter
        // does not call back into itself.
        val delegates = subclasses
            .mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }

        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R) {
                val t = delegates.entries
                    .find { it.key == getTypeName(value) }
                    ?.value
                    ?.let { it as TypeAdapter<R> }
                    ?.toJsonTree(value)

                t?.let { elementTypeAdapter.write(out, it) }
                    ?: throw JsonParseException("Unknown subtype: ${value.javaClass}")
            }

            override fun read(input: JsonReader): R {
                // asJsonObject requires the input to be a JSON object. For example, with
                // typeFieldName "kind", {"kind":"circle"} selects the delegate registered as
                // "circle", which then decodes the whole object, including that field.
                val element = elementTypeAdapter.read(input).asJsonObject
                val typeName = element[typeFieldName]?.asString
                    ?: throw JsonParseException("Missing type field '$typeFieldName'")

                val delegate = delegates[typeName]
                    ?: throw JsonParseException("Unknown type: $typeName")
                return delegate.fromJsonTree(element) as R
            }

            /**
             * Uses exact class equality, so an instance of an unregistered subclass of a
             * registered subtype throws here.
             */
            private fun getTypeName(value: R) = subclasses.entries
                .find { it.value == value.javaClass }
                ?.key ?: throw JsonParseException("Unknown subtype: ${value.javaClass}")
        }
    }
}
