/*
 * Sets the presenter field of a MyPointsProductHistoryFragment to a RalveVioView. The constructor
 * or create stores a provider; injectMembers pulls one value from it per fragment and delegates to
 * the static injectFragment, which other injection code can call with a value it already has.
 */
package app.injector.mypointshistory;

import dagger.MembersInjector;
import javax.inject.Provider;
import briletia.RalveVioView;

import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment;

/**
 * Helper class for injecting fields to [MyPointsProductHistoryFragment]
 */
public final class MyPointsProductHistoryFragmentInjector implements MembersInjector<MyPointsProductHistoryFragment> {
  private final Provider<RalveVioView> presenterProvider;

  public MyPointsProductHistoryFragmentInjector(Provider<RalveVioView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPointsProductHistoryFragment> create(Provider<RalveVioView> presenterProvider) {
    return new MyPointsProductHistoryFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPointsProductHistoryFragment instance) {
    // A null from the provider is assigned as is; no check happens on this path.
    injectFragment(instance, presenterProvider.get());
  }

    public static void injectFragment(MyPointsProductHistoryFragment instance, RalveVioView presenter) {
        instance.presenter = presenter;
    }
}
