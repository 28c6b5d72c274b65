/*
 * Shows an engagement account's owner, account, OCR and giro numbers, and copies a number to the
 * clipboard when its row is tapped. The account comes from the argument bundle and is handed to
 * the injected component through EngagementAccountHolder. The presenter is attached in onCreate
 * and detached in onDetach, started and stopped with onStart and onStop, and its state is saved
 * and restored under one bundle key. It drives the view through displayAccount and close.
 */
package se.ixvalor.coop.feature.profilenavigation.engagementinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding.EngagementInfoBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.navigateUp
import app.ixradex.provide
import app.ixradex.setupToolbar
import app.screen.Screen
import com.google.android.material.snackbar.Snackbar
import rx.EngagementAccountsPresenter
import rx.EngagementAccountsView
import app.engagement.EngagementAccountHolder
import engagementcomponent.EngagementComponent
import formatting.AccountNumberFormatter
import javax.inject.Inject
import app.threading.MainThreadExecutor
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.financial.EngagementAccount

class EngagementInfoFragment : BaseFragment(), EngagementAccountsView {
    companion object {
        /**
         * The account is kept in the arguments bundle, so it survives recreation; onCreate
         * requires it to be there.
         */
        fun newInstance(
            account: EngagementAccount
        ) = EngagementInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CoopAccount.key", account)
            }
        }
    }

    @Inject
    lateinit var presenter: EngagementAccountsPresenter
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws NullPointerException if
     * used outside that window.
     */
    private var _binding: EngagementInfoBinding? = null
    private val binding get() = _binding!!

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.MyMoneyAccountInfo())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was created without newInstance.
        val coopAccount = requireNotNull(arguments?.getParcelable<EngagementAccount>("CoopAccount.key"))

        // Injection must finish before attachView, since presenter is lateinit.
        EngagementComponent.builder()
            .activityComponent(requireActivity().provide())
            .consumerInstructions(EngagementAccountHolder(coopAccount))
            .build()
            .inject(this)

        presenter.attachView(this)
        // On first creation savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EngagementInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // lives on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back on restore.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.setTitle(R.string.my_money_account_information)
        setupToolbar(binding.toolbar.root, true)
        // Without this the home item would not be delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun close() {
        // Posting to the main thread lets the presenter call close from any thread.
        MainThreadExecutor.post {
            navigateUp()
        }
    }

    /**
     * When engagementDetails is null nothing is changed: the fields keep their layout text and no
     * copy listeners are set.
     */
    override fun displayAccount(account: EngagementAccount) {
        val details = account.engagementDetails
        if (details != null) {
            // Each missing value shows "-"; only the owner goes through AccountNumberFormatter.
            binding.accountHolder.text = details.accountOwner?.let { AccountNumberFormatter.format(it) } ?: "-"
            binding.account.text = details.accountNumber ?: "-"
            binding.ocr.text = details.ocrNumber ?: "-"
            binding.bankgiro.text = details.plusGiroNumber ?: "-"

            // Does nothing when the fragment has no context. The clip holds the raw value, or ""
            // when it is null, even though the field shows "-".
            binding.accountLayout.setOnClickListener {
                context?.let { context ->
                    val title = context.getString(R.string.my_money_account)
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clipdata = ClipData.newPlainText(title, details.accountNumber ?: "")
                    clipboardManager?.setPrimaryClip(clipdata)
                    SnackbarFactory.makeSnackbarText(
                        binding.root,
                        getString(R.string.title_copied, title),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            // Same copy flow as the account row, using the OCR number and its title.
            binding.ocrLayout.setOnClickListener {
                context?.let { context ->
                    val title = context.getString(R.string.my_money_ocr_nr)
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clipdata = ClipData.newPlainText(title, details.ocrNumber ?: "")
                    clipboardManager?.setPrimaryClip(clipdata)
                    SnackbarFactory.makeSnackbarText(
                        binding.root,
                        getString(R.string.title_copied, title),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            // Copies plusGiroNumber under the my_money_bankgiro title, matching the field it fills
            // above.
            binding.plusGiroLayout.setOnClickListener {
                context?.let { context ->
                    val title = context.getString(R.string.my_money_bankgiro)
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clipdata = ClipData.newPlainText(title, details.plusGiroNumber ?: "")
                    clipboardManager?.setPrimaryClip(clipdata)
                    SnackbarFactory.makeSnackbarText(
                        binding.root,
                        getString(R.string.title_copied, title),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
