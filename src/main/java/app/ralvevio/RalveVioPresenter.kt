/*
 * Drives the brand screen. On start it logs a view event and shows the user's point balance. It
 * also shows a loading item, then this brand's products sorted by price, or an error item.
 * Products flow through BrandFilter, BrandItemsMapper and a start-with step that reads the shared
 * brandsLoaded flag. Both subscriptions are disposed on stop.
 */
package app.ralvevio

import analytics.events.RalveVioEvent
import app.cache.ErrorReporter
import app.ixradex.FunctionTransformer
import app.screen.FirebaseTracker
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import app.retry.toMaybe
import se.ixvalor.coop.feature.profilenavigation.brand.BrandItem
import se.ixvalor.data.mobileapi.RalveVioProduct
import java.util.concurrent.Callable

class RalveVioPresenter(
    model: RalveVioModel,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val brandName: String,
) : BasePresenter<RalveVioView, RalveVioModel>(model),
    RalveVioPresenterContract {

    /**
     * Set once any product list is mapped, and nothing here resets it, so later starts of the same
     * presenter skip the loading item.
     */
    private var brandsLoaded: Boolean = false

    override fun onStart() {
        super.onStart()

        coopFirebaseAnalytics.logEvent(RalveVioEvent.ViewRalveVioBrand(brandName))

        // The brand name is trimmed and lowercased to match product brands normalized the same way
        // in BrandFilter.
        model.getRalveVioProducts()
            .map(BrandFilter(listOf(brandName.trim().lowercase())))
            .map(BrandItemsMapper)
            .doOnNext { brandsLoaded = true }
            .compose(FunctionTransformer(
                BrandsStartWithFunction(startItems = listOf(BrandItem.LoadingItem), presenter = this))
            )
            .doOnError {
                Logger.log.e(it, "Error in brand flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(BrandItem.ErrorItem))
            .subscribe({
                view.showBrands(it)
            }, {
                Logger.log.e(it, "Error in brand flow")
                ErrorReporter.report(it)
            })
            .disposeOnStop()

        // A balance error changes nothing on the view; it is only logged and reported.
        model.getPointBalance()
            .subscribe({
                view.showPointBalance(balance = it)
            }, {
                Logger.log.e(it, "Error when loading point shop balance")
                ErrorReporter.report(it)
            })
            .disposeOnStop()
    }

    private class BrandFilter(private val brands: List<String>) :
        (List<RalveVioProduct>) -> List<RalveVioProduct> {
        override fun invoke(it: List<RalveVioProduct>): List<RalveVioProduct> {
            return it.filter {
                // A null brand gives null, which is never in the list, so that product is dropped.
                // For example, brand " Acme" matches brandName "ACME ".
                it.brand?.trim()?.lowercase() in brands
            }
        }
    }

    private class BrandsStartWithFunction(
        private val startItems: List<BrandItem>,
        private val presenter: RalveVioPresenter
    ) : (Observable<List<BrandItem>>) -> Observable<List<BrandItem>> {
        override fun invoke(it: Observable<List<BrandItem>>): Observable<List<BrandItem>> {
            // The Callable runs on each subscription, and an empty Maybe prepends nothing.
            return it.startWith(Maybe.defer(BrandsCallable(startItems, presenter)).toObservable())
        }

        private class BrandsCallable(
            private val startItems: List<BrandItem>,
            private val presenter: RalveVioPresenter
        )
            : Callable<MaybeSource<List<BrandItem>>> {
            override fun call(): MaybeSource<List<BrandItem>> {
                // Emits the start items only while no brand list has been loaded yet
                return (if (!presenter.brandsLoaded) startItems else null).toMaybe()
            }
        }
    }

    private object BrandItemsMapper: (List<RalveVioProduct>) -> List<BrandItem> {
        override fun invoke(products: List<RalveVioProduct>): List<BrandItem> {
            val items = mutableListOf<BrandItem>()

            // The header carries the count, so an empty result gives Header(0) followed by
            // EmptyItem.
            items.add(BrandItem.Header(products.size))

            if (products.isNotEmpty()) {
                // Sorted by ascending point price; sortedWith is stable, so equal prices keep
                // their incoming order.
                items.addAll(products.map(BrandItem::BrandProduct).sortedWith(PointPriceComparator))
            } else {
                items.add(BrandItem.EmptyItem)
            }

            return items.toList()
        }

        private object PointPriceComparator : Comparator<BrandItem.BrandProduct> {
            override fun compare(a: BrandItem.BrandProduct, b: BrandItem.BrandProduct): Int =
                compareValues(a.product.pointPrice, b.product.pointPrice)
        }
    }
}
