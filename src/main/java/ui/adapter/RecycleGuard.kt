package ui.adapter

/**
 * Lets a view holder decide what happens when its view could not be recycled because of its
 * transient state.
 *
 * This interface should be used in complement with an adapter and should not be used separately.
 */
interface RecycleGuard {
  /**
   * Return `true` to recycle the view anyway, `false` otherwise.
   */
  fun canRecycle(): Boolean
}
