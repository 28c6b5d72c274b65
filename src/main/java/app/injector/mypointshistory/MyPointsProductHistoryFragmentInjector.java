package app.injector.mypointshistory;

import dagger.MembersInjector;
import briletia.RalveVioView;

import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment;

/**
 * Helper class for injecting fields to [MyPointsProductHistoryFragment]
 */
public final class MyPointsProductHistoryFragmentInjector implements MembersInjector<MyPointsProductHistoryFragment> {

    public static void injectFragment(MyPointsProductHistoryFragment instance, RalveVioView presenter) {
        instance.presenter = presenter;
    }
}
