/*
 * Reads and writes DkeOfferDto as a JSON object, mapping each of its sixteen properties to a key
 * of the same name. Field adapters are looked up from the Moshi instance once, in the constructor,
 * and reused on every call. fromJson collects values into local variables by key index and builds
 * the DTO only after the whole object has been read; toJson writes the keys in a fixed order.
 * Nested cluster offers go back through Moshi, so offers can contain offers to any depth.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DkeOfferDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DkeOfferDto>() {
    /**
     * A name's position in this list is the index selectName returns, so the branches in fromJson
     * must keep the same order; inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "weekNumber", "ageRestriction", "externalId", "storeLedgerAccountNumber",
            "channelCodes", "roleDescriptions", "categoryTeam", "categoryGroup", "eagId",
            "priceInformation", "content", "environmentalCode", "ethicCode", "nutritionCode",
            "clusterInteriorOffers",
        )

    /**
     * One adapter serves all nine string fields, even though it is requested under the name id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Integer class is requested so that a JSON null reads as null; the primitive int
     * adapter would reject it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "weekNumber",
    )

    /**
     * Shared by channelCodes and roleDescriptions; entries may be null, and toOffer later drops
     * them.
     */
    private val stringListAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "channelCodes",
        )

    private val categoryTeamAdapter: JsonAdapter<DkeOfferCategoryDto?> =
        moshi.adapter(
            DkeOfferCategoryDto::class.java,
            emptySet(),
            "categoryTeam",
        )

    private val priceInformationAdapter: JsonAdapter<DkeOfferPriceInformationDto?> =
        moshi.adapter(DkeOfferPriceInformationDto::class.java, emptySet(), "priceInformation")

    private val contentAdapter: JsonAdapter<DkeOfferContentDto?> =
        moshi.adapter(DkeOfferContentDto::class.java, emptySet(), "content")

    /**
     * The element type is this DTO itself, which makes parsing recursive: each nested offer is
     * read by the adapter Moshi supplies for DkeOfferDto.
     */
    private val clusterInteriorOffersAdapter: JsonAdapter<List<DkeOfferDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DkeOfferDto::class.java),
            emptySet(),
            "clusterInteriorOffers",
        )

    /**
     * Every key is optional: a key that never appears leaves its variable null, and a key repeated
     * in the object overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): DkeOfferDto {
        var id: String? = null
        var weekNumber: Int? = null
        var ageRestriction: String? = null
        var externalId: String? = null
        var storeLedgerAccountNumber: String? = null
        var channelCodes: List<String?>? = null
        var roleDescriptions: List<String?>? = null
        var categoryTeam: DkeOfferCategoryDto? = null
        var categoryGroup: String? = null
        var eagId: String? = null
        var priceInformation: DkeOfferPriceInformationDto? = null
        var content: DkeOfferContentDto? = null
        var environmentalCode: String? = null
        var ethicCode: String? = null
        var nutritionCode: String? = null
        var clusterInteriorOffers: List<DkeOfferDto?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> weekNumber = integerAdapter.fromJson(reader)
                2 -> ageRestriction = stringAdapter.fromJson(reader)
                3 -> externalId = stringAdapter.fromJson(reader)
                4 -> storeLedgerAccountNumber = stringAdapter.fromJson(reader)
                5 -> channelCodes = stringListAdapter.fromJson(reader)
                6 -> roleDescriptions = stringListAdapter.fromJson(reader)
                7 -> categoryTeam = categoryTeamAdapter.fromJson(reader)
                8 -> categoryGroup = stringAdapter.fromJson(reader)
                9 -> eagId = stringAdapter.fromJson(reader)
                10 -> priceInformation = priceInformationAdapter.fromJson(reader)
                11 -> content = contentAdapter.fromJson(reader)
                12 -> environmentalCode = stringAdapter.fromJson(reader)
                13 -> ethicCode = stringAdapter.fromJson(reader)
                14 -> nutritionCode = stringAdapter.fromJson(reader)
                15 -> clusterInteriorOffers = clusterInteriorOffersAdapter.fromJson(reader)

                -1 -> {
                    // For an unknown key, both the name and its value are consumed, so extra
                    // fields in the input are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order exactly; the
        // sixteen values here match it.
        return DkeOfferDto(
            id, weekNumber, ageRestriction, externalId, storeLedgerAccountNumber, channelCodes,
            roleDescriptions, categoryTeam, categoryGroup, eagId, priceInformation, content,
            environmentalCode, ethicCode, nutritionCode, clusterInteriorOffers,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        dto: DkeOfferDto?,
    ) {
        // A null DTO itself is refused; callers that need null output must wrap this adapter with
        // nullSafe.
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are written in the same order as options, and each name is followed by its value
        // even when that value is null; whether such a pair reaches the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("weekNumber")
        integerAdapter.toJson(writer, dto.weekNumber)
        writer.name("ageRestriction")
        stringAdapter.toJson(writer, dto.ageRestriction)
        writer.name("externalId")
        stringAdapter.toJson(writer, dto.externalId)
        writer.name("storeLedgerAccountNumber")
        stringAdapter.toJson(writer, dto.storeLedgerAccountNumber)
        writer.name("channelCodes")
        stringListAdapter.toJson(writer, dto.channelCodes)
        writer.name("roleDescriptions")
        stringListAdapter.toJson(writer, dto.roleDescriptions)
        writer.name("categoryTeam")
        categoryTeamAdapter.toJson(writer, dto.categoryTeam)
        writer.name("categoryGroup")
        stringAdapter.toJson(writer, dto.categoryGroup)
        writer.name("eagId")
        stringAdapter.toJson(writer, dto.eagId)
        writer.name("priceInformation")
        priceInformationAdapter.toJson(writer, dto.priceInformation)
        writer.name("content")
        contentAdapter.toJson(writer, dto.content)
        writer.name("environmentalCode")
        stringAdapter.toJson(writer, dto.environmentalCode)
        writer.name("ethicCode")
        stringAdapter.toJson(writer, dto.ethicCode)
        writer.name("nutritionCode")
        stringAdapter.toJson(writer, dto.nutritionCode)
        writer.name("clusterInteriorOffers")
        clusterInteriorOffersAdapter.toJson(writer, dto.clusterInteriorOffers)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(DkeOfferDto), whose 33 characters match the builder's initial
     * capacity.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("DkeOfferDto").append(')')
        }
}
