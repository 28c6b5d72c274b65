/*
 * Shows the contact screen with phone, email and chat rows, and passes each click to
 * CustomerServiceViewModel instead of acting on it directly. The view model answers through
 * LiveData: a chat-support state restyles the chat row, and one-off events open the dialer, launch
 * the messaging chat, navigate to the in-app email screen or open a web page. onCreate injects the
 * factory, and onViewCreated wires the toolbar, the observers and the click listeners. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package se.ixvalor.coop.feature.profilenavigation.customerservice

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.binding.FragmentCustomerServiceBinding
import app.core.BaseFragment
import app.di.context.AppPreferences
import app.core.TrackingEvent
import app.core.CheckoutResult as ViewModelFactory
import app.detail.Destination
import injection.PresenterInjector
import app.ixradex.ToolbarHelper
import app.ixradex.getAppComponent
import app.ixradex.navigate
import app.ixradex.navigateBack
import app.ixradex.openUrl
import app.screen.Screen
import app.util2.hide
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEnd
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.customerservice.CustomerServiceViewModel.ChatSupportState
import se.ixvalor.coop.ui.SnackbarFactory
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.PreChatFormFieldStatus
import zendesk.messaging.MessagingActivity

class CustomerServiceFragment : BaseFragment() {

    /**
     * Feeds the viewModels delegate below, so it must be injected in onCreate before viewModel is
     * first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var contactHelper: AppPreferences

    private var binding: FragmentCustomerServiceBinding? = null

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.CustomerService())

    private val viewModel: CustomerServiceViewModel by viewModels { viewModelFactory }

    /**
     * Throws while binding is null, that is before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * Greys the text and icon, drops the trailing chevron and disables clicks, so a tap does
     * nothing until a ChatEnabled state arrives.
     */
    private fun setChatDisabledStyle() {
        getBinding().chat.setTextColor(ContextCompat.getColor(requireContext(), CommonR.color.gray2))
        getBinding().chat.setCompoundDrawableEnd(null)
        val iconColor = ContextCompat.getColor(requireContext(), CommonR.color.gray2)
        getBinding().chat.tintCompoundDrawables(ColorStateList.valueOf(iconColor))
        getBinding().chat.isEnabled = false
    }

    private fun setChatEnabledStyle() {
        getBinding().chat.setTextColor(ContextCompat.getColor(requireContext(), CommonR.color.textColorPrimary))
        val iconColor = ContextCompat.getColor(requireContext(), CommonR.color.green)
        getBinding().chat.tintCompoundDrawables(ColorStateList.valueOf(iconColor))
        getBinding().chat.setCompoundDrawableEnd(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_chevron_right
            )
        )
        getBinding().chat.isEnabled = true
    }

    /**
     * Only ChatEnabled turns the row on. That branch and the else branch hide infoContainer, while
     * ChatDisabled, LoggedOut, Loading and ChatClosed leave it unchanged. Nothing here shows it
     * again, so once it is hidden it stays hidden for this view.
     */
    private fun render(chatSupportState: ChatSupportState) {
        when (chatSupportState) {
            is ChatSupportState.ChatDisabled -> setChatDisabledStyle()
            is ChatSupportState.ChatEnabled -> {
                getBinding().infoContainer.hide()
                setChatEnabledStyle()
            }
            ChatSupportState.LoggedOut -> setChatDisabledStyle()
            ChatSupportState.Loading -> setChatDisabledStyle()
            ChatSupportState.ChatClosed -> setChatDisabledStyle()
            else -> {
                getBinding().infoContainer.hide()
                setChatDisabledStyle()
            }
        }
    }

    private fun hasEmailApp(): Boolean {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/html"
        // Lists the activities that accept a text/html send intent; an empty list means no email
        // app was found.
        val list = requireContext().packageManager.queryIntentActivities(emailIntent, 0)
        return list.size != 0
    }

    private fun dialCustomerService() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. If no app can take the
            // intent, the exception is caught and a snackbar on the toolbar reports it.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone_number_country_code))))
        } catch (e: Exception) {
            SnackbarFactory.makeNegativeSnackbarRes(getBinding().toolbar, R.string.customer_service_link_open_error, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun launchChat() {
        // Before a chat starts, the pre-chat form requires name, phone, email and department, and
        // agent availability is not checked.
        val chatBuilder = ChatConfiguration.builder()
            .withAgentAvailabilityEnabled(false)
            .withPreChatFormEnabled(true)
            .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withDepartmentFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .build()

        MessagingActivity.builder()
            .withBotLabelString(getString(R.string.customer_service_agent))
            .withToolbarTitle(getString(R.string.customer_chat_with_us))
            .withBotAvatarDrawable(R.drawable.ic_bot)
            .withEngines(ChatEngine.engine())
            .show(requireContext(), chatBuilder)
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed in onDestroyView before
        // binding is cleared.
        viewModel.getChatSupportState().observe(viewLifecycleOwner) { render(it) }

        viewModel.getChatEvent().observe(viewLifecycleOwner) {
            launchChat()
        }

        viewModel.getPhoneEvent().observe(viewLifecycleOwner) {
            dialCustomerService()
        }

        viewModel.getEmailEvent().observe(viewLifecycleOwner) {
            navigate(Destination.CustomerServiceEmail)
        }

        // Unlike getEmailEvent, this event opens the customer service web page in a browser
        // instead of the in-app email screen.
        viewModel.getEmailFallbackEvent().observe(viewLifecycleOwner) {
            context?.openUrl("https://www.store.example/globala-sidor/kundservice/#epost")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda builds the component from the activity's app component, and inject then fills
        // viewModelFactory and contactHelper.
        PresenterInjector.create(this) {
            CustomerServiceComponentFactory.newBuilder()
                .withCoopComponent(requireActivity().getAppComponent())
                .build()
        }
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCustomerServiceBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment instance lives on.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // The chat row starts inert until the view model reports its first state.
        setChatDisabledStyle()
        getBinding().toolbar.title = getString(R.string.profile_contact_us)
        ToolbarHelper.setupToolbar(this, getBinding().toolbar, true)

        observeViewModel()

        // Set before the click listeners are attached, so the view model already knows whether an
        // email app exists when a row is tapped.
        viewModel.setEmailClientPresent(hasEmailApp())

        getBinding().phone.setOnClickListener {
            viewModel.onPhoneClicked()
        }

        getBinding().email.setOnClickListener {
            viewModel.onHelpClicked()
        }

        getBinding().chat.setOnClickListener {
            viewModel.onChatClicked()
        }
    }

    companion object
}
