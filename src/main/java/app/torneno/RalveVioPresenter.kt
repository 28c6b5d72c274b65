/*
 * On start, logs a view event, turns the model's stream of products grouped by brand into a list
 * of brand items for the view, and separately shows the point balance. Each group becomes one
 * brand item with its product count and lowest and highest point price. A non-empty list is
 * reordered: brands whose names appear in the model's category names come first in that list's
 * order, and the rest follow the order from RalveVioBrands.sortStrings. The dataLoaded flag
 * decides whether a footer-only list is emitted before data.
 */
package app.torneno

import analytics.events.RalveVioEvent
import app.cache.ErrorReporter
import app.core.BrandType
import app.core.RalveVioBrands
import app.retry.toMaybe
import app.ixradex.FunctionTransformer
import app.screen.FirebaseTracker
import io.reactivex.Maybe
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioItem
import se.ixvalor.data.mobileapi.RalveVioProduct

class RalveVioPresenter(
    model: RalveVioInteractor,
    private val coopFirebaseAnalytics: FirebaseTracker
) : BasePresenter<RalveVioView, RalveVioInteractor>(model), RalveVioContract {
    /**
     * Set on each data emission and never reset here, so once any brand list has arrived, a later
     * onStart skips the footer-only placeholder.
     */
    private var dataLoaded = false

    /**
     * The group entry supplies the product count and the raw brand string of its first product,
     * which becomes the last argument in both branches.
     */
    private fun buildBrandItem(
        brandType: BrandType?,
        brandName: String?,
        maxPoints: Int,
        minPoints: Int,
        coverImageUrl: String?,
        logoImageUrl: String?,
        shouldShowPoints: Boolean?,
        it: Map.Entry<String?, List<RalveVioProduct>>
        ): RalveVioItem.BrandItem  {
        return if(brandType == BrandType.COOP || brandType == BrandType.COOP_SE){
            // The first branch builds a subtype that also carries the string resource chosen by
            // getOfferCodeStringRes.
            RalveVioItem.CoopBrand(brandType, getOfferCodeStringRes(brandType), brandName ?: "", it.value.size,
                minPoints, maxPoints,
                coverImageUrl, brandName ?: "", logoImageUrl, shouldShowPoints, it.value.firstOrNull()?.brand ?: "")
        }
        else {
            // These three brand types get a blank display name, while brandName still goes into
            // the later argument, with null turned to an empty string.
            val displayName = brandName.takeIf { brandType !in listOf(BrandType.KATASTROFINSAMLING, BrandType.MOODS, BrandType.SUPERMONTH) } ?: ""
            RalveVioItem.BrandItem(brandType, displayName, it.value.size,
                minPoints, maxPoints,
                coverImageUrl, brandName ?: "", shouldShowPoints, logoImageUrl, it.value.firstOrNull()?.brand ?: "")
        }
    }

    private fun getOfferCodeStringRes(brandType: BrandType?): Int {
        // Every other type, null included, falls to the second resource.
        return if(brandType == BrandType.COOP_SE) R.string.point_shop_coop_offer_code_online else R.string.point_shop_coop_coupons
    }

    private fun filterAndSortByBrand(items: List<RalveVioItem.BrandItem>): List<RalveVioItem.BrandItem> {
        // Lowercased so that matching against brand names ignores case; a name's position here
        // sets its rank.
        val benefits = model.getCategoryNames().map { it.lowercase() }

        val itemsWhereNameIsInBenefitList =
            items.filter { it.brandName.lowercase() in benefits }

        // Removing the matched set leaves only the brands whose names are not in the category
        // list.
        val allItems: List<RalveVioItem.BrandItem> = items - itemsWhereNameIsInBenefitList.toSet()

        val sortedAlphabetically = RalveVioBrands.sortStrings((allItems.map { it.brandName.lowercase() }).toMutableList())

        // Every item compared here passed the membership filter, so indexOf always finds it; with
        // categories [b, a], brand b (index 0) sorts before a (index 1).
        val benefitComparator = Comparator<RalveVioItem.BrandItem> { b1: RalveVioItem.BrandItem, b2: RalveVioItem.BrandItem ->
            benefits.indexOf(b1.brandName.lowercase())
                .compareTo(benefits.indexOf(b2.brandName.lowercase()))
        }

        // Orders by position in the list from RalveVioBrands.sortStrings; duplicate brand names
        // share the index of their first occurrence.
        val alphabeticalComparator = Comparator<RalveVioItem.BrandItem> { b1: RalveVioItem.BrandItem, b2: RalveVioItem.BrandItem ->
            sortedAlphabetically.indexOf(b1.brandName.lowercase())
                .compareTo(sortedAlphabetically.indexOf(b2.brandName.lowercase()))
        }

        // Matched brands come first, then the rest; sortedWith is stable, so items with equal rank
        // keep their input order.
        val response =
            (itemsWhereNameIsInBenefitList.sortedWith(benefitComparator) + allItems.sortedWith(alphabeticalComparator))

        return response
    }

    override fun onStart() {
        super.onStart()
        coopFirebaseAnalytics.logEvent(RalveVioEvent.ViewRalveVioEvent)

        val productsByBrand = model.getProductsByBrand()

        val startItems: List<RalveVioItem> = listOf(RalveVioItem.FooterItem)

        val items: Observable<List<RalveVioItem>> = productsByBrand.map {
            it.entries.map { entry: Map.Entry<String?, List<RalveVioProduct>> ->
                val smallestPrice = entry.value.minByOrNull { it.pointPrice ?: 0 }?.pointPrice ?: 0
                val mostExpensivePrice = entry.value.maxByOrNull { it.pointPrice ?: 0 }?.pointPrice ?: 0

                // The brand, cover, logo and show-points flag all come from the group's first
                // product; brandType is null when that product is missing or has no brand.
                val brand = entry.value.firstOrNull()?.brand
                buildBrandItem(brandType = brand?.let { RalveVioBrands.brandFromName(it) }, brandName = brand,
                    maxPoints = mostExpensivePrice,
                    minPoints = smallestPrice,
                    coverImageUrl = entry.value.firstOrNull()?.offerBrandCover,
                    logoImageUrl = entry.value.firstOrNull()?.offerBrandLogo,
                    shouldShowPoints = entry.value.firstOrNull()?.shouldShowPoints,
                    it = entry
                )
            }.let {
                // An empty map yields a header-only list instead of brand items.
                if (it.isNotEmpty()) {
                    filterAndSortByBrand(it)
                } else {
                    listOf(RalveVioItem.HeaderItem)
                }
            }
        }.doOnNext { dataLoaded = true }
            // Emits the start items first, unless data has already been loaded
            .compose(FunctionTransformer { upstream: Observable<List<RalveVioItem>> ->
                upstream.startWith(Maybe.defer { (if (!dataLoaded) startItems else null).toMaybe() }.toObservable())
            })
            .doOnError {
                // After logging, onErrorReturnItem replaces the error with a header-only list and
                // completes, so the subscribe error callback sees only later failures.
                Logger.e(it, "Error in points shop flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(RalveVioItem.HeaderItem))


        val subscription = items.subscribe({ view.showItems(it) }, {
            Logger.e(it, "Error in points shop flow")
            ErrorReporter.report(it)
        })
        subscription.disposeOnStop()

        // Runs independently of the item stream; on error, nothing is shown and the failure is
        // only logged and reported.
        val balance = model.getPointBalance()
            .subscribe({ view.showPointBalance(it) }, {
                Logger.e(it, "Error when loading point shop balance")
                ErrorReporter.report(it)
            })

        balance.disposeOnStop()
    }
}
