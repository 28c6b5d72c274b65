/*
 * Converts a commerce node, marking it as a leaf when it has no children.
 */
package app.calnonor

import app.commerce.model.ProductSectionNode

fun ProductSectionNode.toProductSectionNode() : ProductSectionNodeInfo {
  return ProductSectionNodeInfo(this.id, this.name, this.imageUrl, this.children.isEmpty())
}
