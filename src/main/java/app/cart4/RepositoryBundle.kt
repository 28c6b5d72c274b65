/*
 * Groups the app's repositories so that one call can reset all of them. closeAll calls one reset
 * method on each repository, in the order listed. Most of these calls clear or invalidate cached
 * data, while the cart and the time slots are refreshed instead.
 */
package app.cart4

import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.coop.repositories.RalveVioRepository

/**
 * A container for repositories used by the app.
 */
class RepositoryBundle(
  private val apiUserRepository: UserAddressService,
  private val bankIdRepository: BankIdRepository,
  private val cartRepository: CartInteractor,
  private val checkoutRepository: CheckoutManager,
  private val engagementRepository: EngagementRepository,
  private val identityServerRepository: AccountRepository2,
  private val localCartRepository: CartQuantityStore,
  private val offerRepository: OfferRepository,
  private val orderRepository: OrderManager,
  private val ralveVioRepository: RalveVioRepository,
  private val productRepository: ProductRepository,
  private val recipeRepository: repositories.RecipeRepository,
  private val shoppingListRepository: ShoppingListRepository,
  private val shoppingListProductRepository: ShoppingListProductRepository,
  private val storeRepository: StoreRepository3,
  private val timeSlotRepository: TimeSlotInteractor
) {

  /**
   * The calls run one after another. An exception thrown by any of them propagates and skips every
   * call after it.
   */
  fun closeAll() {
    apiUserRepository.clearUserData()
    bankIdRepository.clearSession()
    cartRepository.refreshCart()
    checkoutRepository.reset()
    engagementRepository.clearCache()
    identityServerRepository.clearProfileCache()
    localCartRepository.clearQuantities()
    offerRepository.invalidateCache()
    orderRepository.clearPendingOrders()
    ralveVioRepository.clearCaches()
    productRepository.invalidateCache()
    recipeRepository.invalidateCache()
    shoppingListRepository.clearCache()
    shoppingListProductRepository.clearCache()
    storeRepository.invalidateCache()
    timeSlotRepository.refreshTimeSlots()
  }
}
