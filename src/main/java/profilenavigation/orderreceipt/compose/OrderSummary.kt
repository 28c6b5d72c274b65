/*
 * Draws an order receipt's summary as a column of label and amount rows, each formatted by
 * SummaryRow through the cart_price_sek string, followed by an optional link that opens a dialog.
 * Rows for discounts, vouchers, delivery, total discount and total appear only when their value is
 * present, and for discounts only when it is positive. Discounts and vouchers are shown as
 * negative amounts. The dialog's visibility is local remembered state, opened by the link and
 * closed by either its dismiss request or its button.
 */
package profilenavigation.orderreceipt.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.checkout.model.Voucher
import app.util2.formatPrice
import se.ixvalor.coop.R

/**
 * The last row of an order's receipt: the products' sum, discounts, vouchers, delivery cost and the total; while the
 * order may still change, the total is a reserved amount and a link explains the reservation fee.
 */
@Composable
fun orderSummary(
    totalProductCount: Int,
    totalProductWithoutDiscount: Double,
    productDiscounts: Double,
    totalProductWithDiscounts: Double?,
    appliedVouchers: List<Voucher>,
    deliveryCost: Double?,
    totalDiscount: Double?,
    totalPrice: Double?,
    reservationFeeDialogMessage: String,
    reservationFeeDialogTitle: String,
    isCancelled: Boolean,
    isEditable: Boolean,
) {
    // remember keeps the flag across recompositions but not across configuration changes, so
    // recreating the screen closes the dialog.
    var showReservationFee by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The first row always shows, with the product count in its label and the sum before
        // discounts.
        SummaryRow(stringResource(R.string.order_receipt_products, totalProductCount), totalProductWithoutDiscount)
        if (productDiscounts > 0) {
            // Negated so the discount reads as a deduction: a discount of 25.0 is passed to the
            // row as -25.0.
            SummaryRow(stringResource(R.string.order_receipt_product_discounts), -productDiscounts)
        }
        // Without a discount this subtotal would only repeat the first row, so it needs a non-null
        // value and productDiscounts above 0.
        totalProductWithDiscounts?.takeIf { productDiscounts > 0 }?.let {
            SummaryRow(stringResource(R.string.order_receipt_products_after_discounts), it)
        }
        // Vouchers with a null value are skipped, and a voucher without a name falls back to the
        // generic vouchers label.
        appliedVouchers.forEach { voucher ->
            voucher.value?.let { SummaryRow(voucher.name ?: stringResource(R.string.checkout_summary_vouchers), -it) }
        }
        // A delivery cost of 0 still shows a row; only null hides it.
        deliveryCost?.let { SummaryRow(stringResource(R.string.checkout_freight), it) }
        // A null, zero or negative total discount is hidden.
        totalDiscount?.takeIf { it > 0 }?.let {
            SummaryRow(stringResource(R.string.order_receipt_total_discount), -it)
        }
        totalPrice?.let {
            // A cancelled order keeps its total row, drawn struck through.
            SummaryRow(stringResource(R.string.order_receipt_total), it, bold = true, struck = isCancelled)
        }
        // The reservation fee link shows only for editable orders that are not cancelled, and it
        // uses the dialog title as its text.
        if (isEditable && !isCancelled) {
            Text(
                text = reservationFeeDialogTitle,
                style = MaterialTheme.typography.body2,
                modifier = Modifier.clickable { showReservationFee = true },
            )
        }
    }
    if (showReservationFee) {
        AlertDialog(
            onDismissRequest = { showReservationFee = false },
            title = { Text(text = reservationFeeDialogTitle) },
            text = { Text(text = reservationFeeDialogMessage) },
            confirmButton = {
                TextButton(onClick = { showReservationFee = false }) {
                    Text(text = stringResource(R.string.order_receipt_ok))
                }
            },
        )
    }
}

@Composable
private fun SummaryRow(label: String, amount: Double, bold: Boolean = false, struck: Boolean = false) {
    // Within this file, only the total row sets bold and struck.
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    val decoration = if (struck) TextDecoration.LineThrough else null
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = label, fontWeight = weight, modifier = Modifier.weight(1f))
        // The amount is formatted by formatPrice first and then placed into the cart_price_sek
        // string.
        Text(text = stringResource(R.string.cart_price_sek, amount.formatPrice()), fontWeight = weight, textDecoration = decoration)
    }
}
