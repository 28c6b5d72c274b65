/*
 * Shows the checkout address slot in one of two states chosen by whether an address string is
 * present: an add-address button alone, or a rounded card with a location-icon title row above the
 * address text. The composable holds no state of its own, so each recomposition rebuilds the whole
 * layout from the parameters. The one callback, onAddAddressClick, is wired to both the add button
 * and the optional edit button, so the caller handles both actions through the same lambda.
 */
package checkout.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.CoopButton as AppButton
import se.ixvalor.coop.R.drawable
import app.theme.colorOnSurface as TitleTextColor
import app.theme.colorPrimary as ActionButtonColor
import app.theme.colorSurface as CardBackgroundColor

@Composable
internal fun CheckoutAddress(
    @StringRes titleRes: Int,
    @StringRes buttonTextRes: Int,
    address: String?,
    showEditAction: Boolean,
    onAddAddressClick: () -> Unit
) {
    // isNullOrEmpty treats both null and "" as missing, so an empty string shows the add button
    // instead of an empty card; in the else branch it also smart-casts address to a non-null
    // String for the Text below.
    if (address.isNullOrEmpty()) {
        AppButton.Primary(
            modifier = Modifier.padding(16.dp),
            onClick = onAddAddressClick,
        ) {
            Text(text = stringResource(id = buttonTextRes))
        }
    } else {
        // Padding comes before background in the chain, so the 16 dp horizontal and 8 dp vertical
        // margin lies outside the painted rounded card rather than inside it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(
                    color = CardBackgroundColor,
                    shape = RoundedCornerShape(20.dp),
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            ) {
                // Purely decorative icon with a null content description; the title text next to
                // it carries the meaning for accessibility.
                Image(
                    painter = painterResource(id = drawable.ic_location),
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = titleRes),
                    color = TitleTextColor,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                )
            }
            // Arrangement.End pushes the address and edit button to the right edge whenever their
            // combined width is less than the full row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                Text(
                    text = address,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The edit button exists only in the filled state and reuses onAddAddressClick, so
                // setting showEditAction to false leaves the card with no clickable action at all.
                if (showEditAction) {
                    Button(
                        onClick = onAddAddressClick,
                        modifier = Modifier.height(32.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ActionButtonColor,
                            contentColor = Color.White,
                        ),
                    ) {
                        // The icon is the button's only content and has a null description, so the
                        // button has no spoken label.
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}
