/*
 * Supplies the store's getCategoryId() string as a Dagger Factory, read on each get() with no null
 * check, so a null id reaches consumers unchanged.
 */
package app.filter2;

import dagger.internal.Factory;

public final class FilterTitleProvider implements Factory<String> {
  private final FilterStore module;

  public FilterTitleProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterTitleProvider create(FilterStore module) {
    return new FilterTitleProvider(module);
  }

  public static String provideFilterTitle(FilterStore module) {
    return module.getCategoryId();
  }

  @Override
  public String get() {
    return provideFilterTitle(module);
  }
}
