/*
 * Dagger module that keeps the product detail screen's inputs as constructor values. The tracking
 * data, slot id and campaign name may be null.
 */
package app.productdetail.di

import dagger.Module
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

@Module
class ProductDetailModule(
    val productGroupInfo: ProductGroupInfo,
    val productTrackingData: ProductTrackingData?,
    val apiProductIdentifier: ApiProductIdentifier,
    val slotId: String?,
    val campaignName: String?,
    val screenName: String,
)
