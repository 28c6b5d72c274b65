package app.offers2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments that carry only the offer count, stored under "offers_count".
 */
data class MyOffersFragmentArgs constructor(
    val offersCount: Int
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("offers_count", this.offersCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyOffersFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = MyOffersFragmentArgs::class.java.classLoader
            // A bundle without the key throws instead of falling back to 0.
            val __offers_count = if (bundle.containsKey("offers_count")) {
                bundle.getInt("offers_count")
            } else {
                throw IllegalArgumentException("Required argument \"offers_count\" is missing and does not have an android:defaultValue")
            }
            return MyOffersFragmentArgs(__offers_count)
        }
    }
}
