/*
 * Builds the rows for the shopping-list picker. On start it either asks the view to show the
 * create dialog or subscribes to all lists, turning each Result2 into header, list, loading,
 * spacer or footer rows for showItems. Creating a list chains the new id into the single-list
 * stream and hands its first emission to onShoppingListCreated. The fetch subscription is tied to
 * disposeOnStop.
 */
package app.bankid.ui

import app.cache.ErrorReporter
import app.cache.Result2
import mvp.viewOrNull
import logging.Logger
import mvp.BasePresenter
import optional.Optional
import app.retry.RxFunctions
import app.shoppinglist.ShoppingList2
import app.shoppinglist2.ShoppingListRow
import io.reactivex.Single
import io.reactivex.SingleSource
import se.ixvalor.coop.R

class ShoppingListsPresenter(
  model: ShoppingListModel,
  private val shoppingListId: Int
) : BasePresenter<BankIdListView, ShoppingListModel>(model), ShoppingListCreateView {

  override fun onStart() {
    super.onStart()
    // An id of -1 opens the create-list dialog and skips fetching entirely.
    if (shoppingListId == -1) {
      viewOrNull()?.showCreateListDialog()
    } else {
      fetchShoppingLists()
    }
  }

  /**
   * An empty id or any failure along the chain shows the view's error and is then logged and
   * reported. Success is handled in doOnSuccess, so the subscriber's success consumer does
   * nothing.
   */
  override fun createShoppingList(name: String) {
    model.createShoppingList(name)
      .flatMap(::observeCreatedList)
      .doOnSuccess(::consumeCreatedList)
      .subscribe(RxFunctions.noOpConsumer(), { error: Throwable ->
        viewOrNull()?.showError()
        Logger.e(error, "Error creating shopping list")
        ErrorReporter.reportError(error)
      })
  }

  private fun fetchShoppingLists() {
    // A stream error is reported by FetchErrorLogger and then replaced by a single spacer row,
    // which ends the stream.
    val disposable = model.observeShoppingLists()
      .map(::toShoppingListRows)
      .doOnError(FetchErrorLogger)
      .onErrorReturnItem(listOf(ShoppingListRow.ShoppingListSpacer))
      .subscribe(::consumeLists, SubscribeErrorLogger)
    disposeOnStop(disposable)
  }

  private fun toShoppingListRows(shoppingListsResult: Result2<List<ShoppingList2>>): List<ShoppingListRow> {
    val shoppingListsScreenItems = mutableListOf<ShoppingListRow>()

    val shoppingLists: List<ShoppingList2>? = shoppingListsResult.dataOrNull()
    // The header carries the create label only when dataOrNull returns a non-empty list. A null or
    // empty result gives a header with no label.
    if (shoppingLists?.isNotEmpty() == true) {
      shoppingListsScreenItems.add(
        ShoppingListRow.AddScannedItemToShoppingListHeader(R.string.shopping_list_create_shopping_list_plus)
      )
    } else {
      shoppingListsScreenItems.add(ShoppingListRow.AddScannedItemToShoppingListHeader(null))
    }

    // Example: lists 3 (newer) and 5 with shoppingListId 7 give header, 3 flagged, 5 unflagged.
    // With shoppingListId 5, only list 5 is flagged.
    if (shoppingListsResult is Result2.Success<List<ShoppingList2>>) {
      val sortedShoppingLists: List<ShoppingList2> =
        shoppingListsResult.data.sortedWith(ShoppingListOrderComparator())
      // When the current list is not among them, the most recently updated one is selected
      if (sortedShoppingLists.isNotEmpty() &&
        sortedShoppingLists.none { it.id == shoppingListId }) {
        appendShoppingLists(shoppingListsScreenItems, sortedShoppingLists)
      } else {
        shoppingListsScreenItems.addAll(
          sortedShoppingLists.map { shoppingList ->
            ShoppingListRow.ShoppingListItem(
              shoppingList = shoppingList,
              containsScannedItem = shoppingListId == shoppingList.id
            )
          })
      }

      // An empty success adds a footer after the header.
      if (sortedShoppingLists.isEmpty()) {
        shoppingListsScreenItems.add(ShoppingListRow.ShoppingListFooter)
      }
    } else if (shoppingListsResult is Result2.Loading<List<ShoppingList2>>) {
      shoppingListsScreenItems.add(ShoppingListRow.ShoppingListLoading)
    } else if (shoppingListsResult is Result2.Failure<List<ShoppingList2>>) {
      shoppingListsScreenItems.add(ShoppingListRow.ShoppingListSpacer)
    }

    return shoppingListsScreenItems.toList()
  }

  /**
   * Flags only index 0, which is the newest list because callers pass the sorted lists.
   */
  private fun appendShoppingLists(
    result: MutableList<ShoppingListRow>,
    shoppingLists: List<ShoppingList2>
  ) {
    result.addAll(shoppingLists.mapIndexed { index, shoppingList ->
      ShoppingListRow.ShoppingListItem(shoppingList, index == 0)
    })
  }

  /**
   * Only the first emission of the new list is used. An empty id fails with
   * NoSuchElementException, which reaches the error handler in createShoppingList.
   */
  private fun observeCreatedList(createdShoppingListId: Optional<Int>): SingleSource<out ShoppingList2> {
    val id = createdShoppingListId.toNullable()
    return if (id != null) {
      model.observeShoppingList(id).firstOrError()
    } else {
      Single.error(NoSuchElementException())
    }
  }

  private fun consumeLists(list: List<ShoppingListRow>) {
    view.showItems(list)
  }

  private fun consumeCreatedList(shoppingList2: ShoppingList2) {
    viewOrNull()?.onShoppingListCreated(shoppingList2)
  }

  // Most recently updated first
  private class ShoppingListOrderComparator : Comparator<ShoppingList2> {

    /**
     * The arguments are swapped so that a larger updatedAt sorts first, for example 200 before
     * 100.
     */
    override fun compare(a: ShoppingList2, b: ShoppingList2): Int {
      return compareValues(b.updatedAt, a.updatedAt)
    }
  }

  private object FetchErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      ErrorReporter.reportError(error)
      Logger.e(error, "Error observing shopping lists")
    }
  }

  /**
   * Receives only errors that get past onErrorReturnItem, such as a failure in consumeLists.
   */
  private object SubscribeErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      ErrorReporter.reportError(error)
      Logger.e(error, "Error observing shopping lists")
    }
  }
}
