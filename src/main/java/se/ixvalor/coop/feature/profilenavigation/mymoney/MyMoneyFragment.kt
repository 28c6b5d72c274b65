/*
 * Shows the user's money overview as a list in a RecyclerView and turns taps from the list adapter
 * and the Entercard dialog into navigation, presenter calls, other apps or Play Store pages. In
 * onCreate the injected presenter gets its saved state back and the adapter is built, so the
 * adapter outlives each view. onViewCreated wires the list, and scrolling near the end asks the
 * presenter for Swish info. onStart hooks this fragment up as the listener of the adapter and of
 * any restored dialog, and onDetach unhooks the adapter. A Swish transfer runs in its own
 * activity, and its parcelable result goes back to the presenter.
 */
package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.BaseFragment
import app.core.LoadMoreScrollListener
import app.binding.MyMoneyBinding
import entercard.OpenEntercardDialog
import app.ixradex.ActivityComponentProvider
import extensions.getParcelableExtraCompat
import app.ixradex.navigateBack
import app.ixradex.navigate
import app.ixradex.setupToolbar
import app.injection.mymoney.MyMoneyComponent
import javax.inject.Inject
import logging.Logger
import app.mymoney.EngagementView
import app.mymoney.MyMoneySwishView
import presenterstate.PresenterStateRestorer
import app.cache.ErrorReporter
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.fensalix.SwishToFensalixActivity
import se.ixvalor.coop.ui.CoopDialogFragment
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.data.financial.EngagementAccount
import fensalix.SwishToFensalixResult as SwishFensalixDeposit
import app.screen.Screen
import app.threading.MainThreadExecutor
import app.core.TrackingEvent

