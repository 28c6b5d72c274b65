/*
 * Draws a full-width row of two tappable badges, one for store offers and one for online shopping,
 * each passing its taps to the callback the caller supplied; titles and icons come from app
 * resources.
 */
package app.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import home.components.BadgeButton
import se.ixvalor.coop.R

@Composable
internal fun drawBadges(onStoreOffersClick: () -> Unit, onShopOnlineClick: () -> Unit) {
  // Padding surrounds the whole row, and spacedBy puts a fixed 16dp gap between the two badges.
  Row(
    Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 24.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    // Each badge takes weight 1, so the two split the width left after the gap equally.
    BadgeButton(
      title = stringResource(id = R.string.home_store_offers_badge_title),
      icon = painterResource(id = R.drawable.store_offers_badge),
      onClick = onStoreOffersClick,
      Modifier.weight(weight = 1F)

    )
    BadgeButton(
      title = stringResource(id = R.string.home_shop_online_badge_title),
      icon = painterResource(id = R.drawable.shop_online_badge),
      onClick = onShopOnlineClick,
      Modifier.weight(weight = 1F)
    )
  }
}
