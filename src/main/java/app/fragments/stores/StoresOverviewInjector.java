package app.fragments.stores;

import dagger.MembersInjector;

import app.account.factory.StoresActions;

import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment;

/**
 * Assigns the stores actions as the fragment's presenter; any previous value is overwritten.
 */
public final class StoresOverviewInjector implements MembersInjector<StoresOverviewFragment> {
  public static void injectDependency(StoresOverviewFragment instance, StoresActions dependency) {
    instance.presenter = dependency;
  }
}
