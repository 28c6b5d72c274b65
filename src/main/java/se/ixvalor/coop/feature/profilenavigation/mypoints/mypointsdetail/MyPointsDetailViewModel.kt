/*
 * Builds the row list for a points detail screen by combining streams from PointsModel with the
 * screen's own state subjects, and publishes it as LiveData. The public methods only push new
 * values into those subjects. Each push makes the combineLatest chain in init rebuild the whole
 * list from scratch through the add helpers, which append rows in a fixed order. The selected
 * month also decides which month's transactions are loaded. The subscription made in init lasts
 * until onCleared disposes it.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import points.PointsModel
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import loyalty.findExpiringLevel
import app.externalstore.RalveVioMonthlyData
import app.externalstore.TransactionType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.time.LocalDate
import java.time.LocalDateTime
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.PointsListItem.*
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import app.core.BaseViewModel
import app.util2.nullIfEmpty
import app.cache.Result2

/**
 * ViewModel that combines point shop, expiring points and loyalty matrix data into the my points detail list.
 */
internal class MyPointsDetailViewModel(private val model: PointsModel) : BaseViewModel() {

    /**
     * Per-month flag for showing every transaction instead of only the first previewLimit. The map
     * is mutated in place and re-emitted, and a missing key reads as false.
     */
    private val showAllByDate = BehaviorSubject.createDefault(hashMapOf(LocalDate.now() to false))
    /**
     * True (the default) shows the month's transaction history; false shows the expiring points
     * instead.
     */
    private val detailsExpanded = BehaviorSubject.createDefault(true)
    /**
     * Holds a full date that starts at today. Navigation shifts it by whole months, so the day of
     * month is kept where possible, and this exact date is the key into showAllByDate.
     */
    private val selectedMonth = BehaviorSubject.createDefault(LocalDate.now())
    /**
     * Timestamps of transactions whose info row is open; each change emits a new set.
     */
    private val expandedSections = BehaviorSubject.createDefault<Set<LocalDateTime>>(emptySet())

    private val items = MutableLiveData<List<PointsListItem>>()

    private var subscription: Disposable? = null


    /**
     * Number of transactions listed per month before a ShowMore row is added.
     */
    private val previewLimit = 10

    init {
        // Each local stream shadows the field of the same name. distinctUntilChanged skips
        // rebuilds for repeated equal values. showAllByDate goes in unfiltered: it re-emits the
        // same mutated map, which an equality filter would swallow.
        val expandedSections = expandedSections.distinctUntilChanged()
        val detailsExpanded = detailsExpanded.distinctUntilChanged()
        val ralveVioEnabled = model.ralveVioEnabled().distinctUntilChanged()
        val loyaltyMatrix = model.loyaltyMatrix().distinctUntilChanged()
        val selectedMonthChanges = selectedMonth.distinctUntilChanged()
        // switchMap drops the previous month's stream when the month changes, so a late result for
        // an old month cannot replace the current one.
        val pointShopDataForMonth = selectedMonth
                .distinctUntilChanged()
                .switchMap { date -> model.ralveVioDataForMonth(date) }
        val expiringPoints = model.expiringPoints()

        // Nothing is emitted until all eight sources have emitted once; after that, any change
        // rebuilds the list from each source's latest value. An error from any source ends the
        // chain, and the error handler leaves the list at the loading row.
        subscription = Observable.combineLatest(
                expandedSections,
                detailsExpanded,
                ralveVioEnabled,
                loyaltyMatrix,
                selectedMonthChanges,
                pointShopDataForMonth,
                showAllByDate,
                expiringPoints,
                { expandedSections, isDetailExpanded, isShopEnabled, loyaltyMatrixResult, date, ralveVioDataForMonthResult, showAllTransactions, expiringPoints ->
                    if (!isShopEnabled) {
                        // While the shop flag is false, the list is only a loading row.
                        return@combineLatest listOf(LoadingItem)
                    }
                    val items = mutableListOf<PointsListItem>()
                    // Row order: expiration warning if any, divider, spacer, tab layout, then
                    // either the month's transactions or the expiring points, and the loyalty
                    // matrix last.
                    addNextExpiringPoints(items, expiringPoints)
                    items.add(DividerItem)
                    items.add(EmptyItem)
                    items.add(RalveVioTabLayout(isDetailExpanded))
                    if (isDetailExpanded) {
                        addMonthHeader(items, date)
                        // The lookup uses the exact selected date; a month never flagged reads as
                        // false.
                        val showAll = showAllTransactions[date] ?: false
                        addTransactions(items, ralveVioDataForMonthResult, expandedSections, showAll, date)
                    } else {
                        addExpiringPoints(expiringPoints, items)

                    }
                    addLoyaltyMatrix(items, loyaltyMatrixResult)
                    items
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ items.value = it }, { items.value = listOf(LoadingItem) })

    }

