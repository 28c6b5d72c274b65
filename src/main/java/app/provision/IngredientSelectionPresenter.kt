/*
 * Declares presenter operations for toggling an ingredient and reading back the checked
 * identifiers.
 */
package app.provision

import mvp.BaseView

interface IngredientSelectionPresenter : BaseView<IngredientSelectionView> {
    fun toggleIngredient(itemId: Int)
    fun getCheckedIngredientIds(): Set<Int>
}
