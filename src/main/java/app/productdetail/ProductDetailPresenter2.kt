/*
 * Builds the product detail screen as a list of typed items and pushes it to the view as a
 * ViewState. onStart combines five streams and rebuilds the whole list whenever any of them emits.
 * Those streams are the selected variant product, related products wrapped as Result2, the set of
 * expanded sections, the article header data and the loading flag. Section toggles from the view
 * update a BehaviorSubject of expanded sections, which feeds back into that combination. That set
 * and a one-shot click-tracking flag survive through getState and restorePresenterState, while
 * cart actions are forwarded to the nested cart presenter.
 */
package app.productdetail

import app.screen.FirebaseTracker
import android.os.Parcelable
import app.article2.ArticleHd
import app.cache.Result2
import app.cart.AddProductHelper
import app.cart.CartOperations as ProductCartPresenter
import app.cart.CartView as ProductItem
import analytics.events.SustainabilityEvent
import product.interaction.ProductActionParams
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.product.CartItem2
import app.product.ProductReference.ProductEan as EanReference
import kotlinx.parcelize.Parcelize
import shop.navigation.Promo
import app.ixradex.materializeWithStart
import app.ixradex.normalizePercent
import app.retry.RxFunctions
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.productdetail.ProductDetailItem
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import app.util2.nullIfEmpty

/**
 * Nested presenter over the product detail model and the cart presenter. Cart mutations and
 * AddProductHelper calls go to productCartPresenter, while fromGroup is attached to the main
 * product item.
 */
