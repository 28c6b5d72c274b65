package testsupport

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
}
