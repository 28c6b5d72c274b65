/*
 * Holds two ready-made composable lambdas: a bold "change" label, and a sample CheckoutAddress
 * with a fixed address, the edit action shown and an empty add-address handler.
 */
package checkout.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import se.ixvalor.coop.R

object ComposableSingletonsCheckoutAddress {
   /**
    * The RowScope receiver lets this fit a content slot that expects one.
    */
   @Suppress("ktlint")
   val lambda1: @Composable RowScope.() -> Unit = {
      Text(
         text = stringResource(R.string.change),
         style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
   }

   @Suppress("ktlint")
   val lambda2: @Composable () -> Unit = {
      CheckoutAddress(
         R.string.checkout_address,
         R.string.checkout_add_address_home_delivery,
         address = "Title",
         showEditAction = true,
         onAddAddressClick = {})
   }
}
