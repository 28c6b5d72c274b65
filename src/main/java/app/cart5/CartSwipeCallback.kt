/*
 * Removes a swiped cart row. Only CartAdapter.ProductViewHolder rows act, passing their last bound
 * item to the presenter's removeItem; swipes on other holder types do nothing.
 */
package app.cart5

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.ui.SwipeToDeleteCallback2

internal class CartSwipeCallback(
    private val cartFragment: CartFragment,
    context: Context,
    swipeableItemTypes: List<Int>,
) : SwipeToDeleteCallback2(context, swipeableItemTypes) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is CartAdapter.ProductViewHolder) {
            val item = viewHolder.lastItem.item
            cartFragment.requirePresenter().removeItem(item)
        }
    }
}
