/*
 * Holds one shopping list product whose offer payload is PeldaLixContent and exposes it through
 * the ShoppingListProductBuilder properties, mapping each override to one constructor field as the
 * DkeOfferDto variant does. offerDetails differs by also extracting a number from offerIdentifier
 * and passing it to the offer content conversion.
 */
package se.ixvalor.network.shoppinglist

import app.shoppinglist.OfferType
import app.shoppinglist.ShoppingListOfferProduct
import com.squareup.moshi.JsonClass
import app.network.converters.parseLocalDateTime
import java.time.format.DateTimeFormatter
import logging.Logger
import se.ixvalor.network.mobileapi.PeldaLixContent
import shopping.list.ShoppingListProductBuilder

@JsonClass(generateAdapter = true)
data class ShoppingListProductWithPeldaLix(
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
  val offerObject: PeldaLixContent?,
  val offerEndDate: String?,
  val shoppingListID: Int?,
  val externalIngredientID: Int?,
  val placement: String?,
) : ShoppingListProductBuilder() {
  override val productId: Int? get() = id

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
      val productOfferType = OfferType.parse(offerType.orEmpty())
      // The number after the first ':' of the offer identifier, if any
      val productId =
        offerIdentifier?.substring(offerIdentifier.indexOf(":") + 1)?.toIntOrNull()
      // For "item:42" the parsed number is 42; with no ':' indexOf gives -1, so the whole
      // identifier is parsed, which turns "42" into 42 and "abc" into null.
      var result: ShoppingListOfferProduct? = null

      // this.productId is the id-backed property used as the list product id, while the local
      // productId above only feeds toOfferContent and may be null even when the offer is built.
      if (this.productId != null && offerIdentifier != null && productOfferType != null && offerObject != null) {
        result = ShoppingListOfferProduct(
            shoppingListProductId = this.productId!!,
            offerIdentifier = offerIdentifier,
            offerType = productOfferType,
            offerEndDate = offerEndDate?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
            isChecked = isChecked,
            offer = offerObject.toOfferContent(productId))
      } else {
        // Each access that finds a required value missing logs again and returns null.
        Logger.log("Required ShoppingListOfferProduct values were null $this")
      }
      return result
    }
}
