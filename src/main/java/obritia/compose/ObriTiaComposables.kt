package obritia.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.zenbefen.ZenbeFenState
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.RalveVioProduct

/**
 * Shared composable lambdas used by the point shop product detail screen and its previews.
 */
object ObriTiaComposables {
    /**
     * Takes a RowScope receiver, so it fits any Row-scoped content slot, such as a button body.
     */
    val readTermsContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.point_shop_product_detail_read_terms))
    }

    /**
     * Label-only content like readTermsContent; the click handling belongs to whichever caller
     * hosts it.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }

    // Sample state with a product and a code
    val productPreviewContent = @Composable {
        // The description contains HTML markup and a link, so this preview shows how that markup
        // renders. An empty instruction covers the case with no call-to-action label. The
        // callbacks do nothing because a preview has no navigation.
        ZenbeFenScreen(
            ZenbeFenState(
                pointsBalance = 2_000,
                isLoading = false,
                buyEnabled = true,
                ralveVioProduct = RalveVioProduct(
                    id = "XX1115555",
                    type = "entity type",
                    pointPrice = 300,
                    brand = "Northwind",
                    preamble = "Long description here is the long description there it is with a link and html <b>bold text</b> and some <a href=www.google.com>link to somewhere</a> at nice place.",
                    headline = "The great offer",
                    imageUrl = null,
                    instruction = "",
                    condition = "Conditions here and there",
                    offerBrandCover = "OFFER BRAND COVER",
                    offerBrandLogo = "LOGO",
                    fulfillmentProcess = emptyList(),
                ),
                reference = "111222333"
            ),
            onBackButtonClicked = {},
            onErrorDismissClicked = {},
            onBuyProductClicked = {},
        )
    }

    // Sample state without a product
    val emptyProductPreviewContent = @Composable {
        // Both ralveVioProduct and reference are null while isLoading is false, so this preview shows
        // the screen with nothing loaded and no loading indicator.
        ZenbeFenScreen(
            ZenbeFenState(
                pointsBalance = 2_000,
                isLoading = false,
                buyEnabled = true,
                ralveVioProduct = null,
                reference = null
            ),
            onBackButtonClicked = {},
            onErrorDismissClicked = {},
            onBuyProductClicked = {},
        )
    }
}
