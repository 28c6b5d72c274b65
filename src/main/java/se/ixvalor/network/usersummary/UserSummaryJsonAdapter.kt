/*
 * Converts UserSummary to and from a JSON object with Moshi, the same way as the store and concept
 * adapters: a fixed options table maps each of the eleven keys to an index, and each field is read
 * or written through one of six nullable adapters fetched once in the constructor. The stores list
 * is decoded by resolving List<UserSummaryStore> through Moshi, so its elements go through
 * whatever adapter Moshi supplies for UserSummaryStore. No field is required, so a missing key
 * never fails the parse.
 */
package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummary>() {
    override fun toString(): String = "GeneratedJsonAdapter(UserSummary)"
    /**
     * The index in this list equals the branch number in fromJson, for example medmeraId is 2 and
     * id360 is 10, so reordering one without the other would assign values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "firstName", "lastName", "medmeraId", "kimCustomerId", "email", "memberAccountType",
        "consumerSocietyMemberships", "household", "stores", "hasFinancialAccount", "id360"
    )

    /**
     * One String adapter serves firstName, lastName, email, memberAccountType and id360.
     */
    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    private val intNullableAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "medmeraId")

    private val longNullableAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "kimCustomerId")

    /**
     * Shared by consumerSocietyMemberships and household; the parameterized type is built at
     * runtime because a class literal cannot carry the List element type.
     */
    private val nullableListOfStringNullableAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "consumerSocietyMemberships"
    )

    /**
     * The element type is given as UserSummaryStore, so Moshi supplies the adapter for each
     * element, while the declared Kotlin type still allows null elements.
     */
    private val nullableListOfUserSummaryStoreNullableAdapter =
        moshi.adapter<List<UserSummaryStore?>?>(
            Types.newParameterizedType(List::class.java, UserSummaryStore::class.java),
            emptySet(), "stores"
        )

    private val booleanNullableAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasFinancialAccount")

    /**
     * Every local starts null and is overwritten only when its key appears, so for input
     * {"email":"a","extra":1,"medmeraId":5} the result has email a and medmeraId 5, extra is
     * skipped, and the other nine properties are null.
     */
    override fun fromJson(reader: JsonReader): UserSummary {
        var `firstName`: String? = null
        var `lastName`: String? = null
        var `medmeraId`: Int? = null
        var `kimCustomerId`: Long? = null
        var `email`: String? = null
        var `memberAccountType`: String? = null
        var `consumerSocietyMemberships`: List<String>? = null
        var `household`: List<String>? = null
        var `stores`: List<UserSummaryStore?>? = null
        var `hasFinancialAccount`: Boolean? = null
        var `id360`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `firstName` = stringNullableAdapter.fromJson(reader)
                1 -> `lastName` = stringNullableAdapter.fromJson(reader)
                2 -> `medmeraId` = intNullableAdapter.fromJson(reader)
                3 -> `kimCustomerId` = longNullableAdapter.fromJson(reader)
                4 -> `email` = stringNullableAdapter.fromJson(reader)
                5 -> `memberAccountType` = stringNullableAdapter.fromJson(reader)
                6 -> `consumerSocietyMemberships` =
                    nullableListOfStringNullableAdapter.fromJson(reader)
                7 -> `household` = nullableListOfStringNullableAdapter.fromJson(reader)
                8 -> `stores` = nullableListOfUserSummaryStoreNullableAdapter.fromJson(reader)
                9 -> `hasFinancialAccount` = booleanNullableAdapter.fromJson(reader)
                10 -> `id360` = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummary(
            `firstName` = `firstName`,
            `lastName` = `lastName`,
            `medmeraId` = `medmeraId`,
            `kimCustomerId` = `kimCustomerId`,
            `email` = `email`,
            `memberAccountType` = `memberAccountType`,
            `consumerSocietyMemberships` = `consumerSocietyMemberships`,
            `household` = `household`,
            `stores` = `stores`,
            `hasFinancialAccount` = `hasFinancialAccount`,
            `id360` = `id360`
        )
    }

    /**
     * Writes all eleven keys in a fixed order regardless of which properties are null, passing
     * each value to its field adapter.
     */
    override fun toJson(writer: JsonWriter, value_: UserSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringNullableAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringNullableAdapter.toJson(writer, value_.lastName)
        writer.name("medmeraId")
        intNullableAdapter.toJson(writer, value_.medmeraId)
        writer.name("kimCustomerId")
        longNullableAdapter.toJson(writer, value_.kimCustomerId)
        writer.name("email")
        stringNullableAdapter.toJson(writer, value_.email)
        writer.name("memberAccountType")
        stringNullableAdapter.toJson(writer, value_.memberAccountType)
        writer.name("consumerSocietyMemberships")
        nullableListOfStringNullableAdapter.toJson(writer, value_.consumerSocietyMemberships)
        writer.name("household")
        nullableListOfStringNullableAdapter.toJson(writer, value_.household)
        writer.name("stores")
        nullableListOfUserSummaryStoreNullableAdapter.toJson(writer, value_.stores)
        writer.name("hasFinancialAccount")
        booleanNullableAdapter.toJson(writer, value_.hasFinancialAccount)
        writer.name("id360")
        stringNullableAdapter.toJson(writer, value_.id360)
        writer.endObject()
    }
}
