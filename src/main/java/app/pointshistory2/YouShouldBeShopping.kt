/*
 * Draws a rounded, shadowed card with a shopping-bag icon, a centred message from the caller and a
 * primary button that forwards its click to the caller's lambda.
 */
package app.pointshistory2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CoopButton
import app.theme.CoopColors
import se.ixvalor.coop.R

/**
 * The caller's modifier is applied first, so any size or offset it sets affects the whole card,
 * shadow included.
 */
@Composable
fun YouShouldBeShopping(message: String, modifier: Modifier, onStartShoppingClick: () -> Unit) {
    // The shadow comes before the clip so it is drawn outside the rounded shape rather than cut
    // off. The background comes after the clip so it fills only the rounded area. Padding comes
    // last so the 24 dp inset sits inside the coloured surface.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = CoopColors.shadow,
                spotColor = CoopColors.shadow
            )
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes accessibility services skip the icon as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_shopping_bag),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // The same 24 dp gap as above keeps the message evenly spaced between icon and button.
        Spacer(modifier = Modifier.height(24.dp))
        CoopButton.Primary(onClick = onStartShoppingClick) {
            // The label is a fixed Swedish string, not a string resource, so it is not localised.
            Text("Börja Handla!")
        }
    }
}
