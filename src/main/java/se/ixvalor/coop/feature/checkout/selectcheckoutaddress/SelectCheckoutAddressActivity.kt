/*
 * Lists the user's addresses for one checkout address type and returns the chosen one to the
 * caller. The address type and an optional payment type arrive as extras from createIntent.
 * onCreate uses them to build a component, inject the presenter, attach this view and restore the
 * presenter's saved state. The presenter fills the list through showAddresses and ends the screen
 * through showSelectedAddress. Adapter clicks either go to the presenter or open
 * CreateUpdateAddressActivity, whose results return through onActivityResult. The presenter's
 * start and stop follow onStart and onStop. The adapter listener is set in onStart and cleared in
 * onDestroy.
 */
package se.ixvalor.coop.feature.checkout.selectcheckoutaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CheckoutSelectAddressBinding
import app.checkout3.AddressType
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.core.Address
import app.core.BaseActivity
import app.checkout8.CheckoutAddressArgs
import app.checkout8.CheckoutAddressComponent
import javax.inject.Inject
import app.checkout.model.Address2
import app.checkout.model.PaymentTypeId
import app.service.factory.CheckoutAddressView
import app.service.factory.SelectCheckoutAddressView
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity
import se.ixvalor.coop.ui.SnackbarFactory

private const val CHECKOUT_ADDRESS_TYPE_KEY = "CheckoutAddressType.key"
private const val CHECKOUT_PAYMENT_TYPE_KEY = "CheckoutPaymentType.key"
private const val SELECTED_ADDRESS_KEY = "SelectedAddress.key"
/**
 * Bundle key for the presenter state; onSaveInstanceState writes it and onCreate reads it.
 */
private const val PRESENTER_STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"
/**
 * These request codes tell edit results from create results in onActivityResult.
 */
private const val EDIT_ADDRESS_REQUEST_CODE = 5865
private const val CREATE_ADDRESS_REQUEST_CODE = 6612

class SelectCheckoutAddressActivity : BaseActivity(), SelectCheckoutAddressView,
    SelectCheckoutAddressAdapter.SelectAddressListener {

    /**
     * Set by inject in onCreate, so it cannot be touched before that call.
     */
    @Inject
    internal lateinit var presenter: CheckoutAddressView

    private lateinit var adapter: SelectCheckoutAddressAdapter

    private lateinit var binding: CheckoutSelectAddressBinding

    lateinit var checkoutAddressType: AddressType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type travels as its ordinal, and -1 marks a missing extra. A missing extra makes
        // requireNotNull throw, and an ordinal outside AddressType.values() throws on the array
        // lookup.
        checkoutAddressType = requireNotNull(intent.getIntExtra(CHECKOUT_ADDRESS_TYPE_KEY, -1).takeUnless { it == -1 })
            .let { AddressType.values()[it] }
        // May be null; it is passed unchanged into CheckoutAddressArgs.
        val paymentTypeId: PaymentTypeId? = intent.getParcelableExtra(CHECKOUT_PAYMENT_TYPE_KEY)

        // Injection has to happen before presenter.attachView and restoreState below.
        CheckoutAddressComponent.newBuilder()
            .appComponent(ActivityComponentProvider.get(this))
            .appModule(CheckoutAddressArgs(checkoutAddressType, paymentTypeId))
            .build()
            .inject(this)

        binding = CheckoutSelectAddressBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // This when is an expression, so it must cover every AddressType; adding a value needs a
        // title here.
        val title = when (checkoutAddressType) {
            AddressType.DELIVERY -> R.string.address_choose_delivery_address
            AddressType.CONTACT -> R.string.address_choose_contact_address
        }
        binding.toolbar.root.setTitle(title)
        ToolbarHelper.setupToolbar(this, binding.toolbar.root)

        presenter.attachView(this)
        // On a first launch savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE_KEY))

        // The adapter starts without a listener; onStart attaches this activity.
        adapter = SelectCheckoutAddressAdapter(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Avoid change animations when items are updated
        binding.recyclerView.itemAnimator?.let { animator ->
            if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Screen.CheckoutAddresses())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the presenter is destroyed, the adapter and its listener are detached so the list
        // and adapter no longer point at this activity.
        presenter.destroy()
        binding.recyclerView.adapter = null
        adapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes without setting a result, so the caller sees RESULT_CANCELED.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is read in onCreate, so the presenter gets this state back after
        // recreation.
        val state = presenter.saveState()
        outState.putParcelable(PRESENTER_STATE_KEY, state)
    }

    override fun onAddressSelected(address: Address2) {
        presenter.onAddressSelected(address)
    }

    override fun onEditAddress(address: Address2, isPrimary: Boolean) {
        // The result comes back under EDIT_ADDRESS_REQUEST_CODE and is handled in
        // onActivityResult.
        startActivityForResult(CreateUpdateAddressActivity.createEditIntent(this, address, isPrimary), EDIT_ADDRESS_REQUEST_CODE)
    }

    override fun onStart() {
        super.onStart()
        // Set again on every start; only onDestroy clears it.
        adapter.listener = this
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onCreateAddress() {
        startActivityForResult(CreateUpdateAddressActivity.createIntent(this, false), CREATE_ADDRESS_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from either address screen are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            EDIT_ADDRESS_REQUEST_CODE -> {
                val updatedAddress = data?.getParcelableExtra<Address>("CreateUpdateAddressActivity.updated_address")
                // Despite its name, this holds the primary-address flag. A null data or a missing
                // extra counts as false.
                val oldId = data?.getBooleanExtra("CreateUpdateAddressActivity.address_select_primary", false)
                // Without a returned address the presenter is not told anything.
                if (updatedAddress != null) {
                    presenter.onAddressUpdated(updatedAddress, oldId == true)
                }
            }
            CREATE_ADDRESS_REQUEST_CODE -> {
                val address = data?.getParcelableExtra<Address>("CreateUpdateAddressActivity.address")
                if (address != null) {
                    presenter.onAddressAdded(address)
                }
            }
        }
    }

    override fun showAddresses(items: List<SelectCheckoutAddressItem>) {
        adapter.submitItems(items)
    }

    /**
     * Hands the chosen address back as RESULT_OK under SELECTED_ADDRESS_KEY and closes the screen.
     */
    override fun showSelectedAddress(address: Address2) {
        val intent = Intent()
        intent.putExtra(SELECTED_ADDRESS_KEY, address)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the "could not add address" message as a negative snackbar on the list.
     */
    override fun onAddressAdded() {
        SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.address_could_not_add_address, 0).show()
    }

    /**
     * Shows the "could not edit address" message as a negative snackbar.
     */
    override fun onAddressEdited() {
        SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.address_could_not_edit_address, 0).show()
    }

    companion object {
        fun createIntent(
            context: Context,
            checkoutAddressType: AddressType,
            paymentTypeId: PaymentTypeId?
        ): Intent {
            val intent = Intent(context, SelectCheckoutAddressActivity::class.java)
            // Stored as an ordinal, matching the values() lookup in onCreate.
            intent.putExtra(CHECKOUT_ADDRESS_TYPE_KEY, checkoutAddressType.ordinal)
            intent.putExtra(CHECKOUT_PAYMENT_TYPE_KEY, paymentTypeId)
            return intent
        }
    }
}
