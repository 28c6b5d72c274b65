/*
 * Hosts the cart flow as a full activity: it starts at Navigation.Root, turns each Navigation into
 * a fragment, and sets itself as listener on those fragments. Cart screens come from a
 * CartNavigationFragment built with isInsideRoot false. Product taps from the cart become
 * ProductDetail navigations. Back presses go first to visible BackPressHandler fragments. A close
 * request, or an OK result for request code 51, finishes the activity.
 */
package se.ixvalor.coop.feature.cartnavigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.BackPressHandler
import core.BaseNavigationActivity
import app.product.CartItem2
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.repositories.ProductGroupInfo

class CartActivity : BaseNavigationActivity<Navigation>(), ProductDetailFragment.ProductDetailListener, CartNavigationFragment.Listener {

    companion object {
        fun createIntent(context: Context) = Intent(context, CartActivity::class.java)
    }

    override fun onNavigateBack() {
        navigateBack(null)
    }

    /**
     * productIdentifier is force-unwrapped, so a CartItem2 without one throws here. Edit mode is
     * always false in this flow, and createFragment does not pass it on.
     */
    override fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo) {
        val detail = Navigation.ProductDetail(
            apiProductIdentifier = product.productIdentifier!!,
            fromGroup = fromGroup,
            productTrackingData = product.article.toProductTrackingData(),
            isInOrderEditMode = false,
            slotId = product.article.entityEventData?.slotId
        )
        navigateTo(detail)
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 51 is forwarded: the activity reports OK to its own
        // caller and closes. Any other result only reaches the base class.
        if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        try {
            if (supportFragmentManager.backStackEntryCount > 1) {
                val nonSharedFragments = supportFragmentManager.fragments.filter { it.isVisible }

                // Pops the back stack for the first visible handler that does not consume the back press.
                nonSharedFragments.forEach { fragment ->
                    val handler = fragment as? BackPressHandler

                    if (handler != null && !handler.onBackPressed()) {
                        supportFragmentManager.popBackStack()
                        return
                    }
                }
                // With more than one back-stack entry the press never reaches super.onBackPressed.
                // The activity stays open even when every visible handler consumed the press or no
                // visible fragment is a handler.
                return
            }

            super.onBackPressed()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cart)

        navigateTo(Navigation.Root)
    }

    override fun Fragment.attachListener() {
        when (val fragment = this) {
            is ProductDetailFragment -> fragment.setListener(this@CartActivity)
            is CartNavigationFragment -> fragment.setListener(this@CartActivity)
        }
    }

    /**
     * Root and Overview both fall into else and yield a CartNavigationFragment that is not inside
     * root. That fragment's onBackPressed therefore asks this activity to close when only the cart
     * is shown.
     */
    override fun createFragment(navigation: Navigation): Fragment = when (navigation) {
        is Navigation.ProductDetail ->
            ProductDetailFragment.newInstance(
                navigation.apiProductIdentifier,
                navigation.fromGroup,
                navigation.productTrackingData,
                navigation.slotId
            )
        else ->
            CartNavigationFragment.newInstance(false)
    }
}
