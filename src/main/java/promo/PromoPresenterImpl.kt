/*
 * Loads one promotion and keeps its product grid in step with the cart, forwarding its cart
 * actions to the shared cart presenter. init shows a banner, then combines the variant choices
 * from tracking keys, the local cart quantities, the promotion result and the price splash flag,
 * and every combined emission rebuilds the whole product list. Errors and empty results replace
 * the list with a single spacer through showError. The subscription is registered with
 * disposeOnStop, and the fragment calls init again in onResume after each stop.
 */
package promo

import app.cache.ErrorReporter
import app.cart.CartOperations as ProductCartInteractionPresenter
import app.cart.CartView as ProductItem
import app.product.CartItem2
import app.product.ProductReference
import product.interaction.ProductActionParams
import io.reactivex.Observable
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import se.ixvalor.network.search.ProductPromotionResult
import shop.navigation.Promo
import shop.navigation.ShopListItem
import timber.log.Timber

class PromoPresenterImpl(
    model: PromoDataSource,
    private val productCartInteractionPresenter: ProductCartInteractionPresenter
) :
    NestedPresenter<PromoView, PromoDataSource, ProductItem>(
        model,
        productCartInteractionPresenter
    ), PromoPresenter {

    /**
     * This method and the cart overrides below pass their arguments unchanged to the cart
     * presenter.
     */
    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartInteractionPresenter.changeQuantity(
            apiProductIdentifier = apiProductIdentifier,
            product = product,
            quantity = quantity,
            oldQuantity = oldQuantity,
            fromGroup = fromGroup,
            interaction = interaction
        )
    }

    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        entityData: ProductTrackingData?,
        cartOccurrence: String?
    ) {
        productCartInteractionPresenter.addProduct(
            product = product,
            fromGroup = fromGroup,
            interaction = interaction,
            entityData = entityData,
            cartOccurrence = cartOccurrence
        )
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartInteractionPresenter.removeItems(removedItemsWithQuantity, fromGroup, interaction)
    }

    override fun selectVariant(product: CartItem2, variantId: String) {
        productCartInteractionPresenter.selectVariant(product, variantId)
    }

    override fun removeProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartInteractionPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun init(
        promotionId: String
    ) {
            // Shows the banner at once, so the screen has content before the combined streams
            // first emit.
            view.setItems(listOf(ShopListItem.BannerItem))
                // Keeps only references that have a non-null tracking key and turns them into a
                // reference-to-key map; starting with an empty map lets the combination emit
                // before any keys arrive, so products use their default codes until then.
                val variantsObs = productCartInteractionPresenter.observeTrackingKeys()
                    .map { keys -> keys.mapNotNull { (reference, key) -> key?.let { reference to it } }.toMap() }
                    .distinctUntilChanged()
                    .startWith(mapOf())
                // Errors from local quantities are reported; distinctUntilChanged skips identical
                // maps, so the list is not rebuilt for them.
                val localQuantitiesObs = model.observeLocalQuantities()
                    .doOnError { ErrorReporter.report(it) }
                    .distinctUntilChanged()
                // A failed promotion load shows the error state.
                val promotionObs = model.getPromotion(promotionId)
                    .doOnError { showError(it) }
                    .distinctUntilChanged()
                val flagObs = model.observeFeatureFlag()
                    .distinctUntilChanged()

                // combineLatest emits only after all four sources have emitted, then again
                // whenever any one changes, and builds a fresh list each time; the flag is copied
                // onto every item as showPriceSplash.
                val combined =
                    Observable.combineLatest(
                        variantsObs,
                        localQuantitiesObs,
                        promotionObs,
                        flagObs
                    )
                    { productVariantsMap: Map<ProductReference, String>,
                      localProductQuantities: Map<ApiProductIdentifier, Int>,
                      promotionResult: ProductPromotionResult,
                      flag ->
                            buildProductList(
                                productVariantsMap,
                                promotionResult,
                                localProductQuantities
                            ).map {
                                ShopListItem.PriroVan(
                                    it,
                                    showPriceSplash = flag
                                )
                            }
                    }.doOnError {
                        Timber.e(
                            it,
                            "Error in product promo details flow"
                        )
                        listOf(ShopListItem.SpacerItem)
                        ErrorReporter.report(it)
                    }.distinctUntilChanged()

                // A null or empty list is treated as an error, so the spacer replaces the banner;
                // errors that reach the subscriber do the same.
                val subscription = combined
                    .subscribe(
                        { productsCombined ->
                            if (productsCombined.isNullOrEmpty()) {
                                showError(Exception("Empty group offers"))
                            } else {
                                view.setItems(
                                    productsCombined
                                )
                            }
                        },
                        {
                            showError(it)
                        })
                subscription.disposeOnStop()

    }

    /**
     * Example: an offer with reference R and no entry in the variant map uses its default code D,
     * giving the key (R, D); quantities {(R, D): 3} give a Promo with quantity 3, and a missing
     * key gives 0.
     */
    private fun buildProductList(
        productVariantsMap: Map<ProductReference, String>,
        promotionResult: ProductPromotionResult,
        localProductQuantities: Map<ApiProductIdentifier, Int>
    ): List<Promo> {
        val products = mutableListOf<Promo>()
        // If the conversion or its product data is null, the list stays empty and init reports it
        // as an empty group.
        promotionResult.toPersonalizedProductFindResult()?.productData?.forEach { offer ->
            val productId = productVariantsMap.get(offer.apiProductReference) ?: offer.defaultProductCode
            val key = ApiProductIdentifier(
                offer.apiProductReference,
                productId
            )
            // Scans the map entries one by one; identifier equality decides the match.
            val localQuantity = localProductQuantities.entries.find { it.key == key }?.value ?: 0
            products += Promo(
                productData = offer,
                selectedVariantId = productId,
                quantity = localQuantity
            )
        }
        return products
    }

    /**
     * Reports the error and swaps the whole list, banner included, for one spacer.
     */
    private fun showError(e: Throwable) {
        ErrorReporter.report(e)
        view.setItems(listOf(ShopListItem.SpacerItem))
    }

}
