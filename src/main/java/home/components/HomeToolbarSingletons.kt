/*
 * Holds fixed composable lambdas used by the home toolbar. These are an account icon, an info icon
 * and sample member and toolbar content built from hard-coded values. The fourth lambda passes the
 * third as member content, so their declaration order matters.
 */
package home.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import loyalty.PointsExpiration
import se.ixvalor.coop.R

@OptIn(ExperimentalMaterial3Api::class)
internal object HomeToolbarSingletons {
  /**
   * The white tint is fixed, so this icon does not follow the surrounding content colour.
   */
  val `lambda-1` = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_account),
      contentDescription = stringResource(id = R.string.home_toolbar_profile_content_description),
      tint = Color.White,
    )
  }
  /**
   * The String argument is ignored. The tint reads LocalContentColor, so the icon takes whatever
   * content colour the caller provides.
   */
  val `lambda-2` = @Composable { _: String ->
    Icon(
      painter = painterResource(id = R.drawable.ic_info_15dp),
      contentDescription = null,
      tint = LocalContentColor.current,
    )
  }
  /**
   * This passes already-successful Results with isLoading false, so only the loaded state is
   * shown. LocalDateTime.now() is evaluated again each time this lambda is composed.
   */
  val `lambda-3`: @Composable ColumnScope.() -> Unit = {
    HomeToolbarMemberSection(
      points = Result.success(12345),
      isLoading = false,
      pointGroup = Result.success(PointsExpiration(1234.5, LocalDateTime.now())),
      onRalveVioClicked = {},
      onPointOverviewClicked = {},
      modifier = Modifier.padding(horizontal = 16.dp),
    )
  }
  /**
   * The object's initialisers run in declaration order, so lambda-3 must stay declared above this
   * one.
   */
  val `lambda-4` = @Composable {
    HomeToolbar(
      name = "Sture",
      onAccountClicked = {},
      scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
      memberContent = `lambda-3`,
    )
  }
}
