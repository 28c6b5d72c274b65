/*
 * Shows the home screen as a Compose tree inside a fragment and turns its taps into navigation,
 * tab switches or opened links. In onCreate a component is built and handed the fragment, the
 * injection point for the @Inject factory. The view model is created lazily from that factory, so
 * it has to be injected before anything reads viewModel. onCreateView collects the view model's
 * state flows into the screen. Most callbacks report a Destination to the view model through
 * onAction, then either navigate, select a bottom navigation tab in MainActivity, handle a deep
 * link or open a URL.
 */
package se.ixvalor.coop.feature.home.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import home.campaign.CampaignPager
import app.core.BaseFragment
import app.core.CheckoutResult
import app.ixradex.ActivityComponentProvider.getAppComponent
import app.ixradex.navigate as navigateTo
import app.ixradex.ActivityComponentProvider.openUrl
import app.home.Destination
import app.home.HomeComponent
import app.home.rememberMyMoneyLauncher
import app.homescreen.HomeScreen
import app.homescreen.HomeViewModel
import app.homescreen.drawBadges
import app.homescreen.UserState
import javax.inject.Inject
import cysaro.CysaRo
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import app.theme.CoopTheme

class HomeFragment : BaseFragment() {

    /**
     * The factory is read on first access to viewModel, not at construction. Touching viewModel
     * before viewModelFactory is set throws UninitializedPropertyAccessException, because the
     * field is lateinit.
     */
    private val viewModel: HomeViewModel by viewModels(factoryProducer = ::viewModelFactory)

    /**
     * This one injected instance serves both the fragment's view model and the CysaRo content
     * further down.
     */
    @Inject lateinit var viewModelFactory: CheckoutResult

    /**
     * It is a constant true, so isDarkStatusBar always returns true for this fragment.
     */
    private val topLevel = true

