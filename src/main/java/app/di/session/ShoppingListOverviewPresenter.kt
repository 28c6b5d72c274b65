/*
 * Builds the shopping-list overview from three interactor streams plus local edit-mode and
 * hidden-id state, and forwards create, rename and delete requests to the interactor. onStart
 * combines every input with combineLatest, so buildOverviewItems reruns whenever any input
 * changes. The resulting list is pushed to the view until the subscription is disposed on stop.
 * Deleted ids are hidden at once and shown again only if the delete fails, and they survive
 * saveState and restoreState.
 */
package app.di.session

import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.Result2.Failure
import app.cache.Result2.Loading
import app.cache.Result2.Success
import app.cache.copyResult
import app.cache.isLoading
import app.externalstore.UserSummary
import app.models.ShoppingListProductItem
import app.retry.RxFunctions
import app.ixradex.reloadOnEmission
import mvp.viewOrNull
import app.shoppinglist.ShoppingList
import app.util2.nullIfEmpty
import optional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewItem

class ShoppingListOverviewPresenter(model: ShoppingListInteractor) : BasePresenter<ShoppingListOverviewView, ShoppingListInteractor>(model), ShoppingListView {
    /**
     * Edit-mode flag, also returned by isActive. It starts false so combineLatest never waits on
     * it.
     */
    private val deleteModeSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    /**
     * Ids hidden from the list. An id is added before a delete request and removed again if that
     * request fails.
     */
    private val deletedIdsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(emptySet<Int>())
    /**
     * Each emission reaches the overview stream through reloadOnEmission in onStart.
     */
    private val refreshSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    /**
     * Also pushes has-items and edit mode to the view, so a view must be attached when it runs.
     * Example: lists 1, 2 and 3 with 2 deleted and edit mode off give items for 3 and 1, newest
     * updatedAt first, then a SpacerItem.
     */
    private fun buildOverviewItems(
            shoppingListsResult: Result2<List<ShoppingList>>,
            userSummaryResult: Result2<Optional<UserSummary>>,
            customIngredientsResult: Result2<List<ShoppingListProductItem>>,
            deletedShoppingListIds: Set<Int>,
            inEditMode: Boolean
    ): List<ShoppingListOverviewItem> {
        return if (shoppingListsResult is Success) {
            val shoppingLists = shoppingListsResult.data
                    .filterNot { deletedShoppingListIds.contains(it.listId) }
                    .sortedByDescending { it.updatedAt }
            val overviewItems = mutableListOf<ShoppingListOverviewItem>()

            // Shared with
            val userNames = userSummaryResult.value?.value?.let { if (it.medmeraId == null) { overviewItems.add(ShoppingListOverviewItem.RetryItem); return@let null }; it.householdMembers?.nullIfEmpty() }
            userNames?.let { overviewItems.add(ShoppingListOverviewItem.SharedWithItem(it)) }

            // Shopping lists
            if (shoppingLists.isNotEmpty()) {
                overviewItems.addAll(shoppingLists.map { ShoppingListOverviewItem.ShoppingListItem(it, inEditMode) })
                // Outside edit mode a spacer follows the lists, or a divider takes its place when
                // no list remains.
                if (inEditMode.not()) overviewItems.add(ShoppingListOverviewItem.SpacerItem)
            } else
                if (inEditMode.not())
                    overviewItems.add(ShoppingListOverviewItem.DividerItem)

            // Custom ingredients
            val customIngredients = customIngredientsResult.value ?: emptyList()
            // Saved custom ingredients appear only in edit mode, under their own header. A missing
            // value counts as empty.
            if (inEditMode && customIngredients.isNotEmpty()) {
                overviewItems.add(ShoppingListOverviewItem.ShoppingListOverviewHeader(R.string.shopping_list_my_saved_words))
                overviewItems.addAll(customIngredients.map { ShoppingListOverviewItem.CustomIngredientItem(it) })
            }

            view.setHasItems(shoppingLists.isNotEmpty() || customIngredients.isNotEmpty())
            view.setEditMode(inEditMode)
            overviewItems.toList() // immutable
        } else when (shoppingListsResult) {
            is Loading -> listOf(ShoppingListOverviewItem.TitleItem)
            is Failure -> listOf(ShoppingListOverviewItem.FooterItem)
            is Success -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Turns edit mode on, which makes combineLatest rebuild the items.
     */
    override fun showEmptyState() {
        deleteModeSubject.onNext(true)
    }

    override fun onStart() {
        super.onStart()

        // A Failure emission shows the load error here.
        val shoppingListsResult = model.observeShoppingLists()
                .doOnNext { if (it is Failure) view.showLoadError() }
                .doOnError { view.showLoadError() }
                .map { it.copyResult() }

        // distinctUntilChanged keeps equal summaries and ingredient lists from rebuilding the
        // items. The shopping-list stream has no such filter, so each of its emissions rebuilds.
        val userSummaryResult = model.observeUserSummary()
                .map { it.copyResult() }
                .distinctUntilChanged()

        val customIngredientsResult = model.observeCustomProducts()
                .map { it.copyResult() }
                .distinctUntilChanged()

        // combineLatest emits only after all five sources have emitted once. The two
        // BehaviorSubjects already hold defaults, so the interactor streams gate the first render.
        // After an error, the stream logs it, emits a single FooterItem list and completes.
        val overviewItemsObs = Observable
                .combineLatest(
                        shoppingListsResult,
                        userSummaryResult,
                        customIngredientsResult,
                        deletedIdsSubject.distinctUntilChanged(),
                        deleteModeSubject.distinctUntilChanged(),
                        ::buildOverviewItems
                )
                .reloadOnEmission(refreshSubject)
                .doOnError {
                    Logger.e(it, "Error fetching shopping lists")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(listOf(ShoppingListOverviewItem.FooterItem))
                .distinctUntilChanged()

        overviewItemsObs.subscribe({ view.showItems(it) }, {
            Logger.e(it, "Error fetching shopping lists")
            ErrorReporter.report(it)
        }).disposeOnStop()
    }

    override fun onStop() {
        // Leaving the screen always exits edit mode. This happens before super.onStop.
        deleteModeSubject.onNext(false)
        super.onStop()
    }

    override fun showShoppingList(shoppingList: ShoppingList) {
        // Hides the list before the delete finishes. On success the id stays in the set.
        deletedIdsSubject.onNext((deletedIdsSubject.value ?: emptySet()) + shoppingList.listId)
        model.deleteShoppingList(shoppingList.listId)
                .subscribe({ viewOrNull()?.showDeleteSuccess() }, { error ->
                    viewOrNull()?.showDeleteError()
                    // A failed delete removes the id, so the list reappears.
                    deletedIdsSubject.onNext((deletedIdsSubject.value ?: emptySet()) - shoppingList.listId)
                    Logger.e(error, "Error deleting shopping list")
                    ErrorReporter.report(error)
                })
                .disposeOnStop()
    }

    override fun hideProgress() {
        // Signals refreshSubject, which the overview stream watches through reloadOnEmission.
        refreshSubject.onNext(Unit)
    }

    override fun showCustomProduct(product: ShoppingListProductItem) {
        // Success is ignored. Only failures are logged and reported.
        model.createCustomProduct(product.singularName).doOnComplete { }
                .subscribe(RxFunctions.noOpAction()) { error ->
                    Logger.e(error, "Error removing custom ingredient")
                    ErrorReporter.report(error)
                }
    }

    override fun showMessage(shoppingListName: String) {
        model
                .createShoppingList(shoppingListName)
                .flatMap {
                    val shoppingListId = it.value
                    // A missing id becomes a NoSuchElementException, so the same error handler
                    // shows the create error.
                    if (shoppingListId != null)
                        model.observeShoppingList(shoppingListId).firstOrError()
                    else
                        Single.error<ShoppingList>(java.util.NoSuchElementException())
                }
                .doOnSuccess { viewOrNull()?.openShoppingList(it.listId) }
                .subscribe(RxFunctions.noOpConsumer(), { error ->
                    viewOrNull()?.showCreateError()
                    Logger.e(error, "Error creating shopping list")
                    ErrorReporter.report(error)
                })
    }

    /**
     * Only the hidden ids are saved. Edit mode is not, so it starts off after a restore.
     */
    override fun saveState(): Parcelable {
        return State(deletedIdsSubject.value ?: emptySet())
    }

    override val isActive: Boolean
        get() = deleteModeSubject.value ?: false

    /**
     * Back first leaves edit mode and consumes the press. It navigates back only when edit mode is
     * off.
     */
    override fun onBackPressed() {
        if (deleteModeSubject.value == true)
            deleteModeSubject.onNext(false)
        else view.navigateBack()
    }

    override fun showRenameDialog(shoppingList: ShoppingList, newName: String) {
        model
                .renameShoppingList(shoppingList.listId, newName)
                .doOnComplete { viewOrNull()?.showRenameSuccess() }
                .subscribe(RxFunctions.noOpAction()) { error ->
                    viewOrNull()?.showRenameError()
                    Logger.e(error, "Error renaming shopping list")
                    ErrorReporter.report(error)
                }
    }

    /**
     * Anything that is not a State, including null, is ignored.
     */
    override fun restoreState(state: Parcelable?) {
        (state as? State)?.let { deletedIdsSubject.onNext(it.deletedShoppingListsById) }
    }

    @Parcelize
    data class State(val deletedShoppingListsById: Set<Int>) : Parcelable
}
