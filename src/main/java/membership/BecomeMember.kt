/*
 * Draws the become-a-member page as one vertically scrolling column: a primary-coloured header
 * with a curved edge holding the back button and title, then the bullet list, then the sign-up
 * button. It keeps no state beyond the scroll position; both clicks go straight to the caller's
 * callbacks.
 */
package membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.CoopButton
import brivoro.CurveShape
import se.ixvalor.coop.R
import theme.ColorBackground
import theme.ColorPrimary

/**
 * The become-a-member page: a back arrow, what membership gives (one line per bullet point) and a
 * button that leads to the membership sign-up.
 */
@Composable
fun BecomeMember(
    onBackClick: () -> Unit,
    bulletPoints: Array<String>,
    onMembershipClick: () -> Unit,
) {
    // The outer column scrolls, so a long bullet list pushes the button down instead of clipping
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorBackground)
            .verticalScroll(rememberScrollState()),
    ) {
        // statusBarsPadding comes after the background, so the header colour runs under the status
        // bar while its content starts below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPrimary, CurveShape(16.dp))
                .statusBarsPadding()
                .padding(bottom = 32.dp),
        ) {
            IconButton(onClick = onBackClick) {
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null, tint = Color.White)
            }
            Text(
                text = "Bli medlem",
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Each string becomes its own row prefixed with a bullet sign; an empty array leaves just
        // the two spacers between header and button.
        bulletPoints.forEach { point ->
            Text(
                text = "• $point",
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 6.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Stretched to the page width minus the same 24 dp side margin that the title and bullets
        // use.
        CoopButton.Primary(
            onClick = onMembershipClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            Text(text = "Bli medlem")
        }
    }
}