    /**
     * Appends rows for the selected month: transaction rows on success, a progress row while
     * loading, and an error row on failure.
     */
    private fun addTransactions(
            items: MutableList<PointsListItem>,
            result: Result2<RalveVioMonthlyData>,
            expandedTransactions: Set<LocalDateTime>,
            showAll: Boolean,
            month: LocalDate
    ) {

        if (result is Result2.Success) {
            // The let block ends in Unit, so the no-transaction error row after it is added only
            // when nullIfEmpty returns null.
            result.value.transactions.nullIfEmpty()?.let {

                // Example: 14 transactions with showAll false give 10 rows followed by
                // ShowMore(month); with showAll true all 14 are listed and no ShowMore is added.
                val listToDisplay = if (showAll) it else it.take(previewLimit)
                listToDisplay.forEachIndexed { index, transaction ->

                    if (isPurchaseWithMatrixLevel(transaction)) {
                        // The matrix level row goes directly above its purchase; getRowBackground
                        // depends on this order.
                        addMatrixLevelEntry(items, transaction)
                    }
                    addTransactionEntry(items, transaction, expandedTransactions, listToDisplay, index)
                }

                if (!showAll && it.size > previewLimit)
                    items.add(ShowMore(month))

            } ?: items.add(PointsItemError(R.string.my_points_detail_no_transaction))
        } else if (result is Result2.Loading) {
            items.add(ProgressItem)
        } else if (result is Result2.Failure) {
            items.add(PointsItemError(R.string.error_generic_title))
        }
    }

    /**
     * Compares only month and year with the current clock, so any day in this calendar month
     * matches.
     */
    private fun isCurrentMonth(expirationMonth: LocalDateTime): Boolean {
        val currentMonth = LocalDateTime.now()

        return currentMonth.monthValue == expirationMonth.monthValue && currentMonth.year == expirationMonth.year
    }

    /**
     * Accepts null so callers can pass getOrNull results; past the end of the list it returns
     * false.
     */
    private fun isPurchaseWithMatrixLevel(transaction: RalveVioTransactionData?) = transaction?.transactionType == TransactionType.PURCHASE && transaction.newMatrixLevel != null

    /**
     * Makes sure the month has a key, keeping an existing true, then re-emits the map. This
     * emission comes before the month changes, so the list is rebuilt once for the old month
     * first.
     */
    private fun updateShowAllState(month: LocalDate) {
        val showAllRows = showAllByDate.value ?: return
        if (showAllRows[month] != true) {
            showAllRows[month] = false
        }
        showAllByDate.onNext(showAllRows)
    }

    private fun addMatrixLevelEntry(items: MutableList<PointsListItem>, transaction: RalveVioTransactionData) {

        val newMatrixLevel = (transaction).newMatrixLevel
        val renewalDate = newMatrixLevel?.matrixLevelId
        val factorPoints = newMatrixLevel?.factorPoints
        // A purchase can pass isPurchaseWithMatrixLevel and still get no matrix row here, when
        // matrixLevelId is null or empty or factorPoints is null.
        if (renewalDate.isNullOrEmpty() || factorPoints == null) return
        items.add(PointTransactionNewMatrixLevel(factorPoints, renewalDate, transaction.timestamp))
    }


