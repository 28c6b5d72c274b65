/*
 * Screen listing one engagement account's transactions. onCreate reads the account from the
 * arguments and builds the injection component with it. It then injects the presenter, restores
 * the presenter's saved state, and creates the adapter once, so the adapter outlives view
 * recreation. onViewCreated sets the title by account kind and wires up the toolbar, list, divider
 * and a scroll listener that calls presenter.retry to load more. The presenter pushes rows through
 * showItems and can leave the screen through showAuthRequired.
 */
package se.ixvalor.coop.feature.profilenavigation.engagementhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.BaseFragment
import app.core.LoadMoreScrollListener
import app.core.TrackingEvent
import app.binding.EngagementHistoryBinding
import app.engagement.EngagementHistoryComponent as DaggerEngagementHistoryComponent
import app.engagement.EngagementAccountHolder
import app.bankid.factory.EngagementHistoryPresenter
import app.bankid.factory.EngagementHistoryView
import app.ixradex.ToolbarHelper
import app.direction.popBackStackTo
import app.ixradex.ActivityComponentProvider
import injection.PresenterInjector
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.data.financial.EngagementAccount
import app.threading.MainThreadExecutor

class EngagementHistoryFragment : BaseFragment(), EngagementHistoryView {
    /**
     * Assigned in onCreateView; requireBinding throws if it is read before then.
     */
    private var binding: EngagementHistoryBinding? = null
    @Inject
    lateinit var presenter: EngagementHistoryPresenter
    private val presenterState: TrackingEvent = TrackingEvent.ScreenTracking(Screen.MyMoneyTransactionsScreen())
    private lateinit var adapter: EngagementHistoryAdapter
    private lateinit var infiniteScrollListener: LoadMoreScrollListener

    private val requireBinding: EngagementHistoryBinding
        get() {
            return binding!!
        }
    private lateinit var account: EngagementAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account is mandatory: a fragment built without newInstance, or with arguments
        // lacking EXTRA_ACCOUNT, throws here.
        account = requireNotNull(arguments?.getParcelable<EngagementAccount>(EXTRA_ACCOUNT))
        PresenterInjector.create(this) {
            DaggerEngagementHistoryComponent.builder()
                .setAppComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .setEngagementModule(EngagementAccountHolder(account))
                .build()
        }.inject(this)
        // Runs after inject because it needs the injected presenter instance.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        // Created here rather than in onCreateView, so the same adapter and its item state survive
        // the view being destroyed and recreated.
        adapter = EngagementHistoryAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EngagementHistoryBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(requireBinding) {
            // Detaching the adapter means the adapter, which lives as long as the fragment, is no
            // longer attached to the destroyed view.
            recyclerView.adapter = null
        }
    }

    override fun showItems(items: List<TransactionItem>) {
        adapter.updateItems(items)
    }

    override fun showAuthRequired() {
        // Posted through MainThreadExecutor, so the navigation runs on the main thread even if
        // this callback arrives from another thread.
        MainThreadExecutor.execute {
            popBackStackTo(this@EngagementHistoryFragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                popBackStackTo(this@EngagementHistoryFragment)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Debit accounts get the withdrawals title; all other accounts get the old-withdrawals
        // title.
        if (account.isDebitAccount()) {
            requireBinding.toolbar.root.setTitle(R.string.my_money_account_withdrawals)
        } else {
            requireBinding.toolbar.root.setTitle(R.string.my_money_account_old_withdrawals)
        }

        // Needed so that the toolbar's back arrow is delivered to onOptionsItemSelected as
        // android.R.id.home.
        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, requireBinding.toolbar.root, showBackArrow = true)

        with(requireBinding) {
            val requireContext = requireContext()
            recyclerView.layoutManager = LinearLayoutManager(requireContext)
            recyclerView.adapter = adapter
            // 11 is the view type of transaction event rows
            recyclerView.addItemDecoration(
                SectionDividerDecoration(
                    requireContext,
                    itemViewTypes = listOf(11),
                    marginLeftInDp = 16,
                    marginRightInDp = 0,
                )
            )
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // VISIBLE_THRESHOLD is passed as the listener's look-ahead. Loading the next page
            // reuses presenter.retry.
            infiniteScrollListener = object : LoadMoreScrollListener(VISIBLE_THRESHOLD) {
                override fun onLoadMore() = presenter.retry()
            }
            recyclerView.addOnScrollListener(infiniteScrollListener)
        }
    }

    override val screenTracking: TrackingEvent
        get() = presenterState

    companion object {
        private const val VISIBLE_THRESHOLD = 15
        /**
         * Bundle key shared by newInstance, which writes the account, and onCreate, which reads
         * it.
         */
        private const val EXTRA_ACCOUNT = "CoopAccount.key"

        fun newInstance(account: EngagementAccount): EngagementHistoryFragment {
            return EngagementHistoryFragment().apply {
                arguments = bundleOf(EXTRA_ACCOUNT to account)
            }
        }
    }
}
