// Part of the stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not the
// library: turns stored fields into the app's classes with Gson.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

internal object DocumentMapper {

    private val gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Exclude::class.java) != null
            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> parseDate(json) })
        .create()

    fun <T> toObject(fields: Map<String, Any?>, valueType: Class<T>): T =
        gson.fromJson(toJson(fields), valueType)

    /** JSON read from the seed file, as plain maps, lists, strings, numbers and booleans. */
    fun toValue(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json.isJsonObject -> json.asJsonObject.entrySet().associateTo(LinkedHashMap()) { (k, v) -> k to toValue(v) }
        json.isJsonArray -> json.asJsonArray.map(::toValue)
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isNumber -> json.asNumber
        else -> json.asString
    }

    /**
     * Null map values are dropped, not written, so they never set a property to null; Firestore's
     * own mapper sets such a property to null.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is Map<*, *> -> JsonObject().apply {
            // Absent and null fields keep the class's defaults.
            value.forEach { (k, v) -> if (v != null) add(k.toString(), toJson(v)) }
        }
        is Iterable<*> -> JsonArray().apply { value.forEach { add(toJson(it)) } }
        is Array<*> -> JsonArray().apply { value.forEach { add(toJson(it)) } }
        is Date -> JsonPrimitive(value.time)
        is Timestamp -> JsonPrimitive(value.toDate().time)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.name)
        else -> JsonPrimitive(value.toString())
    }

    private fun parseDate(json: JsonElement): Date {
        val primitive = json.asJsonPrimitive
        if (primitive.isNumber) return Date(primitive.asLong)
        val text = primitive.asString
        // Ten characters are read as an ISO date at local midnight, anything else as an ISO
        // instant; Firestore's own mapper takes no dates from text.
        return if (text.length == 10) {
            Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant())
        } else {
            Date.from(Instant.parse(text))
        }
    }
}
