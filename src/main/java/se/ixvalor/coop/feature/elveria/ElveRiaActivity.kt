/*
 * Hosts a form where the user enters an identity number, zip code and member ID to connect a
 * membership, with a presenter deciding what the screen shows. onCreate injects the presenter,
 * inflates the layout, attaches itself as the presenter's view and restores any saved presenter
 * state. The lifecycle callbacks then pass start, stop, save and detach on to the presenter. The
 * view callbacks switch the screen between the form, a loading view, an error view and an
 * in-button spinner, and set or clear per-field errors.
 */
package se.ixvalor.coop.feature.elveria

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.ActivityElveRiaBinding
import app.connectcard.ConnectCardPresenter
import app.connectcard.ElveRiaView
import app.elveria.ConnectComponent
import app.core.BaseActivity
import app.core.RegistrationNumberValidator
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Navigation
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import javax.inject.Inject

/**
 * Allows the user to connect their personal Medmera ID, if they have one, to the mobile app.
 */
class ElveRiaActivity : BaseActivity(), ElveRiaView {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ElveRiaActivity::class.java)
        }
    }

    private lateinit var binding: ActivityElveRiaBinding

    /**
     * Read by the identity watcher each time it runs, but the length filter reads it only once, in
     * onCreate, so changing it later leaves the filter's limit as it was.
     */
    private var isCoordinationNumber = false

    /**
     * Lazy because binding exists only after onCreate inflates it. Creating the watcher earlier
     * would hit an uninitialized lateinit property.
     */
    private val identityWatcher: TextWatcher by lazy {
        RegistrationNumberValidator.createTextWatcher(binding.identityNumber) {
            isCoordinationNumber
        }
    }

    @Inject
    lateinit var presenter: ConnectCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before presenter.attachView below, or the lateinit presenter would
        // not yet be set.
        ConnectComponent
            .builder()
            .withModule(ActivityComponentProvider.getAppComponent(this))
            .build()
            .inject(this)

        // Inside apply, `this` is the binding, so the activity has to be named as
        // this@ElveRiaActivity for the toolbar helpers.
        binding = ActivityElveRiaBinding.inflate(layoutInflater).apply {
            setContentView(root)

            toolbar.root.setTitle(R.string.profile_connect_card)
            ToolbarHelper.setupToolbar(this@ElveRiaActivity, toolbar.root)
            ToolbarHelper.setHomeAsUp(this@ElveRiaActivity, true, R.drawable.ic_close)
        }

        presenter.attachView(this)
        // On a first launch savedInstanceState is null, so restoreState receives null. The key
        // must match the one written in onSaveInstanceState.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        binding.membershipConnectBtn.setOnClickListener { onConfirmClick(it) }
        // Created once and captured by the click listener, so every tap on the info button reuses
        // the same inflater.
        val dialogInflater = LayoutInflater.from(this)

        binding.memberIdInfoBtn.setOnClickListener {
            showInfoDialog(dialogInflater, this, it)
        }

        // The maximum length is computed once from the current isCoordinationNumber value.
        binding.identityNumber.filters = arrayOf(InputFilter.LengthFilter(
            RegistrationNumberValidator.getExpectedLength(isCoordinationNumber))
        )
        binding.identityNumber.addTextChangedListener(identityWatcher)


        binding.identityNumberLayout.setHelperText(getString(R.string.registration_number_format))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here pairs with attachView in onCreate, so the presenter holds no view after
        // the activity is destroyed.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the presenter runs only while the screen is visible.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon set in onCreate and simply finishes the screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(
            this,
            Navigation.ConnectMembership()
        )
    }

    /**
     * Undoes showConnectLoading, bringing back the button label, hiding the spinner and making the
     * button clickable again so the user can retry.
     */
    override fun showConnectError() {
        with(binding) {
            buttonText.visibility = View.VISIBLE
            contentLoadingProgressBar.visibility = View.GONE

            membershipConnectBtn.isClickable = true

            SnackbarFactory
                .makeNegativeSnackbarRes(toolbar.root, R.string.medmera_connect_failure, 0)
                .show()
        }
    }

    override fun showConnectSuccess() {
        with(binding) {
            SnackbarFactory
                .makeSnackbarRes(toolbar.root, R.string.medmera_connect_success, 0)
                .show()

            // Finishing right after show() closes the screen once the success message has been
            // queued.
            finish()
        }
    }

    override fun showInitError() {
        hideResultViews()

        with(binding) {
            errorView.root.visibility = View.VISIBLE
        }
    }

    override fun showInitLoading() {
        hideResultViews()
        binding.loadingView.root.visibility = View.VISIBLE
    }


    /**
     * Field errors stay visible until clearErrors resets all three layouts.
     */
    override fun showInvalidIdentityNumber() {
        with(binding) {
            identityNumberLayout.error = getString(R.string.medmera_connect_invalid_identity_number)
        }
    }

    override fun showInvalidMedmeraId() {
        with(binding) {
            memberIdLayout.error = getString(R.string.medmera_connect_invalid_member_id)
        }
    }

    override fun showEmptyZipCode() {
        with(binding) {
            zipcodeLayout.error = getString(R.string.medmera_connect_invalid_zipcode)
        }
    }

    override fun showForm() {
        hideResultViews()
        with(binding) {
            inputForm.visibility = View.VISIBLE
            buttonText.visibility = View.VISIBLE
            membershipConnectBtn.isClickable = true
        }
    }

    override fun showConnectLoading() {
        with(binding) {
            buttonText.visibility = View.GONE
            contentLoadingProgressBar.visibility = View.VISIBLE

            membershipConnectBtn.isClickable = false
        }
    }

    override fun clearErrors() {
        with(binding) {
            identityNumberLayout.error = null
            zipcodeLayout.error = null
            memberIdLayout.error = null
        }
    }

    override fun fillForm(zipCode: String, medmeraId: Int?) {
        binding.zipcode.setText(zipCode)
        // A null member ID gives setText a null value, so the field is left blank.
        binding.memberId.setText(medmeraId?.toString())
    }

    /**
     * Also hides the button label. Only showForm and showConnectError show it again.
     */
    private fun hideResultViews() {
        with(binding) {
            inputForm.visibility = View.GONE
            loadingView.root.visibility = View.GONE
            errorView.root.visibility = View.GONE


            buttonText.visibility = View.GONE
            contentLoadingProgressBar.visibility = View.GONE
        }
    }

    private fun onConfirmClick(view: View?) {
        with(binding) {
            // Passes the raw field text without trimming. Validation is left to the presenter,
            // which reports problems through the show* error callbacks.
            presenter.onConnectClicked(
                identityNumber = identityNumber.text.toString(),
                zipCode = zipcode.text.toString(),
                medmeraId = memberId.text.toString()
            )
        }
    }

    private fun showInfoDialog(inflater: LayoutInflater, context: Context, view: View?) {
        // Inflated with a null parent because the AlertDialog provides its own container.
        val dialogView = inflater.inflate(R.layout.dialog_connect_medmera_info, null)

        AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setPositiveButton(R.string.ok, ::onInfoDialogOk)
            .show()
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference to setPositiveButton.
     */
    private fun onInfoDialogOk(dialog: DialogInterface?, item: Int) {
        // Nothing to do; the button only closes the dialog.
    }
}