    private fun addTransactionEntry(items: MutableList<PointsListItem>, transaction: RalveVioTransactionData, expandedTransactions: Set<LocalDateTime>, listToDisplay: List<RalveVioTransactionData>, index: Int) {

        // Expansion is keyed by timestamp, so transactions sharing a timestamp open and close
        // together.
        val isExpanded = expandedTransactions.contains(transaction.timestamp)
        // The fourth argument checks this same transaction, whose matrix row sits directly above
        // it. The fifth checks the next transaction, whose matrix row would sit directly below.
        items.add(PointTransaction(transaction, isExpanded, getRowBackground(listToDisplay.size, index, isExpanded, isPurchaseWithMatrixLevel(listToDisplay.getOrNull(index)), isPurchaseWithMatrixLevel(listToDisplay.getOrNull(index + 1)))))

        if (isExpanded) {
            items.add(PointTransactionInfo(transaction))
        }
    }

    // Picks the rounded background of a transaction row from its position, expansion and neighbouring matrix level rows.
    private fun getRowBackground(itemsCount: Int, index: Int, expanded: Boolean, hasPrevOne: Boolean, hasNextOne: Boolean): Int {

        // Example: three rows, index 1 not expanded, no matrix row above, and the next transaction
        // has one. The middle not-expanded branch gives rounded_bottom, closing the group before
        // that matrix row.
        return when {
            // A lone row ignores its neighbours.
            itemsCount == 1 -> if (expanded) R.drawable.product_background_rounded_top else R.drawable.product_background_rounded_single
            index < 0 || index >= itemsCount - 1 -> {
                // For the last row getOrNull(index + 1) is null, so hasNextOne is false. The
                // choice reduces to top or center when expanded and to single or bottom when not,
                // depending on hasPrevOne.
                if (index == itemsCount - 1)
                    if (expanded) if (hasNextOne && hasPrevOne) R.drawable.product_background_rounded_top else if (hasNextOne) R.drawable.product_background_rounded_center else if (hasPrevOne) R.drawable.product_background_rounded_top else R.drawable.product_background_rounded_center else if (hasNextOne && hasPrevOne) R.drawable.product_background_rounded_single else if (hasNextOne) R.drawable.product_background_rounded_bottom else if (hasPrevOne) R.drawable.product_background_rounded_single else R.drawable.product_background_rounded_bottom
                else
                    R.drawable.product_background_rounded_top

            }
            // The first row, when not expanded, ignores hasPrevOne.
            index == 0 -> if (expanded) R.drawable.product_background_rounded_top else if (hasNextOne) R.drawable.product_background_rounded_single else R.drawable.product_background_rounded_top

            expanded -> if (hasPrevOne) R.drawable.product_background_rounded_top else R.drawable.product_background_rounded_center
            !expanded -> {
                if (hasNextOne && hasPrevOne) R.drawable.product_background_rounded_single
                else if (hasNextOne) R.drawable.product_background_rounded_bottom else if (hasPrevOne) R.drawable.product_background_rounded_top else R.drawable.product_background_rounded_center
            }
            else -> R.drawable.product_background_rounded_center
        }

    }


    /**
     * Only a successful result can add a warning, and only when findExpiringLevel finds a level
     * within the model's level range.
     */
    private fun addNextExpiringPoints(items: MutableList<PointsListItem>, result: Result2<List<ExpiringPoints>>) {
        if (result is Result2.Success) {
            val expiringLevel = result.value.findExpiringLevel(model.levelRange().run { lower }, model.levelRange().run { upper })
            if (expiringLevel != null)
                items.add(PointExpirationWarning(expiringLevel.points, expiringLevel.expiryDate))
        }
    }

