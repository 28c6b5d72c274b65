/*
 * Shows a centred generic error block: a decorative illustration, a title and a message from
 * string resources, and an optional retry button. Everything sits in one Column, and the caller
 * controls size and placement only through the modifier passed to that Column.
 */
package home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.ixvalor.coop.R

/**
 * Passing null for onTryAgain hides the button completely, so the error cannot be retried from
 * this view.
 */
@Composable
fun ErrorMessage(
  modifier: Modifier = Modifier,
  onTryAgain: (() -> Unit)? = null,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A null contentDescription makes the image decorative, so accessibility services skip it and
    // read only the text.
    Image(
      painter = painterResource(id = R.drawable.phone_with_error),
      contentDescription = null
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      text = stringResource(id = R.string.error_generic_title),
      modifier = Modifier.padding(),
      style = MaterialTheme.typography.titleLarge,
      textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The copy keeps every bodyLarge attribute from the theme except the font size, which is fixed
    // at 18sp.
    Text(
      text = stringResource(id = R.string.error_generic_message),
      style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
      textAlign = TextAlign.Center,
    )
    // This spacer is added even when there is no button, so 12dp of space always follows the
    // message.
    Spacer(modifier = Modifier.height(12.dp))
    if (onTryAgain != null) {
      // RoundedCornerShape(40) uses a percentage of the button's shorter side, so a 40dp-high
      // button gets 16dp corners.
      Button(
        onClick = onTryAgain,
        shape = RoundedCornerShape(40),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
      ) {
        Text(text = stringResource(id = R.string.home_tab_1_try_again))
      }
    }
  }
}
