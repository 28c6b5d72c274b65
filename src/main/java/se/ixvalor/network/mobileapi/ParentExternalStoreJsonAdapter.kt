/*
 * Converts ParentExternalStore to and from a six-key JSON object. Both directions use two delegate
 * adapters taken from Moshi at construction: one is shared by all five string fields and one
 * handles the boolean. Reading matches keys through a prebuilt options table, and writing emits
 * them in the same order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParentExternalStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentExternalStore>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order, or values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeId",
        "ledgerAccountNumber",
        "name",
        "conceptId",
        "conceptName",
        "isMainFavoriteStore")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "storeId")

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null can be read into the
     * nullable field instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isMainFavoriteStore")

    /**
     * Capacity 41 is the exact result length: 21 characters for the prefix, 19 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ParentExternalStore")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ParentExternalStore {
        var storeId: String? = null
        var ledgerAccount: String? = null
        var name: String? = null
        var conceptId: String? = null
        var conceptName: String? = null
        var isMainFavoriteStore: Boolean? = null
        reader.beginObject()
        // A key absent from the input leaves its field null, and a key seen twice keeps the last
        // value, so an empty object yields a store with every field null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> storeId = this.stringAdapter.fromJson(reader)
                1 -> ledgerAccount = this.stringAdapter.fromJson(reader)
                2 -> name = this.stringAdapter.fromJson(reader)
                3 -> conceptId = this.stringAdapter.fromJson(reader)
                4 -> conceptName = this.stringAdapter.fromJson(reader)
                5 -> isMainFavoriteStore = this.booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ParentExternalStore(
            storeId = storeId,
            ledgerAccountNumber = ledgerAccount,
            name = name,
            conceptId = conceptId,
            conceptName = conceptName,
            isMainFavoriteStore = isMainFavoriteStore,
        )

    }

    override fun toJson(
        writer: JsonWriter,
        store: ParentExternalStore?
    ) {
        if (store == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("storeId")
        this.stringAdapter.toJson(writer, store.storeId)
        writer.name("ledgerAccountNumber")
        this.stringAdapter.toJson(writer, store.ledgerAccountNumber)
        writer.name("name")
        this.stringAdapter.toJson(writer, store.name)
        writer.name("conceptId")
        this.stringAdapter.toJson(writer, store.conceptId)
        writer.name("conceptName")
        this.stringAdapter.toJson(writer, store.conceptName)
        writer.name("isMainFavoriteStore")
        this.booleanAdapter.toJson(writer, store.isMainFavoriteStore)
        writer.endObject()
    }
}