    private fun addLoyaltyMatrix(items: MutableList<PointsListItem>, result: Result2<LoyaltyMatrix>) {
        if (result is Result2.Success) {
            // A successful result without levels shows the same load error as a failure.
            if (result.value?.levels.isNullOrEmpty()) {
                items.add(PointsItemError(R.string.my_points_detail_failed_to_load))
                return
            }
            items.add(SectionHeader(R.string.profile_post_shop_point_to_stairs))
            items.add(PointGraph(result.value))
            items.add(PointsFooter(result.value))
        } else if (result is Result2.Loading) {
            items.add(ProgressItem)
        } else if (result is Result2.Failure) {
            items.add(PointsItemError(R.string.my_points_detail_failed_to_load))
        }
    }

    private fun addMonthHeader(items: MutableList<PointsListItem>, month: LocalDate) {
        // True only when the month lies before the current calendar month; goToNextMonth uses the
        // same test.
        val canGoForward = month
                .withDayOfMonth(1)
                .isBefore(LocalDate.now().withDayOfMonth(1))

        items.add(MonthPicker(month, canGoForward, true))
    }

    /**
     * Loading adds nothing. On success, only entries with positive points and an expiry date get a
     * row, so if every entry is filtered out, neither a row nor an error is added.
     */
    private fun addExpiringPoints(result: Result2<List<ExpiringPoints>>, items: MutableList<PointsListItem>) {

        if (result is Result2.Failure) {

            items.add(PointsItemError(R.string.error_generic_title))
        } else if (result is Result2.Success) {

            val points = result.value
            if (points.isNotEmpty()) {
                points.forEach { expiringPoints ->

                    if (expiringPoints.points > 0
                            && expiringPoints.expiryDate != null) {

                        // toInt drops any fractional part of the points.
                        if (isCurrentMonth(expiringPoints.expiryDate)) items.add(DueDateInAMonthItem(expiringPoints.points.toInt(), expiringPoints.expiryDate))
                        else items.add(DueDateItem(expiringPoints.points.toInt(), expiringPoints.expiryDate))
                    }
                }
            } else {
                items.add(PointsItemError(R.string.my_points_detail_no_transaction))
            }
        }
    }

    fun collapseDetails() {
        detailsExpanded.onNext(false)
    }

    fun expandDetails() {
        detailsExpanded.onNext(true)
    }

    fun goToPreviousMonth() {
        // Falls back to today if the subject holds no value.
        val month = selectedMonth.value ?: LocalDate.now()
        val previousMonth = month.minusMonths(1)
        updateShowAllState(previousMonth)
        selectedMonth.onNext(previousMonth)
    }

    fun goToNextMonth() {
        val month = selectedMonth.value ?: LocalDate.now()
        // Moving forward stops at the current month.
        if (month.withDayOfMonth(1).isBefore(LocalDate.now().withDayOfMonth(1))) {
            val nextMonth = month.plusMonths(1)
            updateShowAllState(nextMonth)
            selectedMonth.onNext(nextMonth)
        }
    }

    fun setTransactionExpanded(transaction: RalveVioTransactionData, isExpanded: Boolean) {
        val expandedTransactions = expandedSections.value ?: emptySet()
        // Works on a copy, so the held set is never changed in place. If the timestamp is null,
        // the emitted set equals the old one and distinctUntilChanged skips the rebuild.
        val newExpandedTransactions = expandedTransactions.toMutableSet()

        transaction.timestamp?.let {
            if (isExpanded) {
                newExpandedTransactions.add(it)

            } else {
                newExpandedTransactions.remove(it)
            }
        }

        newExpandedTransactions.toSet().let(expandedSections::onNext)
    }

    fun showAllTransactionsFor(date: LocalDate) {
        // Does nothing if the subject holds no value. The date must be the one the combiner looks
        // up, which ShowMore carries.
        val showAllForMonth = showAllByDate.value ?: return
        showAllForMonth[date] = true
        showAllForMonth.let(showAllByDate::onNext)
    }

    fun observeItems(): LiveData<List<PointsListItem>> {
        // Exposes the mutable field only as read-only LiveData.
        return items
    }

    override fun onCleared() {
        // Disposing stops the model streams from feeding a cleared ViewModel.
        subscription?.dispose()
        super.onCleared()
    }
}
