package promo;

import dagger.MembersInjector;

public final class RecipeSearchMembersInjector implements MembersInjector<PromoDetailsFragment> {
  /**
   * Writes the field directly with no null check, so the field must stay non-private.
   */
  public static void injectPresenter(PromoDetailsFragment instance, PromoPresenter presenter) {
    instance.presenter = presenter;
  }
}
