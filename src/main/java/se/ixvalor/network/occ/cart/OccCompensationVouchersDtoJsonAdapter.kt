/*
 * Converts the compensation voucher list response to and from OccCompensationVouchersDto using the
 * single key compensationVouchers. Each element is converted by the list adapter Moshi builds for
 * OccCompensationVoucherDto. fromJson checks the list itself only for presence and non-null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OccCompensationVouchersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCompensationVouchersDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("compensationVouchers")

  private val listAdapter: JsonAdapter<List<OccCompensationVoucherDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OccCompensationVoucherDto::class.java),
          emptySet(), "compensationVouchers")

  override fun fromJson(reader: JsonReader): OccCompensationVouchersDto {
    var compensationVouchers: List<OccCompensationVoucherDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          compensationVouchers = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "compensationVouchers", "compensationVouchers", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, as in {"other":1}, missingProperty is thrown after the object is
    // closed.
    return OccCompensationVouchersDto(
        compensationVouchers = compensationVouchers ?: throw Util.missingProperty(
            "compensationVouchers", "compensationVouchers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: OccCompensationVouchersDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("compensationVouchers")
    listAdapter.toJson(writer, dto.compensationVouchers)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 prefix characters, 26 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("OccCompensationVouchersDto").append(')')
  }
}
