package se.ixvalor.coop.feature.recipesnavigation

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import recipe.nav.RecipeRootFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity
import se.ixvalor.coop.ui.RecipeView
import se.ixvalor.coop.ui.SmallWidgetView
import se.ixvalor.coop.ui.Widget

/** The recipes tab as a person reaches it: main screen, recipes tab, then a recipe card. */
internal object RecipesRun {

    /** Launches the main screen (signed in when [signedIn], as the stand-in's first user unless [user] is given) and taps the recipes tab. */
    fun openRecipesTab(signedIn: Boolean = false, user: Pair<String, String> = "anna.andersson@example.se" to "Losen123!"): MainActivity {
        val activity = MainRun.launch()
        if (signedIn) {
            ActivityComponentProvider[activity].getLoginManager().login(user.first, user.second).blockingGet()
        }
        activity.findViewById<View>(R.id.menu_main_recipes).performClick()
        MainRun.settle()
        return activity
    }

    /** The screen shown in the recipes tab's navigation host. */
    fun MainActivity.recipesScreen(): Fragment {
        val host = (currentRoot() as RecipeRootFragment).childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Scrolls the recipes home down, as a person does, until a recipe card lies wholly in view, and returns the first
     * such card, or null once the list ends without one. On a phone the cards come below the shortcut widgets and the
     * promoted carousel, under the fold.
     */
    fun MainActivity.recipeCardInView(): RecipeView? {
        val list = recipesScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val seen = Rect()
        val shownPart = { card: RecipeView -> if (card.isShown && card.getGlobalVisibleRect(seen)) seen.height() else 0 }
        while (true) {
            val cards = list.descendants().filterIsInstance<RecipeView>().filter { shownPart(it) > 0 }.toList()
            cards.firstOrNull { shownPart(it) == it.height }?.let { return it }
            if (!list.canScrollVertically(1)) return null
            // A card cut by the list's bottom edge: scroll just far enough to bring all of it in; else on by half the list's height.
            val step = cards.firstOrNull()?.let { card ->
                val listArea = Rect().also { list.getGlobalVisibleRect(it) }
                val at = IntArray(2).also { card.getLocationInWindow(it) }
                at[1] + card.height - listArea.bottom
            } ?: (list.height / 2)
            list.scrollBy(0, step.coerceIn(1, list.height))
            MainRun.settle()
        }
    }

    /** The first recipe card of the recipes home, scrolled into view. */
    fun MainActivity.firstRecipeCard(): RecipeView =
        checkNotNull(recipeCardInView()) { "the recipes home shows no recipe card" }

    /** Scrolls to the first recipe card of the recipes home and taps it. */
    fun MainActivity.openFirstRecipe(): Fragment {
        val card = firstRecipeCard()
        card.findViewById<View>(R.id.card).performClick()
        MainRun.settle()
        return recipesScreen()
    }

    /** Taps [widget] in the recipes home's row of shortcut widgets, scrolling back up to that row first if it is out of view. */
    fun MainActivity.tapWidget(widget: Widget) {
        val list = recipesScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        while (list.descendants().none { it is SmallWidgetView } && list.canScrollVertically(-1)) {
            list.scrollBy(0, -list.height / 2)
            MainRun.settle()
        }
        val row = list.descendants().filterIsInstance<SmallWidgetView>().first()
        val title = getString(widget.getTitleRes())
        val label = row.descendants().filterIsInstance<TextView>().first { it.text.toString() == title }
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        MainRun.settle()
    }

    fun View.descendants(): Sequence<View> = sequence {
        yield(this@descendants)
        if (this@descendants is ViewGroup) {
            for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
        }
    }

    /** Signed in, taps the recipes home's shopping-list shortcut and starts the lists overview that it asks for. */
    fun openShoppingLists(user: Pair<String, String> = "anna.andersson@example.se" to "Losen123!"): ActivityController<ShoppingListOverviewActivity> {
        val main = openRecipesTab(signedIn = true, user = user)
        main.tapWidget(Widget.ShoppingListWidget)
        return Robolectric.buildActivity(ShoppingListOverviewActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** The screen shown in the lists overview's navigation host. */
    fun ShoppingListOverviewActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    fun RecyclerView.holders(): List<RecyclerView.ViewHolder> = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }

    /** Scrolls [list] to the first row of [viewType] and returns that row's view. */
    fun rowOfType(list: RecyclerView, viewType: Int): View {
        val adapter = list.adapter!!
        val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == viewType }
        list.scrollToPosition(position)
        MainRun.settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            MainRun.settle()
        }
        return true
    }
}
