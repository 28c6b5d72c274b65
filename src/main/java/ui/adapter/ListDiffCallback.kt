/*
 * Converts DiffUtil's position-based callbacks into item-based ones by indexing both lists and
 * passing the items to abstract overloads. The index-based overrides are final, so subclasses
 * compare items and never positions. Both lists are checked for RandomAccess at construction,
 * since DiffUtil reads them by index many times.
 */
package ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the items of two [List]s by position. Used by DiffUtil.
 */
abstract class ListDiffCallback<T>(private val oldList: List<T>, private val newList: List<T>) :
  DiffUtil.Callback() {

  init {
    ensureRandomAccess(oldList)
    ensureRandomAccess(newList)
  }

  protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

  /**
   * Compares the contents of two items in the list.
   */
  protected abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

  protected abstract fun getChangePayload(oldItem: T, newItem: T): Any?

  override fun getNewListSize(): Int = newList.size

  override fun getOldListSize(): Int = oldList.size

  /**
   * For the position pair (2, 0) this compares oldList[2] with newList[0].
   */
  final override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

  final override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])

  final override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
    getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
}
