/*
 * Runs the screen for creating or editing an address, including the invoice-address case. The
 * intent extras set by the companion factories are read in onCreate and passed to a Dagger
 * component, which injects the presenter. The presenter drives the UI through the AddressEditView
 * callbacks: errors, loading, company-or-person layout, prefilled address and primary-address
 * state. The activity forwards save clicks and checkbox changes back to the presenter. When the
 * presenter calls saveAddress, the current field text becomes an Address result returned with
 * RESULT_OK. The presenter is attached in onCreate and detached in onDestroy, started and stopped
 * in onStart and onStop, and its state survives recreation through one bundle key.
 */
package se.ixvalor.coop.feature.createaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import app.address.edit.AddressEditPresenterContract
import app.address.edit.AddressEditView
import app.address.edit.AddressSelectionState
import app.address2.AddressUpdateParams
import app.address2.CreateUpdateAddressComponentFactory
import app.binding.CreateUpdateAddressBinding
import app.checkout.model.Address2
import app.checkout.model.Country
import app.core.Address
import app.core.BaseActivity
import app.core.BuildFlags
import app.ixradex.componentFor
import app.ixradex.ToolbarHelper
import app.screen.Screen
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeftRes
import com.google.android.material.textfield.TextInputEditText
import common.util.setTextWatcher
import common.util.showKeyboard
import javax.inject.Inject
import se.ixvalor.coop.R

class CreateUpdateAddressActivity : BaseActivity(), AddressEditView {

    companion object {

        /**
         * Create mode: no address extra is put, so onCreate reads a null addressForEdit and passes
         * it on to the presenter.
         */
        fun createIntent(context: Context, forInvoice: Boolean = false) = Intent(
                context,
                CreateUpdateAddressActivity::class.java
        ).apply {
            putExtra("CreateUpdateAddressActivity.invoice", forInvoice)
        }

        /**
         * Edit mode: the invoice extra is absent here, so onCreate falls back to false for it.
         */
        fun createEditIntent(
                context: Context,
                addressForUpdate: Address2,
                isPrimaryAddress: Boolean) =
                Intent(context, CreateUpdateAddressActivity::class.java).apply {
                    putExtra("CreateUpdateAddressActivity.addressForEdit", addressForUpdate)
                    putExtra("CreateUpdateAddressActivity.primaryAddress", isPrimaryAddress)
                }
    }

    private lateinit var binding: CreateUpdateAddressBinding

