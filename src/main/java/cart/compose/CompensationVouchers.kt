/*
 * Renders the cart's compensation-voucher section as a titled card with one row per active
 * voucher. CompensationVouchers decides which vouchers to show and whether each counts as
 * activated, then hands each one to CompensationVoucher. Each row shows an active or inactive
 * icon, a title with an info icon, and a bold name line followed by the formatted discount.
 * Tapping the info icon opens a dialog whose text follows the activation state. Passing isDimmed
 * true overlays a shimmer placeholder on each row's icon.
 */
package cart.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.checkout.model.CompensationVoucher
import app.checkout.model.Voucher
import app.compose.AppDialog
import app.util2.DecimalsHandling
import app.util2.formatPriceWithCurrency
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import se.ixvalor.coop.R

/**
 * Draws one voucher row and owns the local state for its info dialog; that state is remembered per
 * call site, so each row has its own dialog.
 */
@Composable
fun CompensationVoucher(voucher: CompensationVoucher, isActivated: Boolean, isDimmed: Boolean) {
    var showDialog by remember { mutableStateOf(false) }
    // Starts as null and is filled in below during composition from the activation state, so it
    // holds the text for the current isActivated value.
    var message by remember { mutableStateOf<String?>(null) }
    // The dialog is composed before the line that sets message, so it shows the value stored by an
    // earlier composition; it can only open after a click, by which time message has been set.
    if (showDialog) {
        AppDialog(
            description = message,
            primaryActionText = stringResource(R.string.ok),
            showCloseButton = false,
            onPrimaryActionClick = { showDialog = false },
            onCloseClick = { showDialog = false })
    }
    // IntrinsicSize.Max makes the row as tall as its tallest child, and the column's fillMaxHeight
    // then stretches to that height so its centred text lines up with the icon.
    Row (modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max)){
        // Picks both the icon and the dialog text from the same flag, so the picture and the
        // explanation always agree.
        if(isActivated) {
            Image(painterResource(R.drawable.ic_compensation_voucher_active),contentDescription = null,
                modifier = Modifier.placeholder(visible = isDimmed, highlight = PlaceholderHighlight.shimmer()))
            message = stringResource(R.string.cart_compensation_voucher_activated)
        }
        else {
            Image(painterResource(R.drawable.ic_compensation_voucher_inactive),contentDescription = null,
                modifier = Modifier.placeholder(visible = isDimmed, highlight = PlaceholderHighlight.shimmer()))
            message = stringResource(R.string.cart_compensation_voucher_not_activated)
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(
                    text = stringResource(R.string.checkout_compensation_voucher),
                    style = MaterialTheme.typography.bodyLarge
                )

                // The only way to open the dialog; both dialog actions set showDialog back to
                // false.
                Icon(painter = painterResource(R.drawable.ic_info_small),
                    contentDescription = stringResource(R.string.show_more),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable { showDialog = true },
                    tint = MaterialTheme.colorScheme.primary)
            }
            Spacer(Modifier.height(5.dp))
            // Produces text such as the bold store name plus a period, then a space and the
            // formatted amount, for example "Name. 50 kr" depending on the formatter.
            val annotatedText = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.coop_name))
                    append(".")
                }
                append(" ")
                // When discountValue is null, the text ends after the bold name, the period and
                // the space.
                voucher.discountValue?.let { append(it.toDouble().formatPriceWithCurrency(DecimalsHandling.OPTIONALLY_VISIBLE))}
            }
            Text(text = annotatedText, style = MaterialTheme.typography.bodySmall)
        }
    }
}
/**
 * Lays out the section header and a rounded surface card holding every active compensation
 * voucher, spaced 20 dp apart.
 */
@Composable
fun CompensationVouchers(compensationVouchers: List<CompensationVoucher>,appliedVouchers: List<Voucher>, isDimmed: Boolean) {
    // An empty list renders nothing, not even the header; a list with no active vouchers still
    // shows the header and an empty card.
    if (compensationVouchers.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.checkout_compensation_voucher),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.requiredHeight(20.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        MaterialTheme.shapes.extraLarge
                    )
                    .padding(20.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
                    compensationVouchers.forEach{
                        // isActive is compared with true, so both null and false skip the voucher.
                        if(it.isActive == true){
                            // Inside map, it refers to an applied Voucher, while in the contains
                            // call below it is the outer CompensationVoucher again; a voucher
                            // counts as activated when its code equals the currencyIso of any
                            // applied voucher.
                            val voucherCurrencies = appliedVouchers.map{it.currencyIso}
                            CompensationVoucher(it, voucherCurrencies.contains(it.code),isDimmed)
                        }
                    }

                }
            }
        }
    }
}
