/*
 * An info bubble row whose close icon, set up once in init, calls the adapter listener's onRetry.
 * With a null listener the tap does nothing.
 */
package myoffers.viewholder

import android.view.View
import android.widget.ImageView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersAdapter

internal class InfoBubbleViewHolder(itemView: View, listener: MyOffersAdapter.Listener?) : MyOffersViewHolder(itemView) {

    private val closeButton: ImageView = itemView.findViewById(R.id.info_bubble_close)

    init {

        closeButton.setOnClickListener {

            onCloseClicked(listener, it)
        }
    }

    private fun onCloseClicked(listener: MyOffersAdapter.Listener?, view: View) {

        listener?.onRetry()
    }
}
