/*
 * Implements the shopping-list offers model on top of account, login, preference, offer and
 * shopping-list repositories. Every method runs its work on the RxJava io scheduler and delivers
 * results on the Android main thread. Member status is shared state: observeExternalOffers writes
 * it from the user profile and observeIsMember reads it, so the member flag stays false until a
 * profile has been handled.
 */
package myoffers.presenter

import app.cache.Result2
import app.cart4.AccountRepository2
import app.cart4.LoginManager
import app.cart4.ShoppingListRepository
import app.di.context.AppPreferences
import app.offer.PeldaLixBase
import app.ixradex.startWithMaybe
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.data.offers.PeldaLix

class ShoppingListOffersImpl(
  private val identityServerRepository: AccountRepository2,
  private val userRepository: LoginManager,
  private val coopPreferences: AppPreferences,
  private val offerRepository: app.cart4.OfferRepository,
  private val shoppingListRepository: ShoppingListRepository,
) : ShoppingListOffers {

  /**
   * Starts at false, so observeIsMember subscribers see non-member until observeExternalOffers
   * pushes a profile-based value.
   */
  private val memberStatus: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  /**
   * Holds the last member value emitted, which is handed to startWithMaybe; null before the first
   * emission.
   */
  private var isMember: Boolean? = null

  private var hasLoyaltyCard: Boolean? = null

  override fun observeHasLoyaltyCard(): Observable<Boolean> {
    // Emits the login state as the loyalty-card flag and caches each value in hasLoyaltyCard for
    // startWithMaybe.
    return userRepository.observeIsLoggedIn()
      .doOnNext {
        hasLoyaltyCard = it
      }.startWithMaybe {
        hasLoyaltyCard
      }
      .subscribeOn(io())
      .observeOn(mainThread())
  }

  override fun loadShoppingList(shoppingListId: Int): Single<ShoppingList2> {
    return shoppingListRepository.fetchShoppingList2(shoppingListId)
      .subscribeOn(io())
      .observeOn(mainThread())
  }

  override fun addOfferToList(shoppingListId: Int, offer: PeldaLixBase): Completable {
    return shoppingListRepository.addOfferToShoppingList(shoppingListId, offer)
      .subscribeOn(io())
      .observeOn(mainThread())
  }

  override fun observeIsMember(): Observable<Boolean> = memberStatus
    .doOnNext {
      isMember = it
    }.startWithMaybe {
      isMember
    }.subscribeOn(io())
    .observeOn(mainThread())

  override fun dismissBanner() {
    coopPreferences.setMyOffersInfoDismissed(true)
  }

  override fun observeExternalOffers(): Observable<Result2<List<PeldaLix>>> {
    // switchMap drops the previous offers stream each time the profiles stream emits again, so
    // only the latest profile drives the result.
    return identityServerRepository.userProfiles.switchMap { userOptional ->
      if (userOptional.orNull()?.medmeraId?.toInt() != null) {
        memberStatus.onNext(true)
        offerRepository.observeIdentifiedOffers().distinctUntilChanged()
      } else {
        memberStatus.onNext(false)
        Observable.just(Result2.Success(listOf()))
      }
    }.subscribeOn(io())
      .observeOn(mainThread())
  }

  override fun removeProductFromList(
    shoppingListId: Int,
    offerProduct: ShoppingListOfferProduct,
  ): Completable {
    // The repository removes by a list of ids, so the one product id is wrapped in a
    // single-element list.
    return shoppingListRepository.removeProductsByIds(shoppingListId, listOf(offerProduct.shoppingListProductId))
      .subscribeOn(io())
      .observeOn(mainThread())
  }

  override fun observeShowPromotions(): Observable<Boolean> {
    // Emits the stored banner-dismissed flag, which dismissBanner sets to true.
    return coopPreferences.observeMyOffersInfoDismissed()
      .subscribeOn(io())
      .observeOn(mainThread())
  }
}
