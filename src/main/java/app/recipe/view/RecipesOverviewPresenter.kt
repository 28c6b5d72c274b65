/*
 * Keeps the screen's data in fields. Each stream emission, arriving page and error calls render,
 * which rebuilds the whole item list and hands it to the view. start subscribes to the favourite
 * ids, the recently viewed recipes and the promoted ones. It asks for the first grid page only if
 * none is held, so loaded pages survive a stop and start. All subscriptions sit in one
 * CompositeDisposable, which is cleared on stop and on detach.
 */
package app.recipe.view

import android.os.Parcelable
import app.cache.ErrorReporter
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import recipecards.RecipeCardSize
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesCarouselItem
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewItem
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.recipes.Recipe

/**
 * Drives the recipes home: the shortcut widgets, the promoted recipes, the recently viewed ones
 * and a grid of more recipes that grows a page at a time ([loadMore] loads the next page). The
 * user's favourites mark the cards; favouriting needs a logged-in user.
 */
class RecipesOverviewPresenter(
    private val model: RecipeOverviewPresenter,
) : RecipeScreen {

    private var view: RecipeOverviewView? = null
    private val disposables = CompositeDisposable()

    /**
     * Null means the promoted recipes have not arrived yet, which shows a loading carousel. After
     * an error this becomes an empty list, so the loading carousel goes away.
     */
    private var promo: List<RecipeWithUserRating>? = null
    private var recent: List<RecipeWithUserRating> = emptyList()
    private var favoriteIds: Set<Int> = emptySet()
    private val more = mutableListOf<RecipeWithUserRating>()
    /**
     * Advances only after a successful page, so after a failure the next loadMore requests the
     * same page again.
     */
    private var nextPage = 0
    private var loadingMore = false
    private var failed = false

    override fun attachView(view: RecipeOverviewView) {
        this.view = view
    }

    override fun detachView() {
        view = null
        disposables.clear()
    }

    override fun start() {
        render()
        disposables.add(
            model.observeLocalRecipeIds().subscribe(
                { ids -> favoriteIds = ids.value?.toSet() ?: emptySet(); render() },
                ::onError,
            ),
        )
        disposables.add(
            model.observeRecipes().subscribe({ recent = it; render() }, ::onError),
        )
        disposables.add(
            model.fetchPromoRecipes().subscribe(
                { promo = it; render() },
                { error ->
                    promo = emptyList()
                    onError(error)
                },
            ),
        )
        if (more.isEmpty()) {
            loadMore()
        }
    }

    override fun stop() {
        disposables.clear()
        // Clearing cancels an in-flight page request without calling its callbacks. The flag must
        // therefore be reset here, or loadMore would return early after the next start.
        loadingMore = false
    }

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?) {}

    override fun setFavorite(recipe: Recipe, favorite: Boolean) {
        if (!model.isLoggedIn()) {
            view?.showNoRecipes()
            return
        }
        val change = if (favorite) model.addFavorite(recipe) else model.removeFavorite(recipe)
        disposables.add(change.subscribe({}, ::onError))
    }

    /** Loads the next page of the grid. */
    override fun loadMore() {
        // Guards against overlapping requests. render runs before the fetch so the Loading item
        // shows while the page loads. After two successful pages, for example, this asks for page
        // 2 with 20 items.
        if (loadingMore) return
        loadingMore = true
        render()
        disposables.add(
            model.fetchMoreRecipes(nextPage, PAGE_SIZE).subscribe(
                { recipes ->
                    loadingMore = false
                    nextPage++
                    more.addAll(recipes)
                    render()
                },
                { error ->
                    loadingMore = false
                    onError(error)
                },
            ),
        )
    }

    private fun onError(error: Throwable) {
        Logger.log.error(error, "Error loading recipes")
        ErrorReporter.report(error)
        failed = true
        render()
    }

    private fun render() {
        val items = mutableListOf<RecipesOverviewItem>()
        items.add(
            RecipesOverviewItem.WidgetsItem(
                listOf(Widget.RecipeCategoryWidget, Widget.FavoriteRecipesWidget, Widget.ShoppingListWidget),
            ),
        )

        // Copied to a local so the null check below holds inside the branch.
        val promo = promo
        items.add(RecipesOverviewItem.RecipeCategoryHeader(RecipeGroupType.PROMO, model.getSearchQuery(), promo == null))
        if (promo == null) {
            items.add(RecipesOverviewItem.RecipeCarouselLoadingGroup(RecipeGroupType.PROMO, RecipeCardSize.LARGE))
        } else {
            items.add(carousel(RecipeGroupType.PROMO, promo, RecipeCardSize.LARGE, model.getTotalPages()?.value))
        }

        if (recent.isNotEmpty()) {
            items.add(RecipesOverviewItem.RecipeCategoryHeader(RecipeGroupType.RECENT, isLoading = false))
            items.add(carousel(RecipeGroupType.RECENT, recent, RecipeCardSize.SMALL, null))
        }

        items.add(RecipesOverviewItem.RecipeCategoryHeader(RecipeGroupType.MORE, isLoading = false))
        more.forEach { items.add(RecipesOverviewItem.RecipeItem(it.recipe, isFavorite(it.recipe), it.userRating)) }
        when {
            loadingMore -> items.add(RecipesOverviewItem.Loading)
            // The error item appears only when nothing is loading and the grid is empty. Once any
            // page is shown, a later failure leaves the grid as it is.
            failed && more.isEmpty() -> items.add(RecipesOverviewItem.Error)
        }
        view?.showRecipes(items)
    }

    private fun carousel(
        type: RecipeGroupType,
        recipes: List<RecipeWithUserRating>,
        size: RecipeCardSize,
        total: Int?,
    ) = RecipesOverviewItem.RecipeCarouselGroup(
        type,
        recipes.mapIndexed { index, it ->
            RecipesCarouselItem.RecipeItem(it.recipe, isFavorite(it.recipe), it.userRating, size, index)
        },
        size,
        total,
    )

    /**
     * Returns null rather than false when the user is logged out, so the cards carry no favourite
     * state. Ids are matched against the recipe's externalId.
     */
    private fun isFavorite(recipe: Recipe): Boolean? =
        if (model.isLoggedIn()) favoriteIds.contains(recipe.externalId) else null

    companion object {
        private const val PAGE_SIZE = 20
    }
}
