package testsupport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import shop.navigation.ShopNavigationFragment
import storefront.StorefrontFragment

/** The shop tab as the shop tests reach it from the app's start. */
internal object ShopScreens {

    /** Chooses [zipcode] (the storefront shows its store's assortment; null: none), starts the app on the shop tab; returns the tab and its storefront's list. */
    fun openStorefront(zipcode: String?): Pair<ShopNavigationFragment, RecyclerView> {
        ActivityComponentProvider[MainRun.context].getLocationManager().setZipcode(zipcode)
        val activity = Screens.launchAt(R.id.menu_main_shop)
        val shop = activity.currentRoot() as ShopNavigationFragment
        return shop to (shop.currentFragment() as StorefrontFragment).requireView().findViewById(R.id.recycler_view)
    }

    /** Taps buy on the product [name] in [row] (found again after each change, as its list rebinds), then its −; returns the cart's lines (name to quantity) after the −. */
    fun buyThenMinus(name: String, row: () -> View): List<Pair<String?, Int>> {
        var lines = emptyList<Pair<String?, Int>>()
        val cart = ActivityComponentProvider[MainRun.context].getCartInteractor().observeCurrentCart().subscribe({ c -> lines = c.entries.map { it.cartProduct.name to it.quantity } }, { })
        row().findViewById<View>(R.id.buy_btn).performClick()
        BackendRule.idleUntil { lines == listOf(name to 1) && row().findViewById<TextView>(R.id.quantity).text.toString() == "1" }

        row().findViewById<View>(R.id.remove_btn).performClick()
        BackendRule.idleUntil { lines != listOf(name to 1) }
        cart.dispose()
        return lines
    }
}
