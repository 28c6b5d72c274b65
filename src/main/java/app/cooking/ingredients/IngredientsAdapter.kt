/*
 * Backs the cooking-mode ingredient RecyclerView. Rows live in an IngredientsState whose
 * populateItems copies the last submitted list, and submitItems replaces that list and dispatches
 * the updates. getItemViewType asks each row for its view type, createHolder maps that number to a
 * layout and holder, and onBindViewHolder casts the row to the type that holder expects. Clicks on
 * checkbox rows are forwarded to listener as ingredient ids.
 */
package app.cooking.ingredients

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.util2.inflateView
import brivetec.viewholder.CheckboxItemViewHolder
import brivetec.viewholder.LabelItemViewHolder
import brivetec.viewholder.SubtitleItemViewHolder
import brivetec.viewholder.TextItemViewHolder
import se.ixvalor.coop.R
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
class IngredientsAdapter(
    context: Context,
    state: IngredientsAdapter.IngredientsState? = null
) : StatefulAdapter<IngredientsAdapter.IngredientsState, IngredientsAdapter.IngredientViewHolder>(
    context,
    state ?: IngredientsAdapter.IngredientsState()
) {
    /**
     * Set by the owner and cleared on detach. While it is null, checkbox clicks are ignored.
     */
    var listener: CheckedListener? = null

    init {
        // Only checkbox rows report clicks; a null ingredient id is dropped, so the listener never
        // fires for those rows.
        setRootClickListener(object : OnItemClickListener<IngredientViewHolder> {
            override fun onItemClick(holder: IngredientViewHolder) {
                if (holder is CheckboxItemViewHolder) {
                    holder.getIngredientId()?.let {
                        // The value passed on is the holder's ingredient id, not its adapter
                        // position.
                        listener?.onItemChecked(it)
                    }
                }
            }
        })
    }

    /**
     * Replaces the source list before dispatching, because populateItems reads items during the
     * dispatch.
     */
    fun submitItems(items: List<IngredientsItem>) {
        getState().items = items
        getState().dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return getState().getItem(position).getViewType()
    }

    /**
     * The casts depend on createHolder and getViewType agreeing. A row bound to the wrong holder
     * throws ClassCastException. Checkbox holders also receive the full item list.
     */
    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        val item = getState().getItem(position)
        when (holder) {
            is TextItemViewHolder -> holder.bind(item as IngredientsItem.SectionHeader)
            is LabelItemViewHolder -> holder.bind(item as IngredientsItem.Servings)
            is SubtitleItemViewHolder -> holder.bind(item as IngredientsItem.Title)
            is CheckboxItemViewHolder -> holder.bind(item as IngredientsItem.Ingredient, getState().items)
            is ErrorViewHolder -> Unit // do nothing
            else -> throw NotImplementedError("Unbound ingredients viewholder")
        }
    }

    // View types match the values returned by IngredientsItem.getViewType()
    override fun createHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder = when (viewType) {
        2 -> TextItemViewHolder(parent.inflateItem(R.layout.item_cooking_mode_section_header))
        1 -> SubtitleItemViewHolder(parent.inflateItem(R.layout.item_cooking_mode_landscape_title))
        3 -> LabelItemViewHolder(parent.inflateItem(R.layout.item_cooking_mode_servings))
        // For example, an Ingredient reports 4 and gets a CheckboxItemViewHolder, the only holder
        // that also takes the context.
        4 -> CheckboxItemViewHolder(
            parent.inflateItem(R.layout.item_cooking_mode_ingredient),
            context
        )
        // PlaceholderItem reports 5 and shows the generic error layout, which onBindViewHolder
        // leaves unbound.
        5 -> ErrorViewHolder(parent.inflateItem(R.layout.item_error_generic))
        else -> throw IllegalArgumentException("Unknown itemTypeId: $viewType")
    }

    private fun ViewGroup.inflateItem(@LayoutRes layoutId: Int): View {
        return inflateView(layoutId)
    }

    /**
     * This is the common base type that lets createHolder return any of the row holders.
     */
    open class IngredientViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class ErrorViewHolder(view: View) : IngredientViewHolder(view)

    class IngredientsState : PayloadDiffListAdapter<IngredientsItem>() {
        /**
         * On the JVM the getter is named getSourceItems, while Kotlin code still uses items.
         */
        @get:JvmName("getSourceItems")
        var items: List<IngredientsItem> = emptyList()
        /**
         * Appends the submitted rows unchanged and in order. An empty submission yields an empty
         * list.
         */
        override fun populateItems(context: Context, output: ArrayList<IngredientsItem>) {
            output.addAll(items)
        }
    }

    /**
     * Receives the clicked row's ingredient id, not its adapter position.
     */
    interface CheckedListener {
        fun onItemChecked(ingredientId: Int)
    }
}
