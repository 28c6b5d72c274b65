/*
 * Renders a points-shop product page from a ZenbeFenState and reports user actions back through
 * the caller's callbacks. The buy and conditions dialogs are driven by two local flags that
 * survive recreation, while the error dialog's visibility comes entirely from the state. The buy
 * button only opens the buy dialog, so the purchase runs through onBuyProductClicked from inside
 * that dialog. Nothing below the toolbar is drawn until the state holds a product.
 */
package obritia.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.zenbefen.ZenbeFenState
import app.theme.CoopColors
import app.compose.CoopButton
import app.compose.CoopToolbar
import app.compose.HtmlText
import app.core.ImageUrlTransformer
import app.ixradex.StringFormatter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.ixvalor.coop.R
import java.time.format.DateTimeFormatter

/**
 * Stateless apart from the two dialog flags: every other value is read from state on each
 * recomposition, so the caller changes the screen by emitting a new state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZenbeFenScreen(
    state: ZenbeFenState,
    onBackButtonClicked: () -> Unit,
    onErrorDismissClicked: () -> Unit,
    onBuyProductClicked: () -> Unit,
) {
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Read once per recomposition; the null check further down smart-casts this local, so the
    // column body can use product without safe calls.
    val product = state.ralveVioProduct
    val pointsBalance = state.pointsBalance
    val scrollState = rememberScrollState()
    // Saved with rememberSaveable so an open buy dialog stays open across configuration changes;
    // true shows the dialog.
    val requestBuyProduct = rememberSaveable { mutableStateOf(false) }
    // Same saving rule as above; true shows the conditions dialog.
    val showConfirmationDialog = rememberSaveable { mutableStateOf(false) }

    Scaffold(
        topBar = {
            CoopToolbar.simple(
                icon = painterResource(R.drawable.ic_back),
                actions = {
                    if (pointsBalance != null) {
                        Text(
                            stringResource(
                                R.string.point_shop_point_cost,
                                StringFormatter.formatNumber(pointsBalance)
                            ), modifier = Modifier
                                .padding(
                                    end = 16.dp
                                ),
                        )
                    }
                },

                onNavIconClick = onBackButtonClicked
            )
        }
    ) { paddingValues ->
        if (product != null) {
            // The dialog gets the current flag plus a setter lambda, letting it close itself by
            // passing false, and gets onBuyProductClicked to forward the confirmed purchase.
            ZenbeFenDialogs.BuyDialog(product,requestBuyProduct.value,onBuyProductClicked,{ showDialog -> requestBuyProduct.value = showDialog})
            ZenbeFenDialogs.ConditionsDialog(product,showConfirmationDialog.value,{ showDialog -> showConfirmationDialog.value = showDialog  })
            // Unlike the other two dialogs, showing and hiding is owned by the state: dismissal
            // goes to the caller, which must clear errorDialogDisplayed.
            ZenbeFenDialogs.ErrorDialog(state.dialogErrorMessageRes,state.errorDialogDisplayed,onErrorDismissClicked)

            // Modifier order matters here: the background sits before the paddings, so it also
            // fills the Scaffold inset area. verticalScroll comes first, so the padding scrolls
            // together with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .height(IntrinsicSize.Max)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(paddingValues)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Skipped entirely when there is no URL. The loading drawable shows while the
                // request runs, and the point-shop icon shows if the request fails.
                product.imageUrl?.let { imageUrl ->
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(ImageUrlTransformer.transformUrl(imageUrl,false))
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.ic_point_shop)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(180.dp),
                    )
                }
                // The price goes through toInt before formatting, so any fractional part is
                // dropped if pointPrice is a floating-point number.
                product.pointPrice?.let { pointPrice ->
                    Text(
                        stringResource(
                            R.string.home_points_format,
                            pointPrice.toInt()
                        ), style = MaterialTheme.typography.titleMedium.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
                product.headline?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // Both parts must be non-empty. For brand X and preamble Y the HTML becomes
                // "<b>X.</b> Y", with the brand in bold followed by a period.
                if (!product.brand.isNullOrEmpty() && !product.preamble.isNullOrEmpty())
                    HtmlText("<b>" + product.brand + ".</b> " + product.preamble, textAlign = TextAlign.Center)

                if (state.isWebOffer)
                    Text(
                        stringResource(R.string.point_shop_web_offer),
                        textAlign = TextAlign.Center,
                        style = TextStyle.Default.copy(color = CoopColors.getColorPrimary()),
                    )
                Text(
                    stringResource(R.string.take_points),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Clicking does not buy anything; it only sets the flag that opens BuyDialog.
                CoopButton.Primary(
                    onClick = { requestBuyProduct.value = true },
                    enabled = state.buyEnabled,
                    content = {
                        if (state.isLoading) {
                            CircularProgressIndicator(
                                Modifier.size(16.dp),
                                color = MaterialTheme.colorScheme.surfaceVariant
                            )
                        } else {
                            Text(stringResource(R.string.points_buy))
                        }
                    })

                // Shown only for a positive shortfall; zero or negative values hide the notice.
                if (state.pointsUntilEnoughToBuy > 0)
                    Text(
                        stringResource(R.string.point_shop_not_enough_points,state.pointsUntilEnoughToBuy),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(color = CoopColors.getColorOnSurface())
                    )

                // A non-null reference switches on the success message below the buy button.
                if (state.reference != null) {
                    // This reads the headline again through the state rather than the local
                    // product. The message only appears when that headline is non-null; with
                    // headline H it is formatted into the success string.
                    val congratulationsText =
                        state.ralveVioProduct?.headline?.let {
                            stringResource(
                                R.string.ralvevio_purchase_success_message,
                                it
                            )
                        }

                    if (congratulationsText != null)
                        Text(
                            congratulationsText,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium.copy(color = CoopColors.getColorOnSurface()),
                        )
                }

                Divider(
                    Modifier.padding(16.dp)
                )

                // The instruction is rendered as HTML and omitted when null.
                product.instruction?.let { HtmlText(it, textAlign = TextAlign.Center) }
                // Opens the conditions dialog by setting its saved flag. The button's content
                // comes from ObriTiaComposables.readTermsContent.
                CoopButton.Secondary(
                    onClick = {
                        showConfirmationDialog.value = true
                    },
                    content = ObriTiaComposables.readTermsContent
                )
            }
        }
    }
}
