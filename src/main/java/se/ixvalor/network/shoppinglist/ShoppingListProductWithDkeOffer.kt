/*
 * Holds one shopping list product as read from JSON, with an offer payload of type DkeOfferDto,
 * and exposes it through the ShoppingListProductBuilder properties. Most overrides just return one
 * constructor field, and offerDetails assembles the offer data from several of them on each
 * access.
 */
package se.ixvalor.network.shoppinglist

import app.shoppinglist.OfferType
import app.shoppinglist.ShoppingListOfferProduct
import com.squareup.moshi.JsonClass
import app.network.converters.parseLocalDateTime
import java.time.format.DateTimeFormatter
import logging.Logger
import se.ixvalor.network.dke.DkeOfferDto
import shopping.list.ShoppingListProductBuilder

@JsonClass(generateAdapter = true)
data class ShoppingListProductWithDkeOffer(
  val id: Int?,
  override val name: String?,
  val pluralName: String?,
  val singularName: String?,
  val quantity: String?,
  val unit: String?,
  override val isChecked: Boolean?,
  val recipeID: Int?,
  val offerIdentifier: String?,
  override val offerType: String?,
  val offerObject: DkeOfferDto?,
  val offerEndDate: String?,
  val shoppingListID: Int?,
  val externalIngredientID: Int?,
  val placement: String?,
) : ShoppingListProductBuilder() {
  override val productId: Int? get() = id

  /**
   * brand is backed by pluralName, and the JSON adapter writes brand under the pluralName key, so
   * this pairing and the ones below decide which field each JSON key round-trips to.
   */
  override val brand: String? get() = pluralName

  override val singularForm: String? get() = singularName

  override val description: String? get() = quantity

  override val currency: String? get() = unit

  override val categoryId: Int? get() = recipeID

  override val imageUrl: String? get() = placement

  override val sortIndex: Int? get() = shoppingListID

  override val packageSize: Int? get() = externalIngredientID

  override val offerDetails: ShoppingListOfferProduct?
    get() {
      // A null offerType is handed to the parser as an empty string, so the combined check below
      // decides whether an offer is built.
      val productOfferType = OfferType.parse(offerType.orEmpty())
      var result: ShoppingListOfferProduct? = null

      if (productId != null && offerIdentifier != null && productOfferType != null && offerObject != null) {
        // productId is a getter, so Kotlin cannot smart-cast it after the null check and the !!
        // restates that check; the end date is parsed only when present and otherwise stays null.
        result = ShoppingListOfferProduct(
            shoppingListProductId = productId!!,
            offerIdentifier = offerIdentifier,
            offerType = productOfferType,
            offerEndDate = offerEndDate?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
            isChecked = isChecked,
            offer = offerObject.toOffer())
      } else {
        // Incomplete data yields null and logs the whole product through the data class toString,
        // and this happens again on every access.
        Logger.log("Required ShoppingListOfferProduct values were null $this")
      }
      return result
    }
}
