package app.injector.brand;

import app.ralvevio.RalveVioPresenterContract;
import dagger.MembersInjector;

import se.ixvalor.coop.feature.profilenavigation.brand.BrandFragment;

/**
 * Helper class for injecting fields to [BrandFragment]
 */
public final class BrandFragmentInjector implements MembersInjector<BrandFragment> {

    public static void injectFragment(BrandFragment instance, RalveVioPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
