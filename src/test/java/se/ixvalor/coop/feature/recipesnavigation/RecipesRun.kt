package se.ixvalor.coop.feature.recipesnavigation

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

    /** Taps the first recipe card of the recipes home. */
    fun MainActivity.openFirstRecipe(): Fragment {
        val card = recipesScreen().requireView().descendants().filterIsInstance<RecipeView>().first()
        card.findViewById<View>(R.id.card).performClick()
        MainRun.settle()
        return recipesScreen()
    }

    /** Taps [widget] in the recipes home's row of shortcut widgets. */
    fun MainActivity.tapWidget(widget: Widget) {
        val row = recipesScreen().requireView().descendants().filterIsInstance<SmallWidgetView>().first()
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
