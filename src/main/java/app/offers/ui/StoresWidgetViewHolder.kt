/*
 * Binds a WidgetView of store widgets, maps widget taps to BrideRoAdapter.Listener calls and,
 * after layout, reports a scroll target and a margin through onOfferGroupScrolled.
 */
package app.offers.ui

import android.util.TypedValue
import android.view.View
import app.bridero.adapters.BrideRoAdapter
import app.screen.FirebaseTracker
import app.util2.dpToPx
import homefeed.OfferListItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.Widget
import se.ixvalor.coop.ui.WidgetView

class StoresWidgetViewHolder(
    itemView: View,
    listener: BrideRoAdapter.Listener,
    firebaseAnalytics: FirebaseTracker
) : BaseViewHolder(itemView) {

    private val widget = itemView.findViewById<WidgetView>(R.id.item_stores_widget)

    private val mListener = listener
    private val firebaseAnalytics = firebaseAnalytics

    fun bind(item: OfferListItem.StoresWidgets) {
        // A shopping list tap calls onRetry, My Offers passes its badgeNumber, and sustainability
        // calls onLoginClick. Any other widget is ignored.
        widget.setWidgets(item.widgetItems, firebaseAnalytics) { widget ->
            when (widget) {
                Widget.ShoppingListWidget -> {
                    mListener.onRetry()
                }
                is Widget.MyOffersWidget -> {
                    mListener.onCarouselPositionChanged(widget.badgeNumber)
                }
                Widget.SustainabilityWidget -> {
                    mListener.onLoginClick()
                }
                else -> {}
            }
        }
        // Posting defers the measurement until after layout, when the screen position and
        // widget.height have been measured.
        itemView.post {
            showAtWidget()
        }
    }

    private fun showAtWidget() {

        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val y = location[1]
        // This is the bottom of the widget on screen: y 400 plus height 300 gives 700, and 32 dp
        // is then subtracted.
        val yScrollTo = y + widget.height

        mListener.onOfferGroupScrolled(
            yScrollTo - itemView.context.dpToPx(32),
            getWidgetMarginPx()
        )
    }

    private fun getWidgetMarginPx(): Int {
        val marginFraction: Float = getFractionValue(R.dimen.widget_start_margin)
        val screenWidth = itemView.context.resources.displayMetrics.widthPixels
        // The resource holds a fraction of screen width. For example, 0.05 on a 1080 px screen
        // gives 54 px, truncated by toInt.
        val screenWidthPx = screenWidth * marginFraction
        return screenWidthPx.toInt()
    }

    fun getFractionValue(resId: Int): Float {
        val value = TypedValue()
        itemView.context.resources.getValue(resId, value, true)
        return value.float
    }

}
