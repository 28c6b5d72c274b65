/*
 * Reads and writes ShoppingListProductWithDkeOffer as a flat JSON object with fifteen keys. The
 * constructor obtains shared Int, String, Boolean and DkeOfferDto adapters from Moshi once, and
 * every Int field and every String field goes through the same adapter instance. fromJson collects
 * values by key and calls the constructor with all fifteen. toJson reads most values back through
 * the ShoppingListProductBuilder overrides, which return the same constructor fields, so a written
 * object reads back under the same keys.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ixvalor.network.dke.DkeOfferDto

class ShoppingListProductWithDkeOfferJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShoppingListProductWithDkeOffer?>() {
  /**
   * Positions in this list are the branch numbers in fromJson: id is 0 and placement is 14, so
   * inserting or reordering a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "pluralName",
      "singularName", "quantity", "unit", "isChecked", "recipeID", "offerIdentifier", "offerType",
      "offerObject", "offerEndDate", "shoppingListID", "externalIngredientID", "placement")

  /**
   * This one instance serves id, recipeID, shoppingListID and externalIngredientID alike, and the
   * string adapter below likewise serves all seven String fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isChecked")

  private val dkeOfferDtoAdapter: JsonAdapter<DkeOfferDto?> = moshi.adapter(DkeOfferDto::class.java,
      emptySet(), "offerObject")

  override fun fromJson(reader: JsonReader): ShoppingListProductWithDkeOffer? {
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
    var offerObject: DkeOfferDto? = null
    var offerEndDate: String? = null
    var shoppingListID: Int? = null
    var externalIngredientID: Int? = null
    var placement: String? = null
    reader.beginObject()
    // Keys may arrive in any order; a repeated key keeps its last value and an absent key leaves
    // its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
        10 -> offerObject = dkeOfferDtoAdapter.fromJson(reader)
        11 -> offerEndDate = stringAdapter.fromJson(reader)
        12 -> shoppingListID = intAdapter.fromJson(reader)
        13 -> externalIngredientID = intAdapter.fromJson(reader)
        14 -> placement = stringAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped together with its whole value, including nested objects or
          // arrays, so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingListProductWithDkeOffer(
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
        placement = placement
    )
  }

  override fun toJson(writer: JsonWriter, offer: ShoppingListProductWithDkeOffer?) {
    if (offer == null) {
      // Passing a null product throws instead of writing JSON null; wrap the adapter with
      // nullSafe() to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Values come from the builder properties: productId is id, brand is pluralName, singularForm
    // is singularName, description is quantity, currency is unit, categoryId is recipeID,
    // sortIndex is shoppingListID, packageSize is externalIngredientID and imageUrl is placement,
    // so each key gets back the field it was read into.
    intAdapter.toJson(writer, offer.productId)
    writer.name("name")
    stringAdapter.toJson(writer, offer.name)
    writer.name("pluralName")
    stringAdapter.toJson(writer, offer.brand)
    writer.name("singularName")
    stringAdapter.toJson(writer, offer.singularForm)
    writer.name("quantity")
    stringAdapter.toJson(writer, offer.description)
    writer.name("unit")
    stringAdapter.toJson(writer, offer.currency)
    writer.name("isChecked")
    booleanAdapter.toJson(writer, offer.isChecked)
    writer.name("recipeID")
    intAdapter.toJson(writer, offer.categoryId)
    writer.name("offerIdentifier")
    stringAdapter.toJson(writer, offer.offerIdentifier)
    writer.name("offerType")
    stringAdapter.toJson(writer, offer.offerType)
    writer.name("offerObject")
    dkeOfferDtoAdapter.toJson(writer, offer.offerObject)
    writer.name("offerEndDate")
    stringAdapter.toJson(writer, offer.offerEndDate)
    writer.name("shoppingListID")
    intAdapter.toJson(writer, offer.sortIndex)
    writer.name("externalIngredientID")
    intAdapter.toJson(writer, offer.packageSize)
    writer.name("placement")
    stringAdapter.toJson(writer, offer.imageUrl)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the length of the produced text: 21 characters for
   * GeneratedJsonAdapter(, 31 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("ShoppingListProductWithDkeOffer").append(')')
  }
}
