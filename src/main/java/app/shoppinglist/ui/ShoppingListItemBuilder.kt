/*
 * Turns a shopping list into a flat, ordered list of UI rows. buildItems merges list products with
 * locally stored products matched by name and pulls out recently added ones. It then emits
 * sections in a fixed order: recently added, unchecked offers, unchecked products grouped by
 * category, and checked products and offers, followed by trailing rows outside edit mode. Offers
 * are ordered by sortAndGroupOffers and turned into rows by toOfferItems, which both resolve store
 * names from ledger account numbers via the store summaries. The builder keeps no state, so each
 * result depends only on the arguments.
 */
package app.shoppinglist.ui

import app.cart4.GroceryCategories
import app.externalstore.ExternalStoreSummary
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import app.shoppinglist.ingredientsearch.SheetState
import strings.nullIfBlank
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import shoppinglist2.LocalShoppingListProductWithShoppingListItem
import shoppinglist2.ShoppingListProductWithLocalProduct

class ShoppingListItemBuilder {

    /**
     * Sorts offers by store and title, with expired offers moved to the end of the list.
     */
    private fun sortAndGroupOffers(offers: List<ShoppingListOfferProduct>, stores: List<ExternalStoreSummary>): List<ShoppingListOfferProduct> {
        val sortedOffers = mutableListOf<ShoppingListOfferProduct>()

        // Expired offers are split off first so neither active branch sees them; they come back
        // only at the end, sorted by title or heading.
        val (expiredOffers, activeOffers) = offers.partition { it.isExpired() }

        val externalOffers = activeOffers.filter { it.offer is PeldaLixContent }
        // Active offers of any other type match neither filter and are left out. DKE offers are
        // grouped by store name, which is null when the ledger number is missing or no store
        // matches; nullsFirst puts that group before the named stores, which follow in
        // alphabetical order.
        val dkeOffers = activeOffers.filter { it.offer is DkeOffer }

        // Sort external offers first
        sortedOffers.addAll(externalOffers.sortedBy { (it.offer as? PeldaLixContent)?.appDisplay?.heading })

        // Group DKE offers by store and sort each group by title
        val groupedDkeOffers = dkeOffers.groupBy { offer ->
            (offer.offer as? DkeOffer)?.storeLedgerAccountNumber?.let { ledgerNumber ->
                stores.find { it.ledgerAccountNumber == ledgerNumber }?.storeName
            }
        }.toSortedMap(nullsFirst())

        // Sort and add offers from each store
        groupedDkeOffers.forEach { (_, storeOffers) ->
            sortedOffers.addAll(storeOffers.sortedBy { (it.offer as? DkeOffer)?.content?.title })
        }

        // Add expired offers at the end
        sortedOffers.addAll(expiredOffers.sortedBy {
            // sortedBy puts null keys first, so expired offers without a title or heading lead
            // this tail.
            when (val offer = it.offer) {
                is DkeOffer -> offer.content?.title
                is PeldaLixContent -> offer.appDisplay?.heading
                else -> null
            }
        })

        // For example, this yields external offers A and B, then DKE offers with an unknown store,
        // then those of store "Alfa", then "Beta", then all expired offers.
        return sortedOffers
    }

