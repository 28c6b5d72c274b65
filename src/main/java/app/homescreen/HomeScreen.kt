/*
 * Renders the home screen as a Scaffold with a collapsing toolbar above a lazy list of sections.
 * Which sections appear depends on the user, points and competition states. HomeScreen is the only
 * non-private function here. It takes state objects, click callbacks and slot composables from its
 * caller and passes them on to the private helpers, which hold no state of their own. One scroll
 * behavior links the list's nested scrolling to the toolbar, so scrolling the list collapses the
 * bar. The competitions item is built by MemberQuizAndCrossword, Crossword and BannerImage, and
 * MyMoneyCard builds the budget entry.
 */
package app.homescreen

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.CoopButton
import app.compose.CoopCardButton
import app.compose.sectionHeader
import app.factory.MemberQuiz
import compose.extensions.snowEffect
import home.components.HomeToolbar
import home.components.HomeToolbarMemberSection
import home.components.BrivoRo
import home.components.ErrorMessage
import home.components.LoginOrSignup
import se.ixvalor.coop.R
import se.ixvalor.network.config.HomeCrosswordDto

/**
 * Draws a drawable at full width, cropped to fill its bounds and clipped to the theme's medium
 * shape. The whole image is the click target, and it has no content description, so accessibility
 * services treat it as decorative.
 */
@Composable
private fun BannerImage(@DrawableRes id: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Image(
        painterResource(id),
        contentDescription = null,
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium),
        contentScale = ContentScale.Crop
    )
}

/**
 * Emits the banner, description and optional button as siblings with no container of its own. The
 * enclosing Column in MemberQuizAndCrossword is what stacks them vertically.
 */
