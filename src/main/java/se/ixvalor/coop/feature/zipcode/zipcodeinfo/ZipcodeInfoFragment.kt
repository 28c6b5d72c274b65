/*
 * The postcode and optional store from the arguments feed a ZipcodeInfoComponent that injects the
 * fragment in onCreate, and the presenter is attached in onStart and detached in onStop. Through
 * the ZipcodeInfoView callbacks the presenter fills the row adapter, enables or disables continue,
 * and raises the cart-conflict dialog. Continue and store taps go to the presenter, while changing
 * the postcode and finishing go straight to the host's Listener.
 */
package se.ixvalor.coop.feature.zipcode.zipcodeinfo

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZipcodeInfoBinding
import app.cache.Result2
import app.core.BaseFragment
import app.ixradex.ActivityComponentProvider.getAppComponent
import app.pickup.zipcode.PickupStoreView
import app.pickup.zipcode.TotalPickupStores
import app.pickup.zipcode.ZipcodeInfoView
import app.zipcode.ZipcodeInfoComponent
import app.zipcode.ZipcodeModule
import occ.model.OccStoreMarker
import se.ixvalor.coop.R
import se.ixvalor.network.occ.cart.OccCartEntryDto

/**
 * Shows what a postcode gives: the postcode and its place, and the pickup stores to choose among.
 * Continuing keeps the postcode; choosing a store sets it as well.
 */
class ZipcodeInfoFragment : BaseFragment(), ZipcodeInfoView {

    /**
     * Host callbacks: onSelectStore comes from either change-postcode control. onStoreChosen comes
     * from the presenter finishing, or from the conflict dialog when it has no store, and
     * onStoreSelected comes from the dialog when it has one.
     */
    interface Listener {
        fun onSelectStore()
        fun onStoreChosen(store: OccStoreMarker?)
        fun onStoreSelected(completedWithStore: OccStoreMarker)
    }

    /**
     * Every use goes through a safe call, so until it is set, the lifecycle calls and clicks that
     * need it do nothing.
     */
    @JvmField var presenter: PickupStoreView? = null
    /**
     * Set by the host on attach; while it is null, clicks meant for the host are dropped.
     */
    var listener: Listener? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ZipcodeInfoBinding? = null
    private val adapter = ItemAdapter()

    /**
     * Read from the arguments on each access; a missing value becomes an empty string rather than
     * null.
     */
    private val zipCode: String get() = requireArguments().getString(ARG_ZIPCODE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A store argument that is absent or not an OccStoreMarker reaches the module as null.
        ZipcodeInfoComponent.builder()
            .setSharedModule(getAppComponent(requireActivity()))
            .setZipcodeModule(ZipcodeModule(zipCode, requireArguments().getParcelable<Parcelable>(ARG_STORE) as? OccStoreMarker))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZipcodeInfoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.adapter = adapter
        binding.changeZipcodeBtn.setOnClickListener { listener?.onSelectStore() }
        binding.continueBtn.setOnClickListener { presenter?.showEmptyStores() }
    }

    override fun onStart() {
        super.onStart()
        // The view is attached before start so that callbacks fired while starting have a target;
        // onStop undoes both steps in reverse order.
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onStop() {
        presenter?.stop()
        presenter?.detachView()
        super.onStop()
    }

    override fun onDestroyView() {
        // With the binding dropped, later presenter callbacks that touch views, such as
        // showPickupStoreResult, do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onFinishZipcodeInfo(store: OccStoreMarker?) {
        listener?.onStoreChosen(store)
    }

    override fun showItems(items: List<ZipcodeInfoItem>) {
        adapter.items = items
    }

    override fun showPickupStoreResult(shoppingDisabledForStore: Boolean, result: Result2<TotalPickupStores>) {
        binding?.continueBtn?.isEnabled = !shoppingDisabledForStore
    }

    override fun showCartConflict(result: OccStoreMarker?, cartEntries: List<OccCartEntryDto>, zipcode: String) {
        // No dialog is shown once the fragment is detached.
        val context = context ?: return
        // The plural form is picked by the number of cart entries, which is also the count put
        // into the text. OK sends a non-null store to onStoreSelected and otherwise calls
        // onStoreChosen with null.
        AlertDialog.Builder(context)
            .setTitle(R.string.zipcode_cart_conflict_title)
            .setMessage(resources.getQuantityString(R.plurals.zipcode_cart_conflict_message, cartEntries.size, cartEntries.size))
            .setPositiveButton(R.string.ok) { _, _ -> if (result != null) listener?.onStoreSelected(result) else listener?.onStoreChosen(null) }
            .show()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ZipcodeInfoItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_zipcode_info_row, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView.findViewById<TextView>(R.id.zipcode_info_text)
            // Holders are reused, so the click listener left by an earlier store or button row is
            // cleared first; only those two row kinds set a new one.
            holder.itemView.setOnClickListener(null)
            // The header joins the postcode and location with a space and leaves out a null part.
            when (val item = items[position]) {
                is ZipcodeInfoItem.ZipcodeInfoHeaderItem -> text.text = listOfNotNull(
                    item.zipcodeWithLocation.zipCode, item.zipcodeWithLocation.location
                ).joinToString(" ")
                ZipcodeInfoItem.SectionHeaderItem -> text.setText(R.string.zipcode_info_pickup_stores)
                is ZipcodeInfoItem.StoreItem -> {
                    text.text = item.store.displayName
                    // Taps on a row that is still loading are ignored.
                    holder.itemView.setOnClickListener { if (!item.loading) presenter?.selectPickupStore(item.store) }
                }
                is ZipcodeInfoItem.ChangeStoreButtonItem -> {
                    text.setText(R.string.zipcode_change_zipcode)
                    holder.itemView.setOnClickListener { if (!item.loading) listener?.onSelectStore() }
                }
                ZipcodeInfoItem.LoadingItem -> text.setText(R.string.zipcode_info_loading)
            }
        }
    }

    companion object {
        private const val ARG_ZIPCODE = "zipcode"
        private const val ARG_STORE = "store"

        fun newInstance(zipCode: String, service: OccStoreMarker?) = ZipcodeInfoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ZIPCODE, zipCode)
                // A store that is not Parcelable is stored as null.
                putParcelable(ARG_STORE, service as? Parcelable)
            }
        }
    }
}
