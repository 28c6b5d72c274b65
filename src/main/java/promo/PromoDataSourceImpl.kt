/*
 * Serves the promotion screen's data by wrapping a remote config flag, a product repository lookup
 * and the local cart quantity stream. Each returned stream subscribes on the IO scheduler and
 * delivers on the Android main thread, so callers can update views in their handlers.
 */
package promo

import app.cart4.CartQuantityStore
import app.cart4.LocationManager2
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.filter.model.SortOrder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.search.ProductPromotionResult
import timber.log.Timber

class PromoDataSourceImpl(
    private val localCartRepository: CartQuantityStore,
    private val productRepository: ProductRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val sessionRepository: LocationManager2,
) : PromoDataSource {

    /**
     * Last quantity map seen by any subscription; it is null until the first emission and is
     * shared by every stream this instance returns.
     */
    private var localQuantities: Map<ApiProductIdentifier, Int>? = null

    override fun observeFeatureFlag() : Observable<Boolean> {
       return remoteConfigRepository.observeShowPriceSplash()
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the promotion's products sorted by popularity; errors are logged at debug level and
     * still passed downstream.
     */
    override fun getPromotion(promotionId: String): Observable<ProductPromotionResult> {
        return productRepository.getPromotionProductDetails(
                promotionId = promotionId,
                sortingParameters = SortOrder.POPULAR,
            )
            .doOnError { Timber.d(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The startWith value is read when this method is called, not on subscribe, so the first call
     * on an instance starts with an empty map.
     */
    override fun observeLocalQuantities(): Observable<Map<ApiProductIdentifier, Int>> {
        // Remember the latest quantities so a new subscriber starts from them
        return localCartRepository.observeQuantities()
            .doOnNext { localQuantities = it }
            .startWith(localQuantities ?: mapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