    /**
     * Only onTextChanged does any work; each edit refreshes the phone prefix icon, because the
     * icon depends on whether the field is empty.
     */
    private val phoneNumberWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onPhoneTextChanged(this@CreateUpdateAddressActivity)
        }
    }

    /**
     * Both arguments are ignored; the icon also depends on focus, so it is refreshed on both
     * gaining and losing focus.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, _ ->
        handleFocusChange(this)
    }

    @Inject
    lateinit var presenter: AddressEditPresenterContract

    /**
     * Clears only the six layouts that have a matching show*Error method; street, floor, door code
     * and reference never receive an error.
     */
    override fun clearErrors() {
        binding.apply {
            firstNameLayout.error = null
            lastNameLayout.error = null
            placeLayout.error = null
            postalCodeLayout.error = null
            phoneNumberLayout.error = null
            companyNameLayout.error = null
        }
    }

    /**
     * showCompanyUserState is the callback that hides the error view and shows the form again.
     */
    override fun showNetworkError() {
        binding.error.root.setVisibility(VISIBLE)
        binding.inputForm.setVisibility(GONE)
    }

    override fun showFirstNameError() {
        binding.firstNameLayout.error = getString(R.string.address_firstname_error)
    }

    override fun showAddressState(
        address: Address2?,
        primaryDeliveryState: AddressSelectionState
    ) {
        // With a null address the fields keep their current text, but the primary-address controls
        // below are still updated.
        address?.apply {
            binding.firstNameEdit.setText(firstName)
            binding.lastNameEdit.setText(lastName)
            binding.placeEdit.setText(city)
            // Spaces are stripped, so "111 22" is shown as "11122", the same form
            // buildAddressResult produces.
            binding.postalCodeEdit.setText(postalCode?.replace(" ", ""))
            binding.streetEdit.setText(street)
            binding.floorEdit.setText(floor)
            binding.doorCodeEdit.setText(doorCode)
            // Inverse of formatPhoneNumber: "+46731234567" is shown as "731234567", and saving
            // turns it back into "+46731234567".
            binding.phoneNumberEdit.setText(phone?.replace("+46", ""))
            binding.companyNameEdit.setText(companyName)
            // The reference field gets a display name only when this Address2 is also a Country;
            // otherwise null is passed and the field ends up empty.
            binding.referenceEdit.setText((this as? Country)?.displayName())
        }
        updatePrimaryDeliveryState(primaryDeliveryState)
    }

    override fun showLastNameError() {
        binding.lastNameLayout.error = getString(R.string.address_lastname_error)
    }

    override fun showPlaceError() {
        binding.placeLayout.error = getString(R.string.address_place_error)
    }

    override fun showPostalCodeError() {
        binding.postalCodeLayout.error = getString(R.string.address_postal_code_error)
    }

    override fun showPhoneError() {
        binding.phoneNumberLayout.error = getString(R.string.address_phone_number_error)
    }

    override fun showCompanyError() {
        binding.companyNameLayout.error = getString(R.string.address_company_name_error)
    }

    /**
     * The form and the loading view are shown one at a time; the network error view is left as it
     * is.
     */
    override fun setLoading(loading: Boolean) {
        binding.inputForm.setVisibility(if (loading) GONE else VISIBLE)
        binding.loading.root.setVisibility(if (loading) VISIBLE else GONE)
    }

    /**
     * Three layouts: a company needing a name shows the company, reference and person fields and
     * focuses first name; a company without that shows only the company group and focuses the
     * company name; a person shows only the person fields and focuses first name.
     */
    override fun showCompanyUserState(isCompany: Boolean, companyNameRequired: Boolean) {
        binding.error.root.setVisibility(GONE)
        binding.inputForm.setVisibility(VISIBLE)
        if (isCompany) {
            binding.groupFieldsCompany.setVisibility(VISIBLE)
            binding.referenceLayout.setVisibility(if (companyNameRequired) VISIBLE else GONE)
            binding.groupFieldsPerson.setVisibility(if (companyNameRequired) VISIBLE else GONE)
            if (companyNameRequired) {
                binding.firstNameEdit.let {
                    // Focus is taken at once, but the keyboard opens 250 ms later through a
                    // callback posted to the field.
                    it.requestFocus()
                    it.postDelayed({ focusFirstNameFieldDelayed(it) }, 250)
                }
            } else {
                binding.companyNameEdit.let {
                    it.requestFocus()
                    it.postDelayed({ focusCompanyField(it) }, 250)
                }
            }
        } else {
            binding.groupFieldsCompany.setVisibility(GONE)
            binding.referenceLayout.setVisibility(GONE)
            binding.groupFieldsPerson.setVisibility(VISIBLE)
            binding.firstNameEdit.let {
                it.requestFocus()
                it.postDelayed({ focusFirstNameField(it) }, 250)
            }
        }
    }

    /**
     * All three focus helpers do the same thing: they call showKeyboard on the field they are
     * given.
     */
    private fun focusFirstNameFieldDelayed(focusView: TextInputEditText) {
        focusView.showKeyboard()
    }

    private fun focusFirstNameField(focusView: TextInputEditText) {
        focusView.showKeyboard()
    }

    private fun focusCompanyField(focusView: TextInputEditText) {
        focusView.showKeyboard()
    }

    /**
     * The order matters: the binding must exist before the view callbacks can touch it, injection
     * must happen before attachView, and attachView must happen before restoreState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateUpdateAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras become null or false, so an intent built by createIntent yields an unset
        // primary flag and no address to edit.
        val addressForEdit = intent?.getParcelableExtra<Address2?>("CreateUpdateAddressActivity.addressForEdit")
        val isAddressPrimary = intent?.getBooleanExtra("CreateUpdateAddressActivity.primaryAddress", false) ?: false
        val isInvoiceAddress = intent?.getBooleanExtra("CreateUpdateAddressActivity.invoice", false) ?: false

        CreateUpdateAddressComponentFactory.build()
                .appComponent(componentFor(this))
                .createAddressModule(
                        AddressUpdateParams(
                                addressForEdit,
                                isAddressPrimary,
                                isInvoiceAddress))
                .build()
                .inject(this)

        presenter.attachView(this)
        // On first launch there is no saved bundle, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        with(binding.toolbar.root) {
            title = getString(R.string.checkout_address)
            ToolbarHelper.setupToolbar(this@CreateUpdateAddressActivity, this, true)
            // The home button shows a close icon, and onOptionsItemSelected finishes the screen
            // when it is pressed.
            ToolbarHelper.setHomeAsUp(this@CreateUpdateAddressActivity, true, R.drawable.ic_close)
        }

        setUpListeners()
        binding.phoneNumberEdit.setTextWatcher(phoneNumberWatcher)
        binding.phoneNumberEdit.onFocusChangeListener = focusChangeListener
        // When BuildFlags.isEnabled() is true, a long press on save fills the form with sample
        // data instead of submitting it.
        if (BuildFlags.isEnabled()) {
            binding.saveChangesBtn.setOnLongClickListener { fillTestData(this) }
        }
    }

    /**
     * Detaches the presenter and removes the phone and checkbox listeners installed in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        binding.phoneNumberEdit.setTextWatcher(null)
        binding.phoneNumberEdit.onFocusChangeListener = null
        binding.primaryAddressChk.setOnCheckedChangeListener(null)
    }

    private fun setUpListeners() {
        binding.saveChangesBtn.setOnClickListener(View.OnClickListener { submitAddress(this) })
        binding.primaryAddressChk.setOnCheckedChangeListener { buttonView, isChecked ->
            handlePrimaryChecked(this, buttonView, isChecked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The activity finishes without setResult, so the caller gets Android's default
            // RESULT_CANCELED.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, not only on first display.
        firebaseTracker.logScreen(this, Screen.Address())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back into presenter.restoreState.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Refreshes the prefix icon so it matches the field's text and focus when the screen
        // becomes visible.
        updatePhoneFieldIcon()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * In edit mode the original Address2 is passed into the result under "updated_address"; in
     * create mode an Address built from null goes under "address". Both results carry the primary
     * flag.
     */
    override fun saveAddress(address: Address2?, primaryDelivery: Boolean) {
        val resultIntent = Intent().run {
            address?.let {
                // Inside also, `it` is the newly built Address, not the original Address2.
                buildAddressResult(it)
                        .also { putExtra("CreateUpdateAddressActivity.updated_address", it) }
            } ?: putExtra("CreateUpdateAddressActivity.address", buildAddressResult())
            putExtra("CreateUpdateAddressActivity.address_select_primary", primaryDelivery)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun handlePrimaryChecked(activity: CreateUpdateAddressActivity, buttonView: CompoundButton, isChecked: Boolean) {
        // The button view is not used; only the checked state reaches the presenter.
        activity.presenter.onPrimaryChecked(isChecked)
    }

    /**
     * MANDATORY hides the checkbox and shows the fixed text; SELECTED and UNSELECTED show the
     * checkbox, checked only for SELECTED; NONE hides both.
     */
    fun updatePrimaryDeliveryState(primaryDeliveryState: AddressSelectionState) {
        when (primaryDeliveryState) {
            AddressSelectionState.MANDATORY -> {
                binding.primaryAddressChk.setVisibility(GONE)
                binding.primaryAddressForcedText.setVisibility(VISIBLE)
            }
            AddressSelectionState.SELECTED,
            AddressSelectionState.UNSELECTED -> {
                binding.primaryAddressChk.setVisibility(VISIBLE)
                binding.primaryAddressForcedText.setVisibility(GONE)
                // Once the listener from setUpListeners is installed, a change here fires
                // handlePrimaryChecked and reaches presenter.onPrimaryChecked.
                binding.primaryAddressChk.setChecked(primaryDeliveryState == AddressSelectionState.SELECTED)
            }
            AddressSelectionState.NONE -> {
                binding.primaryAddressChk.setVisibility(GONE)
                binding.primaryAddressForcedText.setVisibility(GONE)
            }
        }
    }

    /**
     * Only six fields go to the presenter. The phone is normalized first, so an empty field is
     * sent as "+46".
     */
    private fun submitAddress(activity: CreateUpdateAddressActivity) {
        activity.presenter.submitAddress(
                binding.firstNameEdit.text.toString(),
                binding.lastNameEdit.text.toString(),
                binding.placeEdit.text.toString(),
                binding.postalCodeEdit.text.toString(),
                binding.phoneNumberEdit.text.toString().trim().formatPhoneNumber(),
                binding.companyNameEdit.text.toString())
    }

    /**
     * Re-reads every field, including street, floor, door code and reference. For example, postal
     * code "111 22" becomes "11122" and phone " 0731234567 " becomes "+46731234567".
     */
    private fun buildAddressResult(updateAddress: Address2? = null) = Address(
            updateAddress,
            binding.firstNameEdit.text.toString(),
            binding.lastNameEdit.text.toString(),
            binding.placeEdit.text.toString(),
            binding.postalCodeEdit.text.toString().replace(" ", ""),
            binding.streetEdit.text.toString(),
            binding.floorEdit.text.toString(),
            binding.doorCodeEdit.text.toString(),
            binding.phoneNumberEdit.text.toString().trim().formatPhoneNumber(),
            binding.companyNameEdit.text.toString(),
            binding.referenceEdit.text.toString())

    private fun handleFocusChange(activity: CreateUpdateAddressActivity) {
        activity.updatePhoneFieldIcon()
    }

    // Shows the country prefix icon unless the field is empty and unfocused
    private fun updatePhoneFieldIcon() {
        // isEmpty() != false is true when the text is null or empty. So the icon is removed only
        // when the field is both blank and unfocused: an empty but focused field still shows it.
        if (binding.phoneNumberEdit.text?.isEmpty() != false && !binding.phoneNumberEdit.hasFocus()) {
            binding.phoneNumberEdit.setCompoundDrawableLeft(null)
        } else {
            binding.phoneNumberEdit.setCompoundDrawableLeftRes(R.drawable.sweden_number)
        }
    }

    // Replaces a single leading zero with the Swedish country code
    private fun String.formatPhoneNumber(): String {
        // "0731234567" and "731234567" both give "+46731234567", while "00731" gives "+460731"
        // because only one zero is removed.
        return "+46${removePrefix("0")}"
    }

    private fun onPhoneTextChanged(activity: CreateUpdateAddressActivity) {
        activity.updatePhoneFieldIcon()
    }

    /**
     * Returns true so the long click is consumed. The sample phone has no leading zero and still
     * saves as "+46731234567".
     */
    private fun fillTestData(activity: CreateUpdateAddressActivity) = with(activity) {
        binding.run {
            firstNameEdit.setText("Test Firstname")
            lastNameEdit.setText("Test Lastname")
            placeEdit.setText("Stockholm")
            postalCodeEdit.setText("11122")
            streetEdit.setText("Testgatan 1")
            phoneNumberEdit.setText("731234567")
            companyNameEdit.setText("Example Company")
            true
        }
    }
}
