/*
 * Presents the shopping lists a recipe can be added to. On start it observes the model's lists and
 * rebuilds the whole row list for each result: a recipe header, then an error row, a loading row,
 * or the lists with an add button. That subscription is disposed on stop. Creating a list first
 * creates it, then fetches it by the returned id and hands it to the view.
 */
package shoppinglist4

import app.cache.ErrorReporter
import app.cache.Result2
import app.checkout.injection.ShoppingListItem
import app.retry.RxFunctions
import mvp.viewOrNull
import app.shoppinglist.ShoppingList2
import io.reactivex.Single
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.data.recipes.Recipe

class ShoppingListPickerPresenter(model: ShoppingListModel, private val recipe: Recipe) :
    BasePresenter<ShoppingListView, ShoppingListModel>(model), ShoppingListPicker {

    private object PickerErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ErrorReporter.report(it)
            Logger.e(it, "Error observing shopping lists")
        }
    }

    private object PickerFailureLogger : (Throwable) -> Unit {
        override fun invoke(err: Throwable) {
            ErrorReporter.report(err)
            Logger.e(err, "Error observing shopping lists")
        }
    }

    /**
     * Sorts by updatedAt in descending order because the arguments are swapped. For lists updated
     * at 5 and 9, compare(5, 9) calls compareValues(9, 5), which is positive, so the list at 9
     * comes first.
     */
    private class RecentFirstComparator : Comparator<ShoppingList2> {
        override fun compare(shoppingListA: ShoppingList2, shoppingListB: ShoppingList2): Int {
            return compareValues(shoppingListB.updatedAt, shoppingListA.updatedAt)
            // order is inversed to have recently updated shopping lists on top
        }
    }

    override fun onStart() {
        super.onStart()

        // If anything in the chain throws, the error is logged and replaced by a single error row
        // without the header, and the stream then completes. Each success row is marked inList
        // when the list's recipeIds contain the recipe's externalId.
        model.observeShoppingLists()
            .map { shoppingListsResult ->
                mutableListOf<ShoppingListItem>().apply {
                    add(ShoppingListItem.AddRecipeHeaderItem(recipeName = recipe.name))
                    when (shoppingListsResult) {
                        is Result2.Failure ->
                            add(ShoppingListItem.ErrorItem)
                        is Result2.Loading ->
                            add(ShoppingListItem.LoadingItem)
                        is Result2.Success -> {
                            addAll(
                                shoppingListsResult.value
                                    .sortedWith(RecentFirstComparator())
                                    .map {
                                        ShoppingListItem.ShoppingListRow(
                                            shoppingList = it,
                                            inList = it.recipeIds.contains(recipe.externalId)
                                        )
                                    }
                            )
                            add(ShoppingListItem.AddButtonItem)
                        }
                    }
                }.toList()
            }
            .doOnError(PickerErrorLogger)
            .onErrorReturnItem(listOf(ShoppingListItem.ErrorItem))
            .subscribe(
                { items ->
                    view.showItems(items)
                },
                PickerFailureLogger
            )
            .disposeOnStop()
    }

    override fun createShoppingList(shoppingListName: String) {
        // An absent id fails the chain with NoSuchElementException, which reaches the error
        // handler below. firstOrError takes only the first emission of the new list. This
        // subscription is not disposed on stop, and its callbacks reach the view through
        // viewOrNull.
        model.createShoppingList(shoppingListName)
            .flatMap { createdShoppingListId ->
                val id = createdShoppingListId.get()
                if (id != null) {
                    model.getShoppingList(id).firstOrError()
                } else {
                    Single.error(NoSuchElementException())
                }
            }
            .doOnSuccess { viewOrNull()?.showCreatedList(it) }
            .subscribe(
                RxFunctions.noOpConsumer(),
                { e ->
                    viewOrNull()?.showError()
                    Logger.e(e, "Error creating shopping list")
                    ErrorReporter.report(e)
                }
            )
    }
}
