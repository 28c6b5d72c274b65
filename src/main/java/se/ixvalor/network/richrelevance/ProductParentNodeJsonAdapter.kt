/*
 * Moshi JSON adapter for ProductParentNode. Its only field, nodes, is delegated to a list adapter
 * that Moshi builds for ProductSectionNode elements. fromJson walks the object's keys, keeps the
 * last value seen for nodes, skips anything else, and constructs the node once endObject succeeds.
 * toJson writes the same single key back.
 */
package se.ixvalor.network.richrelevance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ProductParentNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductParentNode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nodes")

  private val nullableListOfNullableProductSectionNodeAdapter:
      JsonAdapter<List<ProductSectionNode?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductSectionNode::class.java),
      emptySet(), "nodes")

  public override fun fromJson(reader: JsonReader): ProductParentNode {
    // Remains null when the key is missing, so an absent list and an explicit null list decode
    // alike.
    var nodes: List<ProductSectionNode?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nodes = nullableListOfNullableProductSectionNodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the next hasNext sees the following
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductParentNode(
        nodes = nodes
    )
  }

  public override fun toJson(writer: JsonWriter, node: ProductParentNode?) {
    if (node == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    nullableListOfNullableProductSectionNodeAdapter.toJson(writer, node.nodes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProductParentNode").append(')')
  }
}
