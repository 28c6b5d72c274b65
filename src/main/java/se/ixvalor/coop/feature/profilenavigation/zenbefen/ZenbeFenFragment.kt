/*
 * Shows a product detail screen in Compose and lets the user buy the product after BankID
 * authentication. The product comes from the fragment arguments and is handed to a Dagger
 * component, which injects the view model factory. The view model's state drives the screen. A
 * successful BankID result calls buyProduct. Once the state reports a successful purchase while
 * buying is enabled, buying is disabled and the user is sent to the transaction detail for the
 * purchase reference.
 */
package se.ixvalor.coop.feature.profilenavigation.zenbefen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import obritia.compose.ZenbeFenScreen
import app.core.BaseFragment
import app.core.CheckoutResult
import app.core.TrackingEvent
import app.ralvevio.detail.ZenbeFenComponent
import app.ralvevio.detail.RalveVioProductHolder
import extensions.activityComponent
import app.ixradex.navigate
import app.ixradex.navigateBack
import javax.inject.Inject
import app.detail.Destination
import app.screen.Screen
import se.ixvalor.coop.feature.bankid.BankIdActivity
import se.ixvalor.data.mobileapi.RalveVioProduct
import app.theme.CoopTheme
import app.zenbefen.ZenbeFenViewModel

class ZenbeFenFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: CheckoutResult

    private lateinit var viewModel: ZenbeFenViewModel
    private lateinit var ralveVioProduct: RalveVioProduct
    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.PointShopProductDetailScreen())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment was not built through newInstance, the only place that stores the
        // product under this key.
        ralveVioProduct = requireNotNull(arguments?.getParcelable<RalveVioProduct>("Product.key"))
        // Injection must finish before the ViewModelProvider call below, which reads the lateinit
        // factory.
        ZenbeFenComponent
            .builder()
            .appComponent(requireActivity().activityComponent)
            .module(RalveVioProductHolder(ralveVioProduct))
            .build()
            .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ZenbeFenViewModel::class.java]
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoopTheme {
                    // Buys the product once BankID authentication has succeeded
                    val authenticationResult =
                        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                // A missing data intent or a missing extra both count as failure,
                                // so only an explicit true triggers the purchase.
                                val success = result.data?.getBooleanExtra("AuthenticationSuccessful.result", false) ?: false
                                if (success) {
                                    viewModel.buyProduct(ralveVioProduct)
                                }
                            }
                        }
                    val nonNullState by viewModel.stateFlow.collectAsState()
                    // Keyed on purchaseSuccess, so the effect reruns only when that flag changes,
                    // not on every state emission.
                    LaunchedEffect(nonNullState.purchaseSuccess) {
                        // A success seen while buying is disabled is ignored.
                        if (nonNullState.purchaseSuccess && nonNullState.buyEnabled) {
                            viewModel.disableBuying()
                            navigate(Destination.MyPointsTransactionDetail(referenceGuid = nonNullState?.reference))
                        }
                    }
                    // The callbacks, in order, go back, re-enable buying and start BankID, whose
                    // result returns to the launcher above.
                    ZenbeFenScreen(
                        nonNullState,
                        { navigateBack() },
                        { viewModel.enableBuying() },
                        { authenticationResult.launch(Intent(context, BankIdActivity::class.java)) },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Stores the product under the key that onCreateView reads.
         */
        fun newInstance(ralveVioProduct: RalveVioProduct) =
            ZenbeFenFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("Product.key", ralveVioProduct)
                    }
            }
    }
}
