/*
 * Turns streams of cart items into lists that pair each item with repository product data and a
 * quantity, and turns streams of product lists into Promo entries carrying a chosen variant and an
 * optional local quantity. Both methods return ObservableTransformers that merge their inputs with
 * combineLatest. Nothing is emitted until every input has emitted once, and each later emission
 * from any input rebuilds the whole list. The repository is queried again only when the list of
 * product references changes, and switchMap drops the results of an earlier query once a new one
 * starts.
 */
package app.cart2

import app.cache.ErrorReporter
import app.cart4.ProductRepository
import app.cart5.CartItemWithProductData
import app.commerce.model.ProductData
import app.product.ProductMatcher
import app.product.ProductReference
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import logging.Logger
import occ.model.CartItemData
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.Promo
import optional.Optional

/**
 * Decorates cart items with product data, including quantities that take local changes into
 * account.
 */
class CartProductDecorator(private val repository: ProductRepository) {

    /**
     * Decorates cart items with product data from the repository and their local quantities.
     * Items without matching product data are dropped.
     */
    fun decorateCartProducts(
        localProductQuantitiesObservable: Observable<Map<ApiProductIdentifier, Int>>,
        defaultQuantityBlock: (CartItemData) -> Int
    ): ObservableTransformer<List<CartItemData>, List<CartItemWithProductData>> =
        ObservableTransformer { identifiedProductsObservable ->
            identifiedProductsObservable
                .distinctUntilChanged()
                .compose { identifiedProductsObservable ->
                    identifiedProductsObservable.map { identifiedProducts ->
                            identifiedProducts.map { it.product }
                        }
                        .distinctUntilChanged()
                        .switchMap { references -> repository.getProductsForReferences(references) }
                        .let { productDataObservable ->
                            Observable.combineLatest(
                                identifiedProductsObservable.distinctUntilChanged(),
                                productDataObservable.distinctUntilChanged(),
                                localProductQuantitiesObservable.distinctUntilChanged()
                            ) { identifiedProducts, products, localProductQuantities ->
                                val data = mutableListOf<CartItemWithProductData>()
                                // Output keeps the order of the incoming items. An item whose
                                // product has no match in the fetched products is left out, so the
                                // result can be shorter than the input.
                                for (identifiedProduct in identifiedProducts) {
                                    // The local quantity is looked up by productIdentifier. The
                                    // elvis operator falls back to defaultQuantityBlock only when
                                    // the key is missing, so a stored 0 is kept. For example, a
                                    // local map of {id: 3} yields 3 even if the default block
                                    // would give 1.
                                    ProductMatcher.findMatchingItem(products, identifiedProduct.product)
                                        ?.let { product ->
                                            data.add(
                                                CartItemWithProductData(
                                                    identifiedProduct,
                                                    localProductQuantities[identifiedProduct.productIdentifier]
                                                        ?: defaultQuantityBlock(identifiedProduct),
                                                    product
                                                )
                                            )
                                        }
                                }
                                // Emits a read-only copy so the mutable builder list never leaves
                                // the combiner.
                                data.toList()
                            }
                        }
                }
        }

    /**
     * Pairs each product with its selected variant and its local cart quantity; the quantity is
     * null when local quantities could not be observed.
     */
    fun decorateProductVariants(
        localProductQuantitiesObservable: Observable<Map<ApiProductIdentifier, Int>>,
        productVariantsMapObservable: Observable<Map<ProductReference, String>>
    ): ObservableTransformer<List<ProductData>, List<Promo>> =
        ObservableTransformer { productDataObservable ->
            productDataObservable
                .distinctUntilChanged()
                .compose { productDataObservable ->
                    Observable.combineLatest(
                        productDataObservable,
                        localProductQuantitiesObservable
                            .map<Optional<Map<ApiProductIdentifier, Int>>> { Optional.PresentOptional(it) }
                            .doOnError { e ->
                                Logger.log.e(e, "Error observing cart")
                                // A failure in the local quantities stream is logged and reported,
                                // then replaced by EmptyOptional. The combined stream keeps
                                // emitting promos with a null quantity instead of terminating with
                                // the error.
                                ErrorReporter.report(e)
                            }
                            .onErrorReturnItem(Optional.EmptyOptional)
                            .distinctUntilChanged(),
                        productVariantsMapObservable.distinctUntilChanged(),
                    ) { products, localProductQuantities, productVariantsMap ->
                        val out = mutableListOf<Promo>()
                        // Each product produces exactly one Promo, in input order.
                        for (product in products) {
                            val variant =
                                productVariantsMap[product.apiProductReference] ?: product.productCode

                            // Two identifiers share the same variant: one uses the product's own
                            // reference, the other wraps its EAN. This lets a local entry stored
                            // under either form be found.
                            val matchByEAN = ApiProductIdentifier(product.apiProductReference, variant)
                            // If the variants map has no entry for the reference, the variant
                            // defaults to the product's productCode.
                            val withEAN = ApiProductIdentifier(
                                ProductReference.ProductEan(product.ean),
                                variant
                            )

                            // Takes the first entry, in the map's iteration order, whose key
                            // equals either identifier. No match gives 0.
                            val quantity =
                                localProductQuantities.orNull()?.entries?.firstOrNull {
                                    // Both comparisons rely on ApiProductIdentifier equality, so
                                    // reference and variant must both match.
                                    matchByEAN == it.key || withEAN == it.key
                                }?.value ?: 0

                            // The computed quantity is passed only when local quantities are
                            // present. Under EmptyOptional it becomes null, so an unknown quantity
                            // is kept distinct from a known 0.
                            out.add(
                                Promo(
                                    product,
                                    variant,
                                    localProductQuantities
                                        .orNull()
                                        ?.let { quantity }
                                )
                            )
                        }
                        // As above, a read-only copy is emitted for each combination of inputs.
                        out.toList()
                    }
                }
        }
}
