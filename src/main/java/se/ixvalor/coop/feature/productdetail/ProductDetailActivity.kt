/*
 * Hosts a stack of product detail fragments in one container. On a fresh start it reads the
 * product identifier, group info, tracking data, slot id and campaign from the launch intent and
 * adds the first fragment. Tapping a product inside a detail screen pushes another fragment on
 * top, so back returns to the previous product. After recreation it does not add a fragment again.
 * Instead it re-registers itself as listener on the fragments the fragment manager restored,
 * because the listener is a plain field that is not saved.
 */
package se.ixvalor.coop.feature.productdetail

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.core.BaseActivity
import app.binding.ActivityProductDetailBinding
import app.product.CartItem2
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

class ProductDetailActivity : BaseActivity(), ProductDetailFragment.ProductDetailListener {


    private lateinit var binding: ActivityProductDetailBinding

    /**
     * Every call adds a new fragment on top of the container and records it on the back stack, so
     * popping reveals the product shown before; all entries share the same tag string.
     */
    private fun openProductDetail(
        identifier: ApiProductIdentifier,
        info: ProductGroupInfo,
        data: ProductTrackingData?,
        slotId: String?,
        campaign: String?
    ) {
        val productDetail =
            ProductDetailFragment.newInstance(identifier, info, data, slotId, campaign)
        productDetail.setListener(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, productDetail, "ProductDetailFragment.tag")
            .addToBackStack(null).commit()
    }


    /**
     * The identifier and group info are mandatory, and requireNotNull throws
     * IllegalArgumentException when either extra is absent. Tracking data, slot id and campaign
     * may be null.
     */
    private fun loadArguments() {
        val intent: Intent = intent
        val identifier = requireNotNull(intent.extras?.getParcelable<ApiProductIdentifier>
        (ProductDetailFragment
            .ProductDetailFragmentFactory
            .KEY_API_PRODUCT_IDENTIFIER))
        val groupInfo = requireNotNull(intent.extras?.getParcelable<ProductGroupInfo>
            (ProductDetailFragment.ProductDetailFragmentFactory.KEY_PRODUCT_GROUP_INFO))
        val trackingData = intent.extras?.getParcelable<ProductTrackingData?>(
            ProductDetailFragment.ProductDetailFragmentFactory.KEY_TRACKING_DATA)
        // Bundle.getString returns the default when the key is missing or holds null, so the slot
        // id falls back to the tracking data's slotId, and stays null when there is no tracking
        // data either.
        val slotId = intent.extras?.getString(ProductDetailFragment
            .ProductDetailFragmentFactory
            .KEY_PRODUCT_SLOT_ID,
            trackingData?.slotId
        )
        openProductDetail(
            identifier, groupInfo, trackingData, slotId,
            intent.extras?.getString(ProductDetailFragment.ProductDetailFragmentFactory
                .KEY_CAMPAIGN)
        )


    }

    override fun onNavigateBack() {
        // With two stacked detail fragments the size is 2, so one is popped; with a single
        // fragment the activity finishes instead of leaving an empty container.
        if (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onProductAction(product: CartItem2, fromGroup: ProductGroupInfo) {
        val identifier: ApiProductIdentifier = product.article.apiProductIdentifier
        val data: ProductTrackingData? = product.article.toProductTrackingData()
        val slotId: String? = product.article.entityEventData?.slotId

        // Products opened from inside the detail screen carry no campaign, and their slot id comes
        // from the product's event data.
        openProductDetail(identifier, fromGroup, data, slotId, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        val layout: FrameLayout = binding.root
        setContentView(layout)
        // Only a fresh start adds the first fragment; on recreation the fragment manager already
        // restores the stack, and adding again would duplicate it.
        if (savedInstanceState == null) {
            loadArguments()
        } else {
            supportFragmentManager.fragments
                .filterIsInstance<ProductDetailFragment>()
                .forEach { it.setListener(this) }
        }
    }
}
