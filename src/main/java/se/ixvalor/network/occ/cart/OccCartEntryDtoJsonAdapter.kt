/*
 * Reads and writes the JSON object for one OccCartEntryDto. A key table feeds a when over indices,
 * unknown keys are skipped, missing keys stay null, and writing emits all eight keys in table
 * order. Delegates are shared between properties of the same type, so the adapter field names do
 * not show which properties they serve.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccCartEntryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartEntryDto>() {
    /**
     * Index order here must match the when branches in fromJson: entryNumber is 0 and variance is
     * 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("entryNumber", "basePrice", "appliedPromotions", "product",
            "quantity", "replace", "totalPrice", "variance")

    /**
     * Serves quantity as well as entryNumber, for both reading and writing. It is a boxed Int, so
     * JSON null reads as null.
     */
    private val entryNumberAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "entryNumber")

    /**
     * Also reads and writes totalPrice, since both properties are OccPriceDto.
     */
    private val basePriceAdapter: JsonAdapter<OccPriceDto?> =
        moshi.adapter(OccPriceDto::class.java, emptySet<Annotation>(), "basePrice")

    private val promotionListAdapter: JsonAdapter<List<AppliedProductPromotionDto>?> =
        moshi.adapter<List<AppliedProductPromotionDto>?>(
            Types.newParameterizedType(List::class.java, AppliedProductPromotionDto::class.java),
            emptySet<Annotation>(), "appliedPromotions")

    private val productAdapter: JsonAdapter<OccCartProductDto?> =
        moshi.adapter(OccCartProductDto::class.java, emptySet<Annotation>(), "product")

    private val replaceAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "replace")

    private val varianceAdapter: JsonAdapter<OccVarianceDto?> =
        moshi.adapter(OccVarianceDto::class.java, emptySet<Annotation>(), "variance")

    /**
     * A key that appears twice keeps its last value. An input of {} yields an entry with every
     * property null, which toCartEntry then rejects.
     */
    override fun fromJson(reader: JsonReader): OccCartEntryDto {
        var entryNumber: Int? = null
        var basePrice: OccPriceDto? = null
        var appliedPromotions: List<AppliedProductPromotionDto>? = null
        var product: OccCartProductDto? = null
        var quantity: Int? = null
        var replace: Boolean? = null
        var totalPrice: OccPriceDto? = null
        var variance: OccVarianceDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "quantity" selects index 4, and its number is read through
            // entryNumberAdapter.
            when (reader.selectName(this.options)) {
                0 -> {
                    entryNumber = entryNumberAdapter.fromJson(reader)
                }

                1 -> {
                    basePrice = basePriceAdapter.fromJson(reader)
                }

                2 -> {
                    appliedPromotions = promotionListAdapter.fromJson(reader)
                }

                3 -> {
                    product = productAdapter.fromJson(reader)
                }

                4 -> {
                    quantity = entryNumberAdapter.fromJson(reader)
                }

                5 -> {
                    replace = replaceAdapter.fromJson(reader)
                }

                6 -> {
                    totalPrice = basePriceAdapter.fromJson(reader)
                }

                7 -> {
                    variance = varianceAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName comes first, and
                    // skipValue then drops the whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments follow the constructor's order. quantity and entryNumber are both
        // Int?, so swapping them would still compile.
        return OccCartEntryDto(entryNumber, basePrice, appliedPromotions, product, quantity, replace, totalPrice, variance)
    }

    override fun toJson(writer: JsonWriter, value_: OccCartEntryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entryNumber")
        this.entryNumberAdapter.toJson(writer, value_.entryNumber)
        writer.name("basePrice")
        this.basePriceAdapter.toJson(writer, value_.basePrice)
        writer.name("appliedPromotions")
        this.promotionListAdapter.toJson(writer, value_.appliedPromotions)
        writer.name("product")
        this.productAdapter.toJson(writer, value_.product)
        writer.name("quantity")
        this.entryNumberAdapter.toJson(writer, value_.quantity)
        writer.name("replace")
        this.replaceAdapter.toJson(writer, value_.replace)
        writer.name("totalPrice")
        this.basePriceAdapter.toJson(writer, value_.totalPrice)
        writer.name("variance")
        this.varianceAdapter.toJson(writer, value_.variance)
        writer.endObject()
    }

    /**
     * Fixed label carrying the target type name.
     */
    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(OccCartEntryDto)"
        return sb
    }
}
