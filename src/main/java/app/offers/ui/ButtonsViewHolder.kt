/*
 * Wires two buttons to the offers list listener once, when the holder is created. find_store_btn
 * calls onViewAllClick, and log_in_btn calls onCartClick.
 */
package app.offers.ui

import android.view.View
import android.widget.Button
import app.bridero.adapters.BrideRoAdapter
import se.ixvalor.coop.R

class ButtonsViewHolder(
    itemView: View,
    private val listener: BrideRoAdapter.Listener
) : BaseViewHolder(itemView) {

  private val findStoreButton: Button = itemView.findViewById(R.id.find_store_btn)
  private val logInButton: Button = itemView.findViewById(R.id.log_in_btn)

  init {
    findStoreButton.setOnClickListener { listener.onViewAllClick() }
    logInButton.setOnClickListener { listener.onCartClick() }
  }
}