@Composable
private fun Crossword(
    onCrosswordClicked: (String?) -> Unit,
    onSubmitCrosswordClicked: (String?) -> Unit,
    description: String?,
    url: String?,
    submitUrl: String?,
    buttonText: String?,
) {
    BannerImage(
        R.drawable.crossword_banner,
        onClick = { onCrosswordClicked(url) }
    )
    // A null description renders as an empty text that still takes its 14 dp of vertical padding.
    Text(
        description.orEmpty(),
        modifier = Modifier
            .padding(vertical = 14.dp)
            .fillMaxWidth()
    )
    // The button needs both a non-empty label and a submit URL. For example, buttonText "" with a
    // URL hides it, and so does a label with a null submitUrl. Because submitUrl is checked here,
    // the callback always receives a non-null value even though its type allows null.
    if (!buttonText.isNullOrEmpty() && submitUrl != null)
        CoopButton.Secondary(
            onClick = { onSubmitCrosswordClicked(submitUrl) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(buttonText)
            Spacer(Modifier.width(16.dp))
            Icon(
                painterResource(R.drawable.ic_arrow_right),
                contentDescription = null
            )
        }
}

/**
 * Shows the competitions section with the quiz banner and the crossword; nothing when neither is available.
 */
@Composable
private fun MemberQuizAndCrossword(
    crossword: HomeCrosswordDto?,
    quiz: MemberQuiz?,
    onCrosswordClicked: (String?) -> Unit,
    onSubmitCrosswordClicked: (String?) -> Unit,
    onQuizMemberClicked: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header shows when either quiz or crossword is present, but the crossword body also needs
    // a URL. So a crossword with a null url and no quiz produces the header with nothing below it.
    if (quiz != null || crossword != null) Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        sectionHeader(stringResource(R.string.home_competitions_headline), Modifier.fillMaxWidth())
        if (quiz != null) {
            BannerImage(
                quiz.imageRes,
                onClick = { onQuizMemberClicked(quiz.url) },
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
        // The safe-call check on url also proves that crossword is non-null, which lets the
        // property reads below skip safe calls.
        if (crossword?.url != null) {
            Crossword(
                onCrosswordClicked,
                onSubmitCrosswordClicked,
                crossword.description,
                crossword.url,
                crossword.submitUrl,
                crossword.buttonText,
            )
        }
    }
}

/**
 * The card's content is a left icon, a label and a right arrow, laid out in the scope
 * CoopCardButton provides.
 */
@Composable
private fun MyMoneyCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    CoopCardButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(R.drawable.ic_my_money_chest),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp, start = 16.dp)
                .size(48.dp)
        )
        // weight(1f) gives the label all the space the two images leave over, which pushes the
        // arrow to the end edge.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.home_show_butget)
        )
        Image(
            painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    userUiState: UserState,
    memberUiState: PointsState,
    competeWithUsUiState: CompeteWithUsUiState,
    onAccountClicked: () -> Unit,
    onMyMoneyClicked: () -> Unit,
    onPointOverviewClicked: () -> Unit,
    onRalveVioClicked: () -> Unit,
    onConnectCardClicked: () -> Unit,
    onMemberTeaserClicked: () -> Unit,
    onLoginWithEmailClicked: () -> Unit,
    onLoginWithBankIdClicked: () -> Unit,
    onCrosswordClicked: (String?) -> Unit,
    onSubmitCrosswordClicked: (String?) -> Unit,
    onQuizMemberClicked: (String?) -> Unit,
    offersAndStore: @Composable () -> Unit,
    homeCampaigns: @Composable () -> Unit,
    cysaRo: @Composable () -> Unit,
    showSnow: Boolean,
) {
    // The same instance goes both to the Scaffold's nestedScroll modifier and to HomeToolbar.
    // Without both ends connected, scrolling the list would not collapse the toolbar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Snow is applied only to the toolbar, not to the list content.
    val snowModifier = if (showSnow) Modifier.snowEffect() else Modifier
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            HomeToolbar(
                name = userUiState.firstName,
                onAccountClicked = onAccountClicked,
                modifier = snowModifier,
                scrollBehavior = scrollBehavior
            ) {
                // The points section appears only for members. While points are hidden it is shown
                // as loading, not as empty.
                AnimatedVisibility(userUiState is UserState.Member) {
                    HomeToolbarMemberSection(
                        points = memberUiState.points,
                        isLoading = memberUiState is PointsState.PointsHidden,
                        pointGroup = memberUiState.pointExpiration,
                        onRalveVioClicked = onRalveVioClicked,
                        onPointOverviewClicked = onPointOverviewClicked,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 24.dp)
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = paddingValues,
        ) {
            // Shared horizontal inset for the list items. Modifier chains are immutable, so each
            // use below extends its own copy and leaves this value unchanged.
            val padding = Modifier.padding(horizontal = 16.dp)
            // Either condition alone adds the error item, and both together still add only one.
            if (userUiState is UserState.Error || memberUiState is PointsState.PointsEmpty) {
                item {
                    ErrorMessage(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
            // The guest and user panels share one list item. Each panel's visibility is driven by
            // its own type check, so a state change animates inside the item instead of inserting
            // or removing list items.
            item {
                AnimatedVisibility(userUiState is UserState.Guest) {
                    LoginOrSignup(
                        modifier = padding
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        onBankIdClicked = onLoginWithBankIdClicked,
                        onEmailClicked = onLoginWithEmailClicked
                    )
                }
                AnimatedVisibility(userUiState is UserState.User) {
                    BrivoRo(
                        onConnectCardClicked = onConnectCardClicked,
                        onMemberTeaserClicked = onMemberTeaserClicked,
                        modifier = padding
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                    )
                }
            }
            // taking in a composable and add this item to the lazyColumn
            item { offersAndStore() }
            // Slot content from the caller, placed after the offers and store slot.
            item { homeCampaigns() }
            // The competitions item exists only in the Success state. Any other state adds nothing
            // to the list.
            if (competeWithUsUiState is CompeteWithUsUiState.Success) {
                item {
                    // The section is centred at the top of a full-width Box and capped at 480 dp
                    // wide. On an 800 dp screen, for example, it stays 480 dp wide and centred,
                    // while on a phone narrower than that it fills the width minus the 16 dp
                    // insets.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        MemberQuizAndCrossword(
                            competeWithUsUiState.crossword,
                            competeWithUsUiState.quiz,
                            onCrosswordClicked,
                            onSubmitCrosswordClicked,
                            onQuizMemberClicked,
                            modifier = padding
                                .align(Alignment.TopCenter)
                                .widthIn(max = 480.dp)
                        )
                    }
                }
            }
            // The header and card share one item, so showMyMoney adds or removes them together.
            if (memberUiState.showMyMoney) {
                item {
                    sectionHeader(
                        stringResource(R.string.home_my_money_headline),
                        modifier = padding
                    )
                    MyMoneyCard(onMyMoneyClicked, modifier = padding)
                }
            }
            // The last slot from the caller, placed after every conditional section.
            item { cysaRo() }
        }
    }
}
