/*
 * Converts a cart product JSON object to and from OccCartProductDto through nine keys. The
 * adapters are built once from the Moshi instance. In fromJson, selectName returns a key's
 * position in options, and that position picks the branch to run, so the order in options and the
 * branch numbers must stay in step. Every field is optional, so a missing key simply leaves that
 * field null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OccCartProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCartProductDto>() {
  /**
   * Positions 0 to 8 here are the branch numbers in fromJson, so adding or reordering a key means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "cartQuantity", "images",
      "manufacturer", "packageSizeInformation", "price", "url", "variances")

  /**
   * One adapter serves all five string fields: code, name, manufacturer, packageSizeInformation
   * and url.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * The boxed Int type lets cartQuantity hold null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cartQuantity")

  private val imagesAdapter: JsonAdapter<List<OccCartImageDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OccCartImageDto::class.java), emptySet(), "images")

  private val priceAdapter: JsonAdapter<OccPriceDto?> = moshi.adapter(OccPriceDto::class.java,
      emptySet(), "price")

  private val variancesAdapter: JsonAdapter<List<OccVarianceDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OccVarianceDto::class.java), emptySet(), "variances")

  override fun fromJson(reader: JsonReader): OccCartProductDto {
    var code: String? = null
    var name: String? = null
    var cartQuantity: Int? = null
    var images: List<OccCartImageDto>? = null
    var manufacturer: String? = null
    var packageSizeInformation: String? = null
    var price: OccPriceDto? = null
    var url: String? = null
    var variances: List<OccVarianceDto>? = null
    reader.beginObject()
    // A key missing from the input leaves its local null, and if a key appears twice the later
    // value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> cartQuantity = integerAdapter.fromJson(reader)
        3 -> images = imagesAdapter.fromJson(reader)
        4 -> manufacturer = stringAdapter.fromJson(reader)
        5 -> packageSizeInformation = stringAdapter.fromJson(reader)
        6 -> price = priceAdapter.fromJson(reader)
        7 -> url = stringAdapter.fromJson(reader)
        8 -> variances = variancesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccCartProductDto(
        code = code,
        name = name,
        cartQuantity = cartQuantity,
        images = images,
        manufacturer = manufacturer,
        packageSizeInformation = packageSizeInformation,
        price = price,
        url = url,
        variances = variances
    )
  }

  override fun toJson(writer: JsonWriter, dto: OccCartProductDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, null or not; for a null field, whether
    // its name reaches the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, dto.code)
    writer.name("name")
    stringAdapter.toJson(writer, dto.name)
    writer.name("cartQuantity")
    integerAdapter.toJson(writer, dto.cartQuantity)
    writer.name("images")
    imagesAdapter.toJson(writer, dto.images as List<OccCartImageDto>?)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, dto.manufacturer)
    writer.name("packageSizeInformation")
    stringAdapter.toJson(writer, dto.packageSizeInformation)
    writer.name("price")
    priceAdapter.toJson(writer, dto.price)
    writer.name("url")
    stringAdapter.toJson(writer, dto.url)
    writer.name("variances")
    variancesAdapter.toJson(writer, dto.variances as List<OccVarianceDto>?)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 prefix characters, 17 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("OccCartProductDto").append(')')
  }
}
