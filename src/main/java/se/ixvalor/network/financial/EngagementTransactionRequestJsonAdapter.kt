/*
 * Reads and writes EngagementTransactionRequest as JSON while keeping the Kotlin default values
 * declared on its constructor. fromJson records in a bit mask which of the seven keys actually
 * appeared. When all seven appeared, it calls the constructor directly. Otherwise it calls the
 * reflective defaults constructor with that mask, so absent parameters take their declared
 * defaults. The reflected constructor is cached in constructorRef after the first lookup, and
 * toJson writes all seven keys and throws on a null value.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import domain.AccountType
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.LocalDate

class EngagementTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementTransactionRequest>() {
    /**
     * Indices 0 to 6 of this list select the branches in fromJson. They also decide which mask bit
     * each key clears: bit 0 for identifier through bit 6 for sortOrder.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier", "accountType", "page", "pageSize", "dateFrom", "dateTo", "sortOrder"
    )

    private val stringAdapter: JsonAdapter<String?>
    private val accountTypeAdapter: JsonAdapter<AccountType>
    private val intAdapter: JsonAdapter<Int?>
    private val localDateAdapter: JsonAdapter<LocalDate?>

    init {
        val annotations = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, annotations, "identifier")
        accountTypeAdapter = moshi.adapter(AccountType::class.java, annotations, "accountType")
        intAdapter = moshi.adapter(Int::class.javaObjectType, annotations, "page")
        localDateAdapter = moshi.adapter(LocalDate::class.java, annotations, "dateFrom")
    }

    /**
     * Set on the first read that lacks a key. Concurrent first reads may each do the lookup, which
     * is harmless because each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EngagementTransactionRequest>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EngagementTransactionRequest? {
        var identifier: String? = null
        var accountType: AccountType? = null
        var page: Int? = null
        var pageSize: Int? = null
        var dateFrom: LocalDate? = null
        var dateTo: LocalDate? = null
        var sortOrder: String? = null
        // Starts with every bit set; a bit still set at the end means that parameter was absent
        // and must take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A null result for accountType, such as from a JSON null, is rejected with
                    // the exception from Util.unexpectedNull because the property is non-null.
                    // Only an absent key falls back to the default.
                    accountType = accountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountType",
                        "accountType", reader
                    )
                    mask = mask and (2.inv())
                }
                2 -> {
                    page = intAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    dateFrom = localDateAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    dateTo = localDateAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    sortOrder = stringAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 6 of -1 gives -0x80 (-128), so this branch runs only when all seven
        // keys appeared. That also means accountType was read non-null, so the cast below holds.
        // If only pageSize were missing, bit 3 would stay set, mask would be -120 and the
        // reflective path would run.
        if (mask == -0x80) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST") return EngagementTransactionRequest(
                identifier, accountType as AccountType, page, pageSize, dateFrom, dateTo, sortOrder
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EngagementTransactionRequest> =
            this.constructorRef ?: EngagementTransactionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                AccountType::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                LocalDate::class.java,
                LocalDate::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@EngagementTransactionRequestJsonAdapter.constructorRef = this
            }
        // Example: a body with only identifier and page clears bits 0 and 2, giving mask -6.
        // accountType then becomes AccountType.Fensalix and the other absent fields become null.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            identifier,
            accountType,
            page,
            pageSize,
            dateFrom,
            dateTo,
            sortOrder,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EngagementTransactionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("accountType")
        accountTypeAdapter.toJson(writer, value.accountType)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("dateFrom")
        localDateAdapter.toJson(writer, value.dateFrom)
        writer.name("dateTo")
        localDateAdapter.toJson(writer, value.dateTo)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value.sortOrder)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("EngagementTransactionRequest").append(')')
        }
    }
}
