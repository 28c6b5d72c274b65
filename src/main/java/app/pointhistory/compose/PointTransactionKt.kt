/*
 * Draws one tappable card for a points transaction: an optional product thumbnail, up to three
 * single-line texts (title, subheading, expiration date) and a trailing chevron. Each content
 * parameter is nullable, and a null just drops its element while the spacers and fixed 100dp row
 * height stay, so cards keep the same size. A tap anywhere on the row calls onItemClickListener,
 * and the composable holds no state of its own.
 */
package app.pointhistory.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import java.time.LocalDateTime
import se.ixvalor.coop.R
import dateformat.DateFormats
import app.core.ImageUrlTransformer
import util.toImageUrl

@Composable
fun PointTransaction(
    imageUrl : String?,
    transactionTitle : String?,
    transactionSubHeading : String?,
    expirationDate : LocalDateTime?,
    onItemClickListener : () -> Unit
){
    // Outer padding is 8dp top and bottom, so two stacked cards end up 16dp apart (8 + 8), and
    // 16dp on each side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(size = 24.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.2.dp,
        ),
    ){
        // background and clickable come before the inner padding in the modifier chain, so the
        // rounded surface and the tap area cover the whole row, including its 16dp side padding;
        // the fixed 100dp height means long text is cut off rather than growing the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.colorSurface, shape= RoundedCornerShape(24.dp))
                .height(100.dp)
                .clickable {
                    // Runs on every tap of the row.
                    onItemClickListener.invoke()
                }
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Image
            imageUrl?.toImageUrl()?.let { productImage ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(ImageUrlTransformer.transformUrl(productImage, false))
                        .crossfade(true)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    placeholder = painterResource(id = R.drawable.ic_point_shop_category_place_holder),
                    error = painterResource(id = R.drawable.ic_point_shop_category_place_holder),
                    contentScale = ContentScale.Crop
                )
            }
            // Before this, the thumbnail is drawn only when imageUrl and its toImageUrl() result
            // are both non-null: it is a 64x64dp image cropped to 12dp corners, loaded from the
            // ImageUrlTransformer.transformUrl output with a crossfade, using one placeholder
            // drawable for both loading and error. This spacer is always present, so without an
            // image the text starts 8dp after the row padding.
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the column all the width left after the image and chevron, which
            // keeps the chevron at the right edge and makes the ellipsis apply at that boundary.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                transactionTitle?.let {transactionTitle->
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = transactionTitle,
                        color = AppColors.colorPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The spacers are emitted even when the text around them is null, so spacing stays
                // the same whatever is missing.
                Spacer(modifier = Modifier.height(2.dp))
                transactionSubHeading?.let { transactionSubHeading ->
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = transactionSubHeading,
                        color = AppColors.colorOnSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                //Expiration date
                Spacer(modifier = Modifier.height(2.dp))
                // With a null expirationDate the validity line is left out entirely.
                expirationDate?.let {
                    // The formatted date is passed as the argument of the
                    // points_offer_validity_time string resource.
                    val formattedDate = DateFormats.YEAR_MONTH_DAY_DIGIT_FORMAT.format(it)
                    Text(
                        text = stringResource(R.string.points_offer_validity_time, formattedDate),
                        color = AppColors.disabledTextColor,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The chevron is 7x12dp and decorative, so it has no content description.
            Icon(
                modifier = Modifier
                    .width(7.dp)
                    .height(12.dp),
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = AppColors.textColor
            )
        }
    }
}
