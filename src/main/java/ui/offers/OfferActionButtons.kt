/*
 * Shows at most one of two offer action buttons and forwards their clicks to the lambdas passed in
 * at construction.
 */
package ui.offers

import android.content.Context
import android.view.View
import com.google.android.material.button.MaterialButton
import se.ixvalor.coop.R

class OfferActionButtons(
    private val context: Context,
    private val view: View,
    private val onActivateClick: () -> Unit,
    private val onAddToListClick: () -> Unit
) {

    private val activateButton: View = view.findViewById(R.id.activate_btn)
    private val addToListButton: MaterialButton = view.findViewById(R.id.add_to_shopping_list_btn)

    /**
     * Both buttons start hidden, so nothing shows until showActivateButton or showAddToListButton
     * is called.
     */
    init {
        activateButton.visibility = View.GONE
        addToListButton.visibility = View.GONE
        activateButton.setOnClickListener { onActivateClicked(it) }
        addToListButton.setOnClickListener { onAddToListClicked(it) }
    }

    /**
     * Each show method hides the other button, so the activate and add-to-list buttons are
     * mutually exclusive once one has been chosen.
     */
    fun showActivateButton() {
        activateButton.visibility = View.VISIBLE
        addToListButton.visibility = View.GONE
    }

    fun showAddToListButton() {
        activateButton.visibility = View.GONE
        addToListButton.visibility = View.VISIBLE
    }

    private fun onActivateClicked(view: View) {
        onActivateClick()
    }

    private fun onAddToListClicked(view: View) {
        onAddToListClick()
    }
}
