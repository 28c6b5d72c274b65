package app.fragments.stores;

import bj.b_2;

import app.account.factory.StoresActions;

import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment;

/**
 * Assigns the stores actions as the fragment's presenter; any previous value is overwritten.
 */
public final class StoresOverviewInjector implements b_2<StoresOverviewFragment> {
  public static void injectDependency(StoresOverviewFragment instance, StoresActions dependency) {
    instance.presenter = dependency;
  }
}
