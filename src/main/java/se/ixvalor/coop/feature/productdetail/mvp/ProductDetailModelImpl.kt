/*
 * Supplies a product detail presenter with one product, loaded by reference and shared among
 * subscribers, plus a list of related products fetched through postChoose. observeVariantProduct
 * decorates that product with cart quantities and variant info and records it in selectedProduct,
 * which getRefreshCompletable reads for its campaign id. observeProductsByVariant turns the
 * product's reference into an id, requests products for it, and stores the resulting
 * title-to-products map in variantProducts, which getProductsByEan returns. Both fields stay null
 * until their streams emit, so the getters depend on those streams having been subscribed first.
 * Most streams subscribe on the io scheduler and deliver on the Android main thread.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import app.article2.ArticleHd
import app.cart2.CartProductDecorator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import app.product.ProductReference
import app.productdetail.ProductDetailPresenter
import shop.navigation.Promo
import app.cart4.ArticleRepository
import app.cart4.CartInteractor
import app.cart4.CartQuantityStore
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2 as RemoteConfigRepository
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import se.ixvalor.network.search.Page

class ProductDetailModelImpl(private val productIdentifier: ApiProductIdentifier,
                             private val trackingData: ProductTrackingData?,
                             private val productDecorator: CartProductDecorator,
                             private val articleRepository: ArticleRepository,
                             private val productRepository: ProductRepository,
                             private val localCartRepository: CartQuantityStore,
                             private val remoteConfigRepository: RemoteConfigRepository,
                             private val cartRepository: CartInteractor,
                             private val slotId: String?,
                             private val campaignName: String?,
                             private val screenName: String
) : ProductDetailPresenter {

    /**
     * Thrown inside RxJava map operators, so it reaches subscribers as onError rather than
     * crashing the caller.
     */
    class NoSuchProductException(message: String) : RuntimeException(message)

    /**
     * Computed once at construction; it is the only reference productObservable ever requests.
     */
    private val productReference = productIdentifier.productReference
    /**
     * Written only by observeVariantProduct; each emission overwrites it, so the latest decorated
     * product wins.
     */
    private var selectedProduct: Promo? = null
    /**
     * Internal so VariantMapStorer can write it from outside the class.
     */
    internal var variantProducts: Map<String, List<Promo>>? = null

    // Shared between subscribers; the last loaded product is replayed to new ones
    private val productObservable = productRepository.getProductsForReferences(listOf(productReference))
            .map { products -> products.firstOrNull() ?: throw NoSuchProductException("Could not find product for id $productReference") }
            .replay(1)
            .refCount()

    override fun getProductsByEan(): Map<String, List<Promo>>? {
        return variantProducts
    }

    /**
     * Posts click tracking only when trackingData and its clickTrackingUrl are both present;
     * otherwise the returned Completable finishes at once.
     */
    override fun getRefreshCompletable(): Completable {
        var completable: Completable? = null

        if (this.trackingData != null && this.trackingData.clickTrackingUrl != null) {
            // Falls back to an empty campaign id when no product has been selected yet.
            val campaignId = this.selectedProduct?.article?.campaignName ?: ""
            completable = this.productRepository.postProductClickTracking(getEan(), campaignId)
        }

        return completable ?: Completable.complete()
    }

    fun getCampaignName(): String? {
        return this.campaignName
    }

    override fun getEan(): String? {
        return slotId
    }

    override fun getSelectedProduct(): Promo? {
        return this.selectedProduct
    }

    /**
     * Driven by a remote config flag, not by the loaded product.
     */
    override fun hasProductVariants(): Boolean {
        return this.remoteConfigRepository.isHdBannerEnabled
    }

    override fun observeLoading(): Observable<Boolean> {
        return this.remoteConfigRepository.observeShowPriceSplash()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pipeline: product P becomes [P], the decorator's transformer combines it with cart
     * quantities and the given variant map into a list, and the first element is stamped with
     * campaignName and stored. If the decorator yields an empty list, the stream errors with
     * NoSuchProductException.
     */
    override fun observeVariantProduct(productVariantsMapObservable: Observable<Map<ProductReference, String>>): Observable<Promo> {
        return productObservable
                .map(SingletonProductList)
                .compose<List<Promo>>(this.productDecorator.decorateProductVariants((this.localCartRepository.observeQuantities()), productVariantsMapObservable))
                .map(FirstProductOrThrow)
                .doOnNext { product ->
                    product.article.campaignName = (getCampaignName())
                    selectedProduct = product
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetch errors are logged and replaced by ArticleHd(null, null), so this Single does not fail
     * for fetch errors and callers must handle null fields.
     */
    override fun loadProductByEan(ean: String): Single<ArticleHd> {
        return articleRepository.fetchArticleInfo(ean)
            .doOnError { ErrorLogger(it) }
            .onErrorReturn { ArticleHd(null, null) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getProductIdentifier(): ApiProductIdentifier {
        return this.productIdentifier
    }

    /**
     * distinctUntilChanged stops a replayed or equal product from triggering another postChoose
     * request. Each distinct product is turned into its ean or id, wrapped in a one-element list,
     * and sent as a personalized PRODUCT-page request with screenName and the remote config
     * selector names. flatMap merges inner streams, so results for an earlier product can still
     * arrive after a newer one.
     */
    override fun observeProductsByVariant(productVariantsMapObservable: Observable<Map<ProductReference, String>>): Observable<Map<String, List<Promo>>> {
        return this.productObservable
            .distinctUntilChanged()
            .map(ProductReferenceMapper)
            .map(ReferenceIdExtractor)
            .map(IdToList)
            .flatMapSingle { strings -> this.productRepository
                .postChoose(Page.PageType.PRODUCT,
                        this.screenName,
                        strings,
                        this.remoteConfigRepository.pasSelectorNamesProduct,
                        isPersonalized = true)
            }
            .flatMap { dto ->
                val variationDto = dto.choices?.firstOrNull()?.variations?.firstOrNull()
                // Only the first choice's first variation is used; slots that map to null campaign
                // items are dropped, and a missing choice, variation or slot list yields an empty
                // list that still passes through the decorator.
                Observable.just(variationDto?.payload?.data?.slots?.mapNotNull { it.toCampaignItem(remoteConfigRepository.pasSelectorNamesProduct.firstOrNull()) } ?: emptyList())
                    .compose<List<Promo>>(this.productDecorator.decorateProductVariants((localCartRepository.observeQuantities()), productVariantsMapObservable))
                    .map(VariantMapBuilder(variationDto))
                    .doOnNext(VariantMapStorer(this))
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
