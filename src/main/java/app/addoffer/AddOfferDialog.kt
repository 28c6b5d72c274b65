/*
 * Lets the user pick a shopping list for an offer. onCreate reads the offer from the arguments,
 * builds the presenter and restores its state, and reattaches itself to a create dialog that is
 * still open. The presenter fills the rows through showShoppingLists or showError. Tapping a list
 * passes the list and the offer to the listener and dismisses the sheet, and a list made in the
 * create dialog is handled the same way.
 */
package app.addoffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout5.AddOfferPresenter
import app.checkout5.AddOfferView
import app.checkout5.OfferShoppingListPresenter
import app.checkout5.ShoppingListSourceImpl
import app.ixradex.getComponent
import app.offer.PeldaLixBase
import app.shoppinglist.ShoppingList2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.PresenterInjector
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import shoppinglist.CreateListDialogFragment

/**
 * Bottom sheet that lists the user's shopping lists for an offer; the chosen list goes to the
 * listener, which adds the offer to it.
 */
class AddOfferDialog : BottomSheetDialogFragment(), AddOfferView, CreateListDialogFragment.CreateListListener {

    interface ShoppingListSelectListener {
        fun onShoppingListChosen(shoppingList: ShoppingList2, offer: PeldaLixBase)
    }

    /**
     * Kept only in this field and not in the arguments, so after recreation it is null until
     * setListener is called again; while it is null, choosing a list just dismisses the sheet.
     */
    private var listener: ShoppingListSelectListener? = null
    private lateinit var presenter: AddOfferPresenter
    private lateinit var offer: PeldaLixBase
    private val adapter = RowAdapter()

    fun setListener(listener: ShoppingListSelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The not-null assertion throws if the sheet was made without newInstance, because the
        // offer argument is then absent.
        @Suppress("DEPRECATION")
        offer = requireArguments().getParcelable(OFFER_KEY)!!
        // The factory builds a presenter whose source wraps the activity component's shopping list
        // repository together with the offer.
        presenter = PresenterInjector.create(this) {
            OfferShoppingListPresenter(
                ShoppingListSourceImpl(requireActivity().getComponent().getShoppingListRepository(), offer),
                offer
            )
        }
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        (parentFragmentManager.findFragmentByTag(CREATE_LIST_TAG) as? CreateListDialogFragment)?.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_add_offer, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return view
    }

    /**
     * Each call replaces every row, and the adapter setter redraws the whole list.
     */
    override fun showShoppingLists(list: List<ListItem>) {
        adapter.items = list
    }

    override fun showError() {
        // An error leaves one error row and drops any lists shown before.
        adapter.items = listOf(ListItem.ErrorItem.instance)
    }

    /**
     * A list made in the create dialog counts as chosen: the listener gets it with the offer and
     * the sheet closes.
     */
    override fun onShoppingListCreated(shoppingList: ShoppingList2) {
        onShoppingListClick(shoppingList)
    }

    /**
     * Called by the create dialog with the typed name, which is only passed on to the presenter.
     */
    override fun onSave(name: String) {
        presenter.onConfirmCreate(name)
    }

    /**
     * Cancelling the create dialog leaves this sheet and its rows unchanged.
     */
    override fun onCancel() {
    }

    /**
     * The create dialog is shown under CREATE_LIST_TAG, the tag onCreate looks up to reattach this
     * listener after recreation.
     */
    private fun onAddClick() {
        CreateListDialogFragment.create().also { it.setListener(this) }.show(parentFragmentManager, CREATE_LIST_TAG)
    }

    private fun onShoppingListClick(shoppingList: ShoppingList2) {
        // The listener is told first, and dismiss then closes the sheet whatever the listener
        // does.
        listener?.onShoppingListChosen(shoppingList, offer)
        dismiss()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowAdapter.RowHolder>() {
        var items: List<ListItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_offer_row, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val context = holder.itemView.context
            // Holders are reused, so the old click listener is cleared first. Otherwise loading
            // and error rows would keep the click of the row bound there before.
            holder.itemView.setOnClickListener(null)
            holder.title.text = when (val item = items[position]) {
                is ListItem.AddOfferHeaderItem -> item.titleRes?.let {
                    holder.itemView.setOnClickListener { onAddClick() }
                    context.getString(it)
                }.orEmpty()
                is ListItem.ShoppingListItem -> {
                    holder.itemView.setOnClickListener { onShoppingListClick(item.shoppingList) }
                    // A list that already holds the offer shows its name inside the contains-offer
                    // string but can still be chosen.
                    if (item.containsOffer) context.getString(R.string.add_offer_list_contains_offer, item.shoppingList.name)
                    else item.shoppingList.name
                }
                is ListItem.AddButtonItem -> {
                    holder.itemView.setOnClickListener { onAddClick() }
                    context.getString(R.string.shopping_list_create_shopping_list_plus)
                }
                is ListItem.LoadingItem -> context.getString(R.string.add_offer_loading)
                is ListItem.ErrorItem -> context.getString(R.string.add_offer_error)
            }
        }
    }

    companion object factory {
        private const val OFFER_KEY = "AddOfferDialog.offer"
        private const val CREATE_LIST_TAG = "AddOfferDialog.createList"

        /**
         * The offer goes into the arguments so it survives recreation, and onCreate reads it back
         * from OFFER_KEY.
         */
        fun newInstance(offer: PeldaLixBase): AddOfferDialog = AddOfferDialog().apply {
            arguments = Bundle().apply { putParcelable(OFFER_KEY, offer) }
        }
    }
}
