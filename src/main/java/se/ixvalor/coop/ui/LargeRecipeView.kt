/*
 * A RecipeView that reports the LARGE layout type and otherwise keeps all of RecipeView's
 * behavior.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet

class LargeRecipeView : RecipeView {

    override val layoutType get() = RecipeView.LayoutType.LARGE

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
