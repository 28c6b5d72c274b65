/*
 * Lays out the checkout's final summary entirely from its parameters. Every amount and every
 * choice of what to show comes from the caller, and every action goes out through the callbacks,
 * so the only state the section keeps is the promo code being typed. Amount rows share SummaryRow,
 * which formats each value as a price. The promo code field and the edit-voucher button replace
 * each other depending on voucherApplyState. Inside the field's row, a spinner takes the redeem
 * button's place while isRetrivingVoucher is true.
 */
package checkout.compose

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout.model.TimeWindow
import app.checkout.model.Voucher
import app.util2.formatPrice
import se.ixvalor.coop.R

/**
 * The last checkout section: the sums of the order, the promo codes with the field to add one
 * (shown when [voucherApplyState] is View.VISIBLE), the reserved delivery time and the confirm
 * button.
 */
@Composable
fun CheckoutConfirmOrderSection(
    voucherApplyState: Int,
    totalAmount: Double,
    totalAmountPlusFees: Double,
    totalAmountExcludingTax: Double?,
    vouchers: List<Voucher>,
    shippingFee: Double?,
    sumOfVouchersAmount: Double?,
    currentCartAmount: Double,
    timeWindow: TimeWindow?,
    isRetrivingVoucher: Boolean,
    vouchersUpdated: String?,
    onReedemVoucher: (String) -> Unit,
    onRemoveVoucher: (Voucher) -> Unit,
    onConfirmOrderClicked: () -> Unit,
    onSelectMinute: () -> Unit,
    onEditVoucherClicked: () -> Unit,
) {
    // Text typed into the promo code field starts empty and is kept with remember, so it survives
    // recomposition but not recreation of the composition.
    var promoCode by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SummaryRow(stringResource(R.string.checkout_summary_products), currentCartAmount)
        // The freight row appears only when shippingFee is non-null, so a fee of 0.0 still shows
        // as a row.
        shippingFee?.let { SummaryRow(stringResource(R.string.checkout_freight), it) }
        vouchers.forEach { voucher ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The label falls back in order: name, then formattedValue, then currencyIso.
                Text(
                    text = voucher.name ?: voucher.formattedValue ?: voucher.currencyIso,
                    modifier = Modifier.weight(1f),
                )
                // The amount is a string with a leading minus; for a value of 50.0 the text is "-"
                // followed by whatever formatPrice returns for 50.0. The text is omitted when
                // value is null.
                voucher.value?.let { Text(text = stringResource(R.string.cart_price_sek, "-" + it.formatPrice())) }
                TextButton(onClick = { onRemoveVoucher(voucher) }) {
                    Text(text = stringResource(R.string.remove))
                }
            }
        }
        // This row needs a non-null sum and at least one voucher. The sum is negated before
        // formatting, so 30.0 is shown as -30.0.
        sumOfVouchersAmount?.takeIf { vouchers.isNotEmpty() }?.let {
            SummaryRow(stringResource(R.string.checkout_summary_vouchers), -it)
        }
        SummaryRow(stringResource(R.string.checkout_summary_total), totalAmount, bold = true)
        totalAmountExcludingTax?.let { SummaryRow(stringResource(R.string.checkout_summary_excluding_tax), it) }
        // The reserved amount appears only when it is strictly greater than the total. For
        // example, 250.0 against 200.0 shows the row, while equal amounts hide it.
        if (totalAmountPlusFees > totalAmount) {
            SummaryRow(stringResource(R.string.checkout_summary_reserved), totalAmountPlusFees)
        }
        // The delivery time row needs both timeWindow and its timeSlotTime to be non-null. Tapping
        // the row calls onSelectMinute.
        timeWindow?.timeSlotTime?.let { time ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSelectMinute),
            ) {
                Text(text = stringResource(R.string.checkout_summary_delivery_time), modifier = Modifier.weight(1f))
                Text(text = time)
            }
        }
        vouchersUpdated?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        // voucherApplyState is compared against the View visibility constant, so INVISIBLE, GONE
        // or any other value shows the promo code text button instead.
        if (voucherApplyState == View.VISIBLE) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = promoCode,
                    onValueChange = { promoCode = it },
                    label = ComposableSingletonsCheckoutConfirmOrderSection.lambda2,
                    placeholder = ComposableSingletonsCheckoutConfirmOrderSection.lambda3,
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // While a voucher is being fetched, the spinner replaces the redeem button, so no
                // further redeem can be tapped.
                if (isRetrivingVoucher) {
                    CircularProgressIndicator(modifier = Modifier.padding(start = 8.dp).size(24.dp))
                } else {
                    // The button is enabled only for non-blank text, and the code is handed on
                    // exactly as typed, without trimming.
                    Button(
                        onClick = { onReedemVoucher(promoCode) },
                        enabled = promoCode.isNotBlank(),
                        modifier = Modifier.padding(start = 8.dp),
                        content = ComposableSingletonsCheckoutConfirmOrderSection.lambda4,
                    )
                }
            }
        } else {
            TextButton(onClick = onEditVoucherClicked) {
                Text(text = stringResource(R.string.checkout_promo_code))
            }
        }
        // The confirm button is shown whatever the other parameters are.
        Button(
            onClick = onConfirmOrderClicked,
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletonsCheckoutConfirmOrderSection.lambda1,
        )
    }
}

/**
 * The label takes the remaining width and the amount sits at the end, formatted through
 * cart_price_sek; bold applies to both texts.
 */
@Composable
private fun SummaryRow(label: String, amount: Double, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = label, fontWeight = weight, modifier = Modifier.weight(1f))
        Text(text = stringResource(R.string.cart_price_sek, amount.formatPrice()), fontWeight = weight)
    }
}
