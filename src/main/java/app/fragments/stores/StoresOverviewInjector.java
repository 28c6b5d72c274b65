/*
 * Dagger members injector for StoresOverviewFragment: injectMembers resolves a StoresActions from
 * the provider on each call and assigns it to the fragment's presenter field through the static
 * injectDependency, which callers can also invoke with a ready value.
 */
package app.fragments.stores;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.account.factory.StoresActions;

import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment;

public final class StoresOverviewInjector implements MembersInjector<StoresOverviewFragment> {
  private final Provider<StoresActions> dependencyProvider;

  public StoresOverviewInjector(Provider<StoresActions> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(StoresOverviewFragment instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(StoresOverviewFragment instance, StoresActions dependency) {
    instance.presenter = dependency;
  }
}
