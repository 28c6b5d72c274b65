/*
 * Supplies the store's search query string as a Dagger Factory; each get() calls getSearchQuery()
 * and, unlike the subject providers, applies no null check.
 */
package app.filter2;

import dagger.internal.Factory;

public final class FilterKeyProvider implements Factory<String> {
  private final FilterStore module;

  public FilterKeyProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterKeyProvider create(FilterStore module) {
    return new FilterKeyProvider(module);
  }

  public static String provideFilterKey(FilterStore module) {
    return module.getSearchQuery();
  }

  @Override
  public String get() {
    return provideFilterKey(module);
  }
}
