/*
 * Converts a shopping list between its JSON object form and ShoppingList using Moshi readers and
 * writers. The constructor fetches the adapters for ints, strings, the recipe id list and the
 * product list once from the Moshi instance, and both directions reuse them. fromJson fills one
 * local per known key and builds the ShoppingList after the object closes, while toJson writes the
 * same six keys in a fixed order.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import shopping.list.ShoppingListProductBuilder

class ShoppingListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShoppingList?>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the branch
   * numbers in fromJson: ID is 0 and Products is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name", "Created", "Updated",
      "RecipeIds", "Products")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "ID")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "Name")

  private val recipeIdsAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "RecipeIds")

  private val productsAdapter: JsonAdapter<List<ShoppingListProductBuilder>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShoppingListProductBuilder::class.java),
          emptySet(), "Products")

  override fun fromJson(reader: JsonReader): ShoppingList? {
    var id: Int? = null
    var name: String? = null
    var created: String? = null
    var updated: String? = null
    var recipeIds: List<Int>? = null
    var products: List<ShoppingListProductBuilder>? = null
    reader.beginObject()
    // A key that repeats overwrites the earlier value, and a key that never appears leaves its
    // field null in the result.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> created = stringAdapter.fromJson(reader)
        3 -> updated = stringAdapter.fromJson(reader)
        4 -> recipeIds = recipeIdsAdapter.fromJson(reader)
        5 -> products = productsAdapter.fromJson(reader)
        -1 -> {
          // selectName gave -1 for a key that is not in options, so both the name and its value
          // must be consumed to leave the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingList(
        ID = id,
        Name = name,
        Created = created,
        Updated = updated,
        RecipeIds = recipeIds,
        Products = products
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShoppingList?) {
    // A null list is rejected rather than written as JSON null, so callers that need null output
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.ID)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.Name)
    writer.name("Created")
    stringAdapter.toJson(writer, value_.Created)
    writer.name("Updated")
    stringAdapter.toJson(writer, value_.Updated)
    writer.name("RecipeIds")
    recipeIdsAdapter.toJson(writer, value_.RecipeIds)
    writer.name("Products")
    productsAdapter.toJson(writer, value_.Products as List<ShoppingListProductBuilder>?)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the exact length of the produced text: 21 characters for
   * GeneratedJsonAdapter(, 12 for ShoppingList and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ShoppingList").append(')')
  }
}
