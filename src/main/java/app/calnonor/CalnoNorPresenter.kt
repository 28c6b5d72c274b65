/*
 * Navigation callbacks that reach the presenter: category, section and leaf selection, return to
 * root, and back.
 */
package app.calnonor

import mvp.BaseView
import app.cart4.ProductCategory

interface CalnoNorPresenter : BaseView<CalnoNorView> {

  fun onCategorySelected(category: ProductCategory)

  fun onSectionSelected(section: ProductSectionNodeInfo)

  fun onLeafSectionSelected(section: ProductSectionNodeInfo)

  fun resetToRoot()

  fun onBackPressed()
}