class ProductDetailPresenter2(
    model: ProductDetailPresenter,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val fromGroup: ProductGroupInfo,
    private val productCartPresenter: ProductCartPresenter
) : NestedPresenter<ProductDetailView2, ProductDetailPresenter, ProductItem>(
    model,
    productCartPresenter
),
    AddProductHelper by productCartPresenter,
    ProductDetailView {
    /**
     * Current expanded sections, starting empty so every section renders collapsed; each change
     * emits a new immutable set that triggers a rebuild of the item list.
     */
    private val expandedSections = BehaviorSubject.createDefault(emptySet<ProductSection>())
    /**
     * Guards the click-tracking refresh so it is subscribed at most once; it is saved in State so
     * a restored presenter does not post again.
     */
    private var hasPostedClickTracking = false
    /**
     * Set to the product of the most recent state computation.
     */
    private var currentProduct: Promo? = null

    /**
     * Adds a warning item when any attribute identifier of the article equals the nicotine warning
     * message, using that warning's title resource.
     */
    private fun addLabelItem(product: Promo, productDetailItem: MutableList<ProductDetailItem>) {
        if (WarningType.NicotineWarning.message in product.article.productInfo.attributes.map { it.identifier }) {
            productDetailItem.add(ProductDetailItem.ProductDetailWarning(WarningType.NicotineWarning.titleResId))
        }
    }

    private fun addArticleHeader(
        articleHd: ArticleHd,
        product: Promo,
        productDetailItem: MutableList<ProductDetailItem>
    ) {
        // The header item is added only when the model reports product variants; otherwise
        // articleHd is ignored.
        if(model.hasProductVariants())
        productDetailItem.add(ProductDetailItem.ProductHdItem(articleHd, product))
    }

    private fun isSectionExpanded(
        expandedSections: Set<ProductSection>,
        sectionType: ProductSection
    ): Boolean = expandedSections.contains(sectionType)

    /**
     * Turns the multivalue separator token into a visible bar, for example
     * "A|PIM_MULTIVALUE_SEPARATOR|B" becomes "A | B"; null stays null.
     */
    private fun replaceMultivalueSeparator(input: String?): String? =
        input?.replace("|PIM_MULTIVALUE_SEPARATOR|", " | ")

    /**
     * Identifier list passed as ignoredBadgeItems on the main product item; it holds the same
     * identifier addLabelItem matches, and a new list is built on every access.
     */
    private val defaultSectionList
        get() = listOf(WarningType.NicotineWarning.message)

    private fun addDyRelatedSections(
        relatedProductsResult: Result2<Map<String, List<Promo>>>,
        productDetailItem: MutableList<ProductDetailItem>,
        hasAddableProducts: Boolean
    ) {
        // Success adds a titled header and a group per map entry, skipping entries whose list is
        // empty, so an all-empty map adds nothing; Loading adds an untitled header plus an empty
        // placeholder; Failure adds nothing.
        when (relatedProductsResult) {
            is Result2.Success -> {
                relatedProductsResult.value.forEach { (key, value) ->
                    val relatedProducts: List<Promo>? = value.nullIfEmpty()
                    if (relatedProducts != null) {
                        productDetailItem.add(ProductDetailItem.RelatedProductsHeaderItem(key))
                        productDetailItem.add(
                            ProductDetailItem.RelatedProductsGroup(
                                relatedProducts = relatedProducts,
                                hasAddableProducts
                            )
                        )
                    }
                }
            }

            is Result2.Loading -> {
                productDetailItem.add(ProductDetailItem.RelatedProductsHeaderItem())
                productDetailItem.add(ProductDetailItem.RelatedProductsEmpty)
            }
            is Result2.Failure -> {
                // No items are added for a failed load
            }
        }
    }

    private fun addNutritionSection(
        isExpanded: Boolean,
        product: Promo,
        productDetailItem: MutableList<ProductDetailItem>
    ) {
        // Without extras, neither header nor rows are added; with extras, the header always
        // appears and rows only when expanded.
        val nutritionFacts = product.article.productInfo.extras
        if (!nutritionFacts.isNullOrEmpty()) {
            productDetailItem.add(
                ProductDetailItem.ProductSectionHeaderItem(
                    ProductSection.NUTRITION,
                    R.string.product_detail_product_nutrition,
                    isExpanded
                )
            )
            if (isExpanded) {
                nutritionFacts.forEach { nutritionFact ->
                    val name = replaceMultivalueSeparator(nutritionFact.name)
                    // Rows whose name is null or blank, or whose value is null or empty after
                    // separator replacement, are dropped; unit is passed unchanged.
                    if (name != null) {
                        val value = replaceMultivalueSeparator(nutritionFact.value)
                        if (name.isNotBlank() && !value.isNullOrEmpty())
                            productDetailItem.add(ProductDetailItem.NutritionInfoItem(name, value, nutritionFact.unit))
                    }
                }
            }
        }
    }

    private fun addPriceHistorySection(
        isExpanded: Boolean,
        product: Promo,
        productDetailItem: MutableList<ProductDetailItem>
    ) {
        // The header depends only on b2cPrice being present; when expanded, the value is converted
        // to Double for the PriceHistory item.
        val historicalPriceData = product
            .article
            .productInfo
            .historicalPriceData
            ?.b2cPrice
        if (historicalPriceData != null) {
            productDetailItem.add(
                ProductDetailItem.ProductSectionHeaderItem(
                    ProductSection.PRICE_HISTORY,
                    R.string.product_detail_price_history,
                    isExpanded
                )
            )
            if (isExpanded) {
                productDetailItem.add(
                    ProductDetailItem.PriceHistory(
                        historicalPriceData.toDouble()
                    )
                )
            }
        }

    }

    private fun addProductFactsSection(
        isExpanded: Boolean,
        product: Promo,
        productDetailItem: MutableList<ProductDetailItem>
    ) {
        // Unlike the other sections this header is always added, even when every fact is missing;
        // the facts are read only when expanded.
        productDetailItem.add(
            ProductDetailItem.ProductSectionHeaderItem(
                ProductSection.PRODUCT_FACTS,
                R.string.product_detail_product_facts,
                isExpanded
            )
        )
        if (isExpanded) {
            val consumerInstructions = product.article.productInfo.consumerInstructions
            val compulsoryAdditiveLabelInformation =
                product.article.productInfo.compulsoryAdditiveLabelInformation
            val maxStorageTemperature = product.article.productInfo.maxStorageTemperature
            val ingredients = product.article.productInfo.content
            val eanCode = product.article.productInfo.ean
            // Null list entries and null values are dropped and the rest joined with the default
            // comma separator, e.g. values SE and NO give "SE, NO"; a null list yields null.
            val countries =
                product.article.productInfo.countryOfOriginCodes?.mapNotNull { it?.value }
                    ?.joinToString { it }
            // replacementCountries values are joined the same way into useByDate.
            val useByDate = product.article.productInfo.replacementCountries?.mapNotNull { it?.value }
                ?.joinToString { it }
            val nonFoodIngredientStatement =
                product.article.productInfo.nonFoodIngredientStatement
            val preparationInstructions = product.article.productInfo.preparationInstructions
            val healthSafetyLabels = product.article.productInfo.healthSafetyLabels
            productDetailItem.add(
                ProductDetailItem.ProductFactsItem(
                    consumerInstructions,
                    compulsoryAdditiveLabelInformation,
                    maxStorageTemperature,
                    ingredients,
                    eanCode,
                    countries,
                    useByDate,
                    nonFoodIngredientStatement,
                    preparationInstructions,
                    healthSafetyLabels
                )
            )
        }
    }

    private fun addProductInfoSection(
        isExpanded: Boolean,
        product: Promo,
        productDetailItem: MutableList<ProductDetailItem>
    ) {
        val htmlText = product.article.productInfo.description
        // The section is skipped entirely when the description is null or empty; missing magazine
        // or pharmaceutical flags default to false.
        if (htmlText?.isNotEmpty() == true) {
            productDetailItem.add(
                ProductDetailItem.ProductSectionHeaderItem(
                    ProductSection.PRODUCT_INFO,
                    R.string.product_detail_product_description,
                    isExpanded
                )
            )
            if (isExpanded) {
                productDetailItem.add(
                    ProductDetailItem.ProductInfoItem(
                        htmlText = htmlText,
                        isMagazine = product.article.productInfo.isMagazine ?: false,
                        isPharmaceutical = product.article.productInfo.isPharmaceutical
                            ?: false,
                    )
                )
            }
        }
    }

    /**
     * Forwards unchanged to the cart presenter, including the fromGroup argument rather than the
     * presenter's own fromGroup.
     */
    override fun changeQuantity(apiProductIdentifier: ApiProductIdentifier, product: CartItem2, qty: Int, gePrisIndex: Int, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.changeQuantity(apiProductIdentifier, product, qty, gePrisIndex, fromGroup, interaction)
    }

    /**
     * Rebuilds every stream on each start; the final subscription is disposed on stop, so nothing
     * from a previous start keeps updating the view.
     */
    override fun onStart() {
        super.onStart()

        productCartPresenter.refreshCart()

        // Reduces tracking keys to a map from product reference to key, dropping pairs with a null
        // key, e.g. (A, "k1") and (B, null) give {A="k1"}.
        val cartId = productCartPresenter.observeTrackingKeys()
            .map { keys -> keys.mapNotNull { (reference, key) -> key?.let { reference to it } }.toMap() }
        // replay(1).refCount() shares one upstream subscription among subscribers while any remain
        // and replays the latest map to a late subscriber.
        val productsByEan = model.observeProductsByVariant(cartId)
            .replay(1)
            .refCount()

        // distinctUntilChanged stops an identical product from rebuilding the list; the first
        // product emitted fires the model refresh once, with errors sent to
        // ClickTrackingErrorHandler.
        val product = model.observeVariantProduct(cartId)
            .distinctUntilChanged()
            .doOnNext { product ->
                if (!hasPostedClickTracking) {
                    hasPostedClickTracking = true
                    model.getRefreshCompletable()
                        .subscribe(
                            RxFunctions.noOpAction(),
                            ClickTrackingErrorHandler()
                        )
                }
            }
        // Wraps related products as Result2 values, starting from model.getProductsByEan() with
        // RelatedProductsErrorHandler as its error callback; repeated equal results are dropped.
        val productsByEanResult = productsByEan.materializeWithStart(
            { model.getProductsByEan() },
            RelatedProductsErrorHandler
        ).distinctUntilChanged()

        // Shadows the field for the combination; updateVariantState may emit a set equal to the
        // last one, which is filtered here.
        val expandedSections = expandedSections.distinctUntilChanged()

        // Only an EAN product reference supplies its ean; any other reference falls back to an
        // empty string. The identifier is read once, when onStart builds the streams.
        val articleHd = model.getProductIdentifier()
            .productReference
            .let { it as? EanReference}
            .let { it?.ean ?: "" }
            .let {ean-> model.loadProductByEan(ean).toObservable() }
        val isLoading = model.observeLoading()


        // combineLatest emits only after all five streams have produced a value, then rebuilds the
        // whole item list on any change. Item order is fixed: product item, warning, article
        // header, description, facts, nutrition, price history, related products. An upstream
        // error is logged and replaced by a single fallback state holding the selected product's
        // name and a Divider, after which the stream ends.
        val state = Observable.combineLatest(
            product,
            productsByEanResult,
            expandedSections,
            articleHd,
            isLoading
        ) { product, fromDyResult, expandedSections, articleHd, isLoading ->
            currentProduct = product
            val productDetailItem = mutableListOf<ProductDetailItem>()
            // showPriceSplash mirrors the loading flag and slotId comes from model.getEan().
            productDetailItem.add(
                ProductDetailItem.ProductItem(
                    product = product,
                    fromGroup = fromGroup,
                    showPriceSplash = isLoading,
                    slotId = model.getEan(),
                    ignoredBadgeItems = defaultSectionList,
                )
            )

            addLabelItem(product, productDetailItem)
            addArticleHeader(articleHd = articleHd, product = product, productDetailItem)

            addProductInfoSection(
                isExpanded = isSectionExpanded(
                    expandedSections,
                    ProductSection.PRODUCT_INFO
                ), product = product, productDetailItem = productDetailItem
            )
            addProductFactsSection(
                isExpanded = isSectionExpanded(
                    expandedSections,
                    ProductSection.PRODUCT_FACTS
                ), product = product, productDetailItem = productDetailItem
            )
            addNutritionSection(
                isExpanded = isSectionExpanded(expandedSections, ProductSection.NUTRITION),
                product = product,
                productDetailItem = productDetailItem
            )
            addPriceHistorySection(
                isExpanded = isSectionExpanded(expandedSections, ProductSection.PRICE_HISTORY),
                product = product,
                productDetailItem = productDetailItem
            )

            // The loading flag is passed as hasAddableProducts.
            addDyRelatedSections(fromDyResult, productDetailItem, isLoading)


            ViewState(
                title = product.article.productInfo.name.normalizePercent(),
                items = productDetailItem,
            )
        }
            .doOnError(FlowErrorHandler)
            .onErrorReturnItem(
                ViewState(
                    model.getSelectedProduct()?.name?.normalizePercent(),
                    items = listOf(ProductDetailItem.Divider)
                )
            )
            .distinctUntilChanged()

        // Each distinct state goes to the view; an exception thrown while showing a state is
        // routed to ProductFlowErrorHandler.
        state.subscribe(
            { view.showProductState(it) },
            ProductFlowErrorHandler
        ).disposeOnStop()
    }


    override fun getState(): Parcelable = State(expandedSections.value, hasPostedClickTracking)

    /**
     * Restoring emits the saved set into the subject and treats a null set as empty; a state of
     * any other type is ignored apart from the base restore.
     */
    override fun restorePresenterState(savedState: Parcelable?) {
        super.restorePresenterState(savedState)

        (savedState as? State)?.let {
            expandedSections.onNext(it.expandedSections ?: emptySet())
            hasPostedClickTracking = it.hasPostedClickTracking
        }
    }

    /**
     * Parcelable snapshot written by getState; expandedSections is nullable because it is read
     * from BehaviorSubject.value.
     */
    @Parcelize
    data class State(
        val expandedSections: Set<ProductSection>?,
        val hasPostedClickTracking: Boolean
    ) : Parcelable

    /**
     * Forwarded to the cart presenter with the caller's group, tracking data and interaction id.
     */
    override fun addProduct(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams, dyTrackingData: ProductTrackingData?, interactionId: String?) {
        productCartPresenter.addProduct(product, fromGroup, interaction, dyTrackingData, interactionId)
    }


    override fun selectVariant(product: CartItem2, variantId: String) {
        productCartPresenter.selectVariant(product, variantId)
    }

    /**
     * Logs only when the model has product variants. The flag is whether goodScoreCount is
     * non-null, so a count of 0 still logs true, and a missing ean is sent as an empty string.
     */
    override fun showScore(product: CartItem2, goodScoreCount: Int?) {
        if(model.hasProductVariants()){
            when(goodScoreCount){
                null -> coopFirebaseAnalytics.logEvent(SustainabilityEvent.SustainabilityProductDetails(product.ean.orEmpty(), false))
                else -> coopFirebaseAnalytics.logEvent(SustainabilityEvent.SustainabilityProductDetails(product.ean.orEmpty(), true))
            }
        }
    }


    /**
     * Copies the current set (empty if none), adds or removes the section, and emits an immutable
     * copy. For example, {PRODUCT_INFO} with NUTRITION selected becomes {PRODUCT_INFO, NUTRITION},
     * while removing an absent section re-emits an equal set that onStart filters out.
     */
    override fun updateVariantState(section: ProductSection, isVariantSelected: Boolean) {
        val expandedSections = expandedSections.value ?: emptySet()
        val newExpandedSections: MutableSet<ProductSection> = expandedSections.toMutableSet()
        when {
            isVariantSelected -> newExpandedSections.add(section)
            else -> newExpandedSections.remove(section)
        }
        this.expandedSections.onNext(newExpandedSections.toSet())
    }


    /**
     * Forwarded unchanged to the cart presenter, like the other cart actions.
     */
    override fun removeProduct(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }
}