    override fun isEdgeToEdgeEnabled() = false
    override fun isDarkStatusBar() = topLevel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and before onCreateView, so the factory is in place by
        // the time the composition first reads viewModel.
        HomeComponent.builder()
            .setAppComponent(getAppComponent(requireActivity()))
            .build()
            .visitHome(this)
    }

    // Navigates to the destination and reports it to the view model.
    private fun navigate(destination: Destination) {
        navigateTo(destination)
        viewModel.onAction(destination)
    }

    /**
     * Each call builds a fresh ComposeView. Nothing is inflated from XML, so inflater and
     * container are unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val homeView = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view detaches. The flow collections below therefore end together with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoopTheme {
                    // Every change to these collected states recomposes the content below,
                    // including the choice between the spinner and HomeScreen.
                    val userUiState by viewModel.userUiState.collectAsState()
                    val memberUiState by viewModel.memberUiState.collectAsState()
                    val competeWithUsUiState by viewModel.competeWithUsUiState.collectAsState()
                    // Until bankIdLinked emits, recentAuth reads as false. A My money tap in that
                    // window goes to the launcher, not straight to the nav graph.
                    val recentAuth by viewModel.bankIdLinked.collectAsState(initial = false)
                    // This is called on the fragment as receiver inside composition, so the
                    // launcher it returns is kept across recompositions.
                    val launchMyMoney = this@HomeFragment.rememberMyMoneyLauncher()
                    // While userUiState is UserState.None only a centred spinner is shown; any
                    // other state swaps to HomeScreen, animated by AnimatedContent keyed on that
                    // boolean.
                    AnimatedContent(targetState = userUiState is UserState.None) { targetState ->
                        when(targetState) {
                            true -> {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    CircularProgressIndicator(modifier = Modifier.align(
                                        Alignment.Center))
                                }
                            }
                            false -> {
                                // Login, account, points, card, member teaser and crossword taps
                                // go through navigate, which both moves and reports. The points
                                // tap passes memberUiState.points.getOrNull(), so totalPoints is
                                // null whenever points holds no value. Crossword, submit and quiz
                                // URLs are nullable, and orEmpty is applied instead of skipping
                                // the call. Submit and quiz report their destination first and
                                // then open the URL in the ComposeView's context.
                                HomeScreen(
                                    userUiState = userUiState,
                                    memberUiState = memberUiState,
                                    competeWithUsUiState = competeWithUsUiState,
                                    onLoginWithEmailClicked = {
                                        navigate(Destination.LoginDestination)
                                    },
                                    onMyMoneyClicked = {
                                        if (recentAuth) {
                                            // When recentAuth is true, the tap navigates and
                                            // reports through navigate. Otherwise launchMyMoney()
                                            // runs, and no onAction is sent from this callback.
                                            navigate(Destination.MyMoneyNavGraphDestination)
                                        } else {
                                            launchMyMoney()
                                        }
                                    },
                                    onPointOverviewClicked = {
                                        navigate(
                                            Destination.MyPointsDetailDestination(
                                                totalPoints = memberUiState.points.getOrNull()
                                            )
                                        )
                                    },
                                    onRalveVioClicked = {
                                        navigate(Destination.RalvevioNavGraphDestination)
                                    },
                                    onAccountClicked = {
                                        navigate(Destination.ProfileDestination)
                                    },
                                    onMemberTeaserClicked = {
                                        navigate(Destination.BrivoRoUspDestination)
                                    },
                                    onConnectCardClicked = {
                                        navigate(Destination.ElveRiaDestination)
                                    },
                                    onLoginWithBankIdClicked = {
                                        navigate(Destination.LoginWithBankIdDestination)
                                    },
                                    onCrosswordClicked = { crosswordUrl ->
                                        navigate(Destination.CrosswordDestination(crosswordUrl.orEmpty()))
                                    },
                                    onSubmitCrosswordClicked = { submitUrl ->
                                        viewModel.onAction(Destination.SubmitCrosswordDestination)
                                        openUrl(context = this@apply.context, url = submitUrl.orEmpty())
                                    },
                                    onQuizMemberClicked = { quizMemberUrl ->
                                        viewModel.onAction(Destination.SuperquizDestination)
                                        openUrl(context = this@apply.context, url = quizMemberUrl.orEmpty())
                                    },
                                    offersAndStore = {
                                        drawBadges(
                                            {
                                                // The store tab is reported before the tab switch.
                                                // If the host activity is not a MainActivity, the
                                                // safe cast yields null, so only the report happens.
                                                viewModel.onAction(Destination.StoreDestination)
                                                (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_stores)
                                            },
                                            {
                                                // The shop tab follows the same order as the store
                                                // tab: report first, then switch tabs only when
                                                // hosted by MainActivity.
                                                viewModel.onAction(Destination.HandlaDestination)
                                                (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_shop)
                                            }
                                        )
                                    },
                                    homeCampaigns = {
                                        CampaignPager(
                                            viewModel.campaigns,
                                            { id, deepLink ->
                                                viewModel.onAction(Destination.CampaignDestination(id))
                                                (activity as? MainActivity)?.getDeepLinkHandler()
                                                    ?.handleDeepLink(Uri.parse(deepLink))
                                            },
                                            { id, webLink ->
                                                viewModel.onAction(Destination.CampaignDestination(id))
                                                // Both campaign callbacks report
                                                // CampaignDestination(id) first. The deep-link
                                                // branch parses the string with Uri.parse and passes
                                                // it to MainActivity's handler, if either exists.
                                                // The web branch opens webLink as given, without
                                                // orEmpty.
                                                openUrl(context = this@apply.context, url = webLink)
                                            }
                                        )
                                    },
                                    cysaRo = {
                                        CysaRo(
                                            viewModelFactory,
                                            { recipe ->
                                                navigate(Destination.RecipeDetailDestination(recipe = recipe))
                                            },
                                            {
                                                // The same factory given to the view model is passed
                                                // to CysaRo, so both resolve their view
                                                // models from one injected instance.
                                                viewModel.onAction(Destination.RecipeOverviewDestination)
                                                (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_recipes)
                                            }
                                        )
                                    },
                                    showSnow = false
                                )
                            }
                        }
                    }
                }
            }
        }
        // The view is returned before any composition runs; the content is composed once the
        // ComposeView is attached to a window.
        return homeView
    }
}
