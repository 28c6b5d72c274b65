/*
 * Assigns the given PromoPresenter to PromoDetailsFragment's presenter field without a null check.
 */
package promo;

public final class RecipeSearchMembersInjector {
  public static void injectPresenter(PromoDetailsFragment instance, PromoPresenter presenter) {
    instance.presenter = presenter;
  }
}
