package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType

/**
 * Arguments of a recipe group's list: which group it shows (the recipes graph gives each of its
 * two list destinations its group as the argument's default).
 */
data class RecipeCategoryDetailFragmentArgs(val groupType: RecipeGroupType) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("groupType", groupType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeCategoryDetailFragmentArgs {
            bundle.classLoader = RecipeCategoryDetailFragmentArgs::class.java.classLoader
            val groupType = requireNotNull(bundle.getSerializable("groupType") as RecipeGroupType?) {
                "Argument \"groupType\" is missing"
            }
            return RecipeCategoryDetailFragmentArgs(groupType)
        }
    }
}
