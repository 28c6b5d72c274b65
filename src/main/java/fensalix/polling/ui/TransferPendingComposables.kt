/*
 * Provides the cancel button's label as reusable Button content, drawn by a RowScope extension
 * inside a nested object.
 */
package fensalix.polling.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

object TransferPendingComposables {

    /**
     * with() makes the object the receiver, so its RowScope extension can be called with the
     * Button's RowScope.
     */
    val cancelButtonContent: @Composable (RowScope.() -> Unit) = {
        with(CancelButtonLambda) { RenderCancelButton() }
    }

    object CancelButtonLambda {
        @Composable
        fun RowScope.RenderCancelButton() {
            Text(text = stringResource(id = R.string.my_money_transfer_cancel))
        }
    }
}
