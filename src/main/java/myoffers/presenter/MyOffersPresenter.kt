/*
 * Turns four model streams (loyalty card, membership, promotion flag and the external offers
 * result) into one list of display groups for the view, and adds or removes an offer on a shopping
 * list. In onStart the streams are combined and passed through combineOfferItems, then
 * mapOfferResult, then groupOffersIntoSections. Each new list replaces the view's items. The
 * combined subscription is disposed on stop. onOfferAdded loads the list first, because whether it
 * adds or removes depends on the products already on that list.
 */
package myoffers.presenter

import app.cache.ErrorReporter
import app.cache.Result2
import mvp.BasePresenter
import app.offer.PeldaLixBase
import app.offers2.OfferCategory
import app.retry.RxFunctions
import app.util2.nullIfEmpty
import io.reactivex.Completable
import io.reactivex.Observable
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyExternalOffersCarouselGroup
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersCategoryHeader
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersEmpty
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersError
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersFooter
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersLoading
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersRetry
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup.MyOffersSpacer
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.coop.ui.ProductTag
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.data.offers.PeldaLixContent
import timber.log.Timber

class MyOffersPresenter(
    model: ShoppingListOffers,
) : BasePresenter<MyOffersView, ShoppingListOffers>(model), ShoppingListOffersCallbacks {

    /**
     * Sorts offers into buckets by the tag from OfferSectionResolver. Offers with any other tag go
     * into one carousel, which has no header. The sections are ordered: other offers, students,
     * favourites, recommended, new.
     */
    private fun groupOffersIntoSections(
        offers: List<PeldaLix>,
    ): List<MyOffersGroup> {
        val items = mutableListOf<MyOffersGroup>()

        val другие = mutableListOf<PeldaLix>()
        val favourites = mutableListOf<PeldaLix>()
        val newOffers = mutableListOf<PeldaLix>()
        val recommended = mutableListOf<PeldaLix>()
        val students = mutableListOf<PeldaLix>()

        offers.forEach { offer ->
            when (OfferSectionResolver.statusFromOffer(offer)) {
                ProductTag.FAVORITE -> favourites += offer
                ProductTag.NEW -> newOffers += offer
                ProductTag.RECOMMENDED -> recommended += offer
                ProductTag.STUDENTS -> students += offer
                else -> другие += offer
            }
        }

        val activatableOffers = другие.filter { it.isActivatable }
        val pointsDiscountOffers = другие.filter {
            it.content?.appDisplay?.hasPointsDiscount() == true
        }
        // contains compares with equals, so an offer equal to one of the activatable or
        // points-discount offers is left out of this list.
        val regularOffers = другие.filter {
            !activatableOffers.contains(it) && !pointsDiscountOffers.contains(it)
        }

        // Activatable offers come first, then points-discount offers, then the rest. For example,
        // with others [A activatable, B plain, C points], the carousel gets [A, C, B].
        val allOthers = listOf(activatableOffers, pointsDiscountOffers, regularOffers)
            .flatten()

        // Each section is added only when nullIfEmpty does not return null for its bucket. A
        // bucket with no offers adds neither a header nor a carousel.
        if (allOthers.nullIfEmpty() != null) {
            items.add(MyExternalOffersCarouselGroup(OfferCategory.OTHER_OFFERS, allOthers))
        }

        if (students.nullIfEmpty() != null) {
            items.add(MyOffersCategoryHeader(ProductTag.STUDENTS))
            items.add(MyExternalOffersCarouselGroup(OfferCategory.STUDENT_OFFERS, students))
        }

        if (favourites.nullIfEmpty() != null) {
            items.add(MyOffersCategoryHeader(ProductTag.FAVORITE))
            items.add(MyExternalOffersCarouselGroup(OfferCategory.FAVOURITE_OFFERS, favourites))
        }

        if (recommended.nullIfEmpty() != null) {
            items.add(MyOffersCategoryHeader(ProductTag.RECOMMENDED))
            items.add(MyExternalOffersCarouselGroup(OfferCategory.RECOMMENDED_OFFERS, recommended))
        }

        if (newOffers.nullIfEmpty() != null) {
            items.add(MyOffersCategoryHeader(ProductTag.NEW))
            items.add(MyExternalOffersCarouselGroup(OfferCategory.NEW_OFFERS, newOffers))
        }
        return items
    }

    /**
     * Success with a non-empty list gives the info bubble items followed by the sections. Success
     * with an empty list gives only MyOffersError. Success with null data gives an empty list.
     * Loading gives MyOffersLoading, and Failure gives MyOffersSpacer.
     */
    private fun mapOfferResult(
        result: Result2<List<PeldaLix>>,
        infoBubbleItems: List<MyOffersGroup>,
    ): List<MyOffersGroup> {
        val items = mutableListOf<MyOffersGroup>()
        when (result) {
            is Result2.Success -> {
                result.data?.let { offers ->
                    if (offers.isNotEmpty()) {
                        items.addAll(infoBubbleItems + groupOffersIntoSections(offers))
                    } else {
                        items.add(MyOffersError)
                    }
                }
            }

            is Result2.Loading -> items.add(MyOffersLoading)
            is Result2.Failure -> items.add(MyOffersSpacer)
        }
        return items
    }

    /**
     * Returns [MyOffersEmpty] when the flag is false and an empty list when it is true. The result
     * is placed ahead of the offer sections.
     */
    private fun dismissedInfoItems(hasDismissedOfferInfo: Boolean): List<MyOffersGroup> {
        val items = mutableListOf<MyOffersGroup>()
        if (!hasDismissedOfferInfo) {
            items.add(MyOffersEmpty)
        }

        return items
    }

    /**
     * The parameter order must match the source order in combineLatest, because this is passed as
     * its combiner. Without a card, only the footer is shown. With a card but no membership, only
     * the retry item is shown. The offer result is used only when both flags are true.
     */
    private fun combineOfferItems(
        hasLoyaltyCard: Boolean,
        isMember: Boolean,
        infoBubbleItems: List<MyOffersGroup>,
        offerItems: Result2<List<PeldaLix>>,
    ): List<MyOffersGroup> {
        return if (hasLoyaltyCard) {
            if (isMember) {
                mapOfferResult(offerItems, infoBubbleItems)
            } else {
                listOf(MyOffersRetry)
            }
        } else {
            listOf(MyOffersFooter)
        }
    }

    override fun onStart() {
        super.onStart()
        // combineLatest emits nothing until every source has emitted once. After that, it emits on
        // each change from any source. distinctUntilChanged drops repeated values, so an unchanged
        // value does not rebuild the list.
        Observable.combineLatest(
            model.observeHasLoyaltyCard().distinctUntilChanged(),
            model.observeIsMember().distinctUntilChanged(),
            model.observeShowPromotions().map {
                // The list is built before distinctUntilChanged, so the comparison is made on the
                // resulting lists, not on the raw flag.
                dismissedInfoItems(it)
            }.distinctUntilChanged(),
            model.observeExternalOffers().distinctUntilChanged(),
            ::combineOfferItems,
        )
            .doOnError {
                // Only errors from the combined streams are logged here. onErrorReturnItem then
                // emits a single spacer list and ends the stream, so a failure does not
                // resubscribe.
                Timber.e(it, "Error in external offers map")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(MyOffersSpacer))
            .subscribe(
                { view.showInfoBubbleItems(it) },
                { err ->
                    Timber.e(err, "Error fetching external offers flow")
                    // onErrorReturnItem has already replaced upstream errors, so this handler
                    // catches exceptions thrown by showInfoBubbleItems.
                    ErrorReporter.report(err)
                },
            )
            .disposeOnStop()
    }

    /**
     * This call toggles the offer: it is removed when a product with the same offer code is
     * already on the list, and added otherwise.
     */
    override fun onOfferAdded(listId: Int, offer: PeldaLixBase) {
        // Offers that are not PeldaLixContent get a null code, so they match only products
        // whose offerCode is also null.
        val offerCode = (offer as? PeldaLixContent)?.id?.toString()
        // The match flag is paired with the loaded list so the removal branch can find the product
        // without loading the list again.
        model.loadShoppingList(listId)
            .map { list ->
                list.offerProducts.any { product ->
                    product.offerCode == offerCode
                } to list
            }
            .flatMapCompletable { (alreadyAdded, list) ->
                if (alreadyAdded) {
                    (
                        list.offerProducts
                            .firstOrNull { it.offerCode == offerCode }
                            ?.let {
                                // When the offer is already on the list, its product is
                                // removed. If no match is found, the flow fails with
                                // NoSuchElementException.
                                model.removeProductFromList(listId, it)
                            } ?: Completable.error(NoSuchElementException())
                        )
                        .doOnComplete { attachedView?.onOfferRemoved(listId, offer) }
                        .doOnError { attachedView?.onRemoveOfferFailed() }
                } else {
                    // The view callbacks here report the outcome of addOfferToList.
                    model.addOfferToList(listId, offer)
                        .doOnComplete { attachedView?.onOfferAdded(listId, offer) }
                        .doOnError { attachedView?.onAddOfferFailed() }
                }
            }
            .subscribe(RxFunctions.noOpAction()) { error ->
                ErrorReporter.report(error)
                // This subscription is not tied to disposeOnStop. The view callbacks above use
                // attachedView? so they are skipped when no view is attached.
                Timber.e(error, "Error removing adding/removing offer from shoppinglist")
            }
    }

    /**
     * Forwards to the model, and the updated promotion flag then reaches onStart's stream through
     * observeShowPromotions.
     */
    override fun onBannerDismissed() {
        model.dismissBanner()
    }
}
