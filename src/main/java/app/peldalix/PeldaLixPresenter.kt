/*
 * Offer detail presenter whose one action removes the offer from a shopping list. It fetches the
 * list, collects the rows whose offer is this content, removes them by id and tells the view the
 * outcome. The work runs on the IO scheduler, and results arrive on the main thread.
 */
package app.peldalix

import app.cart4.ShoppingListRepository
import app.cache.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import mvp.BasePresenter
import mvp.viewOrNull
import peldalix.PeldaLixContentDetailPresenter
import peldalix.PeldaLixContentDetailView
import se.ixvalor.data.offers.PeldaLixContent

/**
 * Removes [content] from the shopping list [shoppingListId]: the list's offer row holding this
 * offer is removed by its product id.
 */
class PeldaLixPresenter(
    private val shoppingListRepository: ShoppingListRepository,
    private val content: PeldaLixContent,
    private val shoppingListId: Int,
) : BasePresenter<PeldaLixContentDetailView, ShoppingListRepository>(shoppingListRepository), PeldaLixContentDetailPresenter {

    override fun removeOffer() {
        shoppingListRepository.fetchShoppingList2(shoppingListId)
            .flatMapCompletable { list ->
                val productIds = list.offerProducts
                    .filter { (it.offer as? PeldaLixContent)?.id == content.id }
                    .map { it.shoppingListProductId }
                // Every matching row id goes into this one call, so duplicate rows of the offer
                // are all removed together. When no row matches, the list is empty and the call
                // still runs.
                shoppingListRepository.removeProductsByIds(shoppingListId, productIds)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewOrNull()?.onOfferRemoved() }, { e ->
                Logger.Log2.e(e, "Error removing offer from shopping list")
                // On failure the error is logged, then reported, then shown. In both outcomes the
                // ?. skips the view callback when viewOrNull() returns null.
                ErrorReporter.report(e)
                viewOrNull()?.onOfferRemoveFailed()
            })
            .disposeOnDestroy()
    }
}
