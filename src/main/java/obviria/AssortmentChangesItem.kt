/*
 * Wraps a cart entry so it can be parceled, and copies the entry's product identifier into its own
 * property when it is constructed.
 */
package obviria

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import occ.model.CartEntry
import se.ixvalor.data.ApiProductIdentifier

@Parcelize
data class AssortmentChangesItem(val cartItem: CartEntry) : Parcelable {
    val productIdentifier: ApiProductIdentifier = cartItem.productIdentifier
}
