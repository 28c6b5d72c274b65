/*
 * Holds two fixed button-content lambdas for the checkout complete screen; each renders one
 * localized Text inside a RowScope, the receiver that a Material button's content slot provides.
 */
package app.checkoutcomplete

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

/**
 * Button contents for the checkout complete screen
 */
object CheckoutComposables {

    val saveCartButtonLambda : @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.checkout_confirmation_order_save_cart))
    }

    val finishedButtonLambda : @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.finished))
    }
}