    fun buildItems(
        shoppingList: ShoppingList2,
        localShoppingListProductsWithShoppingListItem: List<LocalShoppingListProductWithShoppingListItem>,
        externalStoreSummaries: List<ExternalStoreSummary>,
        recentlyAddedProductNames: List<String>,
        isInEditMode: Boolean,
        bottomSheetState: SheetState
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()

        val products = shoppingList.products
        // A null isChecked counts as unchecked here, so every offer lands in exactly one of the
        // two lists.
        val uncheckedOffers = sortAndGroupOffers(shoppingList.offerProducts.filter { it.isChecked != true }, externalStoreSummaries)
        val checkedOffers = sortAndGroupOffers(shoppingList.offerProducts.filter { it.isChecked == true }, externalStoreSummaries)

        val localProductNames = products.map { it.displayName() }
        // A local product counts as matched when its `name` equals some product's `displayName`;
        // unmatched ones are kept as standalone rows with no list product.
        val localShoppingListProductsWithoutItems = localShoppingListProductsWithShoppingListItem.filterNot { localProductNames.contains(it.localShoppingListProduct.name) }
        // Subtraction works by equality, leaving exactly the local products whose name matched
        // some list product.
        val localShoppingListProductsWithItems = localShoppingListProductsWithShoppingListItem - localShoppingListProductsWithoutItems.toSet()

        val productsWithLocalProducts = mutableListOf<ShoppingListProductWithLocalProduct>()
        productsWithLocalProducts.addAll(localShoppingListProductsWithoutItems.map { ShoppingListProductWithLocalProduct(null, it) })
        // find takes the first local product with a matching name, so any later duplicates are
        // ignored for that product.
        productsWithLocalProducts.addAll(products.map { ShoppingListProductWithLocalProduct(it, localShoppingListProductsWithItems.find { localProduct -> localProduct.localShoppingListProduct.name == it.displayName() }) })
        // Rows without a productName are discarded before deduplication.
        productsWithLocalProducts.removeAll { it.productName == null }

        // distinctBy keeps the first row per productName, and local-only rows were added first, so
        // they win over list products of the same name.
        val allProducts = productsWithLocalProducts.distinctBy { it.productName }.toList()
        val recentlyAddedProducts = allProducts
            .filter { recentlyAddedProductNames.contains(it.productName) }
            .sortedBy { product ->
                val index = recentlyAddedProductNames.reversed().indexOf(product.productName)
                // With names ["milk", "eggs", "bread"], the reversed indexes are bread 0, eggs 1
                // and milk 2, so the most recently added product shows first.
                if (index == -1) Int.MAX_VALUE else index
            }
        val regularProducts = allProducts - recentlyAddedProducts.toSet()

        // The check uses the raw offer list, so even a list holding only expired offers skips the
        // empty-state row.
        if (allProducts.isEmpty() && shoppingList.offerProducts.isEmpty()) {
            items.add(ListItem.ProductsEmpty(bottomSheetState == SheetState.STATE_EXPANDED))
            return items.toList()
        }

        // Split regular products into checked and unchecked
        val (checkedProducts, uncheckedProducts) = regularProducts.partition { it.checked }

        // Add recently added section if there are any
        if (recentlyAddedProducts.isNotEmpty()) {
            items.add(ListItem.RecentlyAddedHeader)
            items.addAll(recentlyAddedProducts.map { ListItem.ShoppingListProductItem(it, isInEditMode) })
        }

        // Add unchecked offers section if there are any
        if (uncheckedOffers.isNotEmpty()) {
            items.add(ListItem.OfferHeader)
            items.addAll(uncheckedOffers.toOfferItems(isInEditMode, externalStoreSummaries))
        }

        // Group unchecked items by category and add them
        val categorizedProducts = uncheckedProducts.groupBy {
            // A blank or null note falls into "Övrigt". Categories are ordered by their grocery
            // index, and sortedBy is stable, so ties keep their first-appearance order.
            it.note.nullIfBlank() ?: "Övrigt"
        }.toList().sortedBy { (category, _) ->
            GroceryCategories.getCategoryIndex(category)
        }

        categorizedProducts.forEach { (category, categoryProducts) ->
            // Add category header
            items.add(ListItem.CategoryHeader(category))
            // Add all products in this category
            items.addAll(categoryProducts.map { product ->
                ListItem.ShoppingListProductItem(product, isInEditMode)
            })
        }

        // Add checked offers and products section if there are any
        if (checkedOffers.isNotEmpty() || checkedProducts.isNotEmpty()) {
            items.add(ListItem.CheckedProductsHeader(!isInEditMode))
            // Checked products are ordered by unit rather than by category.
            items.addAll(checkedProducts.map { ListItem.ShoppingListProductItem(it, isInEditMode) }.sortedBy { it.shoppingListProductWithLocalProduct.unit })
            items.addAll(checkedOffers.toOfferItems(isInEditMode, externalStoreSummaries))
            // Outside edit mode, a ShowMore row closes the checked section, and LoadingMore is
            // always the last row.
            if (!isInEditMode) {
                items.add(ListItem.ShowMore)
            }
        }
        if (!isInEditMode) {
            items.add(ListItem.LoadingMore)
        }

        return items.toList()
    }

    fun List<ShoppingListOfferProduct>.toOfferItems(isInEditMode: Boolean, stores: List<ExternalStoreSummary>): List<ListItem.ShoppingListOfferItem> {
        // mapNotNull drops offers that are neither DKE nor external content.
        return mapNotNull { shoppingListOfferProduct ->
            when (val offer = shoppingListOfferProduct.offer) {
                is DkeOffer -> {
                    // Null when the offer has no ledger number or no store summary matches it.
                    val storeName = offer.storeLedgerAccountNumber?.let { ledgerNumber ->
                        stores.find { it.ledgerAccountNumber == ledgerNumber }?.storeName
                    }
                    ListItem.ShoppingListOfferItem(
                        shoppingListOfferProduct,
                        storeName,
                        shoppingListOfferProduct.isExpired(),
                        isInEditMode
                    )
                }
                is PeldaLixContent -> {
                    // External content offers carry no store name.
                    ListItem.ShoppingListOfferItem(
                        shoppingListOfferProduct,
                        null,
                        shoppingListOfferProduct.isExpired(),
                        isInEditMode
                    )
                }
                else -> null
            }
        }
    }
}
