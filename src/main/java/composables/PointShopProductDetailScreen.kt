package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.CoopAlertDialog
import app.compose.CoopButton
import app.ixradex.StringFormatter
import app.zenbefen.ZenbeFenState
import se.ixvalor.coop.R

/**
 * A point shop product: brand, headline, description and price, the member's balance, and the buy
 * button (disabled while buying is not allowed, with the points still missing shown). A failed
 * purchase shows its message in a dialog whose dismissal calls [onErrorDismissed].
 */
@Composable
fun PointShopProductDetailScreen(
    state: ZenbeFenState,
    onBack: () -> Unit,
    onErrorDismissed: () -> Unit,
    onBuy: () -> Unit,
) {
    val product = state.ralveVioProduct
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.point_shop_back)) }
        product?.brand?.let { Text(it, style = MaterialTheme.typography.labelLarge) }
        product?.headline?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
        product?.preamble?.let { Text(it) }
        product?.pointPrice?.let {
            Text(stringResource(R.string.point_shop_point_cost, StringFormatter.formatNumber(it)))
        }
        state.pointsBalance?.let {
            Text(stringResource(R.string.point_shop_your_balance, StringFormatter.formatNumber(it)))
        }
        if (state.pointsUntilEnoughToBuy > 0) {
            Text(stringResource(R.string.point_shop_points_missing, StringFormatter.formatNumber(state.pointsUntilEnoughToBuy)))
        }
        Spacer(Modifier.height(16.dp))
        if (!state.isWebOffer) {
            CoopButton.Primary(
                onClick = onBuy,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.buyEnabled && !state.isLoading,
            ) {
                Text(stringResource(R.string.point_shop_buy))
            }
        }
    }
    if (state.errorDialogDisplayed) {
        CoopAlertDialog(
            onDismissRequest = onErrorDismissed,
            confirmButton = { TextButton(onClick = onErrorDismissed) { Text(stringResource(R.string.close)) } },
            title = stringResource(R.string.point_shop_title),
            text = stringResource(state.dialogErrorMessageRes ?: R.string.point_shop_purchase_error_generic),
        )
    }
}
