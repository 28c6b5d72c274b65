/*
 * Renders the monthly bonus screen from two independent states: a BrabeRioUiState for the points
 * and bonus figures, and a BrabeRioState for optional bonus information. BrabeRioScreen wraps
 * everything in a Scaffold with a transparent top bar whose back button calls onBackPress. Below
 * that is a scrolling column holding the hero header and then either an error panel or
 * BrabeRioContent. The hero gets refresh as its retry action, so retrying re-requests data through
 * the caller. BrabeRioContent stacks the point matrix, last month's bonus and, when available, the
 * bonus information card.
 */
package braberio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.contentShape
import app.ixradex.openUrl
import braberio.ui.BonusInfo
import braberio.ui.LastMonthBonus
import braberio.ui.brabeRioHero
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import braberio.ui.PointMatrix
import se.ixvalor.coop.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrabeRioScreen(
    brabeRioUiState: BrabeRioUiState,
    refresh: () -> Unit,
    onBackPress: () -> Unit,
    widthSizeClass: WindowWidthSizeClass,
    bonusInfoUiState: BrabeRioState,
    modifier: Modifier = Modifier,
) {
    val isError = brabeRioUiState is BrabeRioUiState.Error

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBackPress,
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.onSurface,
                        ),
                    ) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = LocalContentColor.current,
                ),
            )
        },
        containerColor = AppColors.colorBackground,
        contentColor = Color.Black,
        contentWindowInsets = WindowInsets(0),
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
        ) {

            // Padding is applied after verticalScroll, so the top-bar spacing is part of the
            // scrolled content and scrolls away with it rather than staying as a fixed frame.
            val isLoading = brabeRioUiState is BrabeRioUiState.Loading
            val isError = brabeRioUiState is BrabeRioUiState.Error
            // Loading and Error keep the null defaults for the earnings fields, and only Success
            // supplies them, so the hero receives null in those states.
            val pointEarnings = brabeRioUiState.pointEarnings
            val monetaryEarnings = brabeRioUiState.monetaryEarnings
            // Always the current month from the system clock, whatever the state, so the hero
            // subtitle shows even during loading or after an error.
            val monthName = brabeRioUiState.monthName

            brabeRioHero(
                subtitle = monthName,
                points = pointEarnings,
                bonus = monetaryEarnings,
                isLoading = isLoading,
                isError = isError,
                onRetryClicked = refresh,
                widthSizeClass = widthSizeClass,
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 40.dp)
            )


            if (isError) {
                // Fills the width on the surface colour. BiasAlignment(0f, -0.1f) centres the
                // message horizontally and lifts it slightly above the vertical middle.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(AppColors.colorSurface),
                    contentAlignment = BiasAlignment(0f, -0.1f)
                ) {
                    Text(
                        stringResource(R.string.monthly_bonus_error_message),
                        modifier = Modifier.padding(16.dp),
                        color = AppColors.colorError,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            } else {
                // Reached for both Loading and Success. Loading does not get its own layout and
                // only switches the last-month card into placeholder mode.
                BrabeRioContent(bonusInfoUiState, brabeRioUiState)
            }
        }
    }
}

/**
 * Builds the rounded surface card under the hero, with its children spaced 20dp apart. The bonus
 * information section follows its own state, so it can appear or stay absent regardless of whether
 * the earnings are loading.
 */
@Composable
private fun BrabeRioContent(
    bonusInfo: BrabeRioState,
    brabeRioUiState: BrabeRioUiState,
    modifier: Modifier = Modifier
) {

    val isLoading = brabeRioUiState is BrabeRioUiState.Loading
    // Captured during composition so that the click lambda can open the link later, outside
    // composition.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.contentShape)
            .background(AppColors.colorSurface)
            .padding(bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {

        // clipToBounds comes before drawWithContent, so the line drawn on the bottom edge is
        // clipped too. Its stroke is centred on y = height, so only the upper half of the 1dp
        // stroke stays visible.
        PointMatrix(
            modifier = Modifier
                .clipToBounds()
                .drawWithContent {
                    // The content is drawn first so that the divider paints on top of the matrix
                    // instead of underneath it.
                    drawContent()
                    // Draw a line at the bottom of the point matrix
                    drawLine(
                        color = AppColors.colorPrimaryDark,
                        start = Offset(x = 0f, y = size.height),
                        end = Offset(x = size.width, y = size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
        )


        // Shows a placeholder while loading. In Success the value can still be null, because the
        // field is nullable.
        LastMonthBonus(
            points = brabeRioUiState.lastMonthsBonus,
            showPlaceholder = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.colorSurfaceVariant),
        )

        // Any state other than Success leaves this card out entirely, and this section has no
        // loading or error view of its own.
        if (bonusInfo is BrabeRioState.Success) {
            BonusInfo(
                title = bonusInfo.title,
                titleContent = bonusInfo.titleContent,
                subtitle = bonusInfo.subtitle,
                content = bonusInfo.content,
                buttonText = bonusInfo.buttonText,
                onReadMoreClicked = {
                    context.openUrl(bonusInfo.url)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.colorOnSurface)
            )
        }
    }

}
