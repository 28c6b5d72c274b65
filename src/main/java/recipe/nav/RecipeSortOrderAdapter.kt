/*
 * Spinner adapter that serves recipe sort orders from its own sortOrders list instead of
 * ArrayAdapter's item list. getView shows the label in the closed spinner. getDropDownView
 * inflates a separate row layout and highlights the entry equal to the order given through
 * setSelectedOrder.
 */
package recipe.nav

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import se.ixvalor.coop.R

class RecipeSortOrderAdapter(
    context: Context,
) : ArrayAdapter<SortOrder>(context, R.layout.item_spinner) {
    private val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val grayLightColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.gray_light)
    private val whiteColor = ContextCompat.getColor(context, R.color.white)

    /**
     * Display order is MOST_RELEVANT, HIGHEST_RATED, LATEST, which differs from SortOrder's
     * declaration order, so map positions through this list, not ordinal.
     */
    var sortOrders: List<SortOrder> = listOf(
        SortOrder.MOST_RELEVANT,
        SortOrder.HIGHEST_RATED,
        SortOrder.LATEST,
    )
        private set

    /**
     * Out-of-range positions yield null, which both view methods render as an empty label.
     */
    override fun getItem(position: Int): SortOrder? {
        return sortOrders.getOrNull(position)
    }

    private var selectedOrder: SortOrder? = null

    fun setSelectedOrder(order: SortOrder?) {
        selectedOrder = order
    }

    override fun getCount(): Int {
        return sortOrders.count()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: layoutInflater.inflate(
            R.layout.item_spinner_recipe_sort_order_dropdown,
            parent,
            false
        )
        val textTitle = view.findViewById<TextView>(R.id.title)
        val item = getItem(position)

        textTitle.setText(item?.let { context.getString(it.labelRes) } ?: "")
        // A null selection matches only null items, so with nothing selected every real row is
        // white.
        view.setBackgroundColor(if (item == selectedOrder) grayLightColor else whiteColor)

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: layoutInflater.inflate(R.layout.item_spinner, parent, false)
        val textTitle = view.findViewById<TextView>(R.id.title)

        textTitle.setText(getItem(position)?.let { context.getString(it.labelRes) } ?: "")
        return view
    }
}
