package app.cart4

import se.ixvalor.coop.repositories.ProductGroupInfo

/**
 * Converts an [EntryPoint] to a [ProductGroupInfo].
 * @return a [ProductGroupInfo] object
 */
fun EntryPoint.toProductGroupInfo(): ProductGroupInfo {
  // The whole entry point is handed to the constructor, and no fields are picked out or changed
  // here.
  return ProductGroupInfo(this)
}
