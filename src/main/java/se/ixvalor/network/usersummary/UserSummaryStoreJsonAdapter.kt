/*
 * Converts UserSummaryStore to and from a JSON object with Moshi, using an options table of six
 * keys and four nullable field adapters fetched once from the Moshi instance. The concept key is
 * delegated to whatever adapter Moshi resolves for UserSummaryConceptStore, so a nested object is
 * parsed in the same pass over the reader. Unknown keys are skipped, and missing ones leave their
 * property null.
 */
package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSummaryStoreJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummaryStore>() {
    override fun toString(): String = "GeneratedJsonAdapter(UserSummaryStore)"
    /**
     * Indices 0 to 5 here must line up with the when branches in fromJson, for example url is 3
     * and concept is 5.
     */
    private val options = JsonReader.Options.of("storeId", "ledgerAccountNumber", "name", "url", "main", "concept")

    private val intNullableAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "storeId")

    /**
     * This String adapter is reused for ledgerAccountNumber, name and url.
     */
    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ledgerAccountNumber")

    private val booleanNullableAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "main")

    private val nullableUserSummaryConceptStoreAdapter =
        moshi.adapter<UserSummaryConceptStore?>(UserSummaryConceptStore::class.java, emptySet(), "concept")

    /**
     * For input {"storeId":7,"concept":{"id":1}} the store gets storeId 7 and a concept with id 1
     * and a null name, while ledgerAccountNumber, name, url and main stay null.
     */
    override fun fromJson(reader: JsonReader): UserSummaryStore {
        var `storeId`: Int? = null
        var `ledgerAccountNumber`: String? = null
        var `name`: String? = null
        var `url`: String? = null
        var `main`: Boolean? = null
        var `concept`: UserSummaryConceptStore? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `storeId` = intNullableAdapter.fromJson(reader)
                1 -> `ledgerAccountNumber` = stringNullableAdapter.fromJson(reader)
                2 -> `name` = stringNullableAdapter.fromJson(reader)
                3 -> `url` = stringNullableAdapter.fromJson(reader)
                4 -> `main` = booleanNullableAdapter.fromJson(reader)
                5 -> `concept` = nullableUserSummaryConceptStoreAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryStore(
            `storeId` = `storeId`,
            `ledgerAccountNumber` = `ledgerAccountNumber`,
            `name` = `name`,
            `url` = `url`,
            `main` = `main`,
            `concept` = `concept`
        )
    }

    /**
     * A null store throws at once; otherwise the six keys are always written in the order of the
     * constructor parameters.
     */
    override fun toJson(writer: JsonWriter, value_: UserSummaryStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        intNullableAdapter.toJson(writer, value_.storeId)
        writer.name("ledgerAccountNumber")
        stringNullableAdapter.toJson(writer, value_.ledgerAccountNumber)
        writer.name("name")
        stringNullableAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringNullableAdapter.toJson(writer, value_.url)
        writer.name("main")
        booleanNullableAdapter.toJson(writer, value_.main)
        writer.name("concept")
        nullableUserSummaryConceptStoreAdapter.toJson(writer, value_.concept)
        writer.endObject()
    }
}
