package ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A typical extended instance of [DiffListAdapter]. In contrast to the base class this
 * class makes the following assumptions:
 *
 *   1. Items are compared using [DiffItem].
 *   2. Change payloads are provided by [getChangePayload].
 */
@Suppress("LeakingThis")
abstract class PayloadDiffListAdapter<T: DiffItem<@UnsafeVariance T>> : DiffListAdapter<T>() {

  /**
   * Null means no payload, so a content change leads to a full rebind.
   */
  protected open fun getChangePayload(oldItem: T, newItem: T): Any? = null

  /**
   * Public so the adapter's own comparison can be used outside the class as well.
   */
  public override fun createDiffCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback =
    object : DiffItemCallback<T>(oldList, newList) {
      override fun getChangePayload(oldItem: T, newItem: T): Any? =
        this@PayloadDiffListAdapter.getChangePayload(oldItem, newItem)
    }

}
