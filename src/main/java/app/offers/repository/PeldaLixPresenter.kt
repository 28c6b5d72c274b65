/*
 * Drives a screen for one offer. On start it shows the offer it was created with, then shows it
 * again whenever the repository's inactive or active offer lists contain an offer with the same id
 * and different content. Activating an offer first logs an analytics event, then asks the
 * repository to activate it and closes the view on success. Adding to a shopping list first reads
 * that list and chooses between adding and removing the offer. Errors are logged and reported.
 */
package app.offers.repository

import app.cache.ErrorReporter
import app.offer.PeldaLixBase
import app.retry.RxFunctions
import app.screen.FirebaseTracker
import analytics.events.MemberCardEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.data.offers.PeldaLixContent
import optional.Optional

class PeldaLixPresenter(
    model: OfferListRepository,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val initialOffer: PeldaLix
) : BasePresenter<PeldaLixView, OfferListRepository>(model), OfferActionListener {

    override fun onStart() {
        super.onStart()

        // distinctUntilChanged stops an unchanged list from repeating the id lookup below.
        val inactive = model.observeInactiveOffers().distinctUntilChanged()
        val active = model.observeActiveOffers().distinctUntilChanged()
        // combineLatest emits only after both streams have emitted once, and then on each new
        // value from either stream; an absent active list counts as empty.
        val allOffers = Observable
            .combineLatest(
                inactive,
                active,
                BiFunction<List<PeldaLix>, Optional<List<PeldaLix>>, Optional<PeldaLix>> { offers, activatableOffers ->
                    val combined = offers + activatableOffers.orNull().orEmpty()
                    // Matching is by id only, so an updated copy of the initial offer is found; if
                    // ids repeat, the first match in inactive-then-active order wins.
                    val optional = combined.any { it.id == initialOffer.id }
                    if (optional) {
                        val found = combined.first { offer -> offer.id == initialOffer.id }
                        Optional.PresentOptional(found)
                    } else {
                        Optional.EmptyOptional
                    }
                }
            )
            .doOnError { e ->
                Logger.log.e(e, "Error observing offers")
                ErrorReporter.report(e)
            }
            .onErrorReturnItem(Optional.EmptyOptional)

        // The initial offer is shown at once, before the repository emits. A repository copy equal
        // to the last shown offer is suppressed. After a repository error only an empty Optional
        // arrives, which the filter drops, so the last offer stays on screen.
        val offersStream = Observable
            .just(initialOffer)
            .mergeWith(allOffers.filter { it is Optional.PresentOptional }.map { it.orNull() })
            .distinctUntilChanged()

        offersStream.subscribe(
            { view.showOffer(it) },
            {
                Logger.log.e(it, "Error observing offers")
                ErrorReporter.report(it)
            }
        ).disposeOnStop()
    }

    override fun onActivateOffer(offer: PeldaLix) {
        // Missing content, display data or label becomes an empty string, so the event is always
        // logged.
        val amount = offer.content?.appDisplay?.discount.orEmpty()
        val title = offer.content?.label.orEmpty()
        coopFirebaseAnalytics.logEvent(
            MemberCardEvent.AddToMemberCard(
                amount,
                "SEK",
                title,
                offer.id
            )
        )

        // The event above is logged even if activation fails; on failure the view shows the
        // activation error and the error is also reported.
        model
            .activateOffer(offer)
            .doOnComplete { attachedView?.closeView() }
            .doOnError { attachedView?.showActivationError() }
            .subscribe(RxFunctions.noOpAction(), {
                Logger.log.e(it, "Error activating offer")
                ErrorReporter.report(it)
            })
    }

    override fun onAddToShoppingList(listId: Int, offer: PeldaLixBase) {
        // Only PeldaLixContent has an id; for other offer types offerId is null and the offer
        // is always added rather than removed.
        val offerId = (offer as? PeldaLixContent)?.id?.toString()
        // Each emitted list triggers its own add-or-remove decision.
        model
            .observeShoppingList(listId)
            // An offer that is already on the list gets removed, otherwise it is added
            .map { shoppingList -> (offerId != null && shoppingList.offerProducts.any { it.offerCode == offerId }) to shoppingList }
            .flatMapCompletable { (canBeRemoved, shoppingList) ->
                if (canBeRemoved) {
                    // The removal branch removes the matching product; if no product matches, the
                    // step fails with NoSuchElementException so the error view is shown.
                    val product = shoppingList.offerProducts.firstOrNull { it.offerCode == offerId }
                    (product
                        ?.let { model.removeProductFromShoppingList(listId, it) }
                        ?: Completable.error(NoSuchElementException()))
                        .doOnComplete { attachedView?.showRemovedFromList(listId, offer) }
                        .doOnError { attachedView?.showRemoveFromListError() }
                } else {
                    model.addOfferToShoppingList(listId, offer)
                        .doOnComplete { attachedView?.showAddedToList(listId, offer) }
                        .doOnError { attachedView?.showAddToListError() }
                }
            }
            .subscribe(RxFunctions.noOpAction(), {
                // Add and remove errors reach here after the view's error callback has run.
                ErrorReporter.report(it)
                Logger.log.e(it, "Error adding/removing offer from shoppinglist")
            })
    }

}
