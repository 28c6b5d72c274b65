/*
 * Shows three dialogs for the point shop: a confirmation before buying a RalveVioProduct, that
 * product's conditions, and a purchase error. Each composable draws nothing when isVisible is
 * false, so the caller owns the visibility state and recomposes to show or hide. The buy and
 * conditions dialogs ask the caller to hide them by passing false to their Boolean callback, while
 * the error dialog leaves hiding to onErrorDismissClicked.
 */
package obritia.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.AppDialog
import app.compose.CoopButton
import app.compose.HtmlText
import app.ixradex.formatNumber
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.RalveVioProduct

object ZenbeFenDialogs {
    /**
     * The product must have a non-null pointPrice, which is formatted into the description text.
     * On confirm, the dialog is hidden through isBuyDialogVisible(false) before
     * onPrimaryActionClick runs.
     */
    @Composable
    fun BuyDialog(ralveVioProduct: RalveVioProduct,
                  isVisible: Boolean,
                  onPrimaryActionClick: () -> Unit,
                  isBuyDialogVisible: (Boolean) -> Unit) =
        if (isVisible) AppDialog(
            icon = R.drawable.ic_point_shop,
            title = ralveVioProduct.headline,
            subtitle = null,
            description = stringResource(id = R.string.point_shop_confirmation_description,
                                         ralveVioProduct.pointPrice?.formatNumber()!!),
            primaryActionText = stringResource(id = R.string.point_shop_yes_use_points),
            onPrimaryActionClick = {
                isBuyDialogVisible(false)
                onPrimaryActionClick()
            },
            onCloseClick = {
                isBuyDialogVisible(false)
            }
        )
        else {
        }

    /**
     * A plain Dialog rather than AppDialog, so the rounded surface card is drawn by hand below.
     * Tapping outside, pressing back and pressing the close button all report false through
     * isConditionDialogVisible.
     */
    @Composable
    fun ConditionsDialog(ralveVioProduct: RalveVioProduct,
                       isVisible: Boolean,
                       isConditionDialogVisible: (Boolean) -> Unit) =
        if (isVisible) Dialog(onDismissRequest = { isConditionDialogVisible(false) }
        ) {
            // clip comes before background so the surface colour fills only the rounded 16dp
            // shape. padding comes after fillMaxWidth, so the content sits 24dp inside a card that
            // spans the dialog's width.
            Column(modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .fillMaxWidth()
                .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The heading, the conditions text and the button are spaced 16dp apart and
                // centred horizontally.
                Text(text = stringResource(id = R.string.point_shop_conditions),
                     style = MaterialTheme.typography.body1)
                // A product with a null condition shows empty HTML text instead of failing.
                HtmlText(ralveVioProduct.condition.orEmpty())
                // Closing from this button reports false through the same callback that handles a
                // tap outside or a back press.
                CoopButton.Primary(
                    onClick = { isConditionDialogVisible(false) },
                    content = ObriTiaComposables.closeButtonContent
                )
            }
        }
        else {
        }

    /**
     * A null messageResId leaves the description null, so only the title and the OK button are
     * shown. The OK button and the close action both call onErrorDismissClicked.
     */
    @Composable
    fun ErrorDialog(@StringRes messageResId: Int?,
                    isVisible: Boolean,
                    onErrorDismissClicked: () -> Unit) =
        if (isVisible) AppDialog(
            icon = R.drawable.ic_dialog_error,
            title = stringResource(id = R.string.point_shop_purchase_error_title),
            subtitle = null,
            description = messageResId?.let { stringResource(id = it) },
            primaryActionText = stringResource(id = R.string.ok),
            onPrimaryActionClick = {
                onErrorDismissClicked()
            },
            onCloseClick = {
                onErrorDismissClicked()
            }
        )
        else {
        }
}
