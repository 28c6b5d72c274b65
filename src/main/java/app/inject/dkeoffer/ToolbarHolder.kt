/*
 * Holds the toolbar's title, store name and offer count text views and sets their text. The count
 * and store name start hidden and each becomes visible only when its setter is first called.
 */
package app.inject.dkeoffer

import android.content.Context
import android.view.View
import android.widget.TextView
import se.ixvalor.coop.R

class ToolbarHolder(
    private val context: Context,
    private val view: View,
) {
    private val title: TextView = view.findViewById(R.id.toolbar_title)
    private val storeName: TextView = view.findViewById(R.id.toolbar_store_name)
    private val offersAmount: TextView = view.findViewById(R.id.toolbar_offers_amount)

    /**
     * Both views stay hidden unless bindToolbar supplies a value for them.
     */
    init {
        offersAmount.visibility = View.GONE
        storeName.visibility = View.GONE
    }

    fun getContext(): Context = context

    /**
     * Makes the count visible; nothing in this class hides it again.
     */
    fun setOffersAmount(text: String) {
        offersAmount.text = text
        offersAmount.visibility = View.VISIBLE
    }

    /**
     * Same as the count: once shown, the store name stays visible.
     */
    fun setStoreName(text: String) {
        storeName.text = text
        storeName.visibility = View.VISIBLE
    }

    fun setTitle(text: String) {
        title.text = text
    }
}
