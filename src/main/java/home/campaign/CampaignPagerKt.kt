/*
 * Shows home campaigns as a horizontal pager, one card per campaign, with indicator dots overlaid
 * when there is more than one. CampaignPager picks each page's colours from the campaign's
 * whiteBackground flag, builds a click handler that routes to the deep-link or web-link callback,
 * and passes both to HomeCampaignComponent. That component draws the image, title, body and an
 * optional button, which is the only element wired to the handler. The pager state is shared with
 * the dots, so the highlighted dot follows the visible page.
 */
package home.campaign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import logging.Logger
import modifiers.textLinesHeight
import brivoro.CurveShape
import theme.colorBodyText
import theme.colorOnPrimary
import app.theme.colorOnSurface
import theme.colorPrimaryVariant
import theme.colorSurfaceVariant

/**
 * Both callbacks receive the campaign key along with the link, so the caller knows which campaign
 * was tapped.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CampaignPager(
    campaigns: List<HomeCampaign>,
    onDeepLink: (campaignKey: String, deepLink: String) -> Unit,
    onWebLink: (campaignKey: String, webLink: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared by the pager and the indicator row; currentPage decides which dot is white.
    val pagerState = rememberPagerState()
    val pageCount = campaigns.size
    // The caller's modifier goes to the pager, not this Box, which only stacks the pager and the
    // dots.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // getOrNull leaves a page empty instead of throwing if the list and the page count ever
        // disagree.
        HorizontalPager(
            pageCount, modifier = modifier.fillMaxWidth(),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            val campaign = campaigns.getOrNull(page) ?: return@HorizontalPager
            // White-background campaigns use colorOnPrimary for both page and card; others use
            // colorPrimaryVariant for the page and colorSurfaceVariant for the card.
            val isWhiteBackground = campaign.whiteBackground
            val pageSpecificBackgroundColor = when (isWhiteBackground) {
                true -> colorOnPrimary
                false -> colorPrimaryVariant
            }
            val pageSpecificCardColor = when (isWhiteBackground) {
                true -> colorOnPrimary
                false -> colorSurfaceVariant
            }
            val pageSpecificTitleColor = when (isWhiteBackground) {
                true -> colorOnSurface
                false -> colorOnSurface
            }
            // Body text is colorBodyText on the white background and colorOnSurface otherwise.
            val pageSpecificBodyColor = when (isWhiteBackground) {
                true -> colorBodyText
                false -> colorOnSurface
            }

            // A lone campaign skips the bottom spacer kept for the dots.
            val isSinglePage = pageCount == 1

            // Keyed on the campaign and both callbacks, so the lambda is rebuilt only when one of
            // them changes.
            val onClickHandler = remember(campaign, onDeepLink, onWebLink) {
                {
                    // A deep link wins when both links are set; the web link is used only when
                    // deepLink is null.
                    if (campaign.deepLink != null) {
                        onDeepLink(campaign.campaignKey, campaign.deepLink)
                    } else if (campaign.webLink != null) {
                        onWebLink(campaign.campaignKey, campaign.webLink)
                    } else {
                        // With neither link set, a tap only logs.
                        Logger.log("No weblink or deeplink set.")
                    }
                }
            }
            HomeCampaignComponent(
                campaign = campaign,
                pageSpecificBackgroundColor,
                pageSpecificCardColor,
                pageSpecificTitleColor,
                pageSpecificBodyColor,
                isSinglePage,
                onClickHandler
            )
        }
        // Dots appear only for two or more campaigns, matching the spacer HomeCampaignComponent
        // adds when isSinglePage is false.
        if (pageCount > 1) {
            // Page indicator dots
            Row(
                modifier = Modifier
                    .padding(top = 0.dp, start = 0.dp, end = 0.dp, bottom = 8.dp)
                    .height(20.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // Each dot is 10dp with 5dp padding on every side, so three dots take 60dp,
                // centred.
                for (index in 0 until pageCount) {
                    // With 3 campaigns and currentPage 1, only the middle dot is white.
                    val spaceColor = if(pagerState.currentPage ==  index){
                        Color.White
                    }else{
                        Color.Gray
                    }
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                            .clip(CircleShape)
                            .background(spaceColor)
                            .size(10.dp)
                    )
                }
            }
        }

    }
}

@Composable
private fun HomeCampaignComponent(
    campaign: HomeCampaign,
    backgroundColor: Color,
    cardColor: Color,
    titleColor: Color,
    bodyColor: Color,
    isSinglePage: Boolean,
    onClick: () -> Unit
) {
    // Loads the image at its original size with a crossfade.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(data = campaign.imageUrl).apply(block = {
                crossfade(enable = true)
            }).size(Size.ORIGINAL).build()
    )
    Column(
        modifier = Modifier.background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 121dp strip clipped by CurveShape(16.dp) holds the top-centred image, with cardColor
        // filling the rest.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(121.dp)
                .clip(CurveShape(16.dp))
                .background(color = cardColor)
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter),
            )
        }
        // Title is capped at two lines and body at three; textLinesHeight gets the same counts and
        // styles, plus isSinglePage.
        Text(
            text = campaign.title ?: "",
            color = titleColor,
            style = MaterialTheme.typography.headlineMedium.copy(textAlign = TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .textLinesHeight(isSinglePage, MaterialTheme.typography.headlineMedium, 2, LocalDensity.current)
                .padding(top = 8.dp, start = 25.dp, end = 25.dp, bottom = 0.dp),
        )
        // A null title or text renders as an empty string.
        Text(
            text = campaign.text ?: "",
            color = bodyColor,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, textAlign = TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            modifier = Modifier
                .textLinesHeight(isSinglePage, MaterialTheme.typography.bodyMedium, 3, LocalDensity.current)
                .padding(top = 8.dp, start = 25.dp, end = 25.dp, bottom = 0.dp),
        )

        // The click handler is reachable only through this button, so a campaign without
        // buttonText cannot open its link.
        if (campaign.buttonText != null) {
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorOnSurface,
                    contentColor = colorOnPrimary
                ),
                modifier = Modifier
                    .padding(top = 8.dp, start = 25.dp, end = 25.dp, bottom = 16.dp)
            ) {
                Text(
                    text = campaign.buttonText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Reserves 20dp, the height of the dot row overlaid at the bottom, when there are several
        // pages.
        if(!isSinglePage){
                Spacer(modifier = Modifier.height(20.dp))

        }

    }

}
