/*
 * A row with a single button whose clicks go to the adapter listener's openElveRia callback. The
 * listener is captured at construction and never rebound.
 */
package myoffers.viewholder

import android.view.View
import com.google.android.material.button.MaterialButton
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersAdapter

internal class ConnectCardViewHolder(itemView: View, listener: MyOffersAdapter.Listener?) : MyOffersViewHolder(itemView) {

    private val connectCardButton: MaterialButton = itemView.findViewById(R.id.connect_card_button)

    init {

        connectCardButton.setOnClickListener {

            onConnectCardClicked(listener, it)
        }
    }

    private fun onConnectCardClicked(listener: MyOffersAdapter.Listener?, view: View) {

        // A null listener makes the click a no-op.
        listener?.openElveRia()
    }
}
