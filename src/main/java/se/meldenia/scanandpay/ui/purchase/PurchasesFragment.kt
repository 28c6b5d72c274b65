/*
 * Shows a paged purchase history with pull-to-refresh. A tapped purchase either has its digital
 * receipt PDF handled or opens a details screen. MainActivity's component injects the dependencies
 * in onCreate, and the lazily created viewModel reads viewModelFactory on first use, so nothing
 * may touch it before injection. onCreateView wires the RecyclerView to a fragment-wide adapter.
 * onViewCreated then feeds the view model's paging flow into that adapter and listens to load
 * states. The view model's initialPurchaseLoad flag picks which loading indicator shows.
 */
package se.meldenia.scanandpay.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentPurchaseHistoryBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.purchase.components.OnPurchaseClickedListener
import se.meldenia.scanandpay.ui.purchase.components.PurchaseAdapter
import se.meldenia.scanandpay.ui.purchase.components.PurchaseItem
import se.meldenia.scanandpay.ui.scan.cart.util.CartItemDivider
import se.meldenia.scanandpay.util.PdfUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.navigateSafe

class PurchasesFragment : Fragment(), OnPurchaseClickedListener {

    private val TAG = PurchasesFragment::class.java.simpleName

    // Dagger config: inject dependencies for this Fragment
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * These are set only by the injection in onCreate, so reading any of them when the host is not
     * a MainActivity throws UninitializedPropertyAccessException.
     */
    lateinit var authenticationHelper: AuthenticationHelper
    lateinit var digitalReceiptConnection: DigitalReceiptConnection
    lateinit var pdfUtil: PdfUtil

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after its
     * view is gone, which is why later accesses use ?.
     */
    private var binding: SnpFragmentPurchaseHistoryBinding? = null

    // Create ViewModel
    private val viewModel: PurchasesViewModel by viewModels { viewModelFactory }

    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached to each
     * newly created RecyclerView.
     */
    val adapter = PurchaseAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return SnpFragmentPurchaseHistoryBinding.inflate(inflater).apply {
            binding = this
            viewModel = this@PurchasesFragment.viewModel
            // Binding to the view lifecycle stops layout observers when the view is destroyed,
            // even if the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            controller = this@PurchasesFragment

            setupPurchaseHistoryList(purchases)
            // Clips the list's content to the outline of its background.
            purchases.clipToOutline = true

            // Gives the toolbar a top margin from the status bar insets.
            toolbar2.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
        }.root
    }

    private fun setupPurchaseHistoryList(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(requireContext())
        view.addItemDecoration(CartItemDivider(requireContext(), resources))
        view.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // obtain component from MainActivity and perform dagger injections when available
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPurchaseClicked(purchase: PurchaseItem) {
        if (purchase.digitalReceipt) {
            // start coroutine
            lifecycleScope.launch {
                pdfUtil.handleDigitalReceiptPdf(purchase.receiptId)
            }
        } else {
            // Purchases without a digital receipt open the details screen, which is given only the
            // receipt id.
            navigateSafe(
                PurchasesFragmentDirections.actionPurchaseFragmentToPurchaseDetailsFragment(
                    purchase.receiptId
                )
            )
        }
    }

    // Called after onCreateView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe to updates of the receiptsPagingFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData is emitted, and
            // this collection stops with the view lifecycle.
            viewModel.receiptsPagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        // Subscribe to adapter.addLoadStateListener (For UI updates)
        initState()

        // Subscribe to SwipeRefreshLayout
        binding?.swipeRefresh?.setOnRefreshListener { adapter.refresh() }
        // The spinner takes the app's primary color.
        binding?.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.snp_colorPrimary
            )
        )
    }

    private fun initState() {
        adapter.addLoadStateListener { loadState ->
            // Show ProgressBar when LoadState is Loading during the initial load
            val isLoading = loadState.refresh is LoadState.Loading

            // Trace: on first open, refresh is Loading and the flag is true, so the full progress
            // bar shows. After an error-free load the flag becomes false, so a later
            // pull-to-refresh shows only the swipe spinner.
            if (isLoading && viewModel.initialPurchaseLoad) {
                // request is LOADING

                binding?.progressBar?.isVisible = true
            } else if (isLoading && viewModel.initialPurchaseLoad.not()) {
                // refresh is LOADING

                binding?.swipeRefresh?.isRefreshing = true
            } else {
                // request is NOT LOADING

                binding?.swipeRefresh?.isRefreshing = false
                binding?.progressBar?.visibility = View.GONE

                // getting the error
                val error = when {
                    // Append errors are checked first, then prepend, then refresh, so only the
                    // first matching error is logged.
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }

                // Refresh complete
                // SUCCESS
                if (error == null) {
                    // The flag is cleared only on success, so after a failed first load the next
                    // load still shows the full progress bar.
                    viewModel.initialPurchaseLoad = false
                }

                // FAILURE
                else {
                    // Error case NOT handled, show LOG
                    ScanAndPayLog.errorLog(TAG, "Add LoadState Listener Error: $error")
                }
            }
        }
    }

    fun onBackPressed() {
        // Forwards to the activity dispatcher, so registered back callbacks run before the
        // activity's default back handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
