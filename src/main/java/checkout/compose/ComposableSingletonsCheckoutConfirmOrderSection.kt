/*
 * Holds ready-made composable lambdas for the confirm-order section: a confirm-order label, two
 * identical promo-code labels, an "add" label and a sample CheckoutConfirmOrderSection. The sample
 * builds its vouchers and time window inline and passes them along with constant amounts and empty
 * callbacks.
 */
package checkout.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checkout.model.TimeWindow
import app.checkout.model.Voucher
import java.time.Instant
import se.ixvalor.coop.R

object ComposableSingletonsCheckoutConfirmOrderSection {
   @Suppress("ktlint")
   val lambda1: @Composable RowScope.() -> Unit = {
      Text( text = stringResource( R.string.checkout_confirm_order))
   }

   @Suppress("ktlint")
   val lambda2: @Composable () -> Unit = {
      Text( text = stringResource( R.string.checkout_promo_code))
   }

   /**
    * Same content as lambda2, but a separate value, so changing one leaves the other unchanged.
    */
   @Suppress("ktlint")
   val lambda3: @Composable () -> Unit = {
      Text( text = stringResource( R.string.checkout_promo_code))
   }

   /**
    * wrapContentWidth lets the label take only its measured width inside the row.
    */
   @Suppress("ktlint")
   val lambda4: @Composable RowScope.() -> Unit = {
      Text(
         text = stringResource(R.string.add),
         modifier = Modifier.wrapContentWidth())
   }

   /**
    * The three vouchers differ in their two Boolean arguments (false/false, true/false,
    * false/true) and in which text fields are null, so several variants show at once. The
    * TimeWindow runs from Instant.now() to Instant.MAX, and now() is read on each composition, so
    * the start moves. Every callback is a no-op, so interactions change nothing.
    */
   @Suppress("ktlint")
   val lambda5: @Composable () -> Unit = {
      val vouchers = listOf(
         Voucher(
            "hahha",
            false,
            false,
            "Some Nice Discount name",
            "Probleeeem da ksd aidn aidiajhd ioas",
            "What is happening",
            null,
            null,
            0.8,
            null,
            null,
            "aosijioasj ioasjd oiajdi as"
         ),
         Voucher(
            "hahha",
            true,
            false,
            "Värdecheck (compensation) voucher",
            null,
            "What is happening",
            null,
            null,
            0.8,
            null,
            null,
            "aosijioasj ioasjd oiajdi as"
         ),
         Voucher(
            "freedelivery123",
            false,
            true,
            null,
            null,
            "What is happening",
            null,
            null,
            null,
            null,
            null,
            "freedelivery123"
         )
      )
      CheckoutConfirmOrderSection(
         voucherApplyState = 8,
         totalAmount = 234.2,
         totalAmountPlusFees = 34.23,
         totalAmountExcludingTax = 189.00,
         vouchers = vouchers,
         shippingFee = 49.00,
         sumOfVouchersAmount = 5.7,
         currentCartAmount = 304.00,
         timeWindow = TimeWindow(
            "not sure",
            true,
            39.00,
            false,
            "39 kr",
            true,
            Instant.now(),
            Instant.MAX,
            null,
            "18:00-21:00",
            null,
            null,
            null
         ),
         isRetrivingVoucher = false,
         vouchersUpdated = null,
         onReedemVoucher = { _ -> },
         onRemoveVoucher = { _ -> },
         onConfirmOrderClicked = {},
         onSelectMinute = {},
         onEditVoucherClicked = {},
      )
   }
}
