package ui.adapter

abstract class DiffItemCallback<T : DiffItem<@UnsafeVariance T>>(
  oldList: List<T>,
  newList: List<T>
) : ListDiffCallback<T>(oldList, newList) {

  /**
   * Identity is checked first, so an item compared with itself never reaches isSameItem. The
   * method is called on the new item with the old item as its argument.
   */
  override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
    newItem === oldItem || newItem.isSameItem(oldItem)

  /**
   * Compares the contents of two items in the list.
   */
  override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
    newItem === oldItem || newItem.hasSameContents(oldItem)
}
