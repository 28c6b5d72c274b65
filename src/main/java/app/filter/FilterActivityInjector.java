/*
 * Static setter storing the given SearchParams into the FilterActivity's presenter field,
 * unchanged.
 */
package app.filter;

import app.filter.model.SearchParams;

import se.ixvalor.coop.feature.filter.FilterActivity;

public final class FilterActivityInjector {
  public static void injectFilterState(FilterActivity instance, SearchParams searchParams) {
    instance.presenter = searchParams;
  }
}