class MyMoneyFragment : BaseFragment(), MyMoneySwishView, MyMoneyAdapter.MyMoneyActionListener,
    OpenEntercardDialog.OpenEntercardListener {

    /**
     * Set only from onCreateView to onDestroyView; reading binding outside that window throws on
     * the non-null assertion.
     */
    private var _binding: MyMoneyBinding? = null

    private val binding
        get() = _binding!!

    @Inject
    lateinit var presenter: EngagementView

    private lateinit var adapter: MyMoneyAdapter
    private lateinit var infiniteScrollListener: LoadMoreScrollListener

    private val tracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.MyMoney())

    /**
     * Registered as a field because AndroidX needs result callers registered before the fragment
     * is created. If the activity returns no data, the presenter receives null.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        presenter.showAccountDetails(
            it.data?.getParcelableExtraCompat("deposit_result", SwishFensalixDeposit::class.java),
        )
    }

    /**
     * Injection must come before the restore call, which uses the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyMoneyComponent.builder()
            .appComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
            .build()
            .injectMembers(this)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        adapter = MyMoneyAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MyMoneyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaching the adapter removes the RecyclerView's observer from it, so the long-lived adapter
     * stops holding the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * Undoes the listener set in onStart, so the adapter cannot call back into a detached
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        adapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override val screenTracking: TrackingEvent
        get() = tracking

    /**
     * A dialog restored by the fragment manager after recreation has no listener. Finding it by
     * the same tag that openEnterCardApp uses reconnects it to this fragment.
     */
    override fun onStart() {
        super.onStart()
        adapter.listener = this
        (activity?.supportFragmentManager?.findFragmentByTag("OpenEnterCardAppDialog.tag") as? OpenEntercardDialog)?.setListener(
            this,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar.root, showBackArrow = true)
        binding.toolbar.root.title = getString(R.string.profile_my_money)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SectionDividerDecoration(
                requireContext(),
                listOf(13),
                16,
                0,
            ),
        )
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each load-more trigger from scrolling calls presenter.showSwishInfo.
        infiniteScrollListener = object : LoadMoreScrollListener(15) {
            override fun onLoadMore() {
                presenter.showSwishInfo()
            }
        }
        binding.recyclerView.addOnScrollListener(infiniteScrollListener)
    }

    override fun showSwishToFensalixResultDialog(
        title: Int,
        message: Int,
        icon: Int,
        amount: Int?,
    ) {
        // The message resource is always resolved. The secondary line appears only when amount is
        // non-null: an amount of 500 is formatted into my_money_transfer_amount, while null leaves
        // it out.
        CoopDialogFragment.newInstance(
            title = getString(title),
            subtitle = message.let { getString(it) },
            secondaryTitle = amount?.let {
                getString(
                    R.string.my_money_transfer_amount,
                    it,
                )
            },
            imageRes = icon,
        ).show(childFragmentManager, null)
    }

    override fun showProgress() {
        // navigateBack is posted to the main thread, so callers may invoke this from another
        // thread.
        MainThreadExecutor.execute { navigateBack() }
    }

    override fun showItems(items: List<MoneyListItem>) {
        adapter.submitItems(items)
    }

    override fun showError(title: String?) {
        binding.toolbar.root.title = title
    }

    override fun onErrorRetry() {
        openEnterCardApp()
    }

    /**
     * The presenter is told first. If there is no context or no launch intent for the Entercard
     * package, nothing is started.
     */
    override fun onOpenClicked() {
        presenter.showEngagementDetails()
        val intent = context?.packageManager?.getLaunchIntentForPackage("se.entercard.coopapp")
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun onInstallClicked() {
        val marketIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=se.entercard.coopapp"),
        )
        // Setting the package limits resolution of the market link to the Play Store app.
        marketIntent.setPackage("com.android.vending") // force Google Play to be used
        startActivity(marketIntent)
    }

    override fun openAccountInfo(account: EngagementAccount) {
        navigate(MyMoneyDestination.EngagementInfo(account))
    }

    override fun openEntercardHistory() {
        openEnterCardApp()
    }

    override fun openAccountHistory(account: EngagementAccount) {
        navigate(MyMoneyDestination.EngagementHistory(account))
    }

    /**
     * The presenter is prompted before launching. If the fragment has no activity, the return
     * inside the Intent argument leaves this method without launching.
     */
    override fun openSwishToFensalix() {
        if (isSwishInstalled()) {
            presenter.showBankIdPrompt()
            resultLauncher.launch(
                Intent(
                    activity ?: return,
                    SwishToFensalixActivity::class.java,
                ),
            )
        } else {
            showSwishUnavailableDialog()
        }
    }

    private fun openEnterCardApp() {
        // Opening the app directly needs both membership and a definite true. A false or unknown
        // (null) result shows the dialog instead, which treats unknown as not installed.
        if (presenter.isCoopMember() && isEnterCardInstalled() == true) {
            onOpenClicked()
        } else {
            activity?.supportFragmentManager?.also {
                OpenEntercardDialog.newInstance(isEnterCardInstalled() ?: false)
                    .apply {
                        setListener(this@MyMoneyFragment)
                        show(it, "OpenEnterCardAppDialog.tag")
                    }
            }
        }
    }

    // null when there is no context or the package manager could not be reached
    private fun isEnterCardInstalled(): Boolean? {
        // getPackageInfo throws NameNotFoundException when the package is absent, giving false. A
        // missing context or package manager falls through the safe calls to null.
        return try {
            context?.packageManager?.let {
                it.getPackageInfo("se.entercard.coopapp", 0)
                true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: DeadObjectException) {
            // A DeadObjectException means the package-manager service could not be reached. It is
            // logged and reported, and null signals that installation is unknown.
            Logger.e(e, "Error fetching package info")
            ErrorReporter.report(e)
            null
        }
    }

    /**
     * Only a thrown NameNotFoundException yields false. Otherwise the lookup result is discarded
     * and true is returned.
     */
    private fun isSwishInstalled(): Boolean = try {
        context?.packageManager?.getPackageInfo("se.bankgirot.swish", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun openSwishInPlayStore() {
        // Any failure to format the URI or start the activity, such as no app handling the intent,
        // is reported instead of propagating.
        try {
            val url = getString(R.string.google_play_app_details_uri, "se.bankgirot.swish")
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    setPackage("com.android.vending") // force Google Play to be used
                },
            )
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }

    private fun showSwishUnavailableDialog() {
        // Without an attached context no dialog is shown. The positive button opens Swish in the
        // Play Store, and cancel only dismisses the dialog.
        val context = context ?: return

        AlertDialog.Builder(context)
            .setTitle(R.string.my_money_swish_unavailable_dialog_title)
            .setMessage(R.string.my_money_swish_unavailable_dialog_text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.my_money_swish_unavailable_dialog_ok) {
                    _, _ -> openSwishInPlayStore()
            }
            .show()
    }

    companion object
}
