/*
 * Converts AccountBalanceDetails to and from a JSON object with Moshi's streaming API. fromJson
 * reads the keys one at a time and routes each known name into a local variable. It does this
 * through delegate adapters for doubles, strings, booleans and the nested AutoDepositInfo, and it
 * builds the result once the object ends. toJson writes all thirteen keys back in a fixed order.
 * The delegates are resolved from the Moshi instance at construction, so a failed lookup shows up
 * when this adapter is created, not on first use.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountBalanceDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AccountBalanceDetails>() {
    /**
     * The index order here drives the when in fromJson: index 5 is bankAccountType and index 10 is
     * autoDepositInfo. Inserting or reordering a name therefore shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("openToBuy", "balance", "creditLimit", "ocrNumber", "bankAccountNumber", "bankAccountType", "accountOwner", "accountIdentifier", "identifier", "reservedBalance", "autoDepositInfo", "charityPurchase", "usedCredit")
    /**
     * One boxed Double adapter serves openToBuy, balance, creditLimit, reservedBalance and
     * usedCredit; boxing lets it carry null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "openToBuy")
    /**
     * Serves every string property except bankAccountType, which has its own adapter below.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ocrNumber")
    private val bankAccountTypeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bankAccountType"
    )

    private val autoDepositInfoAdapter: JsonAdapter<AutoDepositInfo?> = moshi.adapter(AutoDepositInfo::class.java, emptySet(), "autoDepositInfo")

    /**
     * Boxed Boolean, so charityPurchase can be absent or null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "charityPurchase")
    override fun fromJson(reader: JsonReader): AccountBalanceDetails? {
        // The value must open with an object; any other token, including a top-level null, makes
        // beginObject throw.
        reader.beginObject()
        // Every local starts as null, so a key that never appears leaves its property null in the
        // result.
        var openToBuy: Double? = null
        var balance: Double? = null
        var creditLimit: Double? = null
        var ocrNumber: String? = null
        var bankAccountNumber: String? = null
        var bankAccountType: String? = null
        var accountOwner: String? = null
        var accountIdentifier: String? = null
        var identifier: String? = null
        var reservedBalance: Double? = null
        var autoDepositInfo: AutoDepositInfo? = null
        var charityPurchase: Boolean? = null
        var usedCredit: Double? = null
        while (reader.hasNext()) {
            // selectName consumes a matched name. On -1 the name is still pending, so it is
            // skipped before its value. A key sent twice keeps the later value.
            when (reader.selectName(options)) {
                0 -> openToBuy = doubleAdapter.fromJson(reader)
                1 -> balance = doubleAdapter.fromJson(reader)
                2 -> creditLimit = doubleAdapter.fromJson(reader)
                3 -> ocrNumber = stringAdapter.fromJson(reader)
                4 -> bankAccountNumber = stringAdapter.fromJson(reader)
                5 -> bankAccountType = bankAccountTypeAdapter.fromJson(reader)
                6 -> accountOwner = stringAdapter.fromJson(reader)
                7 -> accountIdentifier = stringAdapter.fromJson(reader)
                8 -> identifier = stringAdapter.fromJson(reader)
                9 -> reservedBalance = doubleAdapter.fromJson(reader)
                10 -> autoDepositInfo = autoDepositInfoAdapter.fromJson(reader)
                11 -> charityPurchase = booleanAdapter.fromJson(reader)
                12 -> usedCredit = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading a larger document continues right after
        // this object.
        reader.endObject()
        return AccountBalanceDetails(
            openToBuy = openToBuy,
            balance = balance,
            creditLimit = creditLimit,
            ocrNumber = ocrNumber,
            bankAccountNumber = bankAccountNumber,
            bankAccountType = bankAccountType,
            accountOwner = accountOwner,
            accountIdentifier = accountIdentifier,
            identifier = identifier,
            reservedBalance = reservedBalance,
            autoDepositInfo = autoDepositInfo,
            charityPurchase = charityPurchase,
            usedCredit = usedCredit
        )
    }

    /**
     * Null input throws rather than writing null; wrap the adapter with nullSafe to allow it. Keys
     * are written in the same order as the name table, and the writer's serializeNulls setting
     * decides whether null values appear.
     */
    override fun toJson(writer: JsonWriter, value_: AccountBalanceDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openToBuy")
        doubleAdapter.toJson(writer, value_.openToBuy)
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("creditLimit")
        doubleAdapter.toJson(writer, value_.creditLimit)
        writer.name("ocrNumber")
        stringAdapter.toJson(writer, value_.ocrNumber)
        writer.name("bankAccountNumber")
        stringAdapter.toJson(writer, value_.bankAccountNumber)
        writer.name("bankAccountType")
        bankAccountTypeAdapter.toJson(writer, value_.bankAccountType)
        writer.name("accountOwner")
        stringAdapter.toJson(writer, value_.accountOwner)
        writer.name("accountIdentifier")
        stringAdapter.toJson(writer, value_.accountIdentifier)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("reservedBalance")
        doubleAdapter.toJson(writer, value_.reservedBalance)
        writer.name("autoDepositInfo")
        autoDepositInfoAdapter.toJson(writer, value_.autoDepositInfo)
        writer.name("charityPurchase")
        booleanAdapter.toJson(writer, value_.charityPurchase)
        writer.name("usedCredit")
        doubleAdapter.toJson(writer, value_.usedCredit)
        writer.endObject()
    }

    /**
     * 43 is the label's exact length: 21 characters for the prefix, 21 for the class name and 1
     * for the bracket.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AccountBalanceDetails").append(')')
    }
}
