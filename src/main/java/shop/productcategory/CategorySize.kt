/*
 * Three sizes that category and offer items turn into separate view types and layouts.
 */
package shop.productcategory

enum class CategorySize {
	LARGE, MINI, NANO
}
