/*
 * Renders the instruction rows in a RecyclerView. setItems replaces the list held by an
 * InstructionsState and lets it dispatch the changes. getItemViewType maps each item to a view
 * type, and createHolder and onBindViewHolder pair each type with one holder class. A click on a
 * checkbox holder reports that holder's categoryId, as an Int, to the listener.
 */
package app.injection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.ui.CheckBoxViewHolder
import app.filter.ui.TitleViewHolder
import app.util2.inflateView
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import kotlin.NotImplementedError
class InstructionsAdapter(
        context: Context,
        savedState: InstructionsState? = null
) : StatefulAdapter<InstructionsAdapter.InstructionsState, InstructionsAdapter.BaseViewHolder>(context, savedState ?: InstructionsState()) {

    /**
     * Clicks are dropped while this is null, for example after the fragment detaches.
     */
    var listener: StepCheckListener? = null

    init {
        setRootClickListener(object : OnItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
                // The cast holds because createHolder only returns BaseViewHolder subclasses.
                val baseVh = viewHolder as BaseViewHolder
                if (baseVh is CheckBoxViewHolder) {
                    // A holder with no categoryId reports nothing.
                    baseVh.categoryId?.toInt()?.let {
                        listener?.onStepChecked(it)
                    }
                }
            }
        })
    }

    fun setItems(items: List<InstructionsItem>) {
        // Assign before dispatching: dispatchUpdates gets its rows through populateItems, which
        // reads items.
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).getViewType()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types come from InstructionsItem.getViewType; any other value throws.
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(
                    parent.inflateView(R.layout.item_cooking_mode_landscape_title)
            )
            TYPE_INSTRUCTIONS -> CheckBoxViewHolder(
                    context,
                    parent.inflateView(R.layout.item_cooking_mode_instruction)
            )
            // The Ingredients type gets the generic error layout and has nothing bound to it.
            TYPE_INGREDIENTS -> ErrorViewHolder(
                    parent.inflateView(R.layout.item_error_generic)
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // The casts rely on each holder only meeting positions whose item produced its view type
        // through getItemViewType.
        when (holder) {
            is CheckBoxViewHolder -> holder.bind(
                    (item as InstructionsItem.Instruction), state.getItems()
            )
            is TitleViewHolder -> holder.bind((item as InstructionsItem.Title))
            is ErrorViewHolder -> {
                // Nothing to bind
            }
            else -> throw NotImplementedError("Unbound ingredients viewholder")
        }
    }

    /**
     * The diffing base class takes its rows from populateItems, which here copies the current
     * items unchanged.
     */
    class InstructionsState : PayloadDiffListAdapter<InstructionsItem>() {
        var items: List<InstructionsItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<InstructionsItem>) {
            output.addAll(items)
        }
    }

    interface StepCheckListener {
        fun onStepChecked(step: Int)
    }

    class ErrorViewHolder(itemView: View) : BaseViewHolder(itemView)

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
