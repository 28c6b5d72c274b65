package app.di.hub

import app.checkout4.ReserveDeliveryTimeDialogFragment

/**
 * Receives the result of a [ReserveDeliveryTimeDialogFragment].
 */
fun interface ResultListener {
  /**
   * Called with the dialog itself so the receiver can read whatever state it holds.
   */
  fun onResult(fragment: ReserveDeliveryTimeDialogFragment)
}
