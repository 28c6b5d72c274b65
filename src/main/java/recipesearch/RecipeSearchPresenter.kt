/*
 * Keeps the search inputs (query, selected facets, sort order) and the last result in fields. Each
 * input change pushes onto the searches subject, and onStart's switchMapMaybe drops any search
 * still running and loads page 0 again. search() fetches one page and adds the user ratings for
 * its recipe ids, while onLoadMore appends the next page when none is in flight. Favorite ids come
 * from a separate stream, and both streams redraw the whole list through showItems. Each onStart
 * subscribes anew, and because the subject replays its latest value, every start runs a fresh
 * search.
 */
package recipesearch

import app.cache.ErrorReporter
import app.recipe.RecipeSearchResult
import app.recipe.view.RecipeWithUserRating
import app.screen.FirebaseTracker
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import mvp.BasePresenter
import recipe.nav.SortOrder
import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchItem
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * Searches recipes for the typed query, the selected facets and the sort order; every change
 * restarts the search from the first page, and [onLoadMore] appends the next page. The screen
 * shows the facets of the result grouped by category, the hit count with the sort order, and the
 * recipes (with the user's favorites and ratings).
 */
class RecipeSearchPresenter(
    model: RecipeSearchModel,
    private val analytics: FirebaseTracker,
) : BasePresenter<RecipeSearchView, RecipeSearchModel>(model), RecipeSearchActions {

    private var query = ""
    private var selectedFacets: List<RecipeSearchFacet> = emptyList()
    private var sortOrder = SortOrder.MOST_RELEVANT
    /**
     * Created with a value, so the subscription in onStart searches at once; each later onNext
     * restarts from page 0.
     */
    private val searches = BehaviorSubject.createDefault(Unit)

    private var facets: List<RecipeSearchFacet> = emptyList()
    private var recipes: List<RecipeWithUserRating> = emptyList()
    private var totalCount = 0
    /**
     * Index of the last page appended; a fresh search resets it to 0.
     */
    private var page = 0
    /**
     * Blocks a second onLoadMore while one runs. It is cleared on success, on error and on
     * disposal, so a stop during a load doesn't block later pages.
     */
    private var loadingMore = false
    private var favoriteIds: Set<Int> = emptySet()

    override fun onStart() {
        view.showQuery(query)
        // A failed search is reported and becomes an empty Maybe, so an error ends only that
        // search and the subject keeps driving later ones; switchMap also discards a result that
        // arrives after a newer restart.
        disposeOnStop(
            searches.switchMapMaybe { search(0).doOnError(::report).toMaybe().onErrorComplete() }
                .subscribe({ (result, found) ->
                    page = 0
                    totalCount = result.totalCount
                    facets = result.facets
                    recipes = found
                    showItems()
                }, ::report)
        )
        disposeOnStop(
            model.observeRecipeIds().subscribe({
                // A null value counts as no favorites.
                favoriteIds = it.value.orEmpty().toSet()
                showItems()
            }, ::report)
        )
    }

    private fun search(page: Int): Single<Pair<RecipeSearchResult, List<RecipeWithUserRating>>> =
        model.searchRecipes(query, selectedFacets, page, PAGE_SIZE, sortOrder).flatMap { result ->
            val ids = result.items.map { it.id }
            // Skips the ratings call for an empty page and pairs the result with an empty list.
            val found = if (ids.isEmpty()) Single.just(emptyList()) else model.fetchRecipeRatings(ids)
            found.map { result to it }
        }

    private fun showItems() {
        val view = attachedView ?: return
        val items = ArrayList<RecipeSearchItem>()
        // groupBy keeps first-appearance order. Each category gets a header with the count of its
        // selected facets, then the group itself. For example, facets A1, B1 and A2 with A2
        // selected give header A (1), group A, header B (0), group B.
        facets.groupBy { it.categoryId }.forEach { (category, group) ->
            val activeIds = group.map { it.id }.filter { id -> selectedFacets.any { it.id == id } }
            items.add(RecipeSearchItem.FilterGroupHeader(category, activeIds.size))
            items.add(RecipeSearchItem.FilterGroup(category, group, activeIds, true, false, selectedFacets.isNotEmpty()))
        }
        items.add(RecipeSearchItem.RecipesHeader(totalCount, sortOrder))
        // A recipe is marked favorite when its externalId is among favoriteIds.
        recipes.forEach { items.add(RecipeSearchItem.RecipeItem(it.recipe, it.recipe.externalId in favoriteIds, it.userRating)) }
        view.showItems(items)
        // The badge depends on whether the result has any facets and carries the number of
        // selected facets.
        view.updateFilterBadge(facets.isNotEmpty(), selectedFacets.size)
    }

    private fun restart() {
        searches.onNext(Unit)
    }

    override fun setSortOrder(sortOrder: SortOrder) {
        this.sortOrder = sortOrder
        restart()
    }

    override fun getSearchQuery(): String = query

    override fun onRefresh() {
        restart()
    }

    override fun onQueryChanged(query: String) {
        // An unchanged query doesn't restart, so repeated text events don't start duplicate
        // searches.
        if (query == this.query) return
        this.query = query
        attachedView?.showQuery(query)
        restart()
    }

    override fun onFavoriteToggled(recipe: Recipe, isFavorite: Boolean) {
        // Signed-out users get the login dialog and nothing is changed.
        if (!model.isSignedIn()) {
            view.showLoginDialog()
            return
        }
        val change = if (isFavorite) model.addFavorite(recipe) else model.removeFavorite(recipe)
        // Nothing is redrawn here; the list's favorite marks come only from the observeRecipeIds
        // subscription in onStart.
        disposeOnStop(change.subscribe({}, ::report))
    }

    override fun onLoadMore() {
        // Returns while a request runs or once all hits are loaded. For example, with totalCount
        // 45 and full pages of 20, pages 0, 1 and 2 give 20, 40 and then 45 recipes, and the next
        // call returns here.
        if (loadingMore || recipes.size >= totalCount) return
        loadingMore = true
        disposeOnStop(
            search(page + 1).doOnDispose { loadingMore = false }.subscribe({ (_, found) ->
                loadingMore = false
                page++
                recipes = recipes + found
                showItems()
            }, { error ->
                loadingMore = false
                report(error)
            })
        )
    }

    override fun onBackPressed() {
        view.navigateUp()
    }

    override fun onFacetToggled(facet: RecipeSearchFacet, selected: Boolean) {
        // Removing by id first keeps a facet from being listed twice; selecting it again moves it
        // to the end.
        val others = selectedFacets.filter { it.id != facet.id }
        selectedFacets = if (selected) others + facet else others
        restart()
    }

    override fun getSelectedFacets(): List<RecipeSearchFacet> = selectedFacets

    override fun setSelectedFacets(facets: List<RecipeSearchFacet>) {
        // Replaces the whole selection at once and searches again.
        selectedFacets = facets
        restart()
    }

    private fun report(error: Throwable) {
        Logger.Log2.e(error, "Error searching recipes")
        ErrorReporter.report(error)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
