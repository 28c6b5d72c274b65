/*
 * Shows a recipe from the launching intent in two pager tabs, ingredients and instructions, with
 * both pages side by side in landscape. The adapter records the tag of each fragment it
 * instantiates so the activity can later find the live fragments. When the user leaves, the
 * checked instruction and ingredient ids are read from those fragments and returned as the
 * activity result. The same keys are read from the incoming intent to pre-check items. The screen
 * is kept on from onStart.
 */
package se.ixvalor.coop.feature.cookingmode

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.screen.Screen
import app.core.BaseActivity
import app.binding.CookingModeBinding
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.FloatUtils
import app.cooking.ingredients.CookingIngredientsFragment
import injection.CookingComponent
import app.injection.CookingModeInstructionsFragment as InstructionsFragment
import mvp.BaseView2
import oblanix.OblaNixContract
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import presenterstate.PresenterStateRestorer

class CookingModeActivity : BaseActivity(), BaseView2 {
    companion object {
        const val KEY_RECIPE = "Recipe.Key"
        /**
         * These two keys name the checked-id extras in both the incoming intent and the returned
         * result.
         */
        const val CHECKED_INSTRUCTIONS_KEY = "Checked.Instructions.Key"
        const val CHECKED_INGREDIENTS_KEY = "Checked.Ingredients.Key"
    }

    /**
     * Set by the inject call in onCreate, which must run before PresenterStateRestorer.restore
     * uses it.
     */
    lateinit var presenter: OblaNixContract

    private lateinit var viewPagerAdapter: RecipePagerAdapter

    private lateinit var binding: CookingModeBinding

    /**
     * Number of pages shown side by side: two in landscape, one otherwise.
     */
    private val visibleItems: Int
        get() = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 2
            else -> 1
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CookingModeBinding.inflate(layoutInflater)
        setContentView(binding.coordinator)

        CookingComponent
                .builder()
                .appComponent(ActivityComponentProvider.getAppComponent(this))
                .build()
                .inject(this)

        binding.toolbar.title = ""
        ToolbarHelper.setupToolbar(this, binding.toolbar, true)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

        // A launching intent without this extra makes onCreate throw, so the screen cannot open
        // without a recipe.
        val recipe = requireNotNull(intent?.getParcelableExtra<Recipe>(KEY_RECIPE))

        // The orientation is read once here, and the adapter keeps that page count.
        viewPagerAdapter = RecipePagerAdapter(visibleItems, recipe)
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing the close button through onBackPressed means both exit paths set the
                // result.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Screen.RecipeDetailFullscreen())
    }

    fun returnCheckedItems() {
        // Return the data that should persist after back button was pressed here
        val data = Intent()

        // This is null when the instructions tab was never instantiated, and the extra is then put
        // as null.
        val instructionsIds = viewPagerAdapter
                .findFragment(Tab.INSTRUCTION.value) as? InstructionsFragment
        data.putIntegerArrayListExtra(
                CHECKED_INSTRUCTIONS_KEY,
                instructionsIds?.checkedSteps?.let { FloatUtils.toArrayList(it) }
        )

        val ingredientsIds = viewPagerAdapter
                .findFragment(Tab.INGREDIENT.value) as? CookingIngredientsFragment
        data.putIntegerArrayListExtra(
                CHECKED_INGREDIENTS_KEY,
                ingredientsIds?.checkedIds?.let { FloatUtils.toArrayList(it) }
        )

        // The result is RESULT_OK even when both id lists are null.
        setResult(Activity.RESULT_OK, data)
    }


    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        returnCheckedItems()

        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The tabs for the pager adapter and their positions.
     */
    private enum class Tab(val value: Int) {
        INGREDIENT(0),
        INSTRUCTION(1),
    }

    inner class RecipePagerAdapter(
        private val visibleItems: Int,
        private val recipe: Recipe,
    ) : FragmentPagerAdapter(supportFragmentManager) {

        private fun createIngredientsFragment(recipe: Recipe): CookingIngredientsFragment {
            val servings = recipe.calculateActualServingsText(getString(R.string.recipe_servings))

            // If the extra is missing, no ingredients start checked.
            val ingredientsIds = intent?.getIntArrayExtra(CHECKED_INGREDIENTS_KEY)?.toSet() ?: emptySet()

            return CookingIngredientsFragment.newInstance(servings, recipe.recipePart, ingredientsIds)
        }

        private fun createInstructionsFragment(
            instructions: List<Recipe.CookingInstruction>
        ): InstructionsFragment {
            // This uses the same fallback as ingredients: a missing extra gives an empty set.
            val instructionIds = intent?.getIntArrayExtra(CHECKED_INSTRUCTIONS_KEY)?.toSet() ?: emptySet()

            return InstructionsFragment.newInstance(
                    instructions,
                    instructionIds
            )
        }

        /**
         * Positions come from Tab values. Any other position is a programming error.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            Tab.INGREDIENT.value -> createIngredientsFragment(recipe)
            Tab.INSTRUCTION.value -> createInstructionsFragment(recipe.instructionsList)
            else -> throw IllegalArgumentException("Unknown position $position")
        }

        fun findFragment(position: Int): Fragment? {
            // This only works for positions that have already passed through instantiateItem,
            // because fragmentTags is filled there.
            return supportFragmentManager.findFragmentByTag(fragmentTags[position])
        }

        /**
         * Always 2, one page per Tab entry.
         */
        override fun getCount(): Int = Tab.values().size

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            Tab.INGREDIENT.value -> getString(R.string.cooking_mode_tab_ingredients)
            Tab.INSTRUCTION.value -> getString(R.string.cooking_mode_tab_instructions)
            else -> throw IllegalArgumentException("Unknown position $position")
        }

        override fun getPageWidth(position: Int): Float {
            val pageWidth = super.getPageWidth(position)
            // For example, with a base width of 1.0 in landscape, 1.0 / 2 gives 0.5, so both pages
            // fit on screen together.
            return pageWidth / visibleItems
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The fragment may come from getItem or be one the FragmentManager already holds. Its
            // tag is recorded either way.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                // We need to save all opened Fragments by their tags
                fragmentTags[position] = fragment.tag
            }
            return fragment
        }

        /**
         * Maps a pager position to its fragment's tag. It is written only by instantiateItem.
         */
        private val fragmentTags = mutableMapOf<Int, String?>()
    }
}
