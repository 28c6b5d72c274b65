/*
 * Renders a card stacking a centered title, two full-width sign-in buttons and an illustration; it
 * holds no state and only forwards taps to the two callbacks passed in.
 */
package home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CoopButton
import se.ixvalor.coop.R

/**
 * Displays the login or signup screen for Home tab
 */
@Composable
fun LoginOrSignup(
    modifier: Modifier = Modifier,
    onBankIdClicked: () -> Unit,
    onEmailClicked: () -> Unit
) {
    // The caller's modifier applies only to this outer card; the inner column starts from a fresh
    // Modifier, so caller sizing reaches the content only through the card's bounds.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface
    ) {
        // Children stack from the top and center horizontally; padding leaves 32dp above and 16dp
        // at the sides, but none at the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.home_login_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // This button's 16dp bottom padding is the only gap between the two buttons.
            CoopButton.Primary(
                onClick = onBankIdClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                Text(text = stringResource(R.string.home_login_bankid_label))
            }
            // With no bottom padding, the illustration box sits directly beneath this button.
            CoopButton.Tertiary(
                onClick = onEmailClicked,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.home_login_email_label))
            }
            // The fixed 217 by 110 dp box keeps the illustration the same size whatever the card
            // width.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(217.dp)
                    .height(110.dp)
            ) {
                // Fit scales the drawable to fit inside the box while keeping its aspect ratio; a
                // null contentDescription keeps accessibility services from announcing it.
                Image(
                    painter = painterResource(R.drawable.home_login_icon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
