/*
 * Both constructors pass straight to RecipeView, and only the layout type is overridden, so all
 * other behaviour comes from RecipeView.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet

class SmallRecipeView : RecipeView {

    /**
     * Selects the small layout variant of RecipeView.
     */
    override val layoutType get() = RecipeView.LayoutType.SMALL

    /**
     * The XML inflation form delegates with a default style attribute of zero.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
