/*
 * Room type converters, each pair turning a column value into an entity field and back. Enums are
 * stored by name and dates as epoch milliseconds. Int and string lists and checkout receipts
 * become JSON through one shared Moshi instance. Wifi networks, surveys and allergen label lists
 * go through a new Gson instance on each call, and content labels become comma-joined names. On
 * reading, PaymentStart, CheckinProcess and CheckoutProcess fall back to a default for unknown
 * names, while other converters return null, empty or zero.
 */
package se.meldenia.scanandpay.data.model.domain

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.math.BigDecimal
import java.util.Date

import se.meldenia.scanandpay.remote.components.jsonadapter.BigDecimalJsonAdapter
import se.meldenia.scanandpay.remote.wifi.WifiNetwork
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt

/**
 * Content label names contain no commas, so splitting on this reverses the join.
 */
private const val SEPARATOR = ","

class Converters {
    /**
     * Built once per Converters instance; adapters are looked up from it on every call rather than
     * cached.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(BigDecimalJsonAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .build()

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromStoreType(storeType: Store.StoreType?): String? {
        return storeType?.name
    }

    @TypeConverter
    fun toStoreType(value: String?): Store.StoreType? {
        return value?.let { Store.StoreType.valueOf(it) }
    }

    @TypeConverter
    fun fromWifiNetwork(wifiNetwork: WifiNetwork?): String {
        // Gson writes a null network as the text "null", which toWifiNetwork parses back to null.
        return Gson().toJson(wifiNetwork)
    }

    @TypeConverter
    fun toWifiNetwork(value: String?): WifiNetwork? {
        return if (value == null) null else Gson().fromJson(value, WifiNetwork::class.java)
    }

    @TypeConverter
    fun fromOmbeaSurvey(value: OmbeaSurvey?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toOmbeaSurvey(value: String?): OmbeaSurvey? {
        return if (value == null) null else Gson().fromJson(value, OmbeaSurvey::class.java)
    }

    @TypeConverter
    fun fromInts(value: List<Int>?): String? {
        // The element type must be the boxed Integer class, because generic list types cannot hold
        // primitive int.
        val listType = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
        val adapter = moshi.adapter<List<Int>>(listType)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun toInts(value: String?): List<Int> {
        if (value != null) {
            val listType = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
            val adapter = moshi.adapter<List<Int>>(listType)
            // A stored JSON null gives an empty list; malformed JSON is not caught here and
            // propagates to Room.
            return adapter.fromJson(value) ?: emptyList()
        }
        return emptyList()
    }

    @TypeConverter
    fun fromStrings(value: List<String>?): String? {
        val listType = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(listType)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun toStrings(value: String?): List<String> {
        if (value != null) {
            val listType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>>(listType)
            return adapter.fromJson(value) ?: emptyList()
        }
        return emptyList()
    }

    @TypeConverter
    fun fromPaymentVerification(paymentStart: PaymentStart?): String? {
        return paymentStart?.name
    }

    @TypeConverter
    fun toPaymentVerification(name: String?): PaymentStart? {
        // A null name stays null because valueOf is never called; an unknown name such as "FOO"
        // makes valueOf throw, and the stored value reads back as OPEN.
        return try {
            name?.let { PaymentStart.valueOf(it) }
        } catch (e: IllegalArgumentException) {
            PaymentStart.OPEN
        }
    }

    @TypeConverter
    fun fromCheckinProcess(checkinProcess: CheckinProcess?): String? {
        return checkinProcess?.name
    }

    @TypeConverter
    fun toCheckinProcess(name: String?): CheckinProcess? {
        return try {
            name?.let { CheckinProcess.valueOf(it) }
        } catch (e: IllegalArgumentException) {
            CheckinProcess.OPEN
        }
    }

    @TypeConverter
    fun fromCheckoutProcess(checkoutProcess: CheckoutProcess?): String? {
        return checkoutProcess?.name
    }

    @TypeConverter
    fun toCheckoutProcess(name: String?): CheckoutProcess? {
        // Same fallback pattern as above, with EXIT_CODE as the default for unknown names.
        return try {
            name?.let { CheckoutProcess.valueOf(it) }
        } catch (e: IllegalArgumentException) {
            CheckoutProcess.EXIT_CODE
        }
    }

    @TypeConverter
    fun storedStringToContentLabels(value: String?) =
        try {
            // One unknown name makes the whole list null, for example "EGG,XYZ", rather than
            // dropping that entry. An empty list is stored as "" and splits to [""], so it also
            // reads back as null.
            value?.let { it.split(SEPARATOR).map { ContentLabel.valueOf(it) } }
        } catch (e: Exception) {
            null
        }

    @TypeConverter
    fun contentLabelsToString(contentLabels: List<ContentLabel>?): String? {
        return contentLabels?.joinToString(SEPARATOR) {
            it.name
        }
    }

    @TypeConverter
    @Throws(IOException::class)
    fun stringToCheckoutReceiptResponse(input: String?) =
        input?.let { moshi.adapter(MCPDBCheckoutReceipt::class.java).fromJson(it) }

    @TypeConverter
    fun checkoutReceiptResponseToString(input: MCPDBCheckoutReceipt?) =
        input?.let { moshi.adapter(MCPDBCheckoutReceipt::class.java).toJson(it) }

    @TypeConverter
    fun stringToBigDecimal(input: String?) : BigDecimal {
        // Null, blank and unparseable input all map to 0.0 (scale 1). For example, "abc" gives 0.0
        // while "12.50" keeps its scale of 2.
        return when {
            input == null -> BigDecimal.valueOf(0.0)
            input.isBlank() -> BigDecimal.valueOf(0.0)
            else -> input.toBigDecimalOrNull() ?: BigDecimal.valueOf(0.0)
        }
    }

    @TypeConverter
    fun bigDecimalToString(input: BigDecimal?) : String = input?.toPlainString() ?: ""

    @TypeConverter
    fun fromAllergenContentLabel(value: List<AllergenContentLabel>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toAllergenContentLabel(data: String?): List<AllergenContentLabel>? {
        return try {
            // Gson returns null for null input, giving a null list; any parse error is caught and
            // also yields null.
            Gson().fromJson(data, Array<AllergenContentLabel>::class.java)?.toList()
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromContentLabel(enumType: ContentLabel?): String? {
        return enumType?.name
    }

    @TypeConverter
    fun toContentLabel(value: String?): ContentLabel? {
        // Null or empty gives null, but an unknown non-empty name makes valueOf throw
        // IllegalArgumentException, unlike the list converter, which catches it.
        return if (value != null && value.isNotEmpty()) ContentLabel.valueOf(value) else null
    }
}
