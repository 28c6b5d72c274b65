/*
 * Lets the user view and edit their email address, while an injected ProfileEmailPresenter handles
 * loading, validation and saving and calls back through the ProfileEmailView methods. The
 * presenter is attached in onCreate and detached in onDetach, and started in onStart and stopped
 * in onStop. Its state is written to the instance-state bundle under STATE_KEY and handed back to
 * restoreState on recreation. The view binding exists only between onCreateView and onDestroyView,
 * and every view callback reads it through requireBinding. Back navigation from both the toolbar
 * home item and the system back goes to an optional NavigationListener that the host assigns.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfodetails

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding.MyInfoDetailsBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.profile.di.DaggerMyInfoDetailsComponent
import app.profile.email.ProfileEmailPresenter
import app.profile.email.ProfileEmailView
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Screen
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory

class MyInfoDetailsFragment : BaseFragment(), ProfileEmailView {

    @Inject
    lateinit var presenter: ProfileEmailPresenter

    override val screenTracking: TrackingEvent? = TrackingEvent.ScreenTracking(Screen.MyInfoEmail())

    var navigationListener: NavigationListener? = null

    private var binding: MyInfoDetailsBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, so view
     * callbacks must only arrive while a view exists.
     */
    private val requireBinding: MyInfoDetailsBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerMyInfoDetailsComponent.builder()
            .setDependencies(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)

        presenter.attachView(this)
        // On a first creation there is no saved bundle, so restoreState receives null.
        val state = savedInstanceState?.getParcelable<Parcelable?>(STATE_KEY)
        presenter.restoreState(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyInfoDetailsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so no destroyed views are kept, while the presenter stays
        // attached until onDetach.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        // The listener is cleared so the detached fragment keeps no reference to the host.
        navigationListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The home item is consumed and returns true even when no listener is set; every other
            // item goes to the base class.
            android.R.id.home -> {
                navigationListener?.onNavigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_KEY, presenter.saveState())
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
        requireBinding.toolbar.root.setTitle(R.string.profile_email)
        // This lets onOptionsItemSelected receive the toolbar's home item.
        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, requireBinding.toolbar.root, true)
        requireBinding.saveChangesButton.setOnClickListener(::onSaveClicked)
    }

    override fun onBackPressed(): Boolean {
        // Both branches return true, so back is always consumed; the listener is called only when
        // the base class did not handle it.
        if (!super.onBackPressed()) {
            navigationListener?.onNavigateBack()
            return true
        }
        return true
    }

    private fun onSaveClicked(view: View) {
        // Any earlier invalid-email error is cleared before each save, and the presenter can set
        // it again through showInvalidEmail.
        requireBinding.emailLayout.error = null
        presenter.changeEmail(requireBinding.emailEdit.text.toString())
    }

    override fun showEmail(email: String?) {
        // A null email shows an empty field.
        requireBinding.emailEdit.setText(email ?: "")
    }

    override fun showInvalidEmail() {
        requireBinding.emailLayout.error = getString(R.string.profile_information_details_invalid_email)
    }

    override fun setLoading(loading: Boolean) {
        // While loading, the spinner replaces the button label and taps are ignored; passing false
        // reverses all three.
        requireBinding.saveChangesLoading.visibility = if (loading) View.VISIBLE else View.GONE
        requireBinding.saveChangesText.visibility = if (loading) View.GONE else View.VISIBLE
        requireBinding.saveChangesButton.isClickable = !loading
    }

    override fun showLoadError() {
        SnackbarFactory.makeSnackbarRes(requireBinding.toolbar.root, R.string.error_generic, Snackbar.LENGTH_LONG).show()
    }

    override fun showUpdateError() {
        SnackbarFactory.makeNegativeSnackbarRes(requireBinding.toolbar.root, R.string.profile_information_details_save_error, Snackbar.LENGTH_LONG).show()
    }

    override fun onEmailUpdated() {
        SnackbarFactory.makeSnackbarRes(requireBinding.toolbar.root, R.string.profile_information_details_save_success, Snackbar.LENGTH_SHORT).show()
    }

    interface NavigationListener {
        fun onNavigateBack()
    }

    companion object {
        /**
         * The key under which the presenter's Parcelable state is stored in the saved-instance
         * bundle.
         */
        private const val STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"
    }
}
