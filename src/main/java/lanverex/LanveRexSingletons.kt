/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * the same instance can be reused wherever a composable slot is needed. They supply an amount hint
 * label, a top-up row that can show a loading spinner, and a clear icon.
 */
package lanverex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.ixvalor.coop.R

object LanveRexSingletons {
    val amountLabelLambda = @Composable {
        Text(text = stringResource(R.string.my_money_choose_amount_hint))
    }
    // When the flag is set a progress spinner replaces the Swish label
    val topUpRowLambda = @Composable { isCollapsed: Boolean ->
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // True shows only a 24 dp spinner; false shows the bold label, a 6 dp gap and the
            // logo, all left-aligned and vertically centred.
            if (isCollapsed) {
                // LocalContentColor makes the spinner match the colour that the surrounding
                // container gives its text and icons.
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = LocalContentColor.current, strokeWidth = 2.5.dp)
            } else {
                Text(modifier = Modifier, text = stringResource(R.string.my_money_top_up_with), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                Spacer(modifier = Modifier.width(6.dp))
                Icon(modifier = Modifier.paddingFromBaseline(top = 1.sp), painter = painterResource(R.drawable.swish_logo_secondary_white), contentDescription = "swish")
            }
        }
    }
    val clearIconLambda = @Composable {
        // The description comes from a string resource so that accessibility services read
        // localized text.
        Icon(imageVector = Icons.Default.Clear, contentDescription = stringResource(R.string.filter_clear))
    }
}
