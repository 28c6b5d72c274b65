/*
 * Converts ProductSearchCategoryRequestDto to and from a JSON object with the keys attribute and
 * resultsOptions. Unknown keys are skipped. Neither property has a default, so the plain
 * constructor is always used. attribute is mandatory: fromJson fails when it is null or missing.
 * resultsOptions may be null or absent.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductSearchCategoryRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductSearchCategoryRequestDto>() {
  private val options = JsonReader.Options.of("attribute", "resultsOptions")

  private val attributeAdapter = moshi.adapter<AttributeNameValuePairDto>(AttributeNameValuePairDto::class.java, emptySet(),
      "attribute")

  private val resultsOptionsAdapter = moshi.adapter<EntityCollectionParameters>(EntityCollectionParameters::class.java,
      emptySet(), "resultsOptions")

  override fun fromJson(reader: JsonReader): ProductSearchCategoryRequestDto {
    var attribute: AttributeNameValuePairDto? = null
    var resultsOptions: EntityCollectionParameters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for attribute throws an unexpected-null error at this point. The
        // same property being absent is caught only after the object closes.
        0 -> attribute = attributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute",
            "attribute", reader)
        // A null or absent resultsOptions stays null. A repeated key overwrites the earlier value.
        1 -> resultsOptions = resultsOptionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property error here covers the case where no attribute key appeared anywhere in
    // the object.
    return ProductSearchCategoryRequestDto(
        attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
        resultsOptions = resultsOptions
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductSearchCategoryRequestDto?) {
    // A null request is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribute")
    attributeAdapter.toJson(writer, value.attribute)
    writer.name("resultsOptions")
    resultsOptionsAdapter.toJson(writer, value.resultsOptions)
    writer.endObject()
  }

  /**
   * The capacity of 53 is 21 characters of prefix, 31 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProductSearchCategoryRequestDto").append(')') }
}
