/*
 * Shows the user's contact information and delivery addresses in a list, and routes edits through
 * a presenter. The presenter is attached and restored in onCreate, started and stopped with
 * onStart and onStop, and detached in onDetach. It calls back into this fragment's show and on
 * methods. Adding or editing an address opens CreateUpdateAddressActivity with request code 10 or
 * 15, and onActivityResult passes the returned address to the presenter. Email change and account
 * deletion go through navigation destinations, and the email outcome returns as a fragment result.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo

import app.checkout.model.Address2 as Address
import app.checkout.model.Address as AddressId
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.BaseFragment
import app.core.Address as ParcelableAddress
import app.core.TrackingEvent
import app.binding.MyInfoBinding
import app.deliveryaddress.DeliveryAddressView
import app.deliveryaddress.MyInfoView
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.ixradex.setupToolbar
import app.ixradex.ActivityComponentProvider
import injection.PresenterInjector
import javax.inject.Inject
import logging.Logger
import myinfo.MyInfoComponent
import app.detail.Destination
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity
import se.ixvalor.coop.ui.CoopDialogFragment
import se.ixvalor.coop.ui.SnackbarFactory.makeNegativeSnackbarRes

class MyInfoFragment : BaseFragment(), MyInfoView, MyInfoAdapter.MyInfoListener {

    private var listener: MyInfoListener? = null

    @Inject
    lateinit var presenter: DeliveryAddressView

    /**
     * Created in onCreate, so it outlives the view; onViewCreated attaches it to each new
     * RecyclerView and onDestroyView detaches it.
     */
    private lateinit var adapter: MyInfoAdapter

    private var binding: MyInfoBinding? = null
    private val requireBinding get() = binding!!

    private val tracking: TrackingEvent = TrackingEvent.ScreenTracking(
        Screen.MyInfo()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            MyInfoComponent.builder()
                .setSharedModule(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
        }.inject(this)
        // attachView runs before restoreState. On first creation savedInstanceState is null, so
        // restoreState receives null.
        presenter.attachView(this)
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        adapter = MyInfoAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MyInfoBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView lets go of the fragment-owned adapter before binding is cleared,
        // because requireBinding throws once binding is null.
        requireBinding.recyclerView.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the state is not restored.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    /**
     * Only RESULT_OK results for code 10 (new address) and code 15 (edited address) reach the
     * presenter; every code is also passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            10 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val address: ParcelableAddress? =
                        data?.getParcelableExtra("CreateUpdateAddressActivity.address")
                    // getBooleanExtra falls back to false when the extra is missing, so this is
                    // null only when data is null. The check below therefore needs data and the
                    // address extra to be present.
                    val addressSelectPrimary = data?.getBooleanExtra(
                        "CreateUpdateAddressActivity.address_select_primary",
                        false
                    )
                    if (address != null && addressSelectPrimary != null) {
                        presenter.addDeliveryAddress(address, addressSelectPrimary)
                    } else {
                        Logger.warn("No result was given on create address")
                    }
                }
            }

            15 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val address: ParcelableAddress? =
                        data?.getParcelableExtra("CreateUpdateAddressActivity.updated_address")
                    val addressSelectPrimary = data?.getBooleanExtra(
                        "CreateUpdateAddressActivity.address_select_primary",
                        false
                    )
                    if (address != null && addressSelectPrimary != null) {
                        presenter.updateDeliveryAddress(address, addressSelectPrimary)
                    } else {
                        Logger.warn("No result was given on create address")
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.collapsingToolbar.toolbar.setTitle(R.string.profile_my_contact_info)
        setHasOptionsMenu(true)
        setupToolbar(requireBinding.collapsingToolbar.toolbar, true)

        with(requireBinding.recyclerView) {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@MyInfoFragment.adapter
        }

        // With change animations off, an item whose content changes is rebound in place instead of
        // cross-fading.
        val itemAnimator = requireBinding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The adapter forwards clicks only while the fragment is started; between onStop and
        // onStart its events go nowhere.
        adapter.listener = this
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        adapter.listener = null
        presenter.stop()
    }

    fun setListener(listener: MyInfoListener?) {
        this.listener = listener
    }

    override val screenTracking: TrackingEvent
        get() = tracking

    override fun showUpdateAddressError() {
        makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.error_generic, 0).show()
    }

    override fun showAddAddressError() {
        makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.address_could_not_add_address, 0)
            .show()
    }

    override fun showPrimaryAddressError() {
        makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.error_generic, 0).show()
    }

    override fun showMyInfoItems(items: List<MyInfoItem>) {
        adapter.setItems(items)
    }

    override fun onEditAddress(addressForUpdate: Address, selectPrimary: Boolean) {
        context?.let {
            // Request code 15 sends the result to the edited-address branch of onActivityResult;
            // nothing starts when the fragment has no context.
            startActivityForResult(
                CreateUpdateAddressActivity.createEditIntent(
                    it,
                    addressForUpdate,
                    selectPrimary
                ), 15
            )
        }
    }

    override fun onAddressPrimaryClick(addressId: AddressId, address: Address) {
        presenter.addressUpdated(addressId, address)
    }

    override fun onRetry() {
        context?.let {
            // Starts the create-address screen with request code 10, which the new-address branch
            // of onActivityResult handles.
            startActivityForResult(
                CreateUpdateAddressActivity.createIntent(it),
                10
            )
        }
    }

    override fun onChangeEmail() {
        // The listener is registered before navigating so the result is not missed.
        setFragmentResultListener("change-email-verification") { _, bundle ->
            val isEmailChanged = bundle.getBoolean("payload")
            presenter.setLoading(isEmailChanged)
        }

        navigate(Destination.ChangeEmailWebView)
    }

    override fun onUserProfileRefreshed(isEmailChanged: Boolean) {
        // Destructures title, message and image from a three-element list; true picks the success
        // set and false picks the failure set.
        val (title, message, dialogImage) = if (isEmailChanged) {
            listOf(
                R.string.my_info_email_updated_title,
                R.string.my_info_email_updated_message,
                R.drawable.ic_dialog_success
            )
        } else {
            listOf(
                R.string.my_info_email_update_failed_title,
                R.string.my_info_email_update_failed_message,
                R.drawable.ic_dialog_error
            )
        }
        // Shown on the parent fragment manager without a tag.
        CoopDialogFragment.newInstance(
            getString(title as Int),
            getString(message as Int),
            dialogImage as Int
        ).show(parentFragmentManager, null)
    }

    override fun onDeleteAccountChecked(bankIdChecked: Boolean) {
        // True leads to the BankID deletion flow and false to the password flow.
        if (bankIdChecked) {
            navigate(Destination.DeleteAccountWithBankId)
        } else {
            navigate(Destination.DeleteAccountWithPassword)
        }
    }

    interface MyInfoListener

    companion object
}
