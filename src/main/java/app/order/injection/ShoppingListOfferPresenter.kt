package app.order.injection

import app.cache.ErrorReporter
import io.reactivex.functions.Consumer
import io.reactivex.Completable
import logging.Logger
import mvp.BasePresenter
import app.offer.PeldaLixBase
import app.retry.RxFunctions
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import java.util.NoSuchElementException

/**
 * Presenter that handles adding / removing offers to a shopping list
 */
class ShoppingListOfferPresenter(model: ShoppingListOfferModel) :
    BasePresenter<ShoppingListOfferView, ShoppingListOfferModel>(model), ShoppingListOfferPresenterContract {

    /**
     * A repeated call toggles: the first call adds the offer and a second call removes it again.
     */
    override fun addOffer(shoppingListId: Int, offer: PeldaLixBase) {
        // A DkeOffer id is used as is, and a PeldaLixContent id is turned into a string. For any
        // other offer this is null, containsOffer is false, and the offer is always added.
        val offerId = when (offer) {
            is DkeOffer -> offer.id
            is PeldaLixContent -> offer.id.toString()
            else -> null
        }
        // Check if the shopping list contains the offer
        model
            .fetchShoppingList(shoppingListId)
            .map { shoppingList ->
                Pair(
                    offerId != null && shoppingList.offerProducts.any { it.offerCode == offerId },
                    shoppingList
                )
            }
            .flatMapCompletable { (containsOffer, shoppingList) ->
                if (containsOffer) {
                    // Found offerId, prepare to remove
                    val offerProductToRemove =
                        shoppingList.offerProducts.firstOrNull { it.offerCode == offerId }

                    (if (offerProductToRemove != null) {
                        // The row is picked by the same offerCode as the presence check.
                        // If no row matches, the error branch runs.
                        model.removeOfferProduct(shoppingListId, offerProductToRemove)
                    } else {
                        // This error still passes through showRemoveFlowError and then reaches
                        // AddOfferErrorHandler.
                        Completable.error(NoSuchElementException())
                    })
                        .doOnComplete { attachedView?.onOfferRemoved(shoppingListId, offer) }
                        .doOnError { attachedView?.showRemoveFlowError() }
                } else {
                    // Offer not in the list --> add
                    model
                        .addOffer(shoppingListId, offer)
                        .doOnComplete { attachedView?.onOfferAdded(shoppingListId, offer) }
                        .doOnError { attachedView?.showAddFlowError() }
                }
            }
            .subscribe(RxFunctions.noOpAction(), AddOfferErrorHandler())
    }

    /**
     * Removes the offer from the shopping list
     *
     * @param shoppingListId id of the shopping list
     * @param offer          offer to be removed
     */
    override fun removeOffer(shoppingListId: Int, offer: PeldaLixBase) {
        // A DkeOffer id is used as is, and an PeldaLixContent id is turned into a string. Any
        // other type gives null, which fails with NoSuchElementException.
        val offerId = when (offer) {
            is DkeOffer -> offer.id
            is PeldaLixContent -> offer.id.toString()
            else -> null
        }
        // Check if the shopping list contains the offer
        model
            .fetchShoppingList(shoppingListId)
            .map { shoppingList ->
                Pair(
                    offerId != null && shoppingList.offerProducts.any { it.offerCode == offerId },
                    shoppingList
                )
            }
            .flatMapCompletable { (containsOffer, shoppingList) ->
                if (containsOffer) {
                    // Found offerId, prepare to remove
                    val offerProductToRemove =
                        shoppingList.offerProducts.firstOrNull { it.offerCode == offerId }

                    // The row is picked by the same offerCode as the presence check. If no
                    // row matches, the call fails.
                    if (offerProductToRemove != null) {
                        model.removeOfferProduct(shoppingListId, offerProductToRemove)
                    } else {
                        Completable.error(NoSuchElementException())
                    }
                } else {
                    // A missing offer is treated as an error, unlike addOffer, so
                    // showRemoveOfferError runs.
                    Completable.error(NoSuchElementException())
                }
            }
            .doOnComplete { attachedView?.onRemoveOfferFinished() }
            .doOnError { attachedView?.showRemoveOfferError() }
            .subscribe(RxFunctions.noOpAction(), RemoveOfferErrorHandler())
    }

    /**
     * Error handler for add / remove offer chain
     */
    class AddOfferErrorHandler : Consumer<Throwable> {

        /**
         * Errors are both reported and logged. The view callback has already run before this
         * handler.
         */
        override fun accept(e: Throwable) {
            ErrorReporter.report(e)
            Logger.e(e, "Error adding/removing offer from shoppinglist")
        }
    }

    /**
     * Error handler for remove offer chain
     */
    class RemoveOfferErrorHandler : Consumer<Throwable> {

        /**
         * This is the terminal handler for removeOffer. It runs after showRemoveOfferError.
         */
        override fun accept(e: Throwable) {
            ErrorReporter.report(e)
            Logger.e(e, "Error removing offer from shoppinglist")
        }
    }
}
