/*
 * Converts ShoppingListProductWithPeldaLix to and from JSON objects through Moshi. fromJson walks
 * the object's keys and matches each one against the options table. It hands each value to one of
 * four shared delegate adapters and collects the results in locals, which become constructor
 * arguments once the object ends. toJson writes all fifteen keys in the same fixed order and
 * passes each property to the same delegates. The delegates are resolved once, when the adapter is
 * built from the Moshi instance, and every later call reuses them.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ixvalor.network.mobileapi.PeldaLixContent

class ShoppingListProductWithPeldaLixJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListProductWithPeldaLix>() {

  /**
   * A name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order. Inserting or moving a name shifts every later branch. Here
   * offerObject sits at 10, which pushes offerEndDate to 11.
   */
  private val options = JsonReader.Options.of("id", "name", "pluralName", "singularName", "quantity",
      "unit", "isChecked", "recipeID", "offerIdentifier", "offerType", "offerObject", "offerEndDate",
      "shoppingListID", "externalIngredientID", "placement")

  /**
   * Uses the boxed class so the adapter matches the nullable Int? type. This one instance reads
   * and writes id, recipeID, shoppingListID and externalIngredientID.
   */
  private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isChecked")

  /**
   * Nested offer content goes to whatever adapter the Moshi instance provides for PeldaLixContent.
   */
  private val offerObjectAdapter =
      moshi.adapter<PeldaLixContent?>(PeldaLixContent::class.java, emptySet(), "offerObject")

  /**
   * The capacity is only a starting buffer size; the result is
   * GeneratedJsonAdapter(ShoppingListProductWithPeldaLix).
   */
  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(")
    append("ShoppingListProductWithPeldaLix")
    append(')')
  }

  override fun fromJson(reader: JsonReader): ShoppingListProductWithPeldaLix? {
    // Every field starts null, so a key that is absent from the JSON leaves its constructor
    // argument null.
    var id: Int? = null
    var name: String? = null
    var pluralName: String? = null
    var singularName: String? = null
    var quantity: String? = null
    var unit: String? = null
    var isChecked: Boolean? = null
    var recipeID: Int? = null
    var offerIdentifier: String? = null
    var offerType: String? = null
    var offerObject: PeldaLixContent? = null
    var offerEndDate: String? = null
    var shoppingListID: Int? = null
    var externalIngredientID: Int? = null
    var placement: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice in one object, the later value overwrites the earlier one, so the
        // last occurrence wins.
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> pluralName = stringAdapter.fromJson(reader)
        3 -> singularName = stringAdapter.fromJson(reader)
        4 -> quantity = stringAdapter.fromJson(reader)
        5 -> unit = stringAdapter.fromJson(reader)
        6 -> isChecked = booleanAdapter.fromJson(reader)
        7 -> recipeID = intAdapter.fromJson(reader)
        8 -> offerIdentifier = stringAdapter.fromJson(reader)
        9 -> offerType = stringAdapter.fromJson(reader)
        10 -> offerObject = offerObjectAdapter.fromJson(reader)
        11 -> offerEndDate = stringAdapter.fromJson(reader)
        12 -> shoppingListID = intAdapter.fromJson(reader)
        13 -> externalIngredientID = intAdapter.fromJson(reader)
        14 -> placement = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ShoppingListProductWithPeldaLix(
        id = id,
        name = name,
        pluralName = pluralName,
        singularName = singularName,
        quantity = quantity,
        unit = unit,
        isChecked = isChecked,
        recipeID = recipeID,
        offerIdentifier = offerIdentifier,
        offerType = offerType,
        offerObject = offerObject,
        offerEndDate = offerEndDate,
        shoppingListID = shoppingListID,
        externalIngredientID = externalIngredientID,
        placement = placement,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShoppingListProductWithPeldaLix?) {
    // Accepts non-null input only; callers that may pass null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pluralName")
    stringAdapter.toJson(writer, value_.pluralName)
    writer.name("singularName")
    stringAdapter.toJson(writer, value_.singularName)
    writer.name("quantity")
    stringAdapter.toJson(writer, value_.quantity)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("isChecked")
    booleanAdapter.toJson(writer, value_.isChecked)
    writer.name("recipeID")
    intAdapter.toJson(writer, value_.recipeID)
    writer.name("offerIdentifier")
    stringAdapter.toJson(writer, value_.offerIdentifier)
    writer.name("offerType")
    stringAdapter.toJson(writer, value_.offerType)
    writer.name("offerObject")
    offerObjectAdapter.toJson(writer, value_.offerObject)
    writer.name("offerEndDate")
    stringAdapter.toJson(writer, value_.offerEndDate)
    writer.name("shoppingListID")
    intAdapter.toJson(writer, value_.shoppingListID)
    writer.name("externalIngredientID")
    intAdapter.toJson(writer, value_.externalIngredientID)
    writer.name("placement")
    stringAdapter.toJson(writer, value_.placement)
    writer.endObject()
  }
}
