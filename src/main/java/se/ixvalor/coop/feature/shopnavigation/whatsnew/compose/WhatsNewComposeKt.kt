/*
 * Shows a dismissible dialog that pages sideways through onboarding pages, each with an optional
 * image, a title, a body and an optional link button, with a row of dots marking the current page.
 * OnboardingContent holds the pager and scroll state, gives each page's data to OnBoardingPage,
 * and passes the pager's current page index to DotsIndicator, so the dots follow swipes. Button
 * taps and dismissal go back to the caller through the onButtonClick and dismiss callbacks.
 */
package se.ixvalor.coop.feature.shopnavigation.whatsnew.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import model.OnboardingPageData
import theme.buttonColor
import app.theme.colorPrimary

/**
 * Draws totalDots circles centred in a row and animates each one by whether its index equals
 * selectedIndex; a selectedIndex outside 0 until totalDots leaves every dot small and gray.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(totalDots) { index ->
            val transition = updateTransition(selectedIndex == index, label = "dots")
            val color by transition.animateColor(label = "color") {
                if (it) colorPrimary else Color.LightGray
            }
            val animatedWidth by transition.animateDp(label = "size") {
                if (it) 12.dp else 4.dp
            }
            // size sets both width and height from animatedWidth, so the dot stays a circle while
            // it grows.
            Box(
                Modifier
                    .size(animatedWidth)
                    .clip(CircleShape)
                    .background(color)
            )
            // Spacers go only between dots: with totalDots 3, indices 0 and 1 get one. Horizontal
            // padding on an empty Spacer adds 2.dp per side, a 4.dp gap.
            if (index != totalDots - 1) Spacer(Modifier.padding(horizontal = 2.dp))
        }
    }
}

/**
 * Lays out one page. A null title or body shows as empty text, and the button appears only when
 * buttonText is set, handing buttonUrl to onButtonClick.
 */
@Composable
fun OnBoardingPage(
    content: OnboardingPageData,
    onButtonClick: (url: String) -> Unit
) {
    // Both a resource id and a URL string can be given to the image loader as request data. Any
    // other image kind gives null, and the image is then left out of the page.
    val drawable = when (val image = content.image) {
        is Destination.LocalDestination -> image.resId
        is Destination.UrlDestination -> image.url
        else -> null
    }
    Column(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 0.dp,
                end = 24.dp,
                bottom = 12.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (drawable != null) {
            // Full width minus 16.dp padding at a 1:1 ratio, so the image area is square whatever
            // the source size.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(drawable)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .aspectRatio(1f),
            )
        }
        Spacer(Modifier.height(20.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = content.title ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(fontSize = 22.sp)
        )
        Spacer(Modifier.height(20.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = content.body ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // Without button text a 50.dp spacer stands in, so the page keeps space at its bottom.
        if (content.buttonText != null) {
            Spacer(Modifier.height(20.dp))
            Button(
                onClick = { onButtonClick(content.buttonUrl) },
                modifier = Modifier
                    .wrapContentWidth()
                    .height(40.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
            ) {
                Text(
                    text = content.buttonText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        } else Spacer(Modifier.height(50.dp))
    }
}

/**
 * Wraps the pages in a Dialog no wider than 360.dp. Tapping outside, pressing back or using the
 * close icon all call dismiss.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun OnboardingContent(
    dismiss: () -> Unit,
    onButtonClick: (url: String) -> Unit,
    pages: List<OnboardingPageData>,
    title: String?
) {
    // Remembered here, so the current page and scroll offset survive recomposition of the dialog
    // content.
    val pagerState = rememberPagerState()
    val scrollState = rememberScrollState()
    Dialog(onDismissRequest = dismiss) {
        Surface(
            modifier = Modifier.widthIn(max = 360.dp),
            shape = RoundedCornerShape(24.dp),
        ) {
            // The whole column scrolls vertically, so a tall page still fits on a short screen.
            Column(
                Modifier
                    .verticalScroll(scrollState)
                    .padding(vertical = 24.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 24.dp padding plus 34.dp width on the left offsets the close button on the
                    // right, so the weighted title sits near the centre.
                    Spacer(Modifier.padding(start = 24.dp).width(34.dp))
                    Text(
                        text = title ?: "",
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    IconButton(
                        onClick = dismiss,
                        modifier = Modifier.padding(end = 24.dp),
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
                // The page count comes from pages.size, and each page index picks its entry from
                // pages.
                HorizontalPager(
                    count = pages.size,
                    modifier = Modifier.fillMaxWidth(),
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    OnBoardingPage(pages[page], onButtonClick)
                }
                // Dots are shown only for two or more pages. Reading currentPage here recomposes
                // the indicator whenever the page changes.
                if (pages.size > 1)
                    DotsIndicator(pages.size, pagerState.currentPage)
            }
        }
    }
}
