/*
 * Moshi JSON adapter for ProductSectionNode that decodes four optional keys into local variables
 * and builds the node after the object closes. The three string keys share one nullable String
 * adapter. children goes through a list adapter for ProductSectionNode, so nested nodes are
 * decoded through Moshi's adapter for that type at each level. toJson emits the four keys in a
 * fixed order.
 */
package se.ixvalor.network.richrelevance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ProductSectionNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSectionNode>() {
  /**
   * The index selectName returns follows this order, so the when branches 0 to 3 must be kept in
   * step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "url", "children")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableListOfNullableProductSectionNodeAdapter:
      JsonAdapter<List<ProductSectionNode?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductSectionNode::class.java),
      emptySet(), "children")

  public override fun fromJson(reader: JsonReader): ProductSectionNode {
    var code: String? = null
    var name: String? = null
    var url: String? = null
    // Missing keys leave nulls, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    var children: List<ProductSectionNode?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> children = nullableListOfNullableProductSectionNodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductSectionNode(
        code = code,
        name = name,
        url = url,
        children = children
    )
  }

  public override fun toJson(writer: JsonWriter, node: ProductSectionNode?) {
    // This adapter never writes JSON null for the node itself; nullSafe wrapping handles that
    // case.
    if (node == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, node.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, node.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, node.url)
    writer.name("children")
    nullableListOfNullableProductSectionNodeAdapter.toJson(writer, node.children)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProductSectionNode").append(')')
  }
}
