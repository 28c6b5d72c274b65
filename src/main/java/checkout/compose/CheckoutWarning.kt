/*
 * Renders one checkout warning as a rounded card, with a header row holding a small icon and a
 * bold title above a body text. All three come from the item as resource ids: the icon is resolved
 * through painterResource and both texts through stringResource.
 */
package checkout.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout3.CheckoutItem
import app.theme.colorOnSurface
import app.theme.colorSurface

@Composable
fun CheckoutWarning(item: CheckoutItem.CheckoutWarningItem) {
    // Padding comes before background, so the 16dp horizontal and 8dp vertical margin stays
    // outside the rounded surface. Swapping the order would paint the colour under the margin as
    // well.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(colorSurface, RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row pads only its start and top; the description below supplies the remaining inner
        // spacing of the card.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative,
            // so the title carries the meaning.
            Image(
                painter = painterResource(item.image),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // Fixed 8dp gap between the icon and the title.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(item.title),
                color = colorOnSurface,
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold)
            )
        }
        // Unlike the title, this text sets no colour, so it takes the content colour from the
        // surrounding theme. Its 16dp start lines it up with the icon, and the bottom 16dp keeps
        // it clear of the card's lower edge.
        Text(
            text = stringResource(item.description),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            style = MaterialTheme.typography.body2
        )
    }
}
