/*
 * Converts ShoppingListProductWithoutOffer to and from JSON through Moshi; this type has no
 * offerObject key. fromJson scans the object's keys against the options table and routes each
 * value to one of three shared delegate adapters. After endObject it builds the product from the
 * collected locals. toJson emits all fourteen keys in a fixed order. The delegates are looked up
 * once at construction, and every call reuses them.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingListProductWithoutOfferJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListProductWithoutOffer>() {

  /**
   * These indices drive the when in fromJson. offerEndDate is 10 and placement is 13, one lower
   * than in the PeldaLix adapter, so the two tables cannot be swapped or shared.
   */
  private val options = JsonReader.Options.of("id", "name", "pluralName", "singularName", "quantity",
      "unit", "isChecked", "recipeID", "offerIdentifier", "offerType", "offerEndDate",
      "shoppingListID", "externalIngredientID", "placement")

  /**
   * Uses the boxed Integer class so the adapter fits Int?. One instance serves id, recipeID,
   * shoppingListID and externalIngredientID.
   */
  private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isChecked")

  /**
   * Produces GeneratedJsonAdapter(ShoppingListProductWithoutOffer), which is 53 characters long
   * and matches the buffer capacity.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(")
    append("ShoppingListProductWithoutOffer")
    append(')')
  }

  override fun fromJson(reader: JsonReader): ShoppingListProductWithoutOffer? {
    // Locals start null, so a key missing from the JSON leaves that constructor argument null.
    // Nothing is validated before construction.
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
        // Repeated keys overwrite earlier ones: for {"id":1,"id":2} the result has id 2.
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
        10 -> offerEndDate = stringAdapter.fromJson(reader)
        11 -> shoppingListID = intAdapter.fromJson(reader)
        12 -> externalIngredientID = intAdapter.fromJson(reader)
        13 -> placement = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ShoppingListProductWithoutOffer(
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
        offerEndDate = offerEndDate,
        shoppingListID = shoppingListID,
        externalIngredientID = externalIngredientID,
        placement = placement,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShoppingListProductWithoutOffer?) {
    // Throws instead of writing JSON null; wrap this adapter with nullSafe() when the value may be
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options table. The output order is fixed and does
    // not follow the order of any input JSON.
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
