/*
 * Shows a bottom sheet of the user's shopping lists for one recipe and hands the picked or newly
 * created list to a listener. The recipe comes from the arguments that newInstance sets, and
 * onAttach uses it to build the component that injects the presenter, so injection happens before
 * onCreate. The presenter is attached in onCreate, started and stopped with onStart and onStop,
 * and detached in onDestroy, and it pushes rows through showItems and showError. A tapped row, or
 * a list created in the nested create dialog, goes to the listener and closes the sheet.
 */
package app.checkout.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.getComponent
import app.recipe2.RecipeComponent
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingList2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import shoppinglist.CreateListDialogFragment
import shoppinglist4.ShoppingListPicker
import shoppinglist4.ShoppingListView

/**
 * Bottom sheet that lists the user's shopping lists for a recipe; the chosen (or newly created)
 * list goes to the listener, which adds the recipe's ingredients to it.
 */
class AddRecipeToShoppingListDialog : BottomSheetDialogFragment(), ShoppingListView,
    CreateListDialogFragment.CreateListListener {

    interface ShoppingListPickListener {
        fun onShoppingListSelected(list: ShoppingList)
    }

    /**
     * Set by the inject call in onAttach; reading it before onAttach has run throws, because the
     * lateinit is not yet initialized.
     */
    lateinit var presenter: ShoppingListPicker

    /**
     * Kept only in memory, so after the fragment is recreated it is null until setListener is
     * called again, and a pick then only closes the sheet.
     */
    private var listener: ShoppingListPickListener? = null
    private val adapter = RowAdapter()

    fun setListener(listener: ShoppingListPickListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws when no arguments were set, and the !! throws when the recipe is
        // absent, so the dialog must be built through newInstance.
        @Suppress("DEPRECATION")
        val recipe: Recipe = requireArguments().getParcelable(RECIPE_KEY)!!
        RecipeComponent.builder()
            .withAppComponent(context.getComponent())
            .withRecipe(recipe)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is already injected here because onAttach runs first. The create-list
        // dialog may have survived recreation under CREATE_LIST_TAG, so its callback is pointed
        // back at this instance.
        presenter.attachView(this)
        (parentFragmentManager.findFragmentByTag(CREATE_LIST_TAG) as? CreateListDialogFragment)?.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_add_recipe_to_shopping_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showItems(items: List<ShoppingListItem>) {
        adapter.items = items
    }

    /**
     * A list made through the create dialog is handled exactly like a tapped row: it goes to the
     * listener and the sheet closes.
     */
    override fun showCreatedList(createdShoppingList: ShoppingList2) {
        onShoppingListClick(createdShoppingList)
    }

    /**
     * The error replaces every row, the header included, with a single error row.
     */
    override fun showError() {
        adapter.items = listOf(ShoppingListItem.ErrorItem)
    }

    override fun onSave(name: String) {
        presenter.createShoppingList(name)
    }

    override fun onCancel() {
    }

    private fun onShoppingListClick(shoppingList: ShoppingList2) {
        listener?.onShoppingListSelected(shoppingList)
        // Unlike dismiss, this does not throw when the fragment's state has already been saved,
        // for example when a pick arrives while the sheet is stopped.
        dismissAllowingStateLoss()
    }

    private fun onAddClick() {
        CreateListDialogFragment.create().also {
            // The tag matches the lookup in onCreate, which restores this listener after
            // recreation.
            it.setListener(this)
        }.show(parentFragmentManager, CREATE_LIST_TAG)
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowAdapter.RowHolder>() {
        var items: List<ShoppingListItem> = emptyList()
            set(value) {
                field = value
                // Each assignment redraws the whole list, so callers replace the list rather than
                // change it in place.
                notifyDataSetChanged()
            }

        inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_recipe_to_shopping_list_row, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val context = holder.itemView.context
            // Holders are recycled, so clearing first keeps a header, loading or error row from
            // keeping the click handler of a list or add row it showed before.
            holder.itemView.setOnClickListener(null)
            // A header with no recipe name falls back to the generic title string.
            holder.title.text = when (val item = items[position]) {
                is ShoppingListItem.AddRecipeHeaderItem ->
                    item.recipeName ?: context.getString(R.string.add_recipe_to_shopping_list_title)
                is ShoppingListItem.ShoppingListRow -> {
                    holder.itemView.setOnClickListener { onShoppingListClick(item.shoppingList) }
                    // A list that already holds the recipe still responds to taps; only its label
                    // changes, to the format string filled with the list name.
                    if (item.inList) context.getString(R.string.add_recipe_to_shopping_list_contains_recipe, item.shoppingList.name)
                    else item.shoppingList.name
                }
                is ShoppingListItem.AddButtonItem -> {
                    holder.itemView.setOnClickListener { onAddClick() }
                    context.getString(R.string.shopping_list_create_shopping_list_plus)
                }
                is ShoppingListItem.LoadingItem -> context.getString(R.string.add_recipe_to_shopping_list_loading)
                is ShoppingListItem.ErrorItem -> context.getString(R.string.add_recipe_to_shopping_list_error)
            }
        }
    }

    companion object factory {
        private const val RECIPE_KEY = "AddRecipeToShoppingListDialog.recipe"
        private const val CREATE_LIST_TAG = "AddRecipeToShoppingListDialog.createList"

        /**
         * The recipe is stored under RECIPE_KEY, the key that onAttach reads.
         */
        fun newInstance(recipe: Recipe): AddRecipeToShoppingListDialog = AddRecipeToShoppingListDialog().apply {
            arguments = Bundle().apply { putParcelable(RECIPE_KEY, recipe) }
        }
    }
}
