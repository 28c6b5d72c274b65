/*
 * Dagger factory that returns the checked-id set held by a RecipeState, failing with an exception
 * if getCheckedIds() yields null.
 */
package app.inject.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class CookieSetProvider implements Factory<Set<Integer>> {
  private final RecipeState module;

  public CookieSetProvider(RecipeState module) {
    this.module = module;
  }

  @Override
  public Set<Integer> get() {
    return provideCookieSet(module);
  }

  public static CookieSetProvider create(RecipeState module) {
    return new CookieSetProvider(module);
  }

  /**
   * Asks the module anew on each call; WebViewComponent memoizes it with DoubleCheck.
   */
  public static Set<Integer> provideCookieSet(RecipeState instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCheckedIds());
  }
}
