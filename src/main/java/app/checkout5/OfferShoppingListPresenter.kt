/*
 * Turns the model's shopping-list stream into rows for the view and creates new lists on request.
 * In onStart, each Result2 emission is mapped to a header item followed by list rows, a loading
 * item or an error item, and the whole list is pushed to the view. That subscription is registered
 * with disposeOnStop, so it lasts only from onStart until the presenter stops. onConfirmCreate
 * creates a list, reads it back once by its new id, and reaches the view only through viewOrNull,
 * which may give null.
 */
package app.checkout5

import app.addoffer.ListItem
import app.addoffer.ListItem.AddButtonItem
import app.addoffer.ListItem.AddOfferHeaderItem
import app.addoffer.ListItem.ErrorItem
import app.addoffer.ListItem.LoadingItem
import app.addoffer.ListItem.ShoppingListItem
import app.cache.ErrorReporter
import app.cache.Result2
import app.offer.PeldaLixBase
import app.retry.RxFunctions
import mvp.viewOrNull
import io.reactivex.Single
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.R
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent

class OfferShoppingListPresenter(model: ShoppingListSource, private val offer: PeldaLixBase) : BasePresenter<AddOfferView, ShoppingListSource>(model), AddOfferPresenter {

    override fun onStart() {
        super.onStart()
        disposeOnStop(
                model.observeShoppingLists()
                        .map { shoppingListsResult ->
                            val list = mutableListOf<ListItem>()
                            // The data is read before the state is checked, so the header depends
                            // only on whether data holds at least one list: at least one gives the
                            // header with the create text, and none or null gives the header with
                            // null.
                            if ((shoppingListsResult.data?.size ?: 0) > 0) {
                                list.add(AddOfferHeaderItem(R.string.shopping_list_create_shopping_list_plus))
                            } else {
                                list.add(AddOfferHeaderItem(null))
                            }
                            when (shoppingListsResult) {
                                is Result2.Success -> {
                                    // Most recently updated shopping list first
                                    val lists = shoppingListsResult.value.sortedByDescending { it.updatedAt }
                                    // Offer ids are compared as strings against offerCode. This
                                    // when must cover every PeldaLixBase subtype because its
                                    // value is used; PeldaLixBase is not sealed, so others throw.
                                    val id = when (offer) {
                                        is DkeOffer -> offer.id
                                        is PeldaLixContent -> offer.id.toString()
                                        else -> throw IllegalStateException("Unknown offer type $offer")
                                    }
                                    // Each row is flagged when the list already holds a product
                                    // whose offerCode equals the offer id; for example, offer id
                                    // "42" matches offerCode "42".
                                    list.addAll(lists.map { shoppingList ->
                                        ShoppingListItem(shoppingList, shoppingList.offerProducts.any {
                                            it.offerCode == id
                                        })
                                    })
                                    // The add button appears only on Success with no lists, so the
                                    // view then gets the header with null followed by the button.
                                    if (lists.isEmpty()) {
                                        list.add(AddButtonItem.instance)
                                    }
                                }
                                is Result2.Loading -> {
                                    list.add(LoadingItem.instance)
                                }
                                is Result2.Failure -> {
                                    list.add(ErrorItem.instance)
                                }
                            }
                            list.toList()
                        }.doOnError {
                            ErrorReporter.report(it)
                            Logger.Log2.error(it, "Error observing shopping lists")
                        }
                        .onErrorReturnItem(listOf(ErrorItem.instance))
                        .subscribe({ view.showShoppingLists(it) }, {
                            ErrorReporter.report(it)
                            Logger.Log2.error(it, "Error observing shopping lists")
                        })
        )
    }

    override fun onConfirmCreate(name: String) {
        model.createShoppingList(name)
                .flatMap { createdShoppingListId ->
                    createdShoppingListId.value?.let { id ->
                        model.observeShoppingList(id)
                                .firstOrError()
                    } ?: Single.error(NoSuchElementException())
                }
                .doOnSuccess {
                    viewOrNull()?.onShoppingListCreated(it)
                }
                .subscribe(RxFunctions.noOpConsumer(), {
                    viewOrNull()?.showError()
                    Logger.Log2.error(it, "Error creating shopping list")
                    ErrorReporter.report(it)
                })
    }
}
