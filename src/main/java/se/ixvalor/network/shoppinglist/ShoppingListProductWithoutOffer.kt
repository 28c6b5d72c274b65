/*
 * Holds one shopping-list product with no offer attached and exposes its fields through the
 * ShoppingListProductBuilder properties. Each override below is a getter that reads one
 * constructor field under a different name. Changing a constructor field therefore changes what
 * the matching builder property reports. Equality, hashing and toString cover all fourteen
 * constructor fields by hand, because this is a plain class rather than a data class.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonClass
import shopping.list.ShoppingListProductBuilder
import app.shoppinglist.ShoppingListOfferProduct

@JsonClass(generateAdapter = true)
class ShoppingListProductWithoutOffer(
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
    val offerEndDate: String?,
    val shoppingListID: Int?,
    val externalIngredientID: Int?,
    val placement: String?,
) : ShoppingListProductBuilder() {
  /**
   * Each getter reads its field on every access; nothing is cached, and a getter returns null
   * whenever its source field is null.
   */
  override val productId: Int? get() = id

  override val brand: String? get() = pluralName

  override val singularForm: String? get() = singularName

  override val description: String? get() = quantity

  override val currency: String? get() = unit

  override val categoryId: Int? get() = recipeID

  override val imageUrl: String? get() = placement

  override val sortIndex: Int? get() = shoppingListID

  override val packageSize: Int? get() = externalIngredientID

  /**
   * Always null for this type, so builder code that reads offer details sees none.
   */
  override val offerDetails: ShoppingListOfferProduct?
    get() = null

  /**
   * offerDetails is left out because it is the same for every instance. Two objects are equal only
   * when all fourteen constructor fields match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShoppingListProductWithoutOffer) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (pluralName != other.pluralName) return false
    if (singularName != other.singularName) return false
    if (quantity != other.quantity) return false
    if (unit != other.unit) return false
    if (isChecked != other.isChecked) return false
    if (recipeID != other.recipeID) return false
    if (offerIdentifier != other.offerIdentifier) return false
    if (offerType != other.offerType) return false
    if (offerEndDate != other.offerEndDate) return false
    if (shoppingListID != other.shoppingListID) return false
    if (externalIngredientID != other.externalIngredientID) return false
    if (placement != other.placement) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field contributes 0, so an instance with all fields null hashes to 0. With only id =
    // 1 and the rest null, the result is 1 multiplied by 31 thirteen times, and that product wraps
    // around the Int range.
    var result = id?.hashCode() ?: 0
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (pluralName?.hashCode() ?: 0)
    result = 31 * result + (singularName?.hashCode() ?: 0)
    result = 31 * result + (quantity?.hashCode() ?: 0)
    result = 31 * result + (unit?.hashCode() ?: 0)
    result = 31 * result + (isChecked?.hashCode() ?: 0)
    result = 31 * result + (recipeID?.hashCode() ?: 0)
    result = 31 * result + (offerIdentifier?.hashCode() ?: 0)
    result = 31 * result + (offerType?.hashCode() ?: 0)
    result = 31 * result + (offerEndDate?.hashCode() ?: 0)
    result = 31 * result + (shoppingListID?.hashCode() ?: 0)
    result = 31 * result + (externalIngredientID?.hashCode() ?: 0)
    result = 31 * result + (placement?.hashCode() ?: 0)
    return result
  }

  override fun toString() =
      "ShoppingListProductWithoutOffer(id=$id, " +
          "name=$name, pluralName=$pluralName, singularName=$singularName, " +
          "quantity=$quantity, unit=$unit, isChecked=$isChecked, recipeID=$recipeID, " +
          "offerIdentifier=$offerIdentifier, offerType=$offerType, offerEndDate=$offerEndDate, " +
          "shoppingListID=$shoppingListID, externalIngredientID=$externalIngredientID, " +
          "placement=$placement)"
}
