package app.core

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * Utility class for handling pagination of items in a collection (list).
 *
 * @param S the source of the data
 * @param T the item type
 */
abstract class PaginationManager<in S, T> {

    /**
     * One loaded chunk: values fetched for numPages pages starting at page; the initial load
     * covers pages 0 until the current page inclusive.
     */
    data class PagesWithValue<T>(val values: List<T>, val page: Int, val numPages: Int)

    /**
     * Current page number, 0-based; the same value may be emitted repeatedly, e.g. by reset.
     */
    private val pageSubject = BehaviorSubject.createDefault(0)
    /**
     * Page numbers whose load is in flight; empty means idle.
     */
    private val pagesSubject = BehaviorSubject.createDefault<List<Int>>(emptyList())
    private var paused = false

    /**
     * Should be overridden, a function to do the actual async fetching of the data for the page.
     *
     * @param page the number of the first page to fetch, 0-based
     * @param numPages the number of pages to fetch
     */
    abstract fun loadPage(source: S, page: Int, numPages: Int): Observable<T>

    /**
     * Checks if this item matches something we're looking for. If it does, pagination will be paused and no more
     * pages are fetched.
     */
    abstract fun matchesItem(value: T): Boolean

    private fun <V> mergePages(
        cachedPages: List<PagesWithValue<V>>,
        newPages: List<PagesWithValue<V>>
    ): List<PagesWithValue<V>> {
        // Expected behaviour:
        // - replace pages for the same page-number
        // - but also: Remove pages if they are _overlapping_
        val map = cachedPages.associateBy { it.page }.toMutableMap()
        // Each new chunk evicts every page it spans, so a chunk for pages 0..2 drops cached pages
        // 1 and 2 before being stored under key 0.
        newPages.forEach { newPage ->
            for (i in newPage.page until newPage.page + newPage.numPages) {
                map.remove(i)
            }
            map[newPage.page] = newPage
        }
        // Sorting by start page keeps the flattened list in page order regardless of load
        // completion order.
        return map.entries.sortedBy { it.key }.map { it.value }
    }

    fun observePaginationStream(
        source: S,
        startCachedValues: List<T>? = null
    ): Observable<PagesWithValue<T>> {
        /*
        Technical details:
        - pageSubject ticks with page numbers. Ticks with the same number can occur multiple times.
        - The pages up to the current one are loaded at once through loadPage, or taken from the cached values.
          From then on, every requested page is loaded on its own.
        - Merging of the page loads takes place in paginationTransformer
         */

        val pageNr = (pageSubject.value ?: 0) + 1
        // cached values replace the initial load of the pages up to the current one
        val startWith =
            startCachedValues?.run { Observable.just<PagesWithValue<T>>(PagesWithValue(this, 0, size)) }
                ?: loadPage(source, 0, pageNr)
                    .map<PagesWithValue<T>> { PagesWithValue(listOf(it), 0, pageNr) }
        // Example: with pageSubject at 2, startWith loads pages 0..2 in one call (numPages 3) and
        // later ticks load single pages.
        return Observable.merge(
            startWith,
            pageSubject
                .distinctUntilChanged()
                .skip(1) // skip first page, loaded by startWith
                .filter { !paused }
                .flatMap<PagesWithValue<T>> { page ->
                    loadPage(source, page, 1)
                        .map<PagesWithValue<T>> { PagesWithValue(listOf(it), page, 1) }
                        .doOnSubscribe { pagesSubject.onNext(pagesSubject.value?.plus(page) ?: return@doOnSubscribe) }
                        .doOnNext { pagesWithValue ->
                            // pause once an item matches, no more pages should be loaded
                            if (pagesWithValue.values.any { matchesItem(it) }) {
                                // Pausing also clears the in-flight list, so observeLoading
                                // reports idle even if other page loads are still running.
                                pause()
                            }
                            // Removed per emitted item, so a page emitting several items is
                            // dropped from the in-flight list on its first item.
                            pagesSubject.onNext(pagesSubject.value?.minus(page) ?: return@doOnNext)
                        }
                }
        )
    }

    /**
     * Requests the next page, unless pages are still loading or pagination is paused.
     */
    fun requestNextPage() {
        // only request the next page when no page is loading
        if (pagesSubject.value?.isEmpty() != true || paused) {
            // Guards against overlapping requests: a null pagesSubject value is treated as busy.
            return
        }
        pageSubject.onNext((pageSubject.value ?: return) + 1)
    }

    /**
     * To be used whenever the pagination should be restarted.
     */
    fun reset() {
        paused = false
        // Emitting 0 restarts from the first page; with distinctUntilChanged, a repeat 0 after 0
        // triggers no load.
        pageSubject.onNext(0)
    }

    /**
     * Clears the list of pages that are currently loading.
     */
    fun clearLoadedPages() {
        pagesSubject.onNext(emptyList())
    }

    /**
     * Each chunk becomes a one-element list so scan can fold it into the accumulated pages via
     * mergePages.
     */
    fun <V> paginationTransformer(): ObservableTransformer<PagesWithValue<V>, List<V>> {
        return ObservableTransformer { obs ->
            obs.map { listOf(it) }
                .scan { cachedPages: List<PagesWithValue<V>>, newPages: List<PagesWithValue<V>> ->
                    mergePages(cachedPages, newPages)
                }
                .map { pages: List<PagesWithValue<V>> ->
                    pages.flatMap { it.values }
                }
        }
    }

    fun pause() {
        paused = true
        clearLoadedPages()
    }

    /**
     * Returns an observable indicating if there are loads in flight.
     * */
    fun observeLoading(): Observable<Boolean> {
        // True while at least one page load has been subscribed and has not yet emitted.
        return pagesSubject.map { it.isNotEmpty() }
    }

    /**
     * Observes the values of all loaded pages of the given source as one list.
     */
    fun observePaginationForSource(
        source: S,
        startCachedValues: List<T>? = null
    ): Observable<List<T>> {
        // Emits the full flattened list after every chunk, not just the new items.
        return observePaginationStream(source, startCachedValues)
            .compose(paginationTransformer())
    }
}
