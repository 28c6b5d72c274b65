/*
 * Defines the closed set of navigation targets the home screens can open. Each target supplies a
 * resource id for a graph destination, a nested graph or an activity entry. Targets that need data
 * override arguments() to build the Bundle handed over with the navigation. Parameterless targets
 * are singletons, and targets that carry data are data classes, so two instances with the same
 * payload compare equal.
 */
package app.home

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import app.core.NavTarget
import app.navargs.RalvevioArgs
import app.recipe.RecipeNavArgs
import app.points.MyPointsDetailArgs
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe

/**
 * Sealed, so a when over Destination must cover every target listed here.
 */
sealed interface Destination: NavTarget {

    object ProfileDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.profileFragment
    }

    // Destinations with id 0 have no entry in the navigation graph
    object StoreDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object MyInfoDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.myInfoFragment
    }

    data class CrosswordDestination(
        val url: String
    ) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.crosswordWebViewFragment

        /**
         * The URL goes under the key "crossword_url_arg", and the receiving screen has to read
         * that same key.
         */
        override fun arguments(): Bundle {
            return bundleOf(
                "crossword_url_arg" to url,
            )
        }
    }
    object HandlaDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object SettingsDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.settingsFragment
    }

    object SubmitCrosswordDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object SuperquizDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object RecipeOverviewDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object BrabeRioDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.brabeRioFragment
    }

    /**
     * Data class, so two instances with the same totalPoints are equal.
     */
    data class MyPointsDetailDestination(
        val totalPoints: Int?,
    ) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.myPointsDetailFragment

        override fun arguments(): Bundle {
            // Null totalPoints is sent as -1, because the args type takes a plain Int: null gives
            // -1 and 250 gives 250, so a real total of -1 cannot be told apart from a missing one.
            return MyPointsDetailArgs(totalPoints ?: -1).toBundle()
        }
    }

    object MemberTalmeVioDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.memberTalmeVioFragment
    }

    /**
     * The id names a nested navigation graph rather than a single fragment, so navigating here
     * opens that graph's start destination.
     */
    object MyMoneyNavGraphDestination : Destination {

        @get:IdRes
        override val id: Int
            get() = R.id.my_money_nav_graph
    }

    object LoginDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.loginActivity
    }

    object LoginWithBankIdDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.loginWithBankIdActivity
    }

    object BrivoRoUspDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.brivoRoUspActivity
    }
    object CustomerServiceDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.customerServiceFragment
    }
    /**
     * campaignId is not put into any Bundle here, because there is no arguments() override and the
     * id is 0, so whoever handles this target must read campaignId from the object itself.
     */
    data class CampaignDestination(
        val campaignId: String,
    ) : Destination {
        @get:IdRes
        override val id: Int
            get() = 0
    }

    object PointsHistoryDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.pointsHistoryAndExpirationFragment
    }

    object OrderHistoryNavGraphDestination : Destination {

        @get:IdRes
        override val id: Int
            get() = R.id.order_history_nav_graph
    }

    /**
     * Nested graph target whose arguments always carry the fixed value 0, whichever caller
     * navigates here.
     */
    object RalvevioNavGraphDestination : Destination {

        @get:IdRes
        override val id: Int
            get() = R.id.ralvevio_nav_graph

        /**
         * The ralvevio graph always opens with argument 0.
         */
        override fun arguments(): Bundle {
            return RalvevioArgs(0).toBundle()
        }
    }

    object ElveRiaDestination : Destination {

        @get:IdRes
        override val id: Int
            get() = R.id.elveRiaActivity
    }

    object MemberCardDestination : Destination {
        @get:IdRes

        override val id: Int
            get() = R.id.memberCardFragment
    }

    data class RecipeDetailDestination(val recipe: Recipe) : Destination {
        /**
         * Unlike the other targets, id is a stored property set once at construction rather than a
         * getter, though it resolves to the same constant for every recipe.
         */
        @get:IdRes
        override val id = R.id.recipe_detail_nav_graph

        /**
         * The recipe is wrapped in RecipeNavArgs and converted to a Bundle each time arguments()
         * is called.
         */
        override fun arguments() = RecipeNavArgs(recipe).toBundle()
    }
}
