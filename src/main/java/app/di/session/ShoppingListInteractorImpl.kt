/*
 * Implements ShoppingListInteractor by passing each call to one of three repositories, subscribing
 * on the io scheduler and delivering results on the Android main thread. The three Result2 streams
 * go through materializeWithStart, which gets a supplier lambda and an error handler that logs and
 * reports. observeShoppingLists and observeUserSummary first copy each emitted item into a field,
 * so their supplier reads the latest value stored by any earlier subscription. These fields last
 * as long as this instance and are shared by every subscriber.
 */
package app.di.session

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.AccountRepository
import app.cart4.ShoppingListProductRepository
import app.cart4.ShoppingListRepository
import app.externalstore.UserSummary
import logging.Logger
import app.models.ShoppingListProductItem
import app.ixradex.materializeWithStart
import app.shoppinglist.ShoppingList2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import optional.Optional

class ShoppingListInteractorImpl(
	private val shoppingListRepository: ShoppingListRepository,
	private val shoppingListProductRepository: ShoppingListProductRepository,
	private val mobileApiAccountRepository: AccountRepository
) : ShoppingListInteractor {

	/**
	 * Stays null until getShoppingLists emits for the first time. After that it holds the most
	 * recent emission.
	 */
	private var shoppingLists: List<ShoppingList2>? = null
	private var customProducts: List<ShoppingListProductItem>? = null
	/**
	 * Nullable Optional: null means no account state has arrived yet, which differs from an
	 * emitted Optional that holds no summary.
	 */
	private var userSummary: Optional<UserSummary>? = null

	override fun observeCustomProducts(): Observable<Result2<List<ShoppingListProductItem>>> {
		return shoppingListProductRepository.observeShoppingList()
						.toObservable()
						.materializeWithStart({ customProducts }, CustomProductsErrorHandler)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	override fun createCustomProduct(productName: String): Completable {
		return shoppingListProductRepository.removeProductsByName(listOf(productName))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * The repository's Optional id is passed through unchanged, and one-shot calls like this one
	 * cache nothing.
	 */
	override fun createShoppingList(name: String): Single<Optional<Int>> {
		return shoppingListRepository.createShoppingList(name)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	override fun renameShoppingList(id: Int, newName: String): Completable {
		return shoppingListRepository.renameShoppingList(id, newName)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	override fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2> {
		return shoppingListRepository.observeShoppingList2(shoppingListId)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	override fun deleteShoppingList(id: Int): Completable {
		return shoppingListRepository.deleteShoppingList(id)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * For example, after a first subscriber has received list A, a second subscriber's supplier
	 * returns A until the repository emits again.
	 */
	override fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>> {
		return shoppingListRepository
						.getShoppingLists()
						.doOnNext { shoppingLists = it }
						.materializeWithStart({ shoppingLists }, ShoppingListsErrorHandler)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())

	}

	override fun observeUserSummary(): Observable<Result2<Optional<UserSummary>>> {
		// The supplier lambda is evaluated only when materializeWithStart calls it, so it sees
		// whatever value doOnNext last stored.
		return mobileApiAccountRepository.accountState
						.doOnNext { userSummary = it }
						.materializeWithStart({ userSummary }, UserSummaryErrorHandler)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Each handler is a stateless singleton function object, and the three differ only in their
	 * log message.
	 */
	private object CustomProductsErrorHandler : (Throwable) -> Unit {
		override fun invoke(e: Throwable) {
			Logger.e(e, "Error observing custom products")
			ErrorReporter.report(e)
		}
	}

	private object ShoppingListsErrorHandler : (Throwable) -> Unit {
		override fun invoke(e: Throwable) {
			Logger.e(e, "Error fetching shopping lists")
			ErrorReporter.report(e)
		}
	}

	private object UserSummaryErrorHandler : (Throwable) -> Unit {
		override fun invoke(e: Throwable) {
			Logger.e(e, "Error fetching user summary")
			ErrorReporter.report(e)
		}
	}
}
