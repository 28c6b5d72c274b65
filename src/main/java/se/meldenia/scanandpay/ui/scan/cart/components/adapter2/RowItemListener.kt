/*
 * Callbacks for a cart row's add, subtract, delete and options actions.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2

import se.meldenia.scanandpay.data.model.domain.Row

interface RowItemListener {
  fun onAddClicked(row: Row)

  fun onSubtractClicked(row: Row)

  /**
   * force is true unless the caller says otherwise.
   */
  fun onDeleteClicked(row: Row, force: Boolean = true)

  fun onItemOptionsClicked(row: Row)
}
