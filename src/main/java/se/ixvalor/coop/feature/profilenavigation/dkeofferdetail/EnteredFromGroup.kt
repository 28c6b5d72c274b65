/*
 * Parcelable record of where the offer detail screen was opened from: a shopping list with its id,
 * or Unknown.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class EnteredFromGroup : Parcelable {
  @Parcelize
  data class ShoppingList(val shoppingListId: Int) : EnteredFromGroup()

  @Parcelize
  object Unknown : EnteredFromGroup()
}
