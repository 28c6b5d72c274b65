package ui.adapter

/**
 * Contravariant so an item can be compared against any supertype it accepts.
 */
interface DiffItem<in T> {

  /**
   * Return if the [other] item refers to this item.
   */
  fun isSameItem(other: T): Boolean

  /**
   * Returns if the details for the item are the same as this item.
   */
  fun hasSameContents(other: T): Boolean

}
