/*
 * Lists customer service email addresses, and once the user picks one, opens an email app with a
 * prefilled feedback message and then leaves the screen. onCreate injects dependencies and builds
 * the adapter. onViewCreated wires the toolbar and the list, then obtains the view model and
 * observes it. Taps flow from the adapter through onEmailSelected to the view model, whose
 * selectedEmail output comes back to sendFeedbackEmail. The adapter listener is attached only
 * between onStart and onStop, and the binding exists only between onCreateView and onDestroyView.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail

import app.screen.Screen
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseFragment
import app.core.CheckoutResult
import app.core.TrackingEvent
import app.binding.CustomerServiceEmailBinding
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.navigateUp
import injection.PresenterInjector
import javax.inject.Inject
import logging.Logger
import app.di.context.AppPreferences
import se.ixvalor.coop.BuildConfig
import se.ixvalor.coop.R
import se.ixvalor.network.config.EmailInfo

class CustomerServiceEmailFragment : BaseFragment(), CustomerServiceEmailAdapter.EmailSelectionListener {
    companion object

    @Inject
    lateinit var viewModelFactory: CheckoutResult
    @Inject
    lateinit var coopPreferences: AppPreferences
    /**
     * Created once in onCreate, so the adapter and its items outlive view recreation.
     */
    lateinit var adapter: CustomerServiceEmailAdapter
    private var binding: CustomerServiceEmailBinding? = null
    private lateinit var viewModel: se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailViewModel
    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(
        Screen.CustomerService()
    )

    /**
     * The last view state applied to the adapter, used to skip a state equal to the one already
     * shown.
     */
    private var workflowState: se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailViewModel.ViewState? = null

    private fun yesNoText(input: Boolean) = if (!input) getString(R.string.no) else getString(R.string.yes)
    /**
     * Counts the user as logged in whenever a userManagementGuid is stored.
     */
    private fun loggedInText() = if (coopPreferences.userManagementGuid == null) getString(R.string.no) else getString(R.string.yes)
    private fun sendFeedbackEmail(address: String, isMember: Boolean) {
        val feedbackMail = address
        val appVersion = BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
        val deviceName = Build.DEVICE + "-" + Build.MODEL
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the
        // recipient comes from EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackMail))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.profile_app_feedback))
            // The body opens with a blank line, then lists the app, device, OS, login and
            // membership lines, then a dashed rule followed by two line breaks.
            putExtra(
                Intent.EXTRA_TEXT, "\n" +
                        getString(R.string.body_app_version, appVersion) + "\n" +
                        getString(R.string.body_device_name, deviceName) + "\n" +
                        getString(R.string.body_os_version, Build.VERSION.SDK_INT) + " " + "Android ${Build.VERSION.RELEASE}" + "\n" +
                        getString(R.string.body_logged_in, loggedInText()) + "\n" +
                        getString(R.string.body_is_member, yesNoText(isMember)) + "\n" +
                        "-------------------------------------\n\n"
            )
        }
        // This fails when no app handles the intent; the error is only logged, and the observer
        // still navigates up afterwards.
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null && state != workflowState) {
                workflowState = state
                Logger.log("Current workflow state: $state")
                when (state) {
                    is se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailViewModel.ViewState.BaseState -> {
                        adapter.submitItems(state.emails)
                    }
                }
            }
        })
        viewModel.selectedEmail.observe(viewLifecycleOwner, Observer { state ->
            val email = state.first ?: getString(R.string.feedback_mail)
            sendFeedbackEmail(email, state.second)
            navigateUp()
        })


    }

    private fun getBinding(): CustomerServiceEmailBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            DaggerCustomerServiceEmailComponent.builder()
                .coopComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
        }.inject(this)
        adapter = CustomerServiceEmailAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomerServiceEmailBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep views after they are destroyed.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a started fragment receives taps. This also runs after onViewCreated, so viewModel
        // is already set before onEmailSelected can be called.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        getBinding().toolbar.title = getString(R.string.profile_what_is_it)

        ToolbarHelper.setupToolbar(this, getBinding().toolbar, showBackArrow = true)


        val linearLayoutManager = LinearLayoutManager(requireContext())

        getBinding().recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@CustomerServiceEmailFragment.adapter
        }

        // Scoped to this fragment, so the same view model is returned after the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CustomerServiceEmailViewModel::class.java)
        observeViewModel()
    }

    override fun onEmailSelected(email: EmailInfo) {
        viewModel.selectEmail(email)
    }
}
