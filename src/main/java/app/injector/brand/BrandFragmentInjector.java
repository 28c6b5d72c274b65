/*
 * Assigns a RalveVioPresenterContract to a BrandFragment's presenter field. injectMembers asks the
 * stored provider for a value on every call and passes it to the static injectFragment, which can
 * also be called directly with a presenter already in hand.
 */
package app.injector.brand;

import app.ralvevio.RalveVioPresenterContract;
import dagger.MembersInjector;
import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.brand.BrandFragment;

/**
 * Helper class for injecting fields to [BrandFragment]
 */
public final class BrandFragmentInjector implements MembersInjector<BrandFragment> {
  private final Provider<RalveVioPresenterContract> presenterProvider;

  public BrandFragmentInjector(Provider<RalveVioPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandFragment> create(Provider<RalveVioPresenterContract> presenterProvider) {
    return new BrandFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandFragment instance) {
    // Whether fragments share one presenter depends on the provider given to create or the
    // constructor.
    injectFragment(instance, presenterProvider.get());
  }

    public static void injectFragment(BrandFragment instance, RalveVioPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
